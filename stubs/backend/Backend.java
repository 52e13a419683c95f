// Stand-in for the app's own backend server, which can't be had here: a small HTTP server (the JDK's
// com.sun.net.httpserver) serving the paths of the app's http/ApiRequest.java, its state in memory (State).
// Every reply is HTTP 200 with result_code/result_msg (0 = success) plus what the path answers.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
  /** The app's settings api_domain + api_path point here. */
  public static final int PORT = 18080;
  public static final String PATH = "/api";
  /** result_code for a group that does not exist or that the user is not in (the app's Constants.CIRCLE_NOT_EXSIST). */
  public static final int CIRCLE_NOT_EXIST = -5007;

  /** A path's work: reads the request, changes the state, fills the reply. */
  interface Route {
    void handle(Request req, Map<String, Object> reply);
  }

  private static final Map<String, Route> routes = new HashMap<String, Route>();
  private static final Gson gson = new Gson();
  private static HttpServer server;
  private static State state = new State();

  static {
    AccountApi.register();
    CircleApi.register();
    TypeApi.register();
    ViewApi.register();
    LeaveApi.register();
    ArrangeApi.register();
  }

  static void route(String path, Route route) {
    routes.put(path, route);
  }

  /** A refusal: the reply gets this code and message instead of the path's answer. */
  static RuntimeException refuse(int code, String msg) {
    return new Refusal(code, msg);
  }

  public static State state() {
    return state;
  }

  /** Forgets everything: users, codes, groups, schedules. */
  public static synchronized void reset() {
    state = new State();
  }

  /** Starts the server on this machine if it is not running yet. */
  public static synchronized void start(int port) throws IOException {
    if (server != null) {
      return;
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext(PATH, new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        serve(exchange);
      }
    });
    server.setExecutor(Executors.newFixedThreadPool(4));
    server.start();
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
    start(port);
    System.out.println("backend stand-in listening on http://127.0.0.1:" + port + PATH);
  }

  private static void serve(HttpExchange exchange) throws IOException {
    Map<String, String> params = new HashMap<String, String>();
    parse(exchange.getRequestURI().getRawQuery(), params);
    parse(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
    String path = exchange.getRequestURI().getPath().substring(PATH.length());
    if (path.startsWith("/circle/qr/")) {
      byte[] png = CircleApi.qr(path.substring("/circle/qr/".length()).replace(".png", ""));
      exchange.getResponseHeaders().set("Content-Type", "image/png");
      send(exchange, png == null ? 404 : 200, png == null ? new byte[0] : png);
      return;
    }
    Map<String, Object> reply = new LinkedHashMap<String, Object>();
    reply.put("result_code", 0);
    reply.put("result_msg", "操作成功");
    Route route = routes.get(path);
    try {
      if (route == null) {
        throw refuse(404, "接口不存在: " + path);
      }
      synchronized (Backend.class) {
        route.handle(new Request(params), reply);
      }
    } catch (Refusal r) {
      reply.clear();
      reply.put("result_code", r.code);
      reply.put("result_msg", r.getMessage());
    }
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    send(exchange, 200, gson.toJson(reply).getBytes("UTF-8"));
  }

  private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
    out.close();
  }

  private static void parse(String query, Map<String, String> params) throws IOException {
    if (query == null || query.isEmpty()) {
      return;
    }
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int n; (n = in.read(buf)) > 0;) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }

  private static class Refusal extends RuntimeException {
    final int code;

    Refusal(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  /** The parameters of one request, from its query string and its form body. */
  static class Request {
    private final Map<String, String> params;

    Request(Map<String, String> params) {
      this.params = params;
    }

    boolean has(String name) {
      return params.containsKey(name);
    }

    String str(String name) {
      return params.get(name);
    }

    /** A parameter that must be there and not blank. */
    String need(String name, String msg) {
      String value = params.get(name);
      if (value == null || value.trim().isEmpty()) {
        throw refuse(1001, msg);
      }
      return value;
    }

    int integer(String name, int def) {
      String value = params.get(name);
      return value == null || value.trim().isEmpty() ? def : Integer.parseInt(value.trim());
    }

    long number(String name, long def) {
      String value = params.get(name);
      return value == null || value.trim().isEmpty() ? def : Long.parseLong(value.trim());
    }
  }
}
