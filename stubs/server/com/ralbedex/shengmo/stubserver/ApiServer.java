// Stand-in for the app's own HTTP API server (not to be had here, and too large to rebuild): it
// answers every path with the envelope the app parses, {"retcode": 2000, "msg": "...", "data": ...}
// (the callbacks get the whole body and parse it into beans whose `data` is a nested JSON value),
// serves what a run's data file gives, and keeps what the app sends. Plain JDK HTTP server + Gson.
//
// Data file (JSON; every key optional):
// {
//   "login":    {"path": "/Api/Login/login", "account": "mobile", "password": "password",
//                "wrongPassword": {"retcode": 4001, "msg": "密码错误"}, "noUser": {"retcode": 4001, "msg": "..."}},
//   "register": {"path": "/Api/Login/register", "taken": {"retcode": 4001, "msg": "..."}},
//   "users": [{"mobile": "13800000001", "password": "123456", "uid": "10001", "t_sign": "...", ...,
//              "error": {"retcode": 4343, "msg": "账号已封禁"}}],
//   "paths": {"/Api/Foo/bar": ANSWER, "/Api/Foo/list": [ANSWER, ...]}
// }
// ANSWER = {"params": {"page": "1"}, "retcode": 2000, "msg": "", "data": <any JSON>}; retcode defaults to
// 2000 and msg to ""; in a list the first answer whose params all equal the request's fields answers
// (no params: any request), and with none matching the answer is a success without data.
// Login compares the form fields named by "account" and "password" (as the app sends them) with the
// users of the file and those registered during the run, and answers with the user's fields less the
// password (or its "error"); register (same field names) adds the form's fields as a user, with a
// new numeric uid, t_sign and token, and answers like login. Unset errors answer 4001.
// A path the file doesn't give is a write: success without data, or, when files were uploaded
// (multipart), with data = the path where the first file is stored; a GET of that path serves it.
// Paths match without case and with repeated slashes collapsed (Received.path is that lowercase
// form). Every request is kept: requests(path).
package com.ralbedex.shengmo.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiServer {

    /** One request as received: its path, its form or query fields, its files (field -> stored path). */
    public static class Received {
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, String> files = new LinkedHashMap<>();

        Received(String path) {
            this.path = path;
        }
    }

    private static final int SUCCESS = 2000;

    private final int port;
    private final JsonObject paths = new JsonObject();
    private final JsonObject login;
    private final JsonObject register;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<Received> received = new ArrayList<>();
    private final Map<String, byte[]> stored = new HashMap<>();
    private final Map<String, String> storedTypes = new HashMap<>();
    private HttpServer server;

    /** @param dataJson the run's data file's text (format above) */
    public ApiServer(int port, String dataJson) {
        this.port = port;
        JsonObject data = JsonParser.parseString(dataJson).getAsJsonObject();
        if (data.has("paths")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("paths").entrySet()) {
                paths.add(key(e.getKey()), e.getValue());
            }
        }
        login = data.has("login") ? data.getAsJsonObject("login") : new JsonObject();
        register = data.has("register") ? data.getAsJsonObject("register") : new JsonObject();
        if (data.has("users")) {
            for (JsonElement u : data.getAsJsonArray("users")) {
                users.add(u.getAsJsonObject());
            }
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The requests received so far on this path, oldest first. */
    public synchronized List<Received> requests(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(key(path))) {
                list.add(r);
            }
        }
        return list;
    }

    /** An uploaded file's bytes, by the path the upload answered with. */
    public synchronized byte[] file(String path) {
        return stored.get(key(path));
    }

    /** Usage: ApiServer PORT DATA_FILE */
    public static void main(String[] args) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        new ApiServer(Integer.parseInt(args[0]), data).start();
        System.out.println("API server stand-in on http://127.0.0.1:" + args[0]);
    }

    private static String key(String path) {
        String p = ("/" + path).replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = key(ex.getRequestURI().getPath());
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] file;
            String type;
            JsonObject answer = null;
            synchronized (this) {
                file = "GET".equals(ex.getRequestMethod()) ? stored.get(path) : null;
                type = storedTypes.get(path);
                if (file == null) {
                    Received r = new Received(path);
                    parseForm(ex.getRequestURI().getRawQuery(), r);
                    String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                    if (contentType != null && contentType.startsWith("multipart/")) {
                        parseMultipart(contentType, body, r);
                    } else {
                        parseForm(new String(body, StandardCharsets.UTF_8), r);
                    }
                    received.add(r);
                    answer = answer(r);
                }
            }
            if (answer != null) {
                file = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(file);
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(Received r) {
        if (r.path.equals(key(str(login, "path", "")))) {
            return login(r);
        }
        if (r.path.equals(key(str(register, "path", "")))) {
            return register(r);
        }
        JsonElement given = paths.get(r.path);
        if (given != null) {
            JsonArray list = given.isJsonArray() ? given.getAsJsonArray() : new JsonArray();
            if (!given.isJsonArray()) {
                list.add(given);
            }
            for (JsonElement e : list) {
                if (matches(e.getAsJsonObject(), r)) {
                    return envelope(e.getAsJsonObject());
                }
            }
            return envelope(new JsonObject());
        }
        JsonObject success = new JsonObject();
        success.addProperty("msg", "操作成功");
        if (!r.files.isEmpty()) {
            success.addProperty("data", r.files.values().iterator().next());
        }
        return envelope(success);
    }

    private static boolean matches(JsonObject answer, Received r) {
        if (answer.has("params")) {
            for (Map.Entry<String, JsonElement> p : answer.getAsJsonObject("params").entrySet()) {
                if (!p.getValue().getAsString().equals(r.fields.get(p.getKey()))) {
                    return false;
                }
            }
        }
        return true;
    }

    private JsonObject login(Received r) {
        String accountField = str(login, "account", "mobile");
        String passwordField = str(login, "password", "password");
        JsonObject user = findUser(accountField, r.fields.get(accountField));
        if (user == null) {
            return error(login, "noUser", "用户不存在");
        }
        if (!str(user, passwordField, "").equals(r.fields.get(passwordField))) {
            return error(login, "wrongPassword", "密码错误");
        }
        if (user.has("error")) {
            return envelope(user.getAsJsonObject("error"));
        }
        return userAnswer(user, passwordField);
    }

    private JsonObject register(Received r) {
        String accountField = str(login, "account", "mobile");
        if (findUser(accountField, r.fields.get(accountField)) != null) {
            return error(register, "taken", "该账号已注册");
        }
        int uid = 10000;
        for (JsonObject u : users) {
            uid = Math.max(uid, Integer.parseInt(str(u, "uid", "0")));
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty("t_sign", "sign" + (uid + 1));
        user.addProperty("token", "token" + (uid + 1));
        for (Map.Entry<String, String> f : r.fields.entrySet()) {
            user.addProperty(f.getKey(), f.getValue());
        }
        users.add(user);
        return userAnswer(user, str(login, "password", "password"));
    }

    private JsonObject findUser(String field, String value) {
        for (JsonObject u : users) {
            if (value != null && value.equals(str(u, field, null))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject userAnswer(JsonObject user, String passwordField) {
        JsonObject data = user.deepCopy();
        data.remove(passwordField);
        data.remove("error");
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return envelope(answer);
    }

    private static JsonObject error(JsonObject config, String name, String msg) {
        if (config.has(name)) {
            return envelope(config.getAsJsonObject(name));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("retcode", 4001);
        answer.addProperty("msg", msg);
        return envelope(answer);
    }

    private static JsonObject envelope(JsonObject answer) {
        JsonObject env = new JsonObject();
        env.addProperty("retcode", answer.has("retcode") ? answer.get("retcode").getAsInt() : SUCCESS);
        env.addProperty("msg", str(answer, "msg", ""));
        if (answer.has("data")) {
            env.add("data", answer.get("data"));
        }
        return env;
    }

    private static String str(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static void parseForm(String form, Received r) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            r.fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart body: fields go to r.fields, files are stored under /uploads/N.ext. */
    private void parseMultipart(String contentType, byte[] body, Received r) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps each byte to one char, so indexes are byte offsets and bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int next = text.indexOf("\r\n" + boundary, start + boundary.length());
            int headEnd = text.indexOf("\r\n\r\n", start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = text.substring(start, headEnd);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                String fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                int dot = fileName.lastIndexOf('.');
                String path = "/uploads/" + (stored.size() + 1) + (dot < 0 ? "" : fileName.substring(dot));
                stored.put(key(path), content);
                String type = head.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1");
                storedTypes.put(key(path), type.equals(head) ? "application/octet-stream" : type.trim());
                r.files.put(name, path);
            } else {
                r.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }
}
