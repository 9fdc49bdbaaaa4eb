/* Stand-in server: auth/* (accounts, sessions, profiles, kid profiles, PIN) and auth/feedback-token. */
package stub.server;

import static stub.server.Http.o;

import com.google.gson.JsonObject;
import java.util.*;
import java.util.stream.Collectors;

final class AuthApi implements Http.Handler {
    private final Store s;
    AuthApi(Store s) { this.s = s; }

    public Object handle(Http r) throws Exception {
        if (!r.path.startsWith("auth/")) return null;
        if (r.is("POST", "auth/login")) {
            JsonObject b = r.json();
            String who = Store.str(b, "username_or_email"); if (who == null) who = Store.str(b, "email");
            String pw = Store.str(b, "password");
            if (who == null || pw == null) throw new Http.Fail(422, "AUTH_01", "Username or email and password are required");
            String w = who.trim();
            Store.User u = s.users.values().stream().filter(x -> x.parentId == null && (w.equalsIgnoreCase(x.username) || w.equalsIgnoreCase(x.email))).findFirst().orElse(null);
            if (u == null || !pw.equals(u.password)) throw new Http.Fail(401, "AUTH_02", "Wrong username, email or password");
            return o("jwt", s.tokenFor(u));
        }
        if (r.is("POST", "auth/signup")) {
            String username = r.part("username"), email = r.part("email"), pw = r.part("password"), name = r.part("name");
            if (username == null || email == null || pw == null) throw new Http.Fail(422, "AUTH_03", "Username, email and password are required");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Http.Fail(422, "AUTH_04", "Email is not valid", "email");
            if (pw.length() < 8) throw new Http.Fail(422, "AUTH_05", "Password needs at least 8 characters", "password");
            taken(username, email, null);
            Store.User u = new Store.User();
            u.id = s.next(); u.username = username; u.email = email; u.name = name == null ? username : name; u.password = pw;
            u.birthDate = r.part("birth_date"); u.gender = r.part("gender"); u.role = "NotVerified"; u.activation = UUID.randomUUID().toString();
            Http.Part photo = r.parts().get("photo"); if (photo == null) photo = r.parts().get("profile_picture");
            if (photo != null && photo.data.length > 0) u.photo = photo.data;
            s.defaultPrivacy(u); s.users.put(u.id, u);
            activationMail(u);
            return o("jwt", s.tokenFor(u));
        }
        if (r.is("POST", "auth/oauth/{}")) throw new Http.Fail(501, "AUTH_10", "Sign-in with " + r.params[0].replace("_signup", "") + " is not available here; use username and password");
        if (r.is("GET", "auth/activate/{}")) {
            for (Store.User u : s.users.values()) if (r.params[0].equals(u.activation)) { u.role = "User"; u.activation = null; return o("message", "Account activated"); }
            throw new Http.Fail(404, "AUTH_11", "Unknown or used activation link");
        }
        if (r.is("POST", "auth/forget_password")) {
            JsonObject b = r.json();
            String who = Store.str(b, "email"); if (who == null) who = Store.str(b, "username_or_email");
            String w = who == null ? "" : who.trim();
            Store.User u = s.users.values().stream().filter(x -> x.parentId == null && (w.equalsIgnoreCase(x.email) || w.equalsIgnoreCase(x.username))).findFirst().orElse(null);
            if (u == null) throw new Http.Fail(404, "AUTH_06", "No account with that email", "email");
            s.mail(u.email, "Reset your password", "Use this code to reset your password: " + Integer.toString(Math.abs(UUID.randomUUID().hashCode()) % 1000000));
            return o("message", "A reset mail was sent to " + u.email);
        }
        Store.User me = s.need(r);
        Store.User acc = s.account(me);
        if (r.is("GET", "auth/feedback-token")) {
            long ttl = Long.parseLong(s.cfg.getProperty("feedback.tokenSeconds", "3600"));
            String token = s.jwt.sign(o("user/id", me.id, "id", me.id, "name", me.name, "board", "cinema"), ttl);
            return o("token", token, "expiresAt", System.currentTimeMillis() / 1000 + ttl, "board", "cinema");
        }
        if (r.is("POST", "auth/resend_email_activation")) {
            if (!"NotVerified".equals(acc.role)) throw new Http.Fail(409, "AUTH_12", "The account is already active");
            activationMail(acc);
            return o("message", "Activation mail sent to " + acc.email);
        }
        if (r.is("POST", "auth/forget_pincode")) {
            if (acc.pincode == null) throw new Http.Fail(409, "AUTH_20", "No PIN is set");
            s.mail(acc.email, "Your PIN", "Your profiles PIN is " + acc.pincode);
            return o("message", "The PIN was sent to " + acc.email);
        }
        if (r.is("GET", "auth/profile")) return s.userJson(me, me);
        if (r.is("PUT", "auth/profile")) {
            if (r.parts().isEmpty()) {
                JsonObject b = r.json();
                for (String k : List.of("YOUTUBE", "INSTAGRAM", "TIKTOK", "FACEBOOK")) if (b.has(k)) {
                    String v = Store.str(b, k);
                    if (v == null || v.isBlank()) me.links.remove(k); else me.links.put(k, v);
                }
                return s.userJson(me, me);
            }
            String username = r.part("username"), oldPw = r.part("old_password"), newPw = r.part("new_password");
            if (username != null && !username.equals(me.username)) { taken(username, null, me); me.username = username; }
            if (newPw != null) {
                if (oldPw == null || !oldPw.equals(acc.password)) throw new Http.Fail(422, "AUTH_07", "The old password is wrong", "old_password");
                if (newPw.length() < 8) throw new Http.Fail(422, "AUTH_05", "Password needs at least 8 characters", "new_password");
                acc.password = newPw;
            }
            if (r.part("name") != null) me.name = r.part("name");
            if (r.part("bio") != null) me.bio = r.part("bio");
            if (r.part("birth_date") != null) me.birthDate = r.part("birth_date");
            if (r.part("gender") != null) me.gender = r.part("gender");
            Http.Part photo = r.parts().get("photo"); if (photo == null) photo = r.parts().get("profile_picture");
            if (photo != null && photo.data.length > 0) me.photo = photo.data;
            return s.userJson(me, me);
        }
        if (r.is("DELETE", "auth/logout")) { s.revoked.add(s.claims(r).get("jti").getAsString()); return o("jwt", null); }
        if (r.is("GET", "auth/profiles")) {
            List<Map<String, Object>> l = new ArrayList<>();
            l.add(s.userJson(acc, me));
            for (Store.User k : s.users.values()) if (Objects.equals(k.parentId, acc.id)) l.add(s.userJson(k, me));
            return o("profiles", l);
        }
        if (r.is("POST", "auth/profiles/switch")) {
            JsonObject b = r.json();
            Store.User target = s.findUser(b.get("profile_id").getAsInt());
            if (target.id != acc.id && !Objects.equals(target.parentId, acc.id)) throw new Http.Fail(403, "AUTH_21", "Not one of your profiles");
            // Leaving a kid profile for another one needs the PIN when one is set.
            if (me.kid && !target.kid && acc.pincode != null && !acc.pincode.equals(Store.str(b, "pincode")))
                throw new Http.Fail(403, "AUTH_22", "Wrong PIN", "pincode");
            return o("jwt", s.tokenFor(target));
        }
        if (r.is("POST", "auth/profiles/pincode/validate")) return o("valid", acc.pincode != null && acc.pincode.equals(Store.str(r.json(), "pincode")));
        if (me.kid) throw new Http.Fail(403, "AUTH_23", "A kid profile cannot manage profiles");
        if (r.is("POST", "auth/profiles/create")) {
            Store.User k = new Store.User();
            k.id = s.next(); k.parentId = acc.id; k.kid = true; k.password = null;
            k.username = r.part("username") == null ? acc.username + "-kid" + k.id : r.part("username");
            taken(k.username, null, null);
            k.name = r.part("name") == null ? k.username : r.part("name"); k.birthDate = r.part("birth_date"); k.gender = r.part("gender");
            Http.Part photo = r.parts().get("photo"); if (photo != null && photo.data.length > 0) k.photo = photo.data;
            s.defaultPrivacy(k); s.users.put(k.id, k);
            return s.userJson(k, me);
        }
        if (r.is("PUT", "auth/profiles/kid/update")) {
            Store.User k = kid(acc, Integer.parseInt(Objects.requireNonNull(r.part("profile_id"), "profile_id")));
            if (r.part("name") != null) k.name = r.part("name");
            if (r.part("birth_date") != null) k.birthDate = r.part("birth_date");
            if (r.part("gender") != null) k.gender = r.part("gender");
            Http.Part photo = r.parts().get("photo"); if (photo != null && photo.data.length > 0) k.photo = photo.data;
            return s.userJson(k, me);
        }
        if (r.is("DELETE", "auth/profiles/delete")) {
            Store.User k = kid(acc, r.json().get("profile_id").getAsInt());
            s.users.remove(k.id);
            return o("message", "Profile deleted");
        }
        if (r.is("POST", "auth/profiles/pincode/create")) {
            if (acc.pincode != null) throw new Http.Fail(409, "AUTH_24", "A PIN is already set");
            acc.pincode = pin(Store.str(r.json(), "pincode"));
            return o("message", "PIN created");
        }
        if (r.is("PUT", "auth/profiles/pincode/update")) {
            JsonObject b = r.json();
            if (acc.pincode != null && !acc.pincode.equals(Store.str(b, "old_pincode"))) throw new Http.Fail(403, "AUTH_22", "Wrong PIN", "old_pincode");
            acc.pincode = pin(Store.str(b, "pincode"));
            return o("message", "PIN updated");
        }
        if (r.is("DELETE", "auth/profiles/pincode/remove")) {
            if (acc.pincode == null) throw new Http.Fail(409, "AUTH_20", "No PIN is set");
            if (!acc.pincode.equals(Store.str(r.json(), "pincode"))) throw new Http.Fail(403, "AUTH_22", "Wrong PIN", "pincode");
            acc.pincode = null;
            return o("message", "PIN removed");
        }
        return null;
    }

    private void activationMail(Store.User u) {
        s.mail(u.email, "Activate your account", "Open " + s.media.replace("/media", "") + "/auth/activate/" + u.activation);
    }
    private void taken(String username, String email, Store.User self) {
        for (Store.User x : s.users.values()) {
            if (x == self) continue;
            if (username != null && username.equalsIgnoreCase(x.username)) throw new Http.Fail(409, "AUTH_08", "This username is taken", "username");
            if (email != null && email.equalsIgnoreCase(x.email)) throw new Http.Fail(409, "AUTH_09", "This email is already registered", "email");
        }
    }
    private Store.User kid(Store.User acc, int id) {
        Store.User k = s.findUser(id);
        if (!Objects.equals(k.parentId, acc.id)) throw new Http.Fail(403, "AUTH_21", "Not one of your profiles");
        return k;
    }
    private static String pin(String p) {
        if (p == null || !p.matches("\\d{4,6}")) throw new Http.Fail(422, "AUTH_25", "The PIN is 4 to 6 digits", "pincode");
        return p;
    }
}
