/*
 * Dispatches each request by path: JSON routes build ordered maps from the catalogue that Gson
 * serialises, /img/ renders a 90 by 160 PNG in the hex colour of the second path segment, /video/
 * sends the classpath clip named by the last segment, and any other path gets an empty 404. A
 * RuntimeException in handle becomes a 500 whose body is the exception text. start binds a free
 * loopback port once per JVM and keeps the base address in a system property, while main binds the
 * given port instead.
 */
package com.dalvitor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's remote servers (they can't be had here): a small HTTP server that answers
 * every call of com.dalvitor.app.net.APi from the catalogue in stubserver/catalogue.json. Each answer
 * is computed from the request: the category, type, tag or query filters the rows, page and page
 * size (or the next_max_id / after cursor, empty for the start) pick the slice, and a page past the
 * end is empty. Every
 * picture it points to is a solid PNG in the colour its path names, and the video files are the
 * small clips in stubserver/video.
 *
 * Paths, under one base address: hometj/ (home sets, hot queries, search), banner/ (banners and
 * menu), jt/ (static wallpapers, couples, avatars, stickers), dt/ (video wallpapers), ps/ (the
 * numbered series), img/ (pictures) and video/ (clips).
 */
public class StubServer {
    private static final String PROPERTY = "dalvitor.server";
    private final JsonObject catalogue;
    private final String base;

    private StubServer(String base) throws IOException {
        this.base = base;
        try (InputStream in = resource("catalogue.json")) {
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts the server on a free port once per JVM and points the app's Constant setting at it. */
    public static synchronized String start() throws IOException {
        String running = System.getProperty(PROPERTY);
        if (running == null) {
            running = serve(0);
            System.setProperty(PROPERTY, running);
        }
        return running;
    }

    /** Runs the server alone: the port is the first argument (8080 when none). */
    public static void main(String[] args) throws IOException {
        System.out.println("Stub server at " + serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private static String serve(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://localhost:" + http.getAddress().getPort() + "/";
        StubServer server = new StubServer(base);
        http.createContext("/", exchange -> {
            try {
                server.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
        return base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        Object answer;
        switch (path) {
            case "/hometj/hot_queries":
                answer = hotQueries();
                break;
            case "/hometj/search":
                answer = search(q.getOrDefault("q", ""), num(q.get("count")), num(q.get("next_max_id")));
                break;
            case "/hometj/home":
                answer = home(num(q.get("page")), num(q.get("count")));
                break;
            case "/banner/config":
                answer = bannerConfig();
                break;
            case "/jt/api":
                answer = jt(q.get("c"), q.getOrDefault("type", ""), num(q.get("kind")), num(q.get("page")), num(q.get("size")));
                break;
            case "/dt/list":
                answer = videos(q.getOrDefault("type", ""), num(q.get("count")), num(q.get("after")));
                break;
            case "/ps/course/list":
                JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                answer = series(num(body.get("start").getAsString()), num(body.get("count").getAsString()));
                break;
            default:
                if (path.startsWith("/img/")) {
                    send(exchange, 200, "image/png", png(path.split("/")[2]));
                } else if (path.startsWith("/video/")) {
                    try (InputStream in = resource("video/" + path.substring(path.lastIndexOf('/') + 1))) {
                        send(exchange, 200, "video/mp4", in.readAllBytes());
                    }
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
                return;
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private List<Object> hotQueries() {
        List<Object> list = new ArrayList<>();
        for (JsonElement query : catalogue.getAsJsonArray("hot_queries")) {
            list.add(map("query", query.getAsString()));
        }
        return list;
    }

    /** Wallpapers whose tags hold the query, from the cursor on. */
    private Object search(String query, int count, int nextMaxId) {
        List<Object> matches = new ArrayList<>();
        JsonArray groups = catalogue.getAsJsonArray("wallpapers");
        for (int g = 0; g < groups.size(); g++) {
            JsonObject group = groups.get(g).getAsJsonObject();
            if (query.isEmpty() || !hasTag(group, query)) continue;
            for (int i = 0; i < group.get("count").getAsInt(); i++) {
                String color = shade(group, i);
                matches.add(map("thumb", map("url", image(color, "wp" + g + "_" + i + "_t")),
                        "stand", map("url", image(color, "wp" + g + "_" + i))));
            }
        }
        int start = nextMaxId;
        List<Object> pics = slice(matches, start, count);
        return map("pics", pics, "pagination", map("next_max_id", start + pics.size()));
    }

    private static boolean hasTag(JsonObject group, String query) {
        for (JsonElement tag : group.getAsJsonArray("tags")) {
            if (tag.getAsString().contains(query)) return true;
        }
        return false;
    }

    /** Home rows of nine pictures; every ad_every-th row is an ad row. */
    private Object home(int page, int count) {
        JsonObject home = catalogue.getAsJsonObject("home");
        List<Object> rows = new ArrayList<>();
        for (int r = (page - 1) * count; r < Math.min(page * count, home.get("sets").getAsInt()); r++) {
            boolean ad = (r + 1) % home.get("ad_every").getAsInt() == 0;
            List<Object> pictures = new ArrayList<>();
            for (int j = 0; j < 9; j++) {
                String color = shade(home, r * 9 + j);
                pictures.add(map("thumb", map("url", image(color, "home" + r + "_" + j + "_t")),
                        "stand", map("url", image(color, "home" + r + "_" + j))));
            }
            rows.add(map("title", ad ? "ad" : home.get("name").getAsString() + (r + 1), "pictures", pictures));
        }
        return map("data", rows);
    }

    private Object bannerConfig() {
        List<Object> banners = new ArrayList<>();
        JsonArray list = catalogue.getAsJsonArray("banners");
        for (int i = 0; i < list.size(); i++) {
            JsonObject banner = list.get(i).getAsJsonObject();
            String title = banner.get("title").getAsString();
            banners.add(map("image_url", image(banner.get("color").getAsString(), "banner" + i), "title", title,
                    "link", map("url", base + "topic?id=" + (i + 1) + "&title=" + title)));
        }
        List<Object> menu = new ArrayList<>();
        list = catalogue.getAsJsonArray("menu");
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = list.get(i).getAsJsonObject();
            menu.add(map("title", item.get("title").getAsString(), "icon", image(item.get("color").getAsString(), "menu" + i)));
        }
        return map("fc_home_banners", banners, "fc_home_menu", menu);
    }

    /** Static wallpapers, couples, avatars (kind 2) and stickers (kind 3); page counts from 0. */
    private Object jt(String c, String type, int kind, int page, int size) {
        int adEvery = catalogue.get("ad_every").getAsInt();
        List<Object> rows = new ArrayList<>();
        if ("GroupImage".equals(c)) {
            JsonObject couples = catalogue.getAsJsonObject("couples");
            JsonArray colors = couples.getAsJsonArray("colors");
            for (int i = 0; i < couples.get("count").getAsInt(); i++) {
                String nick = (i + 1) % adEvery == 0 ? "ad" : couples.get("name").getAsString() + (i + 1);
                rows.add(map("title", nick, "nick", nick, "image1", path(colors.get(0).getAsString(), "cp" + i + "_1"),
                        "image2", path(colors.get(1).getAsString(), "cp" + i + "_2")));
            }
        } else {
            String list = "CategoryData".equals(c) ? "static" : kind == 3 ? "stickers" : "avatars";
            JsonArray groups = catalogue.getAsJsonArray(list);
            for (int g = 0; g < groups.size(); g++) {
                JsonObject group = groups.get(g).getAsJsonObject();
                if (!group.get("type").getAsString().equals(type)) continue;
                String name = group.has("name") ? group.get("name").getAsString() : type;
                for (int i = 0; i < group.get("count").getAsInt(); i++) {
                    rows.add(map("title", (i + 1) % adEvery == 0 ? "ad" : name + (i + 1),
                            "imageurl", path(shade(group, i), list + g + "_" + i)));
                }
            }
        }
        return map("data", map("dataList", slice(rows, page * size, size)));
    }

    /** Video wallpapers of one category, from the after cursor on. */
    private Object videos(String type, int count, int after) {
        int adEvery = catalogue.get("ad_every").getAsInt();
        List<Object> rows = new ArrayList<>();
        JsonArray groups = catalogue.getAsJsonArray("videos");
        for (int g = 0; g < groups.size(); g++) {
            JsonObject group = groups.get(g).getAsJsonObject();
            if (!group.get("type").getAsString().equals(type)) continue;
            for (int i = 0; i < group.get("count").getAsInt(); i++) {
                String title = (i + 1) % adEvery == 0 ? "ad" : group.get("name").getAsString() + (i + 1);
                rows.add(map("title", title, "cover", image(shade(group, i), "dt" + g + "_" + i),
                        "url", base + "video/" + g + "/" + i + "/" + group.get("file").getAsString(),
                        "description", "动态壁纸"));
            }
        }
        int start = after;
        List<Object> data = slice(rows, start, count);
        return map("data", data, "after", start + data.size());
    }

    /** Rows start .. start + count - 1 of the numbered series. */
    private Object series(int start, int count) {
        JsonObject series = catalogue.getAsJsonObject("series");
        List<Object> rows = new ArrayList<>();
        for (int i = start; i < Math.min(start + count, series.get("count").getAsInt()); i++) {
            rows.add(map("coursename", String.format(series.get("name").getAsString(), i + 1),
                    "courseid", String.format(series.get("id").getAsString(), i + 1)));
        }
        return map("courseList", rows);
    }

    private String image(String color, String name) {
        return base + "img/" + path(color, name);
    }

    private static String path(String color, String name) {
        return color + "/" + name + ".png";
    }

    /** The item's own colour: the group's colour made lighter in five steps by the item's index. */
    private static String shade(JsonObject group, int index) {
        Color color = new Color(Integer.parseInt(group.get("color").getAsString(), 16));
        float mix = (index % 5) * 0.12f;
        return String.format("%02x%02x%02x", blend(color.getRed(), mix), blend(color.getGreen(), mix), blend(color.getBlue(), mix));
    }

    private static int blend(int channel, float mix) {
        return Math.round(channel + (255 - channel) * mix);
    }

    private static byte[] png(String color) throws IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color, 16);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static List<Object> slice(List<Object> rows, int start, int count) {
        return new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + count, rows.size())));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A number from the request; anything else (an empty or "null" cursor) counts as 0. */
    private static int num(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubserver/" + name);
        if (in == null) throw new IOException("no " + name);
        return in;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
