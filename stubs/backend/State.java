// Stand-in backend state (see Backend.java): what the app's server would keep, in memory. Field names are the JSON keys
// of the app's beans, so Gson writes the objects as the app reads them; transient fields stay on the server.
package backend;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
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
  final Map<Integer, ArrangeType> types = new LinkedHashMap<Integer, ArrangeType>();
  /** the effective plan: circle/uid/day (epoch seconds of local midnight) -> at most 2 arrange_type_ids, in order */
  final Map<String, List<Integer>> plan = new LinkedHashMap<String, List<Integer>>();
  /** week remarks: circle/year/week -> text */
  public final Map<String, String> weekRemarks = new LinkedHashMap<String, String>();
  /** The places the group pickers list: provinces with their cities, hospitals by city, departments by hospital. */
  final List<Province> provinces = new ArrayList<Province>();
  final Map<Integer, Hospital> hospitals = new LinkedHashMap<Integer, Hospital>();
  final Map<Integer, Department> departments = new LinkedHashMap<Integer, Department>();
  /** the records of arrangements, exchanges and substitutes, oldest first */
  final List<Record> records = new ArrayList<Record>();
  /** leave balances in hours: circle/uid -> hours; leave takes hours, overtime adds them */
  final Map<String, Integer> leaveHours = new LinkedHashMap<String, Integer>();
  /** the leave and overtime entries, oldest first */
  final List<Leave> leaves = new ArrayList<Leave>();
  /** drafts of /arrange by arrange_info_id, not in the plan until /arrange/confirm (and for a request, its accept) */
  final Map<Integer, ArrangeInfo> drafts = new LinkedHashMap<Integer, ArrangeInfo>();
  private final Random random = new Random();
  private int nextId = 1;

  {
    CircleApi.seed(this);
  }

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

  public User newUser() {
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

  public Circle findCircle(int circleId) {
    return circles.get(circleId);
  }

  /** A new group with its creator as the first member and current group, and the rest type "休" every group has. */
  public Circle newCircle(User owner, String name) {
    Circle circle = new Circle();
    circle.circle_id = nextId();
    circle.name = name;
    circle.two_dim_code_url = "http://127.0.0.1:" + Backend.PORT + Backend.PATH + "/circle/qr/" + circle.circle_id + ".png";
    circles.put(circle.circle_id, circle);
    join(circle, owner);
    ArrangeType rest = new ArrangeType();
    rest.name = "休";
    rest.type = 2;
    rest.color = "#ff7f8c8d";
    addType(circle, rest);
    return circle;
  }

  /** Adds the user as the group's last member; the group becomes the user's current one if it has none. */
  public void join(Circle circle, User user) {
    if (!circle.members.contains(user.uid)) {
      circle.members.add(user.uid);
      user.circles.add(circle.circle_id);
    }
  }

  /** The group, if it exists and uid is one of its members; otherwise the app's "group does not exist" refusal. */
  Circle circle(int circleId, String uid) {
    Circle circle = circles.get(circleId);
    if (circle == null || !circle.members.contains(uid)) {
      throw Backend.refuse(Backend.CIRCLE_NOT_EXIST, "小组不存在");
    }
    return circle;
  }

  /** The user's current group (the first of their circles), for the paths that send no circle_id. */
  Circle currentCircle(User user) {
    return circle(user.circles.isEmpty() ? 0 : user.circles.get(0), user.uid);
  }

  /** The members of the group in row order, their position and their leave balance at the group set. */
  List<User> members(Circle circle) {
    List<User> list = new ArrayList<User>();
    for (String uid : circle.members) {
      User user = users.get(uid);
      user.position = list.size();
      user.leave = leaveHours.containsKey(circle.circle_id + "/" + uid) ? LeaveApi.days(leaveHours(circle.circle_id, uid)) : "";
      list.add(user);
    }
    return list;
  }

  public ArrangeType addType(Circle circle, ArrangeType type) {
    type.arrange_type_id = nextId();
    type.circle_id = circle.circle_id;
    types.put(type.arrange_type_id, type);
    return type;
  }

  /** The types of shifts at a group, in the order they were added. */
  List<ArrangeType> types(int circleId) {
    List<ArrangeType> list = new ArrayList<ArrangeType>();
    for (ArrangeType type : types.values()) {
      if (type.circle_id == circleId) {
        list.add(type);
      }
    }
    return list;
  }

  public Record addRecord(Circle circle, Record record) {
    record.arrange_record_id = nextId();
    record.circle_id = circle.circle_id;
    records.add(record);
    return record;
  }

  /** The planned type ids of a member on the day that holds the time (epoch seconds); a live list. */
  public List<Integer> plan(int circleId, String uid, long seconds) {
    String key = circleId + "/" + uid + "/" + day(seconds);
    List<Integer> ids = plan.get(key);
    if (ids == null) {
      ids = new ArrayList<Integer>();
      plan.put(key, ids);
    }
    return ids;
  }

  /** The member's leave balance at the group, in hours; 0 until set. */
  public int leaveHours(int circleId, String uid) {
    Integer hours = leaveHours.get(circleId + "/" + uid);
    return hours == null ? 0 : hours;
  }

  /**
   * Records leave or overtime of a member from the day that holds start (epoch seconds). Leave (a type 3 type) takes its
   * hours from the balance and its days, eight hours a day, on the plan; overtime (any other type) adds its hours.
   */
  public void addLeave(Circle circle, User user, ArrangeType type, long start, int hour, String remark) {
    Leave leave = new Leave();
    leave.leave_id = String.valueOf(nextId());
    leave.circle_id = circle.circle_id;
    leave.uid = user.uid;
    leave.type = type;
    leave.start = day(start);
    leave.hour = hour;
    leave.remark = remark;
    leaves.add(leave);
    leaveHours.put(circle.circle_id + "/" + user.uid, leaveHours(circle.circle_id, user.uid) + (type.type == 3 ? -hour : hour));
    for (int i = 0; type.type == 3 && i < (hour + 7) / 8; i++) {
      List<Integer> ids = plan(circle.circle_id, user.uid, ViewApi.addDays(leave.start, i));
      ids.clear();
      ids.add(type.arrange_type_id);
    }
  }

  Hospital addHospital(int addressCode, String name) {
    Hospital hospital = new Hospital();
    hospital.hospital_id = hospitals.size() + 1;
    hospital.name = name;
    hospital.address_code = addressCode;
    hospitals.put(hospital.hospital_id, hospital);
    return hospital;
  }

  void addDepartment(int hospitalId, String name) {
    Department department = new Department();
    department.department_id = departments.size() + 1;
    department.name = name;
    department.hospital_id = hospitalId;
    departments.put(department.department_id, department);
  }

  /** Local midnight (epoch seconds) of the day that holds the time, in this machine's zone as on the device. */
  public static long day(long seconds) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(seconds * 1000);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis() / 1000;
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

  /** A type of shift: the app's ArrangeType JSON. type 1 work, 2 rest, 3 leave; start/end in epoch seconds. */
  public static class ArrangeType {
    public int arrange_type_id;
    public String name = "";
    public int type;
    public long start;
    public long end;
    public int hour;
    public String color = "";
    public String icon = "";
    public String duration = "";
    public String remark = "";
    transient int circle_id;
  }

  /** One shift of a record or a draft: the app's ArrangeInfo JSON; time is the day. */
  public static class ArrangeInfo {
    public int arrange_info_id;
    public String name = "";
    public User from_user;
    public User to_user;
    public ArrangeType arrange_type_info;
    public long time;
    public User verifier;
  }

  /** A record: the app's ArrangeRecord and ArrangeRecordDetail JSON; time is when it was made. */
  public static class Record {
    public int arrange_record_id;
    public String name = "";
    public String desc = "";
    public int type;
    public int status;
    public long time;
    public int year;
    public int which;
    public List<ArrangeInfo> arrange_info_list = new ArrayList<ArrangeInfo>();
    transient int circle_id;
  }

  /** A leave or overtime entry of a member; start is the first day, hour its length. */
  static class Leave {
    String leave_id;
    int circle_id;
    String uid;
    ArrangeType type;
    long start;
    int hour;
    String remark;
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

  /** A province and its cities: the app's CircleProvice JSON. */
  public static class Province {
    public int provice;
    public String provice_name;
    public List<City> city = new ArrayList<City>();
  }

  /** The app's CircleCity JSON. */
  public static class City {
    public int address_code;
    public String name;
  }

  /** A hospital in a city: the app's CircleHospital JSON. */
  public static class Hospital {
    public int hospital_id;
    public String name;
    transient int address_code;
  }

  /** A department of a hospital: the app's CircleDepartment JSON. */
  public static class Department {
    public int department_id;
    public String name;
    transient int hospital_id;
  }
}
