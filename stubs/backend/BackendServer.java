/*
 * Stand-in for the school backend, a server these machines lack. It answers the endpoints the app
 * calls (UserUseCase, GetApiUseCase, LoginService) from the seed data in seed.json beside it:
 * sign-in codes sent as an SMS gateway would (the code is logged), sign-in by code or by WeChat,
 * tokens, and the grade and student pages. It runs on its own (main, with a port) or inside a
 * process (start, baseUrl, stop, lastCode).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    /** A sign-in code is good for five minutes and for one sign-in. */
    private static final long CODE_LIFETIME = TimeUnit.MINUTES.toMillis(5);
    private static final int DEFAULT_PAGE_SIZE = 10;

    private final HttpServer server;
    private final Seed seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, SentCode> codes = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();

    /** What the server reads of seed.json (which also names the organisation and the teachers the grades and users refer to). */
    static class Seed {
        String tokenKey;
        List<Grade> grades;
        List<Student> students;
        List<User> users;
    }

    static class Grade {
        String id;
        String name;
        String code;
        String icon;
        String orgId;
        String teacherId;
        int level;
    }

    static class Student {
        String studentId;
        String childId;
        String studentName;
        String avatar;
        String birthday;
        String gradeId;
    }

    static class User {
        String id;
        String name;
        String mobile;
        String icon;
        String teacherId;
        String orgId;
        /** The WeChat sign-in code that this account is bound to. */
        String wechat;
    }

    private static class SentCode {
        final String code;
        final long expires;

        SentCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("backend/seed.json is not on the class path");
            }
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the loopback interface; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The address to use as the app's BASE_API, ending in a slash. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last sign-in code sent to that number, or null when none was sent. */
    public synchronized String lastCode(String mobile) {
        return sent.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend: listening at " + backend.baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        Map<String, String> params;
        try {
            params = params(exchange);
        } catch (RuntimeException e) {
            reply(exchange, 400, failure(400, "请求格式错误"));
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject answer;
        if (method.equals("GET") && path.equals("sch/login/send")) {
            answer = sendCode(params.get("mobile"));
        } else if (method.equals("POST") && path.equals("sch/login/in")) {
            boolean right = rightCode(params.get("mobile"), params.get("code"));
            User user = right ? userWhere("mobile", params.get("mobile")) : null;
            answer = new JsonObject();
            answer.addProperty("code", user != null ? "200" : right ? "4004" : "4001");
            answer.addProperty("msg", user != null ? "登录成功" : right ? "该手机号未注册" : "验证码错误或已过期");
            if (user != null) {
                answer.add("data", userInfo(user, null));
                exchange.getResponseHeaders().add("Authorization", issueToken(user));
            }
        } else if (method.equals("POST") && path.equals("edu/usercenter/phone")) {
            boolean right = rightCode(params.get("num"), params.get("msgCode"));
            User user = right ? userWhere("mobile", params.get("num")) : null;
            answer = user != null ? success(userInfo(user, issueToken(user)))
                    : right ? failure(4004, "该手机号未注册") : failure(4001, "验证码错误或已过期");
        } else if (method.equals("GET") && path.equals("org/account/wechat/login")) {
            User user = userWhere("wechat", params.get("code"));
            answer = user == null ? failure(4004, "该微信未绑定账号")
                    : success(userInfo(user, issueToken(user)));
        } else if (method.equals("POST") && (path.equals("sch/gds/pager/v1") || path.equals("sch/stu/grade/pager/v1"))) {
            if (isEmpty(authorization)) {
                answer = failure(401, "请先登录");
            } else if (userOfToken(authorization) == null) {
                answer = failure(401, "登录已失效，请重新登录");
            } else if (path.equals("sch/gds/pager/v1")) {
                answer = success(gradePage(params));
            } else {
                answer = success(studentPage(params));
            }
        } else {
            reply(exchange, 404, failure(404, "接口不存在: " + method + " " + path));
            return;
        }
        reply(exchange, 200, answer);
    }

    private JsonObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return failure(4000, "手机号码格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new SentCode(code, System.currentTimeMillis() + CODE_LIFETIME));
        sent.put(mobile, code);
        System.out.println("backend: SMS to " + mobile + ": 您的登录验证码是 " + code + "，5分钟内有效");
        return success(new JsonPrimitive(true));
    }

    /** True when the code is the one last sent to that number and still good; the code is then used up. */
    private boolean rightCode(String mobile, String code) {
        SentCode pending = mobile == null ? null : codes.get(mobile);
        if (pending == null || code == null || !pending.code.equals(code) || System.currentTimeMillis() > pending.expires) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private User userWhere(String field, String value) {
        if (isEmpty(value)) {
            return null;
        }
        for (User user : seed.users) {
            if (value.equals(field.equals("mobile") ? user.mobile : user.wechat)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject gradePage(Map<String, String> params) {
        List<JsonObject> rows = new ArrayList<>();
        for (Grade grade : seed.grades) {
            if (matches(params.get("orgId"), grade.orgId) && matches(params.get("teacherId"), grade.teacherId)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", grade.id);
                row.addProperty("name", grade.name);
                row.addProperty("code", grade.code);
                row.addProperty("icon", grade.icon);
                row.addProperty("orgId", grade.orgId);
                row.addProperty("level", grade.level);
                row.addProperty("stuCounts", studentsOf(grade.id).size());
                rows.add(row);
            }
        }
        return page(rows, params);
    }

    private JsonObject studentPage(Map<String, String> params) {
        List<JsonObject> rows = new ArrayList<>();
        for (Student student : seed.students) {
            Grade grade = gradeOf(student.gradeId);
            if (matches(params.get("gradeId"), student.gradeId)
                    && matches(params.get("orgId"), grade == null ? null : grade.orgId)) {
                JsonObject row = new JsonObject();
                row.addProperty("studentId", student.studentId);
                row.addProperty("childId", student.childId);
                row.addProperty("studentName", student.studentName);
                row.addProperty("avatar", student.avatar);
                row.addProperty("birthday", student.birthday);
                rows.add(row);
            }
        }
        return page(rows, params);
    }

    /** One page of rows: pageIndex counts from 0, as the app's lists do. */
    private JsonObject page(List<JsonObject> rows, Map<String, String> params) {
        int pageIndex = Math.max(0, number(params.get("pageIndex"), 0));
        int pageSize = number(params.get("pageSize"), DEFAULT_PAGE_SIZE);
        if (pageSize <= 0) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        JsonArray contents = new JsonArray();
        long from = (long) pageIndex * pageSize;
        for (long i = from; i < rows.size() && i < from + pageSize; i++) {
            contents.add(rows.get((int) i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("page", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCounts", rows.size());
        page.addProperty("totalPages", (rows.size() + pageSize - 1) / pageSize);
        page.add("contents", contents);
        return page;
    }

    private List<Student> studentsOf(String gradeId) {
        List<Student> list = new ArrayList<>();
        for (Student student : seed.students) {
            if (gradeId.equals(student.gradeId)) {
                list.add(student);
            }
        }
        return list;
    }

    private Grade gradeOf(String gradeId) {
        for (Grade grade : seed.grades) {
            if (grade.id.equals(gradeId)) {
                return grade;
            }
        }
        return null;
    }

    private JsonObject userInfo(User user, String token) {
        JsonObject info = new JsonObject();
        if (token != null) {
            info.addProperty("token", token);
        }
        info.addProperty("id", user.id);
        info.addProperty("name", user.name);
        info.addProperty("icon", user.icon);
        info.addProperty("teacherId", user.teacherId);
        info.addProperty("orgId", user.orgId);
        return info;
    }

    /** A token names the user and when it was issued, signed with the seed's key, so it outlives a restart. */
    private String issueToken(User user) {
        String body = Base64.getUrlEncoder().withoutPadding().encodeToString(
                (user.id + ":" + System.currentTimeMillis() + ":" + random.nextInt(Integer.MAX_VALUE)).getBytes(StandardCharsets.UTF_8));
        return body + "." + sign(body);
    }

    private User userOfToken(String token) {
        int dot = token.indexOf('.');
        if (dot <= 0 || !MessageDigest.isEqual(sign(token.substring(0, dot)).getBytes(StandardCharsets.UTF_8),
                token.substring(dot + 1).getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        String userId = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8).split(":")[0];
        for (User user : seed.users) {
            if (user.id.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private String sign(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(seed.tokenKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(body.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query parameters, and the fields of a JSON object body (a body field wins). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    params.put(field.getKey(), field.getValue().getAsString());
                }
            }
        }
        return params;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("code", 200);
        answer.addProperty("msg", "成功");
        answer.addProperty("message", "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject failure(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.addProperty("message", msg);
        return answer;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An empty request value matches everything. */
    private static boolean matches(String wanted, String value) {
        return isEmpty(wanted) || wanted.equals(value);
    }

    private static int number(String value, int fallback) {
        try {
            return isEmpty(value) ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
