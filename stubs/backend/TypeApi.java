// Stand-in backend (see Backend.java): the shift type paths, /arrange/type/info...
package backend;

import backend.Backend.Request;
import backend.State.ArrangeType;
import backend.State.Circle;
import backend.State.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class TypeApi {
  /** The first colour of the app's palette, for a type added with none picked. */
  static final String DEFAULT_COLOR = "#ff4a90e2";

  static void register() {
    Backend.route("/arrange/type/info/list", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        int circleId = req.integer("circle_id", 0);
        if (!Backend.state().circles.containsKey(circleId)) {
          throw Backend.refuse(Backend.CIRCLE_NOT_EXIST, "小组不存在");
        }
        // work_type 1 asks for the leave types, 2 for the types one may do overtime in
        int workType = req.integer("work_type", 0);
        List<ArrangeType> list = new ArrayList<ArrangeType>();
        for (ArrangeType type : Backend.state().types(circleId)) {
          if (workType == 0 || workType == 1 && type.type == 3 || workType == 2 && type.type == 1) {
            list.add(type);
          }
        }
        reply.put("arrange_type_list", list);
      }
    });
    Backend.route("/arrange/type/info", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        reply.put("arrange_type_info", type(req.integer("circle_id", 0), req.integer("arrange_type_id", 0)));
      }
    });
    Backend.route("/arrange/type/info/add", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        User user = state.user(req.str("uid"));
        // no circle_id is sent: the type goes to the user's current group
        Circle circle = state.currentCircle(user);
        ArrangeType type = new ArrangeType();
        type.color = DEFAULT_COLOR;
        set(type, req);
        state.addType(circle, type);
        reply.put("result_msg", "添加成功");
      }
    });
    Backend.route("/arrange/type/info/change", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Backend.state().circle(req.integer("circle_id", 0), req.str("uid"));
        set(editable(type(req.integer("circle_id", 0), req.integer("arrange_type_id", 0))), req);
        reply.put("result_msg", "修改成功");
      }
    });
    Backend.route("/arrange/type/info/delete", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        ArrangeType type = state.types.get(req.integer("arrange_type_id", 0));
        if (type == null) {
          throw Backend.refuse(1101, "排班分类不存在");
        }
        state.circle(type.circle_id, req.str("uid"));
        state.types.remove(editable(type).arrange_type_id);
        // the plan keeps no day of a type that is gone
        for (List<Integer> ids : state.plan.values()) {
          ids.remove(Integer.valueOf(type.arrange_type_id));
        }
        reply.put("result_msg", "删除成功");
      }
    });
  }

  /** The type of the group; an unknown one is refused. */
  static ArrangeType type(int circleId, int typeId) {
    ArrangeType type = Backend.state().types.get(typeId);
    if (type == null || type.circle_id != circleId) {
      throw Backend.refuse(1101, "排班分类不存在");
    }
    return type;
  }

  /** The rest type every group has is kept as it is. */
  private static ArrangeType editable(ArrangeType type) {
    if (type.type == 2) {
      throw Backend.refuse(1102, "系统分类不能修改");
    }
    return type;
  }

  /** Sets the fields the add and change requests send (a type keeps its remark when none is sent); a work type's label is its hours, "08:00-17:00". */
  private static void set(ArrangeType type, Request req) {
    type.name = req.need("name", "请输入分类名称");
    type.type = req.integer("type", 1);
    type.start = req.number("start", 0);
    type.end = req.number("end", 0);
    type.hour = req.integer("hour", 0);
    if (req.has("color")) {
      type.color = req.str("color");
    }
    if (req.has("remark")) {
      type.remark = req.str("remark");
    }
    SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
    type.duration = type.type == 1 ? hm.format(new Date(type.start * 1000)) + "-" + hm.format(new Date(type.end * 1000)) : "";
  }
}
