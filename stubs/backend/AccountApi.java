// Stand-in backend (see Backend.java): the account paths.
package backend;

import backend.Backend.Request;
import backend.State.User;

import java.util.Map;

class AccountApi {

  static void register() {
    Backend.route("/account/user/login/v_code", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Backend.state().sendCode(req.need("phone_number", "请输入手机号"), "SMS");
        reply.put("result_msg", "验证码已发送");
      }
    });
    Backend.route("/account/user/login/v_code/voice", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Backend.state().sendCode(req.need("phone_number", "请输入手机号"), "voice");
        reply.put("result_msg", "语音验证码已发送，请注意接听电话");
      }
    });
    Backend.route("/account/user/login/info", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        String phone = req.need("phone_number", "请输入手机号");
        state.checkCode(phone, req.str("v_code"));
        User user = state.userByTel(phone);
        if (user == null) {
          user = state.newUser();
          user.tel = phone;
          user.bind_phone = 1;
        }
        reply.put("result_msg", "登录成功");
        reply.put("user", user);
      }
    });
    Backend.route("/account/user/openlogin/info", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        String openid = req.need("openid", "微信授权失败");
        req.need("access_token", "微信授权失败");
        User user = state.userByOpenid(openid);
        if (user == null) {
          user = state.newUser();
          user.openid = openid;
          user.bind_wechat = 1;
        }
        reply.put("result_msg", "登录成功");
        reply.put("user", user);
      }
    });
    Backend.route("/account/user/info", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        reply.put("user", Backend.state().user(req.str("uid")));
      }
    });
    Backend.route("/account/user/info/modify", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        User user = Backend.state().user(req.str("uid"));
        if (req.has("user_name")) {
          user.user_name = req.str("user_name");
        }
        user.user_type = req.integer("user_type", user.user_type);
        reply.put("result_msg", "修改成功");
      }
    });
    Backend.route("/account/user/setting/remind/info", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        reply.put("remind", Backend.state().user(req.str("uid")).remind);
      }
    });
    Backend.route("/account/user/setting/remind/info/change", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State.Remind remind = Backend.state().user(req.str("uid")).remind;
        if (req.has("switch")) {
          remind.switching = "true".equals(req.str("switch")) || "1".equals(req.str("switch"));
        }
        if (req.has("msg")) {
          remind.msg = req.str("msg");
        }
        remind.ahead_minutes = req.integer("ahead_minutes", remind.ahead_minutes);
        reply.put("remind", remind);
      }
    });
    Backend.route("/account/user/bind/wechat", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        User user = state.user(req.str("uid"));
        String openid = req.need("openid", "微信授权失败");
        User other = state.userByOpenid(openid);
        if (other != null && other != user) {
          throw Backend.refuse(1004, "该微信已绑定其他账号");
        }
        user.openid = openid;
        user.bind_wechat = 1;
        reply.put("result_msg", "绑定成功");
      }
    });
    Backend.route("/account/user/bind/phone", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        State state = Backend.state();
        User user = state.user(req.str("uid"));
        String phone = req.need("phone_number", "请输入手机号");
        User other = state.userByTel(phone);
        if (other != null && other != user) {
          throw Backend.refuse(1005, "该手机号已绑定其他账号");
        }
        state.checkCode(phone, req.str("v_code"));
        user.tel = phone;
        user.bind_phone = 1;
        reply.put("result_msg", "绑定成功");
      }
    });
    Backend.route("/account/feedback", new Backend.Route() {
      @Override
      public void handle(Request req, Map<String, Object> reply) {
        Backend.state().user(req.str("uid"));
        Backend.state().feedback.add(req.need("content", "请输入反馈内容"));
        reply.put("result_msg", "感谢您的反馈");
      }
    });
  }
}
