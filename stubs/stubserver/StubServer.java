package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in of the app's server and of the ad server, which can't be had here: plain HTTP with JSON on
 * this machine, state in memory, and a websocket side. Answers are {"code", "msg", "data"}, code 0 for
 * success. {@link #state} is what it serves (POST /stub/KEY with a JSON body replaces an entry);
 * {@link #records} is what it was told (GET /stub shows it).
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
  public final JsonObject records = json("{users:{},statistics:{},jpush:{},sms:[],kaipingClicks:[],adShows:0,adClicks:0,countly:0}");
  public final Map<String, byte[]> files = new ConcurrentHashMap<>();
  private HttpServer http;
  private WebSocketServer webSocket;

  public StubServer() {
    files.put("ad.png", image(0xfb8c00));
    files.put("portrait.png", image(0x43a047));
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

  /** The data of the answer to path, or null for none; an exception is a refusal with its message. */
  private synchronized JsonElement answer(String path, JsonObject in) throws Exception {
    JsonObject users = records.getAsJsonObject("users");
    switch (path) {
      case "/api/user/init":
        String uuid = string(in, "uuid");
        if (uuid.isEmpty()) {
          throw new IllegalArgumentException("缺少设备号");
        }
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
        boolean signedIn = false;
        for (Map.Entry<String, JsonElement> user : users.entrySet()) {
          signedIn |= string(user.getValue().getAsJsonObject(), "token").equals(string(in, "token"));
        }
        if (!signedIn) {
          throw new IllegalArgumentException("未登录");
        }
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
      case "/i":
        String key = path.equals("/i") ? "countly" : path.equals("/ad/show") ? "adShows" : "adClicks";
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
      JsonObject params = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
      String query = exchange.getRequestURI().getRawQuery();
      for (String pair : query == null ? new String[0] : query.split("&")) {
        String[] kv = pair.split("=", 2);
        params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
      }
      JsonElement data = path.startsWith("/files/") ? null : answer(path, params);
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

  private static byte[] image(int rgb) {
    BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 90; x++) {
      for (int y = 0; y < 160; y++) {
        image.setRGB(x, y, rgb);
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(image, "png", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
  }
}
