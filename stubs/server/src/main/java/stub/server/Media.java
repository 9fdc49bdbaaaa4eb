/* Stand-in server: media under /media: placeholder PNGs, .srt/.vtt made from the catalogue, and short MP4s
   encoded here at start (jcodec, pure Java). */
package stub.server;

import com.google.gson.JsonObject;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;
import org.jcodec.api.awt.AWTSequenceEncoder;

final class Media implements Http.Handler {
    private final Store s;
    private static final Map<String, byte[]> VIDEOS = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    Media(Store s) throws IOException {
        this.s = s;
        for (String q : s.cfg.getProperty("media.qualities", "360p,720p").split(",")) VIDEOS.put(q.trim(), encode(q.trim()));
    }
    static long videoSize(String quality) { byte[] b = VIDEOS.get(quality); return b == null ? 0 : b.length; }

    /** A 2-second clip whose frames change colour, sized by the quality name (360p -> 160x90, else 320x180). */
    private static byte[] encode(String quality) throws IOException {
        int w = quality.startsWith("360") ? 160 : 320, h = w * 9 / 16;
        Path tmp = Files.createTempFile("stub-video", ".mp4");
        try {
            AWTSequenceEncoder enc = AWTSequenceEncoder.createSequenceEncoder(tmp.toFile(), 10);
            for (int i = 0; i < 20; i++) {
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor(i / 20f, 0.6f, 0.8f)); g.fillRect(0, 0, w, h);
                g.setColor(Color.WHITE); g.fillOval(i * (w - h / 3) / 19, h / 3, h / 3, h / 3);
                g.dispose();
                enc.encodeImage(img);
            }
            enc.finish();
            return Files.readAllBytes(tmp);
        } finally { Files.deleteIfExists(tmp); }
    }

    public Object handle(Http r) throws Exception {
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) return null;
        if (r.is(r.method, "media/img/{}/{}")) {
            int id = Integer.parseInt(r.params[1].replace(".png", ""));
            r.contentType = "image/png";
            if (r.params[0].equals("user") && s.users.containsKey(id) && s.users.get(id).photo != null) {
                byte[] p = s.users.get(id).photo; r.contentType = p.length > 3 && p[0] == (byte) 0xFF ? "image/jpeg" : "image/png"; return p;
            }
            return images.computeIfAbsent(r.params[0] + "/" + id, k -> png(r.params[0], id));
        }
        if (r.is(r.method, "media/video/{}/{}")) {
            s.episode(Integer.parseInt(r.params[0]));
            r.bytesPerSecond = Integer.parseInt(s.cfg.getProperty("media.bytesPerSecond", "0"));
            return ranged(r, VIDEOS.get(r.params[1].replace(".mp4", "")));
        }
        if (r.is(r.method, "media/clip/{}")) {
            Store.Clip c = s.clip(Integer.parseInt(r.params[0].replace(".mp4", "")));
            return ranged(r, c.video != null ? c.video : VIDEOS.values().iterator().next());
        }
        if (r.is(r.method, "media/subs/{}/{}")) {
            JsonObject ep = s.episode(Integer.parseInt(r.params[0]));
            String name = r.params[1], lang = name.replaceAll("\\..*", "");
            boolean vtt = name.endsWith(".vtt");
            r.contentType = vtt ? "text/vtt; charset=utf-8" : "application/x-subrip; charset=utf-8";
            return subtitles(ep, lang, vtt).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    private Object ranged(Http r, byte[] data) {
        if (data == null) throw new Http.Fail(404, "MEDIA_01", "No such quality");
        r.contentType = "video/mp4";
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = r.header("Range");
        if (range == null || !range.startsWith("bytes=")) return data;
        String[] p = range.substring(6).split("-", 2);
        int from = p[0].isEmpty() ? data.length - Integer.parseInt(p[1]) : Integer.parseInt(p[0]);
        int to = p[0].isEmpty() || p.length < 2 || p[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(p[1]));
        if (from >= data.length) { r.status = 416; return new byte[0]; }
        r.status = 206;
        r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        return Arrays.copyOfRange(data, from, to + 1);
    }

    /** One cue per tenth of the episode, naming the title, episode and part; the intro gets its own cue. */
    static String subtitles(JsonObject ep, String lang, boolean vtt) {
        long len = ep.get("length").getAsLong(), step = Math.max(10, len / 10);
        StringBuilder b = new StringBuilder(vtt ? "WEBVTT\n\n" : "");
        List<String[]> cues = new ArrayList<>();
        long introEnd = ep.getAsJsonArray("intro").get(1).getAsLong();
        cues.add(new String[]{"0", String.valueOf(Math.max(3, introEnd)), (lang.equals("ar") ? "\u0627\u0644\u0645\u0642\u062f\u0645\u0629" : "Intro") + ": " + Store.str(ep, "title")});
        for (long t = Math.max(introEnd, 3), n = 1; t + 4 <= len; t += step, n++)
            cues.add(new String[]{String.valueOf(t), String.valueOf(t + 4), (lang.equals("ar") ? "\u062c\u0632\u0621 " : "Part ") + n + " - S" + ep.get("season_number").getAsInt() + "E" + ep.get("number").getAsInt()});
        int i = 1;
        for (String[] c : cues) {
            if (!vtt) b.append(i).append('\n');
            b.append(time(Long.parseLong(c[0]), vtt)).append(" --> ").append(time(Long.parseLong(c[1]), vtt)).append('\n').append(c[2]).append("\n\n");
            i++;
        }
        return b.toString();
    }
    private static String time(long sec, boolean vtt) { return String.format("%02d:%02d:%02d%s000", sec / 3600, sec / 60 % 60, sec % 60, vtt ? "." : ","); }

    /** A plain placeholder: one solid colour per kind and id, one lighter shape in the middle. */
    private static byte[] png(String kind, int id) {
        boolean wide = kind.contains("cover") || kind.equals("episode") || kind.equals("clip"), round = kind.startsWith("user") || kind.startsWith("actor");
        int w = wide ? 320 : round ? 160 : 200, h = wide ? 180 : round ? 160 : 300;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = ((kind.hashCode() * 31 + id) & 0xff) / 255f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.45f)); g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.25f, 0.8f));
        int d = Math.min(w, h) / 2;
        if (round) g.fillOval((w - d) / 2, (h - d) / 2, d, d); else g.fillRect((w - d) / 2, (h - d) / 2, d, d);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }
}
