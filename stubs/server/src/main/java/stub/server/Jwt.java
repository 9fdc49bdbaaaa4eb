/* Stand-in server: HS256 JSON Web Tokens it signs itself (claims: int id, exp, iat, ...). */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Jwt {
    private final byte[] secret;
    Jwt(String secret) { this.secret = secret.getBytes(StandardCharsets.UTF_8); }

    String sign(Map<String, Object> claims, long ttlSeconds) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject c = Http.GSON.toJsonTree(claims).getAsJsonObject();
        c.addProperty("iat", now);
        c.addProperty("exp", now + ttlSeconds);
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64(c.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64(mac(head + "." + body));
    }

    /** The claims of a token this server signed and that has not expired, else null. */
    JsonObject verify(String token) {
        if (token == null) return null;
        token = token.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        String[] p = token.split("\\.");
        if (p.length != 3) return null;
        if (!MessageDigest.isEqual(b64(mac(p[0] + "." + p[1])).getBytes(StandardCharsets.US_ASCII), p[2].getBytes(StandardCharsets.US_ASCII))) return null;
        try {
            JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return c.get("exp").getAsLong() > System.currentTimeMillis() / 1000 ? c : null;
        } catch (RuntimeException e) { return null; }
    }

    private byte[] mac(String s) {
        try {
            Mac m = Mac.getInstance("HmacSHA256");
            m.init(new SecretKeySpec(secret, "HmacSHA256"));
            return m.doFinal(s.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
}
