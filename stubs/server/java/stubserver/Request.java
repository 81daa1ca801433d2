// Part of the stand-in for the app's backend, which can't be had here: one request as the handlers
// read it (query parameters, form fields, JSON body, the Authorization token, the logged-in staff).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Request {

    final String method;
    final String path;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final byte[] bytes;
    private final String body;
    /** The logged-in staff; set for endpoints that need a login. */
    Staff staff;

    Request(HttpExchange exchange, String path) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = path;
        for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
        }
        this.query = parsePairs(exchange.getRequestURI().getRawQuery());
        this.bytes = readAll(exchange.getRequestBody());
        this.body = new String(bytes, StandardCharsets.UTF_8);
        String type = header("Content-Type");
        this.form = type != null && type.contains("application/x-www-form-urlencoded")
                ? parsePairs(body) : new HashMap<String, String>();
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The raw token the app sends in Authorization ("" when logged out). */
    public String token() {
        String token = header("Authorization");
        return token == null ? "" : token.trim();
    }

    public Staff staff() {
        return staff;
    }

    /** A form field (@Field) or, failing that, a query parameter (@Query); null when absent. */
    public String param(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    /** Like param, "" when absent. */
    public String text(String name) {
        String value = param(name);
        return value == null ? "" : value;
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String body() {
        return body;
    }

    /** The body as sent (an uploaded file). */
    public byte[] bytes() {
        return bytes;
    }

    /** The JSON body (@Body) as an object; empty when there is none. */
    public JsonObject json() {
        if (body.trim().isEmpty()) {
            return new JsonObject();
        }
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The JSON body read into a class whose fields are the app's bean's fields. */
    public <T> T body(Class<T> type) throws ReflectiveOperationException {
        T value = body.trim().isEmpty() ? null : StubServer.GSON.fromJson(body, type);
        return value != null ? value : type.getDeclaredConstructor().newInstance();
    }

    private static Map<String, String> parsePairs(String raw) throws UnsupportedEncodingException {
        Map<String, String> pairs = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return pairs;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            pairs.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return pairs;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
