/*
 * Runs a local HTTP server and an echo websocket that answer the app's and the ad server's calls
 * from in-memory JSON. Each HTTP request goes through handle, which parses the body as JSON and,
 * for any path outside /files/, passes it to the synchronized answer method. A non-null result is
 * wrapped as {"code":0,"data":...}, an exception becomes code 1 with its message, and a null
 * result looks up files by the path less its /files/ prefix, giving 404 when there is no such
 * entry. Calls write what they receive into records. A /stub/ path not matched earlier replaces
 * the same-named key of state with the body, so a test can change later answers.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in of the app's server and the ad server: HTTP with JSON answers {"code", "msg", "data"}
 * (code 0 for success), state in memory, and a websocket. It serves {@link #state} and keeps what it
 * was told in {@link #records}.
 */
public class StubServer {
  public static final int PORT = 8321;
  public static final int WS_PORT = 8322;
  public static final String HOST = "http://127.0.0.1:" + PORT + "/";

  public final JsonObject state = json("{navTabs:[{name:'推荐'},{name:'产业'},{name:'专业'}],"
      + "channels:[{groupName:'产业新知',channels:[{id:'11',name:'新能源'},{id:'12',name:'半导体'},{id:'13',name:'汽车'}]},"
      + "{groupName:'专业新知',channels:[{id:'21',name:'材料'},{id:'22',name:'化工'}]},{groupName:'特色导航',channels:[{id:'31',name:'政策'}]}],"
      + "version:{version_code:'100',version:'1.0.0',is_update:'0',force_update:'0',title:'',content:''},"
      + "ad:{link:'" + HOST + "files/ad.png',img:{url:'" + HOST + "files/ad.png'},"
      + "monitor:{show:'" + HOST + "ad/show',click:'" + HOST + "ad/click'}},adConfig:{sleep:'5'}}");
  public final JsonObject records = json("{users:{},statistics:{},jpush:{},sms:[],kaipingClicks:[],adShows:0,adClicks:0}");
  public final Map<String, byte[]> files = new ConcurrentHashMap<>();
  private HttpServer http;
  private WebSocketServer webSocket;

  public StubServer() throws IOException {
    files.put("ad.png", Files.readAllBytes(Paths.get("src/main/res/drawable-xhdpi/syxz_guide_page2.png")));
    files.put("portrait.png", Files.readAllBytes(Paths.get("src/main/res/drawable-xhdpi/syxz_guide_page1.png")));
    files.put("sample.pdf", new byte[256 * 1024]);
  }

  public static void main(String[] args) throws Exception {
    new StubServer().start();
    System.out.println("stand-in server on " + HOST + ", websocket on port " + WS_PORT);
  }

  public StubServer start() throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
    http.setExecutor(Executors.newCachedThreadPool());
    http.createContext("/", this::handle);
    http.start();
    startWebsocket();
    return this;
  }

  public void stop() throws InterruptedException {
    http.stop(0);
    stopWebsocket();
  }

  /** An echo websocket. */
  public void startWebsocket() {
    webSocket = new WebSocketServer(new InetSocketAddress("127.0.0.1", WS_PORT)) {
      public void onOpen(WebSocket conn, ClientHandshake handshake) {
      }

      public void onClose(WebSocket conn, int code, String reason, boolean remote) {
      }

      public void onMessage(WebSocket conn, String message) {
        conn.send(message);
      }

      public void onError(WebSocket conn, Exception ex) {
      }

      public void onStart() {
      }
    };
    webSocket.setReuseAddr(true);
    webSocket.start();
  }

  public void stopWebsocket() throws InterruptedException {
    webSocket.stop();
  }

  /** The answer's data, or null for none; an exception is a refusal. */
  private synchronized JsonElement answer(String path, JsonObject in) throws Exception {
    JsonObject users = records.getAsJsonObject("users");
    switch (path) {
      case "/api/user/init":
        String uuid = string(in, "uuid");
        if (!users.has(uuid)) {
          users.add(uuid, json("{token:'" + UUID.randomUUID() + "',portrait:'" + HOST + "files/portrait.png'}"));
        }
        if (in.has("channels")) {
          users.getAsJsonObject(uuid).add("channels", in.get("channels"));
        }
        return users.get(uuid);
      case "/api/nav/tabs":
      case "/api/channels":
        JsonObject list = new JsonObject();
        list.add("list", state.get(path.equals("/api/channels") ? "channels" : "navTabs"));
        return list;
      case "/api/app/version":
        return state.get("version");
      case "/api/websocket/info":
        return json("{url:'ws://127.0.0.1:" + WS_PORT + "/'}");
      case "/api/jpush/bind":
        records.getAsJsonObject("jpush").addProperty(string(in, "token"), string(in, "registrationId"));
        break;
      case "/api/statistics":
        JsonObject statistics = records.getAsJsonObject("statistics");
        String module = string(in, "module");
        statistics.addProperty(module, (statistics.has(module) ? statistics.get(module).getAsInt() : 0) + 1);
        break;
      case "/api/sms/send":
        if (!string(in, "mobile").matches("\\d{5,15}")) {
          throw new IllegalArgumentException("手机号码格式不正确");
        }
        records.getAsJsonArray("sms").add(in);
        break;
      case "/api/ad/kaiping/click":
        records.getAsJsonArray("kaipingClicks").add(string(in, "adId"));
        break;
      case "/ad/get":
        JsonObject ad = new JsonObject();
        ad.add("detail", state.get("ad"));
        ad.add("config", state.get("adConfig"));
        return ad;
      case "/ad/show":
      case "/ad/click":
        String key = path.equals("/ad/show") ? "adShows" : "adClicks";
        records.addProperty(key, records.get(key).getAsInt() + 1);
        break;
      case "/stub":
        return records;
      case "/stub/websocket/stop":
        stopWebsocket();
        break;
      case "/stub/websocket/start":
        startWebsocket();
        break;
      default:
        if (!path.startsWith("/stub/")) {
          return null;
        }
        state.add(path.substring(6), in);
    }
    return new JsonObject();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    JsonObject out = new JsonObject();
    byte[] body;
    try {
      JsonElement in = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
      JsonElement data = path.startsWith("/files/") ? null : answer(path, in.isJsonObject() ? in.getAsJsonObject() : new JsonObject());
      out.addProperty("code", 0);
      out.add("data", data);
      body = data != null ? out.toString().getBytes(StandardCharsets.UTF_8) : files.get(path.replace("/files/", ""));
    } catch (Exception e) {
      out.addProperty("code", 1);
      out.addProperty("msg", e.getMessage());
      body = out.toString().getBytes(StandardCharsets.UTF_8);
    }
    exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
    try (OutputStream stream = exchange.getResponseBody()) {
      stream.write(body == null ? new byte[0] : body);
    }
  }

  private static String string(JsonObject in, String key) {
    return in.has(key) ? in.get(key).getAsString() : "";
  }

  private static JsonObject json(String text) {
    return new JsonParser().parse(text).getAsJsonObject();
  }
}
