/* Stand-in server: one request, its route match and its answer (JDK HttpServer + Gson). */
package stub.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Http {
    static final Gson GSON = new GsonBuilder().create();

    /** Thrown by handlers; becomes the errors[] envelope the app parses (ErrorObj). */
    static final class Fail extends RuntimeException {
        final int status; final String code; final String field;
        Fail(int status, String code, String message) { this(status, code, message, null); }
        Fail(int status, String code, String message, String field) {
            super(message); this.status = status; this.code = code; this.field = field;
        }
    }

    interface Handler { Object handle(Http r) throws Exception; }

    final HttpExchange ex; final String method; final String path; final Map<String, String> query = new LinkedHashMap<>();
    /** Every value of a repeated query key (a multi-select filter sends its key once per value). */
    final Map<String, List<String>> all = new HashMap<>();
    final List<String> bare = new ArrayList<>();
    String[] params = new String[0];
    private byte[] body; private Map<String, Part> parts;
    int status = 200; String contentType = "application/json; charset=utf-8";
    /** Bytes per second the answer's body is sent at; 0 sends it at once. */
    int bytesPerSecond;

    Http(HttpExchange ex, String prefix) {
        this.ex = ex; this.method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        if (p.startsWith(prefix)) p = p.substring(prefix.length());
        p = p.replaceAll("^/+|/+$", "").replaceAll("^(%20)+", "");
        this.path = URLDecoder.decode(p, StandardCharsets.UTF_8).trim();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            if (i < 0) { bare.add(dec(kv)); query.putIfAbsent(dec(kv), ""); }
            else { query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1))); all.computeIfAbsent(dec(kv.substring(0, i)), k -> new ArrayList<>()).add(dec(kv.substring(i + 1))); }
        }
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Matches "GET shows/shows/{}/like" against this request; the {} parts land in params. */
    boolean is(String m, String pattern) {
        if (!method.equalsIgnoreCase(m)) return false;
        String[] want = pattern.isEmpty() ? new String[0] : pattern.split("/");
        String[] got = path.isEmpty() ? new String[0] : path.split("/");
        if (want.length != got.length) return false;
        List<String> ps = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("{}")) ps.add(got[i]);
            else if (!want[i].equals(got[i])) return false;
        }
        params = ps.toArray(new String[0]);
        return true;
    }

    int p(int i) { return Integer.parseInt(params[i]); }
    String q(String k) { String v = query.get(k); return v == null || v.isEmpty() || v.equals("null") ? null : v; }
    Integer qi(String k) { String v = q(k); try { return v == null ? null : Integer.valueOf(v); } catch (NumberFormatException e) { return null; } }
    int page() { Integer v = qi("page_number"); if (v == null) v = qi("page"); return v == null || v < 1 ? 1 : v; }
    int pageSize(int dflt) { Integer v = qi("page_size"); if (v == null) v = qi("limit"); return v == null || v < 1 ? dflt : v; }
    String header(String k) { return ex.getRequestHeaders().getFirst(k); }
    String ip() { return ex.getRemoteAddress().getAddress().getHostAddress(); }

    byte[] body() throws IOException {
        if (body == null) try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        return body;
    }

    JsonObject json() throws IOException {
        String s = new String(body(), StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        if (!e.isJsonObject()) throw new Fail(400, "GEN_01", "A JSON object is expected");
        return e.getAsJsonObject();
    }

    static final class Part { String name, filename, contentType; byte[] data; String text() { return new String(data, StandardCharsets.UTF_8); } }

    /** multipart/form-data parts by name (Retrofit @Part). */
    Map<String, Part> parts() throws IOException {
        if (parts != null) return parts;
        parts = new LinkedHashMap<>();
        String ct = header("Content-Type");
        if (ct == null || !ct.startsWith("multipart/")) return parts;
        String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] b = body(), sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(b, sep, headEnd);
            if (next < 0) break;
            Part part = new Part();
            for (String h : new String(b, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lh = h.toLowerCase(Locale.ROOT);
                if (lh.startsWith("content-disposition")) {
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(h);
                    while (m.find()) { if (m.group(1).equals("name")) part.name = m.group(2); if (m.group(1).equals("filename")) part.filename = m.group(2); }
                } else if (lh.startsWith("content-type")) part.contentType = h.substring(h.indexOf(':') + 1).trim();
            }
            part.data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    String part(String name) throws IOException {
        Part p = parts().get(name);
        if (p == null) return null;
        String s = p.text();
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) s = s.substring(1, s.length() - 1);
        return s.isEmpty() || s.equals("null") ? null : s;
    }

    static int indexOf(byte[] b, byte[] s, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> pagination(int page, int total, int size) {
        return o("current_page", page, "total_pages", Math.max(1, (total + size - 1) / size));
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** title is the HTTP status text, as the app reads it (a private followers list answers 400 "Bad Request"). */
    static Map<String, Object> errors(int status, String code, String message, String field) {
        return o("errors", List.of(o("code", code, "field", field, "message", message, "title", reason(status))));
    }
    static String reason(int status) {
        switch (status) {
            case 400: return "Bad Request"; case 401: return "Unauthorized"; case 403: return "Forbidden"; case 404: return "Not Found";
            case 409: return "Conflict"; case 422: return "Unprocessable Entity"; case 501: return "Not Implemented"; default: return status >= 500 ? "Internal Server Error" : "Error";
        }
    }

    /** Serves one context: each handler returns null when no route matched. */
    static HttpHandler serve(String prefix, Handler... handlers) {
        return ex -> {
            Http r = new Http(ex, prefix);
            Object out; 
            try {
                out = null;
                for (Handler h : handlers) { out = h.handle(r); if (out != null) break; }
                if (out == null) { r.status = 404; out = errors(404, "GEN_404", "No route for " + r.method + " " + r.path, null); }
            } catch (Fail f) {
                r.status = f.status; r.contentType = "application/json; charset=utf-8"; out = errors(f.status, f.code, f.getMessage(), f.field);
            } catch (JsonParseException | NumberFormatException | IllegalStateException e) {
                r.status = 400; r.contentType = "application/json; charset=utf-8"; out = errors(400, "GEN_400", String.valueOf(e.getMessage()), null);
            } catch (Exception e) {
                e.printStackTrace();
                r.status = 500; r.contentType = "application/json; charset=utf-8"; out = errors(500, "GEN_500", String.valueOf(e), null);
            }
            byte[] bytes = out instanceof byte[] ? (byte[]) out : out == NO_CONTENT ? new byte[0]
                    : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", r.contentType);
            System.out.println(r.method + " " + ex.getRequestURI() + " -> " + r.status);
            if (r.method.equals("HEAD")) { ex.sendResponseHeaders(r.status, -1); ex.close(); return; }
            ex.sendResponseHeaders(r.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) {
                int step = r.bytesPerSecond > 0 ? Math.max(1, r.bytesPerSecond / 4) : bytes.length;
                for (int i = 0; i < bytes.length; i += step) {
                    if (i > 0) java.util.concurrent.locks.LockSupport.parkNanos(250_000_000L);
                    os.write(bytes, i, Math.min(step, bytes.length - i)); os.flush();
                }
            }
            ex.close();
        };
    }

    static final Object NO_CONTENT = new Object();
}
