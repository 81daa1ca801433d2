// Part of the stand-in for the app's backend, which can't be had here: the HTTP server itself.
// It runs in-process on 127.0.0.1, keeps its state in memory (seeded from /stubserver/seed.json)
// and answers every request with the app's envelope {"code","msg","data"}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StubServer {

    /** Reads request bodies and writes data; null fields are left out, as the real server's beans would allow. */
    static final Gson GSON = new Gson();
    /** Writes the envelope itself, so that "data":null is spelled out. */
    private static final Gson ENVELOPE_GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint's work. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean needsLogin;

        Route(Handler handler, boolean needsLogin) {
            this.handler = handler;
            this.needsLogin = needsLogin;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();
    private HttpServer http;

    private StubServer(Store store) {
        this.store = store;
        new AuthApi(store).register(this);
        new HomeApi(store).register(this);
        new AccountApi(store).register(this);
        new MemberApi(store).register(this);
        new TaskApi(store).register(this);
        new MessageApi(store).register(this);
        new WebPages(store).register(this);
        new ExclusiveApi(store).register(this);
        new ChangeCourseApi(store).register(this);
        new UploadApi(store).register(this);
        new SessionApi(store).register(this);
        new CollectApi(store).register(this);
        new PersonasApi(store).register(this);
        new TimeClockApi(store).register(this);
        new CheckInApi(store).register(this);
        new CouponApi(store).register(this);
        new StudentCourseApi(store).register(this);
        new DataCenterApi(store).register(this);
        new MemberCenterApi(store).register(this);
        new ReserveApi(store).register(this);
        new EduSessionApi(store).register(this);
        new ContractApi(store).register(this);
        new UpdateApi(store).register(this);
        new CustomerApi(store).register(this);
        new DiagnosisApi(store).register(this);
        new InfoAuditApi(store).register(this);
        new DouYinBindApi(store).register(this);
        new OrderApi(store).register(this);
    }

    /** Binds 127.0.0.1 on a free port, loads a fresh copy of the seed and starts serving. */
    public static StubServer start() {
        StubServer server = new StubServer(Store.loadSeed());
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind", e);
        }
        server.http.createContext("/", server::serve);
        // Each exchange on its own thread, so that a held answer does not stop the others.
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    /** The Retrofit base URL, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The SMS code last sent to the phone and not yet used, as its owner would read it; null if none. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The push registration id the staff's app sent with bindDevice, which a push would address; null if none. */
    public String deviceId(String phone) {
        synchronized (store) {
            Staff staff = store.staffByMobile(phone);
            return staff == null ? null : staff.deviceId;
        }
    }

    /**
     * A fresh server (a fresh copy of the seed) that takes over the old one's address. The old
     * one's logins stay valid, so that a call still under way from the app's earlier launch is not
     * answered as an expired login in the new one.
     */
    public static StubServer restart(StubServer old) {
        StubServer server = new StubServer(Store.loadSeed());
        server.store.tokens = old.store.tokens;
        server.http = old.http;
        server.http.removeContext("/");
        server.http.createContext("/", server::serve);
        return server;
    }

    /**
     * Answers to one endpoint ("GET path") wait until the latch opens, as a slow answer would on a
     * phone; the other endpoints answer meanwhile.
     */
    public void hold(String key, CountDownLatch until) {
        held.put(key, until);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start();
        System.out.println(server.baseUrl());
    }

    /** Registers an endpoint that needs a valid token in the Authorization header. */
    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(handler, true));
    }

    /** Registers an endpoint that answers without a login (login, logout). */
    void openRoute(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(handler, false));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String key = exchange.getRequestMethod() + " " + path;
            Route route = routes.get(key);
            // A route ending in "/*" takes every path below it (stored files).
            for (int cut = key.lastIndexOf('/'); route == null && cut > 0; cut = key.lastIndexOf('/', cut - 1)) {
                route = routes.get(key.substring(0, cut) + "/*");
            }
            if (route == null) {
                System.err.println("stand-in server: no endpoint for " + key);
                send(exchange, 404, "text/plain; charset=utf-8", "no endpoint for " + key);
                return;
            }
            CountDownLatch hold = held.get(key);
            if (hold != null) {
                hold.await(15, TimeUnit.SECONDS);
            }
            Reply reply;
            // One request at a time: the state is plain collections.
            synchronized (store) {
                Request req = new Request(exchange, path);
                if (route.needsLogin) {
                    req.staff = store.staffByToken(req.token());
                }
                if (route.needsLogin && req.staff == null) {
                    reply = Reply.fail(Reply.LOGIN_EXPIRED, "登录已过期，请重新登录");
                } else {
                    reply = route.handler.handle(req);
                }
            }
            if (reply.raw != null) {
                send(exchange, reply.status, reply.type, reply.raw);
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", reply.code);
            envelope.addProperty("msg", reply.msg);
            envelope.add("data", GSON.toJsonTree(reply.data));
            send(exchange, 200, "application/json; charset=utf-8", ENVELOPE_GSON.toJson(envelope));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
