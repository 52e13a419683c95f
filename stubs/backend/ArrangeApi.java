// Stand-in backend (see Backend.java): arranging, exchanging and substituting (/arrange drafts and their confirm), the
// approval of a request, the week swap, the row order, and the records.
package backend;

import backend.Backend.Request;
import backend.State.ArrangeInfo;
import backend.State.ArrangeType;
import backend.State.Circle;
import backend.State.Record;
import backend.State.User;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class ArrangeApi {
  /** Record types (the app's Constants.ArrangeRecordType): arrange, exchange, replace; each cancelled kind is one more. */
  static final int RECORD_ARRANGE = 1;
  static final int RECORD_EXCHANGE = 3;
  static final int RECORD_REPLACE = 5;
  /** Record statuses (the app's Constants.ArrangeRecordStatus). */
  static final int WAIT_ACCEPT = 1;
  static final int CANCEL = 2;
  static final int REJECT = 3;
  static final int ACCEPT = 4;
  static final int EFFECT = 5;
  /** The app's arrange admin user_type. */
  static final int ADMIN = 22;
  private static final Gson gson = new Gson();

  static void register() {
    Backend.route("/arrange", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        Circle circle = state.circle(req.integer("circle_id", 0), req.str("uid"));
        ArrangeInfo info = new ArrangeInfo();
        info.arrange_info_id = state.nextId();
        info.from_user = state.user(req.str("uid"));
        info.to_user = member(circle, req.str("to_uid"));
        info.time = State.day(req.number("time", 0));
        // the substitute's first draft may come without a type: the day then only loses the shift
        if (req.has("arrange_type_id")) {
          info.arrange_type_info = onDay(TypeApi.type(circle.circle_id, req.integer("arrange_type_id", 0)), info.time);
          info.name = info.arrange_type_info.name;
        }
        state.drafts.put(info.arrange_info_id, info);
        reply.put("arrange_info", info);
      }
    });
    Backend.route("/arrange/confirm", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        Circle circle = state.circle(req.integer("circle_id", 0), req.str("uid"));
        List<ArrangeInfo> infos = drafts(circle, req.str("uid"), req.str("arrange_info_ids"));
        int type = req.integer("type", 1);
        if (type == 1) {
          arrange(state, circle, infos, req);
          reply.put("result_msg", "排班已保存");
        } else if (infos.size() == 2 && (type == 2 || type == 3)) {
          Record record = record(state, circle, type == 2 ? RECORD_EXCHANGE : RECORD_REPLACE, WAIT_ACCEPT, infos);
          User a = infos.get(0).to_user;
          User b = infos.get(1).to_user;
          record.name = type == 2 ? "换班" : "替班";
          record.desc = type == 2 ? a.user_name + "与" + b.user_name + "换班" : b.user_name + "替" + a.user_name + "上班";
          reply.put("result_msg", "申请已提交，等待审核");
        } else {
          throw Backend.refuse(3003, "请选择排班");
        }
        // a draft is confirmed once
        for (ArrangeInfo info : infos) {
          state.drafts.remove(info.arrange_info_id);
        }
      }
    });
    Backend.route("/arrange/accept", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Record record = pending(req);
        User user = admin(req);
        apply(Backend.state(), record);
        verify(record, user, ACCEPT);
        reply.put("result_msg", "已通过");
      }
    });
    Backend.route("/arrange/reject", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Record record = pending(req);
        verify(record, admin(req), REJECT);
        reply.put("result_msg", "已拒绝");
      }
    });
    Backend.route("/arrange/cancel", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Record record = pending(req);
        if (!record.arrange_info_list.get(0).from_user.uid.equals(req.str("uid"))) {
          throw Backend.refuse(3006, "只能撤销自己的申请");
        }
        record.status = CANCEL;
        record.type++;
        reply.put("result_msg", "已撤销");
      }
    });
    Backend.route("/arrange/turn", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        Circle circle = state.circle(req.integer("circle_id", 0), req.str("uid"));
        User from = member(circle, req.str("from_uid"));
        User to = member(circle, req.str("to_uid"));
        long first = State.day(req.number("time", 0));
        // the two members swap the seven days of the week
        for (int i = 0; i < 7; i++) {
          List<Integer> a = state.plan(circle.circle_id, from.uid, ViewApi.addDays(first, i));
          List<Integer> b = state.plan(circle.circle_id, to.uid, ViewApi.addDays(first, i));
          List<Integer> held = new ArrayList<Integer>(a);
          a.clear();
          a.addAll(b);
          b.clear();
          b.addAll(held);
        }
        reply.put("result_msg", from.user_name + "与" + to.user_name + "已轮班");
      }
    });
    Backend.route("/arrange/position/exchange", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        User user = state.user(req.str("uid"));
        // no circle_id is sent: the rows are those of the user's current group
        Circle circle = state.currentCircle(user);
        User moved = member(circle, req.str("to_uid"));
        circle.members.remove(moved.uid);
        circle.members.add(Math.max(0, Math.min(req.integer("position", 0), circle.members.size())), moved.uid);
        reply.put("result_msg", "排序已保存");
      }
    });
    Backend.route("/arrange/record/list", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        Circle circle = state.circle(req.integer("circle_id", 0), req.str("uid"));
        List<Record> list = new ArrayList<Record>();
        for (Record record : state.records) {
          if (record.circle_id == circle.circle_id) {
            list.add(record);
          }
        }
        Collections.reverse(list);
        reply.put("arrange_record_info_list", list);
      }
    });
    Backend.route("/arrange/record/info", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        reply.put("arrange_detail_info", find(req, "arrange_record_id"));
      }
    });
  }

  /** Type 1: each (member, day) of the drafts gets the drafts' types, the week its remark; a record if any draft. */
  private static void arrange(State state, Circle circle, List<ArrangeInfo> infos, Request req) {
    int year = req.integer("year", 0);
    int week = req.integer("week", 0);
    state.weekRemarks.put(circle.circle_id + "/" + year + "/" + week, req.has("week_remark") ? req.str("week_remark") : "");
    for (ArrangeInfo info : infos) {
      state.plan(circle.circle_id, info.to_user.uid, info.time).clear();
    }
    for (ArrangeInfo info : infos) {
      List<Integer> ids = state.plan(circle.circle_id, info.to_user.uid, info.time);
      if (info.arrange_type_info != null) {
        ids.add(info.arrange_type_info.arrange_type_id);
      }
      // at most two shifts a day: a later pick replaces the earliest
      if (ids.size() > 2) {
        ids.remove(0);
      }
    }
    if (!infos.isEmpty()) {
      Record record = record(state, circle, RECORD_ARRANGE, EFFECT, infos);
      record.name = "排班";
      record.desc = year + "年第" + week + "周排班";
      record.year = year;
      record.which = week;
    }
  }

  /** On each draft's day the other draft's type gives way to the draft's own; refused as a whole past two a day. */
  private static void apply(State state, Record record) {
    List<List<Integer>> days = new ArrayList<List<Integer>>();
    List<List<Integer>> next = new ArrayList<List<Integer>>();
    for (int i = 0; i < 2; i++) {
      ArrangeInfo info = record.arrange_info_list.get(i);
      ArrangeType other = record.arrange_info_list.get(1 - i).arrange_type_info;
      List<Integer> ids = state.plan(record.circle_id, info.to_user.uid, info.time);
      List<Integer> changed = new ArrayList<Integer>(ids);
      if (other != null) {
        changed.remove(Integer.valueOf(other.arrange_type_id));
      }
      if (info.arrange_type_info != null) {
        changed.add(info.arrange_type_info.arrange_type_id);
      }
      if (changed.size() > 2) {
        throw Backend.refuse(3007, info.to_user.user_name + "当天已有两个排班");
      }
      days.add(ids);
      next.add(changed);
    }
    for (int i = 0; i < 2; i++) {
      days.get(i).clear();
      days.get(i).addAll(next.get(i));
    }
  }

  /** The drafts of the comma list, made by uid for members of the group. */
  private static List<ArrangeInfo> drafts(Circle circle, String uid, String ids) {
    List<ArrangeInfo> infos = new ArrayList<ArrangeInfo>();
    for (String id : (ids == null ? "" : ids).split(",")) {
      if (id.trim().isEmpty()) {
        continue;
      }
      ArrangeInfo info = Backend.state().drafts.get(Integer.valueOf(id.trim()));
      if (info == null || !info.from_user.uid.equals(uid) || !circle.members.contains(info.to_user.uid)) {
        throw Backend.refuse(3002, "排班信息不存在");
      }
      infos.add(info);
    }
    return infos;
  }

  private static Record record(State state, Circle circle, int type, int status, List<ArrangeInfo> infos) {
    Record record = new Record();
    record.arrange_record_id = state.nextId();
    record.circle_id = circle.circle_id;
    record.type = type;
    record.status = status;
    record.time = System.currentTimeMillis() / 1000;
    record.arrange_info_list.addAll(infos);
    state.records.add(record);
    return record;
  }

  /** The group's record named by the parameter. */
  private static Record find(Request req, String param) {
    Circle circle = Backend.state().circle(req.integer("circle_id", 0), req.str("uid"));
    for (Record record : Backend.state().records) {
      if (record.arrange_record_id == req.integer(param, 0) && record.circle_id == circle.circle_id) {
        return record;
      }
    }
    throw Backend.refuse(3004, "排班记录不存在");
  }

  /** The record of an accept, reject or cancel: only a request still waiting may be answered. */
  private static Record pending(Request req) {
    Record record = find(req, "arrange_id");
    if (record.status != WAIT_ACCEPT) {
      throw Backend.refuse(3005, "该申请已处理");
    }
    return record;
  }

  private static User admin(Request req) {
    User user = Backend.state().user(req.str("uid"));
    if (user.user_type != ADMIN) {
      throw Backend.refuse(3008, "只有排班管理员可以审核");
    }
    return user;
  }

  private static void verify(Record record, User verifier, int status) {
    record.status = status;
    for (ArrangeInfo info : record.arrange_info_list) {
      info.verifier = verifier;
    }
  }

  private static User member(Circle circle, String uid) {
    if (uid == null || !circle.members.contains(uid)) {
      throw Backend.refuse(3001, "该成员不在小组中");
    }
    return Backend.state().user(uid);
  }

  /** A copy of the type whose start and end fall on the day, as the record pages read a shift's date. */
  private static ArrangeType onDay(ArrangeType type, long day) {
    ArrangeType copy = gson.fromJson(gson.toJson(type), ArrangeType.class);
    copy.start = day + type.start - State.day(type.start);
    copy.end = day + type.end - State.day(type.end);
    return copy;
  }
}
