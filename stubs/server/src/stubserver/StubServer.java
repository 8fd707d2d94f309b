package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which cannot be had: a plain HTTP server on loopback that keeps its data in
 * memory, seeded from data.json beside it, and answers POST /<methodName> (JSON body, header "token") with
 * {"code":"200","message":...,"data":...}. A lapsed or missing login answers code "401" inside an HTTP 200.
 * Run: java stubserver.StubServer [port] [data file]   (defaults 8686, stubs/server/data.json)
 */
public class StubServer {

    public interface Api {
        JsonObject handle(Call call) throws Exception;
    }

    /** One request: its body and, once logged in, the caller's agent record. */
    public static class Call {
        public JsonObject body;
        public JsonObject agent;
        public String token;

        public String str(String key) {
            return StubServer.str(body, key);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final JsonObject data;
    final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        AccountApi.register(this);
        MineApi.register(this);
        MerchantApi.register(this);
        StockApi.register(this);
        MallApi.register(this);
        BusinessApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a method; open ones answer without a login. */
    public void on(String method, boolean needsLogin, Api api) {
        apis.put(method, api);
        open.put(method, !needsLogin);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        JsonObject reply;
        try {
            Api api = apis.get(method);
            if (api == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "{}");
                return;
            }
            Call call = new Call();
            String text = read(exchange.getRequestBody());
            JsonElement body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            call.body = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            call.token = exchange.getRequestHeaders().getFirst("token");
            synchronized (this) {
                call.agent = agentByToken(call.token);
                if (call.agent == null && !open.get(method)) {
                    reply = fail("401", "登录已失效，请重新登录");
                } else {
                    reply = api.handle(call);
                }
            }
        } catch (Exception e) {
            reply = fail("500", "请求有误：" + e.getMessage());
        }
        send(exchange, 200, GSON.toJson(reply));
    }

    private JsonObject agentByToken(String token) {
        String usrNo = token == null ? null : sessions.get(token);
        return usrNo == null ? null : find(data.getAsJsonArray("agents"), "usrNo", usrNo);
    }

    String newSession(JsonObject agent) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(agent, "usrNo"));
        return token;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Replies and small helpers shared by the APIs

    public static JsonObject ok(String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("message", message);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data
                : data == null ? JsonNull.INSTANCE : new JsonPrimitive(data.toString()));
        return reply;
    }

    public static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    public static JsonObject fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", JsonNull.INSTANCE);
        return reply;
    }

    /** The text of a member, "" when it is absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Page currentPage (from 1) of pageSize rows; both may come as numbers or text. */
    public static JsonArray page(JsonArray list, JsonObject body) {
        int current = Math.max(1, (int) Double.parseDouble(str(body, "currentPage").isEmpty() ? "1" : str(body, "currentPage")));
        int size = Math.max(1, (int) Double.parseDouble(str(body, "pageSize").isEmpty() ? "10" : str(body, "pageSize")));
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(list.size(), current * size); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /** The current time, yyyyMMddHHmmss. */
    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /** The agtMercIds of the agent's whole downline: direct sub-agents first, then theirs. */
    public List<String> team(String agtMercId) {
        List<String> team = new ArrayList<>();
        List<String> parents = new ArrayList<>();
        parents.add(agtMercId);
        for (int i = 0; i < parents.size(); i++) {
            for (JsonElement e : data.getAsJsonArray("agents")) {
                String id = str(e.getAsJsonObject(), "agtMercId");
                if (parents.get(i).equals(str(e.getAsJsonObject(), "parent")) && !parents.contains(id)) {
                    parents.add(id);
                    team.add(id);
                }
            }
        }
        return team;
    }

    /** 13812345678 -> 138****5678 */
    public static String mask(String s) {
        return s.length() < 8 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        StubServer server = new StubServer(port, file);
        System.out.println("stub server on http://127.0.0.1:" + server.port());
    }
}
