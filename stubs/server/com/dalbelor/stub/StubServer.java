// Stand-in server for the app's hosts, used by the tests and the start command.
package com.dalbelor.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One local HTTP server that the JVM's proxy properties point every host of the app at. It
 * dispatches on host, port and path, and answers from stub-data.json and the state it keeps.
 * HTTPS hosts come through the https proxy's CONNECT to an HttpsServer with the same handler; its
 * certificate is made at start with keytool and is the JVM's trust store, as a test CA on a device.
 */
public final class StubServer {

    private static final int PAGE = 10;
    private static final String PASS = "stub-pass";
    private static StubServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket front;

    // state, rebuilt by reset()
    private Data data;
    private byte[] cover;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, LinkedList<Integer>> openedBy = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<String> failPaths = new ArrayList<>();
    private final List<String> dropPaths = new ArrayList<>();
    private int commentIds;

    private StubServer() throws Exception {
        reset();
        // Requests that come through the http proxy are answered here, not forwarded on as a real
        // proxy would.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        for (HttpServer s : new HttpServer[] {server, tls}) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
        }
        // the dispatcher threads take their daemon flag from the thread that starts the servers
        Thread starter = new Thread(() -> {
            server.start();
            tls.start();
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
        pool.execute(() -> {
            try {
                while (true) {
                    Socket in = front.accept();
                    pool.execute(() -> tunnel(in, pool));
                }
            } catch (IOException e) {
                // closed
            }
        });
    }

    /** The key and certificate, made once per JVM (each sandbox loads this class anew) and trusted by it. */
    private static SSLContext sslContext() throws Exception {
        synchronized (System.class) {
            String file = System.getProperty("stub.keyStore");
            if (file == null) {
                File f = File.createTempFile("stub-server", ".p12");
                f.delete();
                f.deleteOnExit();
                Process keytool = new ProcessBuilder(List.of(
                        Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                        "-keystore", f.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-alias", "stub",
                        "-keyalg", "EC", "-dname", "CN=stub server",
                        "-ext", "SAN=dns:api.example,dns:pay-server.example,dns:video-decode.example", "-validity", "30"))
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) {
                    throw new IllegalStateException("keytool failed");
                }
                file = f.getPath();
                System.setProperty("javax.net.ssl.trustStore", file);
                System.setProperty("javax.net.ssl.trustStorePassword", PASS);
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("stub.keyStore", file);
            }
            KeyStore ks = KeyStore.getInstance(new File(file), PASS.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        }
    }

    /** One CONNECT: reads the request head, answers 200 and relays the bytes to the HttpsServer both ways. */
    private void tunnel(Socket in, ExecutorService pool) {
        // The CONNECT target is never read: every tunnel goes to the local HttpsServer, whatever
        // host was named. A real proxy opens the named host instead.
        try (in; Socket out = new Socket(InetAddress.getLoopbackAddress(), tls.getAddress().getPort())) {
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.getInputStream().read();
                if (b < 0) {
                    return;
                }
                last = last << 8 | b;
            }
            // The 200 is sent before anything checks the host named in the CONNECT line. The local
            // HttpsServer then answers for any host.
            in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            pool.execute(() -> relay(out, in));
            relay(in, out);
        } catch (IOException e) {
            // the client or the server went away
        }
    }

    private static void relay(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either side went away: both are closed
        }
    }

    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        // each Robolectric sandbox (graphics mode) loads its own instance: point the proxy at this one
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(instance.front.getLocalPort()));
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void reset() {
        try {
            String path = System.getProperty("stub.data", "stubs/server/stub-data.json");
            data = gson.fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Data.class);
            // the covers and banners that the data names: one plain image beside the data file
            cover = Files.readAllBytes(Paths.get(path).resolveSibling("cover.png"));
        } catch (IOException e) {
            throw new IllegalStateException("stub data not readable", e);
        }
        commentIds = 0;
        for (Course c : data.courses) {
            c.commentList.sort(Comparator.comparing((Comment m) -> m.commentTime).reversed());
            for (Comment m : c.commentList) {
                m.id = ++commentIds;
            }
        }
        sessions.clear();
        codes.clear();
        openedBy.clear();
        orders.clear();
        failPaths.clear();
        dropPaths.clear();
    }

    public synchronized void failPath(String pathPrefix) {
        failPaths.add(pathPrefix);
    }

    public synchronized void dropPath(String pathPrefix) {
        dropPaths.add(pathPrefix);
    }

    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    public synchronized String loginJson(String phone) {
        return gson.toJson(login(userBy("phone", phone)));
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer stub = get();
        System.out.println("stub server on 127.0.0.1:" + stub.port() + ", https proxy (CONNECT) on 127.0.0.1:" + stub.front.getLocalPort());
        new CountDownLatch(1).await();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        int port = uri.getPort();
        if (host == null) {
            String[] h = String.valueOf(ex.getRequestHeaders().getFirst("Host")).split(":");
            host = h[0];
            port = h.length > 1 ? Integer.parseInt(h[1]) : -1;
        }
        String where = host + ":" + (port >= 0 ? port : ex instanceof HttpsExchange ? 443 : 80);
        if (host.equals("img.example")) {
            send(ex, 200, "image/png", cover);
            return;
        }
        if ((where.equals("api.example:8085") || where.equals("pay-server.example:8088")) && !(ex instanceof HttpsExchange)) {
            // these ports speak TLS only, as a real HTTPS port refuses a plain request
            send(ex, 400, "text/plain", "plain HTTP request sent to an HTTPS port".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = uri.getPath() == null ? "/" : uri.getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        Object answer;
        synchronized (this) {
            if (dropPaths.stream().anyMatch(path::startsWith)) {
                ex.close();
                return;
            }
            if (failPaths.stream().anyMatch(path::startsWith)) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
            try {
                answer = route(where, ex.getRequestMethod(), path.length() > 1 && path.endsWith("/")
                                ? path.substring(0, path.length() - 1) : path, uri.getRawQuery(),
                        new String(body, StandardCharsets.UTF_8), ex.getRequestHeaders().getFirst("token"));
            } catch (Fail f) {
                status = f.code == 404 && f.unknownPath ? 404 : 200;
                answer = map("code", f.code, "message", f.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                answer = map("code", 500, "message", String.valueOf(e));
            }
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String where, String method, String path, String rawQuery, String body, String token) {
        Map<String, String> q = query(rawQuery);
        String call = method + " " + path;
        switch (where) {
            case "api.example:8085":
                return api(call, path, q, body, token);
            case "pay-server.example:8088":
                if (call.equals("POST /wxpay/pay")) {
                    Map<String, Object> order = order(user(token), json(body), "WX");
                    String nonce = String.format("%016x", random.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000);
                    String signed = "appid=stub-wx-app&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stub-partner&prepayid="
                            + order.get("orderId") + "&timestamp=" + time;
                    return ok(map("appId", "stub-wx-app", "partnerId", "stub-partner", "prepayId", order.get("orderId"),
                            "nonceStr", nonce, "timestamp", time, "packageValue", "Sign=WXPay", "sign", md5(signed)));
                }
                if (call.equals("POST /alipay/pay")) {
                    Map<String, Object> order = order(user(token), json(body), "ALI");
                    return ok("out_trade_no=" + order.get("orderId") + "&total_amount="
                            + String.format(Locale.ROOT, "%.2f", (Double) order.get("money")) + "&subject=VIP&user_id=" + order.get("userId"));
                }
                break;
            case "video-decode.example:443":
                if (call.equals("POST /index/inteface/base64_de")) {
                    return ok(decode(query(body).get("str")));
                }
                break;
            case "source.example:80":
                if (call.equals("GET /index/inteface/base64_de")) {
                    // raw query: '+' is a base64 character here, not an encoded space
                    String str = null;
                    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                        if (pair.startsWith("str=")) {
                            str = dec(pair.substring(4).replace("+", "%2B"));
                        }
                    }
                    return ok(decode(str));
                }
                break;
            case "api.app-market.example:8086":
                if (call.equals("GET /marketinfo/viewapps")) {
                    if (!data.market.has("appmarkId") || !data.market.get("appmarkId").getAsString().equals(need(q, "appid"))) {
                        return map("status", 404, "message", "应用不存在");
                    }
                    return map("status", 200, "data", data.market);
                }
                break;
            default:
        }
        throw new Fail(404, "接口不存在: " + where + path).path();
    }

    private Object api(String call, String path, Map<String, String> q, String body, String token) {
        switch (call) {
            case "GET /applogininfo/sendmessage": {
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone(q), code);
                return ok(code);
            }
            case "GET /applogininfo/messagelogin":
                return ok(login(userBy("phone", phone(q))));
            case "POST /applogininfo/login": {
                String sign = need(q, "sign");
                if (!sign.equals("1") && !sign.equals("2")) {
                    throw new Fail(400, "sign 只能是 1 (QQ) 或 2 (微信)");
                }
                return ok(login(userBy(sign.equals("1") ? "qq" : "wx", need(q, sign.equals("1") ? "access_token" : "code"))));
            }
            case "GET /applogininfo/flushuserinfo": {
                User u = user(token);
                return ok(loginData(u, token));
            }
            case "GET /bannerinfo/findbannerinfo": {
                List<Object> list = new ArrayList<>();
                data.banners.forEach(b -> list.add(map("bannerImg", b)));
                return ok(list);
            }
            case "GET /videoinfo/subjectinfos": {
                List<Object> list = new ArrayList<>();
                data.grades.getOrDefault(need(q, "subjectGrade"), new ArrayList<>()).forEach(s -> list.add(map("subjectName", s)));
                return ok(list);
            }
            case "GET /teachinginfo/findcourseinfoandvideo": {
                String grade = need(q, "courseName1"), subject = need(q, "courseName2");
                List<Object> list = new ArrayList<>();
                data.courses.stream().filter(c -> c.grade.equals(grade) && c.subject.equals(subject)).forEach(c -> list.add(row(c)));
                return ok(list);
            }
            case "GET /examinfo/exambystage": {
                String grade = need(q, "examName"), subject = need(q, "examBookName");
                int page = pageNum(q);
                List<Object> list = new ArrayList<>();
                data.exams.stream().filter(e -> e.grade.equals(grade) && e.subject.equals(subject))
                        .skip((long) (page - 1) * PAGE).limit(PAGE).forEach(e -> list.add(row(e)));
                return ok(list);
            }
            case "GET /teachinginfo/viewhotcourseinfo": {
                List<Object> list = new ArrayList<>();
                data.courses.stream().sorted(Comparator.comparingInt((Course c) -> -c.opened).thenComparingInt(c -> c.courseId))
                        .limit(PAGE).forEach(c -> list.add(map("courseId", c.courseId, "courseName", c.courseName)));
                return ok(list);
            }
            case "GET /examinfo/hotexaminfos": {
                List<Object> list = new ArrayList<>();
                data.exams.stream().sorted(Comparator.comparingInt((Exam e) -> -e.opened).thenComparingInt(e -> e.examId))
                        .limit(PAGE).forEach(e -> list.add(row(e)));
                return ok(list);
            }
            case "GET /teachinginfo/seachcourseinfo2": {
                String key = need(q, "coursename");
                int page = pageNum(q);
                List<Map<String, Object>> found = new ArrayList<>();
                data.courses.stream().filter(c -> c.courseName.contains(key))
                        .forEach(c -> found.add(map("courseId", c.courseId, "courseName", c.courseName, "courseImg", c.courseImg)));
                data.exams.stream().filter(e -> e.examName.contains(key))
                        .forEach(e -> found.add(map("courseId", e.examId, "courseName", e.examName, "courseImg", e.examImg)));
                int from = Math.min((page - 1) * PAGE, found.size()), to = Math.min(from + PAGE, found.size());
                return ok(map("list", new ArrayList<>(found.subList(from, to)), "hasNextPage", to < found.size()));
            }
            case "POST /commontinfo/addcommont": {
                User u = user(token);
                JsonObject o = json(body);
                Course c = course(String.valueOf((int) num(o, "courseId")));
                String content = o.has("content") && !o.get("content").isJsonNull() ? o.get("content").getAsString().trim() : "";
                int score = (int) num(o, "score");
                if (content.isEmpty()) {
                    throw new Fail(400, "评论内容不能为空");
                }
                if (score < 0 || score > 5) {
                    throw new Fail(400, "评分须在 0 到 5 之间");
                }
                Comment m = new Comment();
                m.id = ++commentIds;
                m.userinfoName = u.name;
                m.commentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                m.commentContent = content;
                m.commentScore = score;
                c.commentList.add(0, m);
                return ok(m.id);
            }
            default:
        }
        if (call.startsWith("GET /examinfo/examdetailinfo/")) {
            String id = path.substring("/examinfo/examdetailinfo/".length());
            Exam e = data.exams.stream().filter(x -> String.valueOf(x.examId).equals(id)).findFirst()
                    .orElseThrow(() -> new Fail(404, "试卷不存在"));
            e.opened++;
            List<Object> list = new ArrayList<>();
            for (Question x : data.questionSets.get(e.set)) {
                List<Object> options = new ArrayList<>();
                x.options.forEach(s -> options.add(map("examOptionContent", s)));
                list.add(map("examdetailTitle", x.examdetailTitle, "examdetailContent", x.examdetailContent,
                        "examdetailAnswer", "单选".equals(x.examdetailTitle) ? x.answer.get(0) : gson.toJson(x.answer),
                        "examdetailAnalyze", x.examdetailAnalyze, "examOptionsList", options));
            }
            return ok(list);
        }
        if (call.startsWith("GET /teachinginfo/findcourseInfoandcoursevideoinfo/")) {
            Course c = course(path.substring("/teachinginfo/findcourseInfoandcoursevideoinfo/".length()));
            c.opened++;
            Integer userId = token == null ? null : sessions.get(token);
            if (userId != null) {
                LinkedList<Integer> mine = openedBy.computeIfAbsent(userId, k -> new LinkedList<>());
                mine.remove(Integer.valueOf(c.courseId));
                mine.addFirst(c.courseId);
            }
            return ok(map("courseId", String.valueOf(c.courseId), "courseName", c.courseName, "courseImg", c.courseImg,
                    "videoInfoVoList", c.videoInfoVoList, "commentList", c.commentList));
        }
        if (call.startsWith("GET /userinfo/finduserinfoofcourseinfo/")) {
            user(token);
            int userId = toInt(path.substring("/userinfo/finduserinfoofcourseinfo/".length()), "用户 id");
            List<Object> list = new ArrayList<>();
            openedBy.getOrDefault(userId, new LinkedList<>()).forEach(id -> list.add(row(course(String.valueOf(id)))));
            return ok(list);
        }
        throw new Fail(404, "接口不存在: " + path).path();
    }

    // ---- state helpers ----

    private User user(String token) {
        Integer id = token == null ? null : sessions.get(token);
        if (id == null) {
            throw new Fail(-10002, "登录过期");
        }
        return data.users.stream().filter(u -> u.id == id).findFirst().orElseThrow(() -> new Fail(-10002, "登录过期"));
    }

    /** Finds the user whose phone, qq or wx key is that value, or makes one. */
    private User userBy(String kind, String value) {
        for (User u : data.users) {
            if (value.equals(kind.equals("phone") ? u.phone : kind.equals("qq") ? u.qq : u.wx)) {
                return u;
            }
        }
        User u = new User();
        u.id = data.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        if (kind.equals("phone")) {
            u.phone = value;
            u.name = "用户" + value.substring(Math.max(0, value.length() - 4));
        } else if (kind.equals("qq")) {
            u.qq = value;
            u.name = "QQ用户" + u.id;
        } else {
            u.wx = value;
            u.name = "微信用户" + u.id;
        }
        data.users.add(u);
        return u;
    }

    private Map<String, Object> login(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        sessions.put(token.toString(), u.id);
        return loginData(u, token.toString());
    }

    private Map<String, Object> loginData(User u, String token) {
        return map("userinfoId", String.valueOf(u.id), "userinfoName", u.name, "userinfoHeadimg", u.headimg,
                "vipEndTime", u.vipEndTime, "isVip", u.vip, "token", token);
    }

    private Map<String, Object> order(User u, JsonObject o, String prefix) {
        double money = num(o, "orderMoney");
        if (money <= 0) {
            throw new Fail(400, "orderMoney 须大于 0");
        }
        Map<String, Object> order = map("orderId", String.format("%s%d%04d", prefix, System.currentTimeMillis(), orders.size() + 1),
                "userId", u.id, "money", money, "paid", false);
        orders.add(order);
        return order;
    }

    private Course course(String id) {
        return data.courses.stream().filter(c -> String.valueOf(c.courseId).equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "课程不存在"));
    }

    private static Map<String, Object> row(Course c) {
        return map("courseId", String.valueOf(c.courseId), "courseName", c.courseName, "courseImg", c.courseImg);
    }

    private static Map<String, Object> row(Exam e) {
        return map("examId", String.valueOf(e.examId), "examName", e.examName, "examImg", e.examImg);
    }

    // ---- parsing helpers ----

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = dec(i < 0 ? pair : pair.substring(0, i));
            if (!k.isEmpty()) {
                m.put(k, i < 0 ? "" : dec(pair.substring(i + 1)));
            }
        }
        return m;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "参数编码错误");
        }
    }

    private static String need(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) {
            throw new Fail(400, "缺少参数 " + name);
        }
        return v;
    }

    private static String phone(Map<String, String> q) {
        String p = need(q, "phonenumber");
        if (!p.matches("\\d{5,15}")) {
            throw new Fail(400, "手机号格式错误");
        }
        return p;
    }

    private static int pageNum(Map<String, String> q) {
        int page = toInt(need(q, "pageNum"), "pageNum");
        if (page < 1) {
            throw new Fail(400, "pageNum 从 1 开始");
        }
        return page;
    }

    private static int toInt(String s, String name) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(400, name + " 须是整数");
        }
    }

    private static JsonObject json(String body) {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "请求体不是 JSON 对象");
        }
    }

    private static double num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        try {
            return e.getAsDouble();
        } catch (RuntimeException x) {
            throw new Fail(400, "缺少或错误的参数 " + name);
        }
    }

    private static String decode(String str) {
        if (str == null || str.isEmpty()) {
            throw new Fail(400, "缺少参数 str");
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(Base64.getDecoder().decode(str))).toString();
        } catch (IllegalArgumentException | CharacterCodingException e) {
            throw new Fail(400, "不是有效的 base64 文本");
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 200, "message", "success", "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** An answer other than success: its envelope code and message. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        boolean unknownPath;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail path() {
            unknownPath = true;
            return this;
        }
    }

    // ---- the data file ----

    private static final class Data {
        Map<String, List<String>> grades = new LinkedHashMap<>();
        List<String> banners = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        Map<String, List<Question>> questionSets = new HashMap<>();
        List<Exam> exams = new ArrayList<>();
        JsonObject market = new JsonObject();
    }

    private static final class User {
        int id;
        String phone, qq, wx, name, headimg = "", vipEndTime = "";
        boolean vip;
    }

    private static final class Course {
        int courseId;
        String grade, subject, courseName, courseImg = "";
        List<Map<String, String>> videoInfoVoList = new ArrayList<>();
        List<Comment> commentList = new ArrayList<>();
        transient int opened;
    }

    private static final class Comment {
        transient int id;
        String userinfoName, commentTime, commentContent;
        int commentScore;
    }

    private static final class Exam {
        int examId;
        String grade, subject, examName, examImg = "", set;
        transient int opened;
    }

    private static final class Question {
        String examdetailTitle, examdetailContent, examdetailAnalyze;
        List<String> answer = new ArrayList<>(), options = new ArrayList<>();
    }
}
