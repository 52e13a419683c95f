// Stand-in backend (see Backend.java): the holiday paths, /arrange/leave...: each member's leave balance in hours at the
// user's current group, and the leave and overtime entries that change it.
package backend;

import backend.Backend.Request;
import backend.State.ArrangeType;
import backend.State.Circle;
import backend.State.Leave;
import backend.State.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LeaveApi {
  /** How many entries the holiday overview lists, the newest first. */
  static final int RECENT = 20;

  static void register() {
    Backend.route("/arrange/leave", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        Circle circle = group(req.str("uid"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = state.leaves.size() - 1; i >= 0 && list.size() < RECENT; i--) {
          Leave leave = state.leaves.get(i);
          if (leave.circle_id == circle.circle_id && leave.type.type == 3) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("leave_id", leave.leave_id);
            item.put("user_name", state.user(leave.uid).user_name);
            item.put("leave_day", day.format(new Date(leave.start * 1000)));
            item.put("leave_time", days(leave.hour));
            list.add(item);
          }
        }
        reply.put("leave_list", list);
      }
    });
    Backend.route("/arrange/leave/list", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Circle circle = group(req.str("uid"));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (User user : Backend.state().members(circle)) {
          int hours = Backend.state().leaveHours(circle.circle_id, user.uid);
          Map<String, Object> item = new LinkedHashMap<String, Object>();
          item.put("uid", user.uid);
          item.put("portrait", user.portrait);
          item.put("user_name", user.user_name);
          item.put("leave", hours);
          item.put("leave_time", days(hours));
          list.add(item);
        }
        reply.put("leave_list", list);
      }
    });
    Backend.route("/arrange/leave/setting", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Circle circle = group(req.str("uid"));
        User user = member(circle, req.str("to_uid"));
        int hours = Integer.parseInt(req.need("leave", "请选择假期余量"));
        Backend.state().leaveHours.put(circle.circle_id + "/" + user.uid, hours);
        reply.put("result_msg", user.user_name + "的假期余量已设为" + days(hours));
      }
    });
    Backend.route("/arrange/leave/add", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Circle circle = group(req.str("uid"));
        User user = member(circle, req.str("to_uid"));
        ArrangeType type = TypeApi.type(circle.circle_id, req.integer("arrange_type_id", 0));
        long start = Long.parseLong(req.need("start", "请选择日期"));
        int hour = req.integer("hour", 0);
        if (hour <= 0) {
          throw Backend.refuse(4002, "请选择时长");
        }
        Backend.state().addLeave(circle, user, type, start, hour, req.has("remark") ? req.str("remark") : "");
        reply.put("result_msg", (type.type == 3 ? "请假" : "加班") + "已记录：" + user.user_name + " " + days(hour));
      }
    });
  }

  /** Hours as the app shows a length of leave, eight hours a day: 19 is "2天3小时", -19 is "-2天3小时". */
  static String days(int hours) {
    return hours < 0 ? "-" + days(-hours) : hours / 8 + "天" + hours % 8 + "小时";
  }

  /** The user's current group: no circle_id is sent on these paths. */
  private static Circle group(String uid) {
    return Backend.state().currentCircle(Backend.state().user(uid));
  }

  private static User member(Circle circle, String uid) {
    if (uid == null || !circle.members.contains(uid)) {
      throw Backend.refuse(4001, "该成员不在小组中");
    }
    return Backend.state().user(uid);
  }
}
