// Stand-in for the app's API server: a small HTTP server that answers every endpoint the app calls,
// computing each answer from the data file (api.json) of the folder it is started with. Files (apk,
// fonts, covers) are served from that folder's files/ as /files/...; a string in api.json that
// starts with /files/ reaches the app as a full URL of this server.
// Run: mvn -q compile exec:java -Dexec.mainClass=apiserver.ApiServer (main takes the folder and port as arguments)
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private static final int PAGE_SIZE = 10;
    private final File dataDir;
    private final JsonObject data;
    private final Map<String, Integer> visits = new HashMap<>();
    private final HttpServer server;

    public ApiServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.data = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "api.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(new File(args.length > 0 ? args[0] : "stubs/apiserver/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("API stand-in running");
    }

    public void stop() {
        server.stop(0);
    }

    /** How often the guide book of this type and id was visited. */
    public synchronized int getVisits(String type, String id) {
        return visits.getOrDefault(type + ":" + id, 0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            File file = new File(dataDir, path.substring(1));
            if (!file.isFile() || path.contains("..")) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        Object reply = answer(path, params);
        if (reply == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String text = reply instanceof String ? (String) reply : new Gson().toJson((JsonElement) reply);
        text = text.replace("\"/files/", "\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/");
        send(exchange, 200, reply instanceof String ? "text/html; charset=utf-8" : "application/json",
                text.getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String path, Map<String, String> params) {
        JsonObject user = findUser(params.get("passid"));
        JsonObject reply = new JsonObject();
        switch (path) {
            case "/guide/detail":
                return guideDetail(params.get("type"), params.get("id"));
            case "/guide/visit":
                String key = params.get("type") + ":" + params.get("id");
                visits.merge(key, 1, Integer::sum);
                reply.addProperty("status", 0);
                return reply;
            case "/user/info":
                if (user == null) {
                    reply.addProperty("status", 0);
                    return reply;
                }
                JsonObject info = new JsonObject();
                JsonObject readtime = new JsonObject();
                readtime.addProperty("readtime", String.valueOf(user.get("readtime").getAsLong()));
                info.add("user", readtime);
                info.add("comments", comments(user, PAGE_SIZE));
                info.add("ptags", user.get("ptags"));
                reply.addProperty("status", 1);
                reply.add("data", info);
                return reply;
            case "/comment/mine":
                reply.addProperty("status", user == null ? 0 : 1);
                reply.add("data", user == null ? null : comments(user, Integer.MAX_VALUE));
                return reply;
            case "/record/upload":
                if (user != null) {
                    JsonArray batch = JsonParser.parseString(params.get("data")).getAsJsonArray();
                    JsonArray records = batch.deepCopy();
                    for (JsonElement old : user.has("records") ? user.getAsJsonArray("records") : new JsonArray()) {
                        if (batch.asList().stream().noneMatch(r -> sameBook(old.getAsJsonObject(), r.getAsJsonObject()))) {
                            records.add(old);
                        }
                    }
                    user.add("records", records);
                }
                reply.addProperty("status", user == null ? 0 : 1);
                return reply;
            case "/record/download":
                reply.addProperty("status", user == null ? 0 : 1);
                JsonArray page = new JsonArray();
                if (user != null && user.has("records")) {
                    JsonArray records = user.getAsJsonArray("records");
                    int from = Integer.parseInt(params.getOrDefault("page", "0")) * PAGE_SIZE;
                    for (int i = from; i < Math.min(records.size(), from + PAGE_SIZE); i++) {
                        page.add(records.get(i));
                    }
                }
                reply.add("data", page);
                return reply;
            case "/readtime/push":
                if (user != null) {
                    user.addProperty("readtime", user.get("readtime").getAsLong() + Long.parseLong(params.get("time")));
                }
                reply.addProperty("status", user == null ? 0 : 1);
                return reply;
            case "/book/chapters":
                JsonObject chapters = data.getAsJsonObject("chapters");
                if (chapters == null || !chapters.has(params.get("id"))) {
                    reply.addProperty("status", 1);
                    reply.addProperty("message", "无章节列表");
                } else {
                    reply.addProperty("status", 0);
                    reply.add("data", chapters.get(params.get("id")));
                }
                return reply;
            case "/app/version":
                if (data.has("version")) {
                    return data.get("version");
                }
                reply.addProperty("updatetype", "none");
                reply.addProperty("version", 0);
                reply.addProperty("need_update", "");
                return reply;
            case "/font/list":
                reply.add("data", data.get("fonts"));
                return reply;
            case "/readtime/exchange":
            case "/readtime/rank":
            case "/preference/setPtag":
                return page(path, user);
            default:
                return null;
        }
    }

    private JsonObject guideDetail(String type, String id) {
        JsonObject reply = new JsonObject();
        JsonObject book = findGuideBook(type, id);
        if (book == null) {
            reply.addProperty("status", 1);
            return reply;
        }
        JsonObject detail = new JsonObject();
        if (book.has("book")) {
            JsonObject bookInfo = new JsonObject();
            bookInfo.add("book", book.get("book"));
            bookInfo.add("chapter", book.get("chapter"));
            detail.add("bookInfo", bookInfo);
        }
        if (book.has("download_file")) {
            detail.addProperty("download_url", "/files/" + book.get("download_file").getAsString());
        }
        detail.add("km_url_id", book.get("km_url_id"));
        JsonArray recommendList = new JsonArray();
        if (book.has("recommend")) {
            for (JsonElement recommendId : book.getAsJsonArray("recommend")) {
                JsonObject other = findGuideBook(type, recommendId.getAsString());
                if (other != null && other.has("book")) {
                    JsonObject otherBook = other.getAsJsonObject("book");
                    JsonObject recommend = new JsonObject();
                    recommend.add("title", otherBook.get("title"));
                    recommend.add("author", otherBook.get("author"));
                    recommend.add("image_link", otherBook.get("image_link"));
                    recommend.add("url_id", other.get("id"));
                    recommendList.add(recommend);
                }
            }
        }
        detail.add("recommendList", recommendList);
        reply.addProperty("status", 0);
        reply.add("data", detail);
        return reply;
    }

    private JsonObject findGuideBook(String type, String id) {
        for (JsonElement element : data.getAsJsonArray("guideBooks")) {
            JsonObject book = element.getAsJsonObject();
            if (book.get("type").getAsString().equals(type) && book.get("id").getAsString().equals(id)) {
                return book;
            }
        }
        return null;
    }

    private JsonObject findUser(String passid) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("passid").getAsString().equals(passid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject comments(JsonObject user, int max) {
        JsonArray all = user.has("comments") ? user.getAsJsonArray("comments") : new JsonArray();
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(max, all.size()); i++) {
            list.add(all.get(i));
        }
        JsonObject comments = new JsonObject();
        comments.add("list", list);
        comments.addProperty("has_more", all.size() > max);
        return comments;
    }

    private static boolean sameBook(JsonObject a, JsonObject b) {
        return a.get("id").equals(b.get("id")) && a.get("book_type").equals(b.get("book_type"));
    }

    /** The web pages: the user's read time, the users ranked by it, or the tags to prefer. */
    private String page(String path, JsonObject user) {
        StringBuilder html = new StringBuilder("<html><body>");
        if (path.equals("/readtime/rank")) {
            html.append("<ol>");
            data.getAsJsonArray("users").asList().stream().map(JsonElement::getAsJsonObject)
                    .sorted((a, b) -> Long.compare(b.get("readtime").getAsLong(), a.get("readtime").getAsLong()))
                    .forEach(u -> html.append("<li>").append(u.get("nickname").getAsString()).append(' ')
                            .append(u.get("readtime").getAsLong()).append("</li>"));
            html.append("</ol>");
        } else if (user == null) {
            html.append("<p>Not signed in</p>");
        } else if (path.equals("/readtime/exchange")) {
            html.append("<p>").append(user.get("readtime").getAsLong()).append(" min</p>");
        } else {
            for (JsonElement tag : user.getAsJsonArray("ptags")) {
                html.append("<p>").append(tag.getAsJsonObject().get("name").getAsString()).append("</p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
