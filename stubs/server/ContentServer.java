// Stand-in for the app's content server (not reachable here): the JSON API of app/network2/ColorApi.kt
// (api/client/23farmcolor/ init, COLOR232/ list, 23232323farm/ range, 2323farmco/ category, WINT/ one picture)
// and the files DownloadApi.kt fetches (picture zips with Range/206 for color/flow/ResumableDownload.kt,
// thumbnails, banner images). All data is generated here; nothing is read from disk.
// Run: java stubs/server/ContentServer.java [port]   (default 8765, binds 127.0.0.1 only)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves a generated catalogue of sixty mandala pictures over HTTP on the loopback address. main
 * builds the Pic list, then handle routes each other request by its path suffix to JSON for init,
 * lists, categories and single pictures, or to PNG thumbnails, a banner and picture zips. Every
 * POST is logged and answered with code 0. The list endpoints page through a picture list with
 * start and num, and the zips honour a byte Range so that a download can resume. Art draws each
 * picture deterministically from its id, and the thumbnails, zips and banner are built on their
 * first request and then kept in the shared files map.
 */
public class ContentServer {

    // Categories (CategoryBean: id, cate_uid, cate_name, lang_cate_name, attribute_type). "For You" is found by
    // name in app/category/CategoryReorderLambda.kt; ids 3..6 are the topic categories. 7 is a test category
    // (attribute_type 1, the wallpapers): app/category/CategorySearchManager.kt shows it only to a test link's users.
    // The A/B test links swap test categories in (app/category/*FilterLambda.java): 8 (attribute_type 2, the even
    // pictures) for a content_undertake link's test_sort, 7 and 9 (attribute_type 1, the odd pictures) for a
    // theme_test link's test_foryou / test_new.
    static final String[][] CATEGORIES = {
            {"1", "for_you", "For You"}, {"2", "new", "New"}, {"3", "animals", "Animals"},
            {"4", "flowers", "Flowers"}, {"5", "mandala", "Mandala"}, {"6", "patterns", "Patterns"},
            {"7", "seasonal", "Seasonal", "1"}, {"8", "featured", "Featured", "2"}, {"9", "weekly", "Weekly", "1"}};
    static final int PICTURES = 60;
    static final int NEW_COUNT = 30;
    static final String[] PALETTE = {"F44336", "E91E63", "9C27B0", "3F51B5", "2196F3", "00BCD4",
            "009688", "4CAF50", "CDDC39", "FFC107", "FF9800", "795548", "8D6E63", "607D8B", "FFEB3B", "81D4FA"};

    static String base;
    static final List<Pic> pics = new ArrayList<>();
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static class Pic {
        long id;
        String paintId, name;
        int topic, corner;
        boolean wallpaper;
        long onlineDate;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        base = "http://127.0.0.1:" + port;
        long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        for (int i = 0; i < PICTURES; i++) {
            Pic p = new Pic();
            p.id = i + 1;
            p.paintId = String.format("mandala_%03d", i + 1);
            p.topic = 3 + i % 4;
            p.name = CATEGORIES[p.topic - 1][2] + " " + (i + 1);
            p.wallpaper = i % 10 == 9;
            p.onlineDate = today + 3600 - i * 86400L; // seconds, newest first, one picture a day
            p.corner = i < 3 ? 0 : (i % 7 == 3 ? 5 : 3); // 0 NEW, 5 HOT, 3 no badge (app/library/ui/LibraryItemView.kt)
            pics.add(p);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ContentServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("ContentServer on " + base + " (" + PICTURES + " pictures)");
    }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String api = path.replaceAll("/+$", "");
            if ("POST".equals(ex.getRequestMethod())) { // the self-analytics client's event batches (app/network/ApiClient.kt)
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("self-analytics POST " + path + " " + body);
                send(ex, 200, "application/json", "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (api.endsWith("api/client/23farmcolor")) {
                send(ex, 200, "application/json", initJson().getBytes(StandardCharsets.UTF_8));
            } else if (api.endsWith("api/client/COLOR232")) {
                List<Pic> list = new ArrayList<>(pics.subList(NEW_COUNT, PICTURES)); // older pool for recommendations
                sendList(ex, list, q);
            } else if (api.endsWith("api/client/23232323farm")) {
                sendList(ex, pics, q);
            } else if (api.endsWith("api/client/2323farmco")) {
                sendList(ex, inCategory(parseLong(q.get("cate_id"), -1)), q);
            } else if (api.endsWith("api/client/WINT")) {
                Pic p = find(q.get("color_id"));
                if (p == null) send(ex, 404, "application/json", "{\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json", beanJson(p).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/thumb/") && path.endsWith(".png")) {
                Pic p = find(path.substring(7, path.length() - 4));
                if (p == null) notFound(ex);
                else send(ex, 200, "image/png", files.computeIfAbsent("thumb/" + p.paintId, k -> new Art(p).thumb()));
            } else if (path.startsWith("/zip/") && path.endsWith(".zip")) {
                Pic p = find(path.substring(5, path.length() - 4));
                if (p == null) notFound(ex);
                else sendRanged(ex, files.computeIfAbsent("zip/" + p.paintId, k -> new Art(p).zip()));
            } else if (path.startsWith("/banner/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", banner());
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void sendList(HttpExchange ex, List<Pic> list, Map<String, String> q) throws IOException {
        int start = (int) Math.max(0, parseLong(q.get("start"), 0));
        int num = (int) Math.max(0, parseLong(q.get("num"), list.size()));
        StringBuilder sb = new StringBuilder("[");
        for (int i = start; i < Math.min(list.size(), start + num); i++) {
            if (sb.length() > 1) sb.append(',');
            sb.append(beanJson(list.get(i)));
        }
        send(ex, 200, "application/json", sb.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    /** "Range: bytes=N-" (or N-M) gets 206 with Content-Range; no Range gets 200; N past the end gets 416. */
    static void sendRanged(HttpExchange ex, byte[] data) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, "application/zip", data);
            return;
        }
        String[] se = range.substring(6).split("-", -1);
        long from = parseLong(se[0], 0), to = se.length > 1 && !se[1].isEmpty() ? parseLong(se[1], data.length - 1) : data.length - 1;
        to = Math.min(to, data.length - 1);
        if (from >= data.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        send(ex, 206, "application/zip", Arrays.copyOfRange(data, (int) from, (int) to + 1));
    }

    static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        ex.close();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m; // app_id, t_stamp, t_zone, type, back, lang, app_version are accepted and ignored
    }

    static long parseLong(String s, long def) {
        try { return s == null ? def : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    // ---------------------------------------------------------------- data

    static Pic find(String key) {
        if (key == null) return null;
        for (Pic p : pics) if (p.paintId.equals(key) || String.valueOf(p.id).equals(key)) return p;
        return null;
    }

    static List<Pic> inCategory(long cateId) {
        List<Pic> out = new ArrayList<>();
        for (Pic p : pics)
            if (cateId == 1 || (cateId == 2 && p.id <= NEW_COUNT) || p.topic == cateId || (cateId == 7 && p.wallpaper)
                    || (cateId == 8 && p.id % 2 == 0) || (cateId == 9 && p.id % 2 == 1)) out.add(p);
        return out;
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** ColorBean (bean/ColorBean.kt @SerializedName names). */
    static String beanJson(Pic p) {
        String sort = (p.id <= NEW_COUNT ? "For You,New," : "For You,") + CATEGORIES[p.topic - 1][2];
        return "{\"id\":" + p.id + ",\"paint_id\":" + str(p.paintId)
                + ",\"thumb_url\":" + str(base + "/thumb/" + p.paintId + ".png")
                + ",\"zip_url\":" + str(base + "/zip/" + p.paintId + ".zip")
                + ",\"size\":" + str(p.wallpaper ? "wallpaper" : "normal") + ",\"name\":" + str(p.name)
                + ",\"color_type\":0,\"corner_marker\":" + p.corner + ",\"all_sort\":" + str(sort)
                + ",\"online_date\":" + p.onlineDate + "}";
    }

    /** InitBean: config (keys of app/config/RemoteConfigManager.kt), category_list, banner_list, tag. */
    static String initJson() {
        String config = "{\"free_tips_num\":3,\"tips_countdown_time\":15,\"tips_Interval_time\":15,"
                + "\"new_user_safe_level\":3,\"new_user_safe_time\":180,\"inter_ads_interval\":30,"
                + "\"gift_show_rate\":60,\"gift_show_open\":true,\"gift_show_pic\":3,\"gift_show_region\":500,"
                + "\"review_open\":true,\"review_first_count\":4,\"strengthen_ads\":false,\"ad_revenue_config\":\"\","
                + "\"custom_revenue\":[],\"custom_event\":[],\"recommend_enable\":false,\"recommend_num\":2,"
                + "\"recommend_sort\":1,\"user_guide_enable\":true,\"foryou_to_new_logic_enable\":false,"
                + "\"foryou_daily_update_quantity\":\"3,3,3\",\"network_dns_log\":false,\"download_network_dns_log\":false,"
                + "\"immediately_show_banner\":false,\"event_channel\":3,\"event_upload_url\":\"\",\"event_item_count\":5,"
                + "\"interstitial_ad_resume_trigger\":false,\"interstitial_ad_resume_wait_time\":120,\"aro_gg_policy\":\"{}\"}";
        StringBuilder cats = new StringBuilder("[");
        for (String[] c : CATEGORIES) {
            if (cats.length() > 1) cats.append(',');
            cats.append("{\"id\":").append(c[0]).append(",\"cate_uid\":").append(str(c[1]))
                    .append(",\"cate_name\":").append(str(c[2])).append(",\"lang_cate_name\":").append(str(c[2]))
                    .append(",\"attribute_type\":").append(c.length > 3 ? c[3] : "0").append('}');
        }
        String banners = "[{\"id\":1,\"lang_image\":" + str(base + "/banner/1.png") + ",\"image\":" + str(base + "/banner/1.png")
                + ",\"link\":\"new\",\"link_name\":\"New\",\"type\":1}]";
        String tag = LocalDate.now(ZoneOffset.UTC).toString().replace("-", "");
        return "{\"config\":" + config + ",\"category_list\":" + cats.append(']') + ",\"banner_list\":" + banners
                + ",\"tag\":" + str(tag) + "}";
    }

    static byte[] banner() {
        return files.computeIfAbsent("banner", k -> {
            BufferedImage img = new BufferedImage(360, 120, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 120; y++) for (int x = 0; x < 360; x++) img.setRGB(x, y, 0x3F51B5 + (x * 120 / 360 << 8));
            return png(img);
        });
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- picture package

    /**
     * A mandala of scalloped concentric rings split into sectors. Each (ring, sector) cell is a region; the
     * cells of one ring alternate between two colour groups. Zip layout read by app/color/model/ColorFileCache.kt:
     * detail.json (com/melnelia/color/model/ColorDetailBean: size "w,h", axis, regions "id:rid:x1,y1,x2,y2:group:px,py;...",
     * indices "group:RRGGBB:rid,rid,...;..."), {paintId}_origin (line art PNG, opaque dark lines on transparent) and
     * {paintId}_region (PNG, each region pixel ARGB = 255, group, rid/256, rid%256 as read by
     * app/colordetail2/ColorStateAction.kt and app/color/model/PaletteManager.kt; line pixels 0).
     */
    static class Art {
        final Pic p;
        final int w, h;
        final int[] rid, group;         // per pixel: region id (0 = line), group id
        final List<int[]> regions = new ArrayList<>(); // rid-1 -> {minX, minY, maxX, maxY, group, sumX, sumY, count, bestX, bestY, bestD}
        final Map<Integer, String> groupColor = new LinkedHashMap<>();

        Art(Pic p) {
            this.p = p;
            w = p.wallpaper ? 432 : 512;
            h = p.wallpaper ? 768 : 512;
            rid = new int[w * h];
            group = new int[w * h];
            Random rnd = new Random(p.id * 7919L);
            int rings = 3 + rnd.nextInt(3);
            double cx = w / 2.0, cy = h / 2.0, outer = Math.min(w, h) * 0.47, inner = outer * 0.16;
            double step = (outer - inner) / rings, line = 1.6;
            double[] radius = new double[rings + 1], amp = new double[rings + 1], off = new double[rings + 1];
            int[] sectors = new int[rings + 1];
            for (int k = 0; k <= rings; k++) {
                radius[k] = inner + k * step;
                sectors[k] = 6 + 2 * rnd.nextInt(2 + k); // sectors of ring k (ring 0 is the centre disc)
                amp[k] = k == 0 ? 0 : step * (0.25 + 0.2 * rnd.nextDouble());
                off[k] = rnd.nextDouble() * Math.PI;
            }
            List<String> palette = new ArrayList<>(Arrays.asList(PALETTE));
            Collections.shuffle(palette, rnd);
            Map<Integer, Integer> ridOf = new HashMap<>(), groupOf = new HashMap<>();
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
                double dx = x + 0.5 - cx, dy = y + 0.5 - cy, r = Math.hypot(dx, dy);
                double t = Math.atan2(dy, dx) + Math.PI;
                int ring = 0;
                boolean isLine = false;
                for (int k = 0; k <= rings; k++) {
                    // boundary k bulges into one petal per sector of the ring inside it
                    double b = radius[k] + (k == 0 ? 0 : amp[k] * Math.abs(Math.sin(sectors[k] * (t + off[k]) / 2)));
                    if (Math.abs(r - b) < line) isLine = true;
                    if (r > b) ring = k + 1;
                }
                int sector = 0;
                if (ring >= 1 && ring <= rings) {
                    double s = 2 * Math.PI / sectors[ring], a = (t + off[ring]) % s;
                    if (r * Math.min(a, s - a) < line) isLine = true;
                    sector = (int) (((t + off[ring]) % (2 * Math.PI)) / s) % sectors[ring];
                }
                if (isLine) continue;
                int cell = ring * 1000 + sector, gKey = ring * 2 + (ring >= 1 && ring <= rings ? sector % 2 : 0);
                int g = groupOf.computeIfAbsent(gKey, k -> groupOf.size() + 1);
                groupColor.putIfAbsent(g, ring > rings ? "FFF8E1" : palette.get((g - 1) % palette.size()));
                int id = ridOf.computeIfAbsent(cell, k -> {
                    regions.add(new int[]{w, h, -1, -1, g, 0, 0, 0, 0, 0, Integer.MAX_VALUE});
                    return regions.size();
                });
                int i = y * w + x;
                rid[i] = id;
                group[i] = g;
                int[] reg = regions.get(id - 1);
                reg[0] = Math.min(reg[0], x); reg[1] = Math.min(reg[1], y);
                reg[2] = Math.max(reg[2], x); reg[3] = Math.max(reg[3], y);
                reg[5] += x; reg[6] += y; reg[7]++;
            }
            // default point: the region pixel nearest to the region's centroid
            for (int i = 0; i < rid.length; i++) if (rid[i] > 0) {
                int[] reg = regions.get(rid[i] - 1);
                int x = i % w, y = i / w;
                long ddx = (long) x * reg[7] - reg[5], ddy = (long) y * reg[7] - reg[6];
                int d = (int) Math.min(Integer.MAX_VALUE - 1, (ddx * ddx + ddy * ddy) / ((long) reg[7] * reg[7]));
                if (d < reg[10]) { reg[10] = d; reg[8] = x; reg[9] = y; }
            }
        }

        String detailJson() {
            StringBuilder regs = new StringBuilder(), idx = new StringBuilder();
            for (int i = 0; i < regions.size(); i++) {
                int[] r = regions.get(i);
                if (i > 0) regs.append(';');
                regs.append(i + 1).append(':').append(i + 1).append(':').append(r[0]).append(',').append(r[1]).append(',')
                        .append(r[2]).append(',').append(r[3]).append(':').append(r[4]).append(':').append(r[8]).append(',').append(r[9]);
            }
            for (Map.Entry<Integer, String> g : groupColor.entrySet()) {
                if (idx.length() > 0) idx.append(';');
                idx.append(g.getKey()).append(':').append(g.getValue()).append(':');
                StringJoiner ids = new StringJoiner(",");
                for (int i = 0; i < regions.size(); i++) if (regions.get(i)[4] == g.getKey()) ids.add(String.valueOf(i + 1));
                idx.append(ids);
            }
            return "{\"size\":\"" + w + "," + h + "\",\"axis\":\"LT-RB\",\"regions\":\"" + regs + "\",\"indices\":\"" + idx + "\"}";
        }

        BufferedImage image(boolean region, boolean thumb) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
                int i = y * w + x, c;
                if (region) c = rid[i] == 0 ? 0 : 0xFF000000 | group[i] << 16 | rid[i];
                else if (rid[i] == 0) c = 0xFF262626;
                else c = thumb ? 0xFFFFFFFF : 0;
                img.setRGB(x, y, c);
            }
            return img;
        }

        byte[] thumb() {
            int tw = w / 2, th = h / 2;
            BufferedImage small = new BufferedImage(tw, th, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = small.createGraphics();
            g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image(false, true), 0, 0, tw, th, null);
            g.dispose();
            return png(small);
        }

        byte[] zip() {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    store(zip, "detail.json", detailJson().getBytes(StandardCharsets.UTF_8));
                    store(zip, p.paintId + "_origin", png(image(false, false)));
                    store(zip, p.paintId + "_region", png(image(true, false)));
                }
                return out.toByteArray();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        static void store(ZipOutputStream zip, String name, byte[] data) throws IOException {
            ZipEntry e = new ZipEntry(name);
            e.setMethod(ZipEntry.STORED); // sizes and CRC up front: no data descriptors for zip4j to deal with
            CRC32 crc = new CRC32();
            crc.update(data);
            e.setSize(data.length);
            e.setCompressedSize(data.length);
            e.setCrc(crc.getValue());
            zip.putNextEntry(e);
            zip.write(data);
            zip.closeEntry();
        }
    }
}
