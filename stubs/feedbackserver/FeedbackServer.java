/*
 * Stand-in for the feedback server (the remote host FeedbackApi and the upload plugin talk to):
 * an HTTP server on the loopback address of this machine. Started, it points the setting
 * persist.sys.olc.feedback.server at itself. It takes
 *  - POST /file/upload?name=…: the file bytes; answers {code, message, data: fileKey};
 *  - POST /phone/problem/feedback/report: a form, signed as RetrofitProvider signs it (sign =
 *    SHA-256 of appId, brand, model, openId and ts); every fileKey in it must name an uploaded
 *    file; answers {code, message, data: feedbackId};
 *  - POST /phone/problem/feedback/replenish: a supplement to a known feedbackId.
 */
package feedbackserver;

import android.os.SystemProperties;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class FeedbackServer {
    public static final String PROP_SERVER = "persist.sys.olc.feedback.server";

    private final HttpServer server;
    private final AtomicInteger counter = new AtomicInteger();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> feedbacks = new ConcurrentHashMap<>();
    private final List<JsonObject> replenishes = Collections.synchronizedList(new ArrayList<>());

    private FeedbackServer(HttpServer server) {
        this.server = server;
        server.createContext("/file/upload", this::upload);
        server.createContext("/phone/problem/feedback/report", exchange -> form(exchange, false));
        server.createContext("/phone/problem/feedback/replenish", exchange -> form(exchange, true));
        server.start();
    }

    /** Starts on a free loopback port and points the setting at it. */
    public static FeedbackServer start() throws IOException {
        FeedbackServer feedbackServer = new FeedbackServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        SystemProperties.set(PROP_SERVER, feedbackServer.url());
        return feedbackServer;
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The uploaded files by key. */
    public Map<String, byte[]> files() {
        return files;
    }

    /** The reported forms by feedbackId. */
    public Map<String, JsonObject> feedbacks() {
        return feedbacks;
    }

    public List<JsonObject> replenishes() {
        return replenishes;
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, 405, "method not allowed", null);
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        String key = "file-" + counter.incrementAndGet() + "-" + sha256Hex(body).substring(0, 12);
        files.put(key, body);
        answer(exchange, 200, 200, "success", key);
    }

    private void form(HttpExchange exchange, boolean replenish) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, 405, "method not allowed", null);
            return;
        }
        String ts = header(exchange, "ts");
        String expected = sha256Hex((header(exchange, "appId") + header(exchange, "brand")
                + header(exchange, "model") + header(exchange, "openId") + ts)
                .getBytes(StandardCharsets.UTF_8));
        if (ts.isEmpty() || !expected.equals(header(exchange, "sign"))) {
            answer(exchange, 200, 401, "bad sign", null);
            return;
        }
        JsonObject form;
        try {
            form = JsonParser.parseString(new String(readAll(exchange.getRequestBody()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            answer(exchange, 200, 400, "bad form: " + e.getMessage(), null);
            return;
        }
        String unknownKey = unknownFileKey(form);
        if (unknownKey != null) {
            answer(exchange, 200, 400, "unknown file " + unknownKey, null);
            return;
        }
        if (replenish) {
            JsonElement id = form.get("feedbackId");
            if (id == null || id.isJsonNull() || !feedbacks.containsKey(id.getAsString())) {
                answer(exchange, 200, 404, "unknown feedback", null);
                return;
            }
            replenishes.add(form);
            answer(exchange, 200, 200, "success", id.getAsString());
        } else {
            String feedbackId = "FB" + counter.incrementAndGet();
            feedbacks.put(feedbackId, form);
            answer(exchange, 200, 200, "success", feedbackId);
        }
    }

    /** The first fileKey of the log file or the attachments that names no uploaded file. */
    private String unknownFileKey(JsonObject form) {
        List<JsonObject> fileInfos = new ArrayList<>();
        if (form.get("logFile") instanceof JsonObject) {
            fileInfos.add(form.getAsJsonObject("logFile"));
        }
        if (form.get("attachment") instanceof JsonArray) {
            for (JsonElement element : form.getAsJsonArray("attachment")) {
                fileInfos.add(element.getAsJsonObject());
            }
        }
        for (JsonObject fileInfo : fileInfos) {
            JsonElement key = fileInfo.get("fileKey");
            if (key == null || key.isJsonNull() || !files.containsKey(key.getAsString())) {
                return key == null || key.isJsonNull() ? "(none)" : key.getAsString();
            }
        }
        return null;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static void answer(HttpExchange exchange, int httpCode, int code, String message, String data)
            throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.addProperty("data", data);
        byte[] bytes = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static String sha256Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
