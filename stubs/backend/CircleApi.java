// Stand-in backend (see Backend.java): the group paths, and the cities, hospitals and departments that the group's pickers list.
package backend;

import backend.Backend.Request;
import backend.State.Circle;
import backend.State.Department;
import backend.State.Hospital;
import backend.State.User;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class CircleApi {
  /** The seeded places: province, city, address_code (the province's code times 1000 and up), then the city's hospitals. */
  private static final String[][] PLACES = {
      {"北京", "北京", "1000", "北京协和医院", "北京大学第一医院", "中日友好医院"},
      {"上海", "上海", "2000", "瑞金医院", "华山医院"},
      {"广东", "广州", "3001", "中山大学附属第一医院", "广东省人民医院"},
      {"广东", "深圳", "3002", "深圳市人民医院"},
      {"浙江", "杭州", "4001", "浙江大学医学院附属第一医院"},
  };
  /** The departments every seeded hospital has. */
  private static final String[] DEPARTMENTS = {"急诊科", "心血管内科", "普通外科", "儿科"};
  private static final Gson gson = new Gson();

  static void seed(State state) {
    State.Province province = null;
    for (String[] place : PLACES) {
      int code = Integer.parseInt(place[2]);
      if (province == null || !province.provice_name.equals(place[0])) {
        province = new State.Province();
        province.provice = code / 1000;
        province.provice_name = place[0];
        state.provinces.add(province);
      }
      State.City city = new State.City();
      city.address_code = code;
      city.name = place[1];
      province.city.add(city);
      for (String name : Arrays.asList(place).subList(3, place.length)) {
        Hospital hospital = state.addHospital(code, name);
        for (String department : DEPARTMENTS) {
          state.addDepartment(hospital.hospital_id, department);
        }
      }
    }
  }

  static void register() {
    Backend.route("/circle/create", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        User user = state.user(req.str("uid"));
        String name = req.need("name", "请输入小组名称");
        Hospital hospital = hospital(req.integer("hospital_id", 0));
        Department department = department(hospital, req.integer("department_id", 0));
        Circle circle = state.newCircle(user, name);
        circle.hospital_id = hospital.hospital_id;
        circle.hospital = hospital.name;
        circle.department_id = department.department_id;
        circle.department = department.name;
        // the new group is the user's current one
        user.circles.remove(Integer.valueOf(circle.circle_id));
        user.circles.add(0, circle.circle_id);
        reply.put("result_msg", "小组已建立");
        reply.put("circle_info", info(circle));
      }
    });
    Backend.route("/circle/info", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Circle circle = Backend.state().circles.get(req.integer("circle_id", 0));
        if (circle == null) {
          throw Backend.refuse(Backend.CIRCLE_NOT_EXIST, "小组不存在");
        }
        reply.put("circle_info", info(circle));
      }
    });
    Backend.route("/circle/exit", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        Circle circle = state.circle(req.integer("circle_id", 0), req.str("uid"));
        leave(circle, state.user(req.str("uid")));
        // the last one out deletes the group
        if (circle.members.isEmpty()) {
          state.circles.remove(circle.circle_id);
        }
        reply.put("result_msg", "已退出小组");
      }
    });
    Backend.route("/circle/info/change", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Circle circle = Backend.state().circle(req.integer("circle_id", 0), req.str("uid"));
        if (req.has("name")) {
          circle.name = req.need("name", "请输入小组名称");
        }
        if (req.has("hospital")) {
          circle.hospital = req.str("hospital");
        }
        if (req.has("department")) {
          circle.department = req.str("department");
        }
        circle.hospital_id = req.integer("hospital_id", circle.hospital_id);
        circle.department_id = req.integer("department_id", circle.department_id);
        reply.put("result_msg", "修改成功");
      }
    });
    Backend.route("/circle/wechat/share/info", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Circle circle = Backend.state().circle(req.integer("circle_id", 0), req.str("uid"));
        int type = req.integer("share_type", 0);
        if (type == 1) {
          reply.put("title", "邀请你加入小组「" + circle.name + "」");
          reply.put("content", circle.hospital + " " + circle.department + "，扫描二维码加入小组，一起排班");
          reply.put("url", link("/circle/invite?circle_id=" + circle.circle_id));
          reply.put("pics", Arrays.asList(circle.two_dim_code_url));
        } else if (type == 2) {
          long monday = State.day(req.number("time", 0));
          SimpleDateFormat day = new SimpleDateFormat("MM.dd");
          reply.put("title", circle.name + " 第" + req.integer("which", 0) + "周排班");
          reply.put("content", day.format(new Date(monday * 1000)) + " - " + day.format(new Date((monday + 6 * 86400) * 1000)));
          reply.put("url", link("/arrange/week/share?circle_id=" + circle.circle_id + "&time=" + monday));
          reply.put("pics", new ArrayList<String>());
        } else {
          throw Backend.refuse(2001, "分享类型错误");
        }
      }
    });
    Backend.route("/circle/user/add/manual", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        Circle circle = state.circle(req.integer("circle_id", 0), req.str("uid"));
        String phone = req.need("phone_number", "请输入手机号");
        User user = state.userByTel(phone);
        if (user == null) {
          user = state.newUser();
          user.tel = phone;
          user.bind_phone = 1;
          if (req.has("user_name")) {
            user.user_name = req.str("user_name");
          }
          user.user_type = 21;
        } else if (circle.members.contains(user.uid)) {
          throw Backend.refuse(2002, user.user_name + "已在小组中");
        }
        state.join(circle, user);
        reply.put("result_msg", "添加成功");
      }
    });
    Backend.route("/circle/user/delete", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        Circle circle = state.circle(req.integer("circle_id", 0), req.str("uid"));
        User user = state.findUser(req.str("to_uid"));
        if (user == null || !circle.members.contains(user.uid)) {
          throw Backend.refuse(2003, "该成员不在小组中");
        }
        leave(circle, user);
        reply.put("result_msg", "已删除" + user.user_name);
      }
    });
    Backend.route("/circle/city/address", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        reply.put("city_list", Backend.state().provinces);
      }
    });
    Backend.route("/circle/hospital/list", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        reply.put("hospital_list", hospitals(req.integer("address_code", 0), ""));
      }
    });
    Backend.route("/circle/hospital/search", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        String query = req.need("hospital", "请输入医院名称").trim();
        reply.put("hospital_list", hospitals(req.integer("address_code", 0), query));
      }
    });
    Backend.route("/circle/department/list", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        int hospitalId = req.integer("hospital_id", 0);
        List<Department> list = new ArrayList<Department>();
        for (Department department : Backend.state().departments.values()) {
          if (department.hospital_id == hospitalId) {
            list.add(department);
          }
        }
        reply.put("department_list", list);
      }
    });
    Backend.route("/circle/hospital/add", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        String name = req.need("name", "医院名称不能为空");
        Backend.state().addHospital(req.integer("address_code", 1000), name);
        reply.put("result_msg", "医院已添加");
      }
    });
    Backend.route("/circle/department/add", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Hospital hospital = hospital(req.integer("hospital_id", 0));
        Backend.state().addDepartment(hospital.hospital_id, req.need("name", "科室名称不能为空"));
        reply.put("result_msg", "科室已添加");
      }
    });
  }

  /** The group as the app's CircleInfo JSON: its fields and its members in row order. */
  private static JsonObject info(Circle circle) {
    JsonObject info = gson.toJsonTree(circle).getAsJsonObject();
    info.add("members", gson.toJsonTree(Backend.state().members(circle)));
    return info;
  }

  /** Takes the user out of the group and the group out of the user's groups. */
  private static void leave(Circle circle, User user) {
    circle.members.remove(user.uid);
    user.circles.remove(Integer.valueOf(circle.circle_id));
  }

  private static Hospital hospital(int hospitalId) {
    Hospital hospital = Backend.state().hospitals.get(hospitalId);
    if (hospital == null) {
      throw Backend.refuse(2004, "请选择医院");
    }
    return hospital;
  }

  private static Department department(Hospital hospital, int departmentId) {
    Department department = Backend.state().departments.get(departmentId);
    if (department == null || department.hospital_id != hospital.hospital_id) {
      throw Backend.refuse(2005, "请选择科室");
    }
    return department;
  }

  /** The hospitals of a city whose names hold the query, in the order they were added. */
  private static List<Hospital> hospitals(int addressCode, String query) {
    List<Hospital> list = new ArrayList<Hospital>();
    for (Hospital hospital : Backend.state().hospitals.values()) {
      if (hospital.address_code == addressCode && hospital.name.contains(query)) {
        list.add(hospital);
      }
    }
    return list;
  }

  /** The invite QR code of a group as a PNG: its invite link, drawn black on white; null for no such group. */
  static byte[] qr(String circleId) throws IOException {
    Circle circle;
    synchronized (Backend.class) {
      circle = Backend.state().circles.get(Integer.valueOf(circleId));
    }
    if (circle == null) {
      return null;
    }
    BitMatrix matrix;
    try {
      matrix = new QRCodeWriter().encode(link("/circle/invite?circle_id=" + circle.circle_id), BarcodeFormat.QR_CODE, 240, 240);
    } catch (WriterException e) {
      throw new IOException(e);
    }
    BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < matrix.getHeight(); y++) {
      for (int x = 0; x < matrix.getWidth(); x++) {
        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    return png.toByteArray();
  }

  /** A link to a page of this server. */
  private static String link(String path) {
    return "http://127.0.0.1:" + Backend.PORT + Backend.PATH + path;
  }
}
