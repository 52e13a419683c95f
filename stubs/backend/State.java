// Stand-in backend state (see Backend.java): what the app's server would keep, in memory. Field names are the JSON keys
// of the app's beans, so Gson writes the objects as the app reads them; transient fields stay on the server.
package backend;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class State {
  final Map<String, User> users = new LinkedHashMap<String, User>();
  /** phone number -> the last login code sent to it */
  final Map<String, String> codes = new LinkedHashMap<String, String>();
  final Map<Integer, Circle> circles = new LinkedHashMap<Integer, Circle>();
  final List<String> feedback = new ArrayList<String>();
  private final Random random = new Random();
  private int nextId = 1;

  /** A new id: users start at 10001, so no uid is "0", "-1" or "-2". */
  int nextId() {
    return nextId++;
  }

  /** Sends a login code to the phone, as an SMS or a voice call would: made at random and printed. */
  String sendCode(String phone, String how) {
    String code = String.valueOf(1000 + random.nextInt(9000));
    codes.put(phone, code);
    System.out.println("[backend] " + how + " login code for " + phone + ": " + code);
    return code;
  }

  /** The last code sent to the phone, as the user reads it from the message. */
  public String lastCode(String phone) {
    return codes.get(phone);
  }

  /** Checks the code sent to the phone; a code is used once. */
  void checkCode(String phone, String code) {
    if (code == null || !code.equals(codes.get(phone))) {
      throw Backend.refuse(1002, "验证码错误");
    }
    codes.remove(phone);
  }

  User newUser() {
    User user = new User();
    user.uid = String.valueOf(10000 + nextId());
    users.put(user.uid, user);
    return user;
  }

  User userByTel(String tel) {
    for (User user : users.values()) {
      if (tel.equals(user.tel)) {
        return user;
      }
    }
    return null;
  }

  User userByOpenid(String openid) {
    for (User user : users.values()) {
      if (openid.equals(user.openid)) {
        return user;
      }
    }
    return null;
  }

  /** The user with this uid; an unknown uid is refused. */
  User user(String uid) {
    User user = uid == null ? null : users.get(uid);
    if (user == null) {
      throw Backend.refuse(1003, "用户不存在");
    }
    return user;
  }

  public User findUser(String uid) {
    return users.get(uid);
  }

  /** A user of the stand-in; the fields that are not transient are the app's AccountUser JSON. */
  public static class User {
    public String uid;
    public String tel = "";
    public String portrait = "";
    public String user_name = "";
    public int user_type;
    public List<Integer> circles = new ArrayList<Integer>();
    public int bind_wechat;
    public int bind_phone;
    public int position;
    public String leave = "";
    transient String openid;
    transient Remind remind = new Remind();
  }

  /** The shift reminder of a user: the app's AccountRemind JSON. */
  public static class Remind {
    @SerializedName("switch")
    public boolean switching;
    public String msg = "";
    public int ahead_minutes;
  }

  /** A group: its members' uids in row order. */
  public static class Circle {
    public int circle_id;
    public String name = "";
    public String hospital = "";
    public int hospital_id;
    public String department = "";
    public int department_id;
    public String two_dim_code_url = "";
    transient List<String> members = new ArrayList<String>();
  }
}
