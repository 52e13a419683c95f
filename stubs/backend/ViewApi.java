// Stand-in backend (see Backend.java): the home dashboard (/arrange/home) and the week and month views (/arrange/info).
package backend;

import backend.Backend.Request;
import backend.State.ArrangeInfo;
import backend.State.ArrangeType;
import backend.State.Circle;
import backend.State.Record;
import backend.State.User;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class ViewApi {

  static void register() {
    Backend.route("/arrange/home", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        User user = state.user(req.str("uid"));
        int circleId = req.integer("circle_id", 0);
        List<User> members = new ArrayList<User>();
        List<ArrangeInfo> shifts = new ArrayList<ArrangeInfo>();
        List<Record> records = new ArrayList<Record>();
        // a user with no group yet gets an empty home
        if (circleId != 0) {
          members = state.members(state.circle(circleId, user.uid));
          // the user's days from today on, in order
          String prefix = circleId + "/" + user.uid + "/";
          long today = State.day(System.currentTimeMillis() / 1000);
          TreeMap<Long, List<Integer>> days = new TreeMap<Long, List<Integer>>();
          for (Map.Entry<String, List<Integer>> e : state.plan.entrySet()) {
            long day = e.getKey().startsWith(prefix) ? Long.parseLong(e.getKey().substring(prefix.length())) : 0;
            if (day >= today) {
              days.put(day, e.getValue());
            }
          }
          for (Map.Entry<Long, List<Integer>> e : days.entrySet()) {
            for (ArrangeType type : types(e.getValue())) {
              if (shifts.size() < 2) {
                shifts.add(shift(user, type, e.getKey()));
              }
            }
          }
          for (Record record : state.records) {
            if (record.circle_id == circleId) {
              records.add(0, record);
            }
          }
        }
        reply.put("user_count", members.size());
        reply.put("user_list", members);
        reply.put("arrange_info_list", shifts);
        reply.put("arrange_record_info_list", records);
      }
    });
    Backend.route("/arrange/info", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        Circle circle = state.circle(req.integer("circle_id", 0), req.str("uid"));
        int circleId = circle.circle_id;
        List<User> members = state.members(circle);
        long first = State.day(req.number("time", 0));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(first * 1000);
        reply.put("time", first);
        reply.put("which", req.integer("which", 0));
        if (req.integer("type", 1) == 2) {
          month(state, circleId, members, state.user(req.str("uid")), c, reply);
          return;
        }
        int num = 0;
        for (User member : members) {
          for (int i = 0; i < 7; i++) {
            num += state.plan(circleId, member.uid, addDays(first, i)).size();
          }
        }
        // an empty week can be generated from the week before
        if (num == 0 && req.integer("arrange", 0) == 1) {
          for (User member : members) {
            for (int i = 0; i < 7; i++) {
              state.plan(circleId, member.uid, addDays(first, i)).addAll(state.plan(circleId, member.uid, addDays(first, i - 7)));
            }
          }
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (User member : members) {
          rows.add(row(state, circleId, member, first, 7));
        }
        // the remark sent with a load is not kept: only a confirmed week sets it
        String remark = state.weekRemarks.get(circleId + "/" + c.get(Calendar.YEAR) + "/" + req.integer("which", 0));
        reply.put("remark", remark == null ? "" : remark);
        reply.put("arrange_type_list", state.types(circleId));
        reply.put("arrange_view_list", rows);
      }
    });
  }

  /** The month that starts at c: the user's days, and each member's count of days per type. */
  private static void month(State state, int circleId, List<User> members, User user, Calendar c, Map<String, Object> reply) {
    long first = c.getTimeInMillis() / 1000;
    int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
    List<Map<String, Object>> statistics = new ArrayList<Map<String, Object>>();
    for (User member : members) {
      List<Integer> ids = new ArrayList<Integer>();
      for (int i = 0; i < days; i++) {
        ids.addAll(state.plan(circleId, member.uid, addDays(first, i)));
      }
      List<Map<String, Object>> info = new ArrayList<Map<String, Object>>();
      for (ArrangeType type : state.types(circleId)) {
        int count = Collections.frequency(ids, type.arrange_type_id);
        if (count > 0) {
          info.add(map("arrange_type_info", type, "count", count));
        }
      }
      statistics.add(map("user", member, "info", info));
    }
    reply.put("year", c.get(Calendar.YEAR));
    reply.put("month", c.get(Calendar.MONTH) + 1);
    reply.put("arrange_view_list", Collections.singletonList(row(state, circleId, user, first, days)));
    reply.put("statistics_list", statistics);
  }

  /** A member's row: the planned types of each day from first on. */
  private static Map<String, Object> row(State state, int circleId, User user, long first, int days) {
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    for (int i = 0; i < days; i++) {
      long day = addDays(first, i);
      list.add(map("time", day, "arrange_type_list", types(state.plan(circleId, user.uid, day))));
    }
    return map("user", user, "arrange_day_list", list);
  }

  /** One of the user's shifts on the day; its type carries the day in start and end, as home reads it. */
  private static ArrangeInfo shift(User user, ArrangeType type, long day) {
    Gson gson = new Gson();
    ArrangeInfo info = new ArrangeInfo();
    info.name = type.name;
    info.from_user = user;
    info.to_user = user;
    info.time = day;
    info.arrange_type_info = gson.fromJson(gson.toJson(type), ArrangeType.class);
    info.arrange_type_info.start = day + type.start - State.day(type.start);
    info.arrange_type_info.end = day + type.end - State.day(type.end);
    return info;
  }

  private static List<ArrangeType> types(List<Integer> ids) {
    List<ArrangeType> list = new ArrayList<ArrangeType>();
    for (Integer id : ids) {
      list.add(Backend.state().types.get(id));
    }
    return list;
  }

  private static Map<String, Object> map(String key1, Object value1, String key2, Object value2) {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    map.put(key1, value1);
    map.put(key2, value2);
    return map;
  }

  /** The day n days after day (epoch seconds of local midnight). */
  static long addDays(long day, int n) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(day * 1000);
    c.add(Calendar.DATE, n);
    return c.getTimeInMillis() / 1000;
  }
}
