// Stand-in for the app's web API, used by the tests and the start: a small HTTP server on
// 127.0.0.1 that answers the app's calls from seeded data (/apistub/seed.json) and from what
// earlier calls changed (users and tokens, favourites, downloads, contact messages, profiles).
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ApiServer {
    private static final int PAGE_SIZE = 15;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final Seed seed;
    private final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> favourites = new HashMap<>();
    private final Map<Integer, List<Integer>> downloads = new HashMap<>();
    private final List<Map<String, String>> contacts = new ArrayList<>();
    private final Map<String, Request.Part> uploads = new HashMap<>();

    private static final class Seed {
        List<Category> categories;
        List<Wallpaper> wallpapers;
    }

    private static final class Category {
        int id;
        String name;
    }

    private static final class Wallpaper {
        int id;
        String name;
        List<String> tags;
        @SerializedName("cat_id") int catId;
        int downloads;   // seeded count, plus every download_image
        int favourites;  // seeded count, plus the users' current favourites
        int added;
    }

    private static final class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private ApiServer() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/apistub/seed.json");
        if (in == null) {
            throw new IOException("/apistub/seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, Seed.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.startsWith("/images/")) {
                    handleImage(exchange, path.substring("/images/".length()));
                } else {
                    handleApi(exchange, path.startsWith("/api/") ? path.substring("/api/".length()) : path);
                }
            }
        });
        http.start();
    }

    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return base + "api/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized Map<String, Object> user(String email) {
        Map<String, Object> user = findUser(email);
        return user == null ? null : new LinkedHashMap<>(user);
    }

    public synchronized List<Integer> favourites(int userId) {
        return new ArrayList<>(list(favourites, userId));
    }

    public synchronized List<Integer> downloads(int userId) {
        return new ArrayList<>(list(downloads, userId));
    }

    public synchronized List<Map<String, String>> contacts() {
        return new ArrayList<>(contacts); // the stored maps are unmodifiable
    }

    // ---- HTTP plumbing

    private void handleApi(HttpExchange exchange, String name) throws IOException {
        int status = 200;
        Object answer;
        try {
            Request request = Request.parse(exchange);
            synchronized (this) {
                answer = route(name, request, exchange.getRequestHeaders());
            }
        } catch (ApiError e) {
            status = e.status;
            answer = reply(false, e.getMessage());
        } catch (RuntimeException e) { // malformed input (bad %-escape) or a bug
            status = e instanceof IllegalArgumentException ? 400 : 500;
            answer = reply(false, String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void handleImage(HttpExchange exchange, String name) throws IOException {
        Request.Part upload;
        synchronized (this) {
            upload = uploads.get(name);
        }
        if (upload != null) {
            exchange.getRequestBody().readAllBytes();
            send(exchange, 200, upload.type, upload.data);
        } else if (name.endsWith(".png") && name.length() > 4 && !name.contains("/")) {
            exchange.getRequestBody().readAllBytes();
            send(exchange, 200, "image/png", Png.solid(name.substring(0, name.length() - 4), 48));
        } else {
            handleApi(exchange, "images/" + name); // answers 404 as an unknown path
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object route(String name, Request request, Headers headers) throws ApiError {
        Map<String, String> f = request.fields;
        switch (name) {
            case "social_login": return socialLogin(f);
            case "get_all_categories": return allCategories();
            case "categoryImageList": return categoryImages(f);
            case "latest_image": return latest(f);
            case "search": return search(f);
            case "getImage": return imageDetail(authorise(f, headers), wallpaper(f));
            case "userFavourite": return toggleFavourite(authorise(f, headers), wallpaper(f));
            case "download_image": return download(authorise(f, headers), wallpaper(f));
            case "downloadImageList":
                return page(newestFirst(list(downloads, authorise(f, headers))), f, "Downloaded wallpapers");
            case "favouriteImageList":
                return page(newestFirst(list(favourites, authorise(f, headers))), f, "Favourite wallpapers");
            case "contacts": return contact(f);
            case "updateProfile": return updateProfile(request, headers);
            default: throw new ApiError(404, "Unknown path: " + name);
        }
    }

    // ---- endpoints

    private Object socialLogin(Map<String, String> f) throws ApiError {
        String email = text(f.get("email"));
        if (email.isEmpty()) {
            throw new ApiError(422, "Email is required");
        }
        Map<String, Object> user = findUser(email);
        if (user == null) { // a known user keeps the stored profile
            user = map("id", users.size() + 1, "first_name", text(f.get("first_name")),
                    "last_name", text(f.get("last_name")), "email", email, "photo", text(f.get("photo")));
            users.put((Integer) user.get("id"), user);
        }
        user.put("_token", UUID.randomUUID().toString().replace("-", ""));
        return reply(true, "Login successful", "data", Collections.singletonList(user));
    }

    private Object allCategories() {
        List<Object> data = new ArrayList<>();
        for (Category c : seed.categories) {
            data.add(map("id", c.id, "name", c.name, "image", base + "images/category-" + c.id + ".png",
                    "wallpaperList", toJson(inCategory(c.id))));
        }
        return reply(true, "Categories", "data", data);
    }

    private Object categoryImages(Map<String, String> f) throws ApiError {
        int id = number(f.get("cat_id"));
        for (Category c : seed.categories) {
            if (c.id == id) {
                return page(inCategory(id), f, c.name);
            }
        }
        throw new ApiError(404, "Category not found");
    }

    private Object latest(Map<String, String> f) throws ApiError {
        String type = text(f.get("type"));
        final boolean trend = type.equals("trend");
        if (!trend && !type.equals("new")) {
            throw new ApiError(422, "type must be new or trend");
        }
        List<Wallpaper> sorted = new ArrayList<>(seed.wallpapers);
        sorted.sort(new Comparator<Wallpaper>() {
            @Override
            public int compare(Wallpaper a, Wallpaper b) {
                int order = trend ? Integer.compare(b.downloads + b.favourites, a.downloads + a.favourites)
                        : Integer.compare(b.added, a.added);
                return order != 0 ? order : trend ? Integer.compare(a.id, b.id) : Integer.compare(b.id, a.id);
            }
        });
        return page(sorted, f, trend ? "Trending wallpapers" : "Newest wallpapers");
    }

    private Object search(Map<String, String> f) {
        String keyword = text(f.get("keyword")).toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return reply(false, "Please enter a keyword", "data", new ArrayList<Object>(),
                    "next", Collections.singletonList(map("next_id", 0, "total", 0)));
        }
        List<Wallpaper> found = new ArrayList<>();
        for (Wallpaper w : seed.wallpapers) {
            boolean match = w.name.toLowerCase(Locale.ROOT).contains(keyword);
            for (String tag : w.tags) {
                match |= tag.toLowerCase(Locale.ROOT).contains(keyword);
            }
            if (match) {
                found.add(w);
            }
        }
        return page(found, f, found.isEmpty() ? "No wallpapers found" : "Search results");
    }

    private Object imageDetail(int userId, Wallpaper w) {
        return reply(true, "Wallpaper details", "is_favourite", list(favourites, userId).contains(w.id),
                "data", Collections.singletonList(toJson(w)));
    }

    private Object toggleFavourite(int userId, Wallpaper w) {
        List<Integer> ids = list(favourites, userId);
        boolean added = !ids.remove(Integer.valueOf(w.id));
        if (added) {
            ids.add(w.id);
        }
        w.favourites += added ? 1 : -1;
        return reply(true, added ? "Added to favourites" : "Removed from favourites", "is_favourite", added);
    }

    private Object download(int userId, Wallpaper w) {
        List<Integer> ids = list(downloads, userId);
        ids.remove(Integer.valueOf(w.id)); // each wallpaper once, the last download last
        ids.add(w.id);
        w.downloads++;
        return reply(true, "Download started", "image", image(w));
    }

    private Object contact(Map<String, String> f) throws ApiError {
        Map<String, String> contact = new LinkedHashMap<>();
        for (String key : new String[] {"name", "email", "subject", "message"}) {
            contact.put(key, text(f.get(key)));
            if (contact.get(key).isEmpty()) {
                throw new ApiError(422, "All fields are required");
            }
        }
        contacts.add(Collections.unmodifiableMap(contact));
        return reply(true, "Thank you, we will contact you soon");
    }

    private Object updateProfile(Request request, Headers headers) throws ApiError {
        Map<String, Object> user = users.get(number(field(request, headers, "id")));
        if (user == null) {
            throw new ApiError(404, "User not found");
        }
        String first = text(field(request, headers, "first_name"));
        String last = text(field(request, headers, "last_name"));
        if (first.isEmpty() || last.isEmpty()) {
            throw new ApiError(422, "First and last name are required");
        }
        user.put("first_name", first);
        user.put("last_name", last);
        Request.Part file = request.files.get("photo");
        String photo = text(field(request, headers, "photo"));
        if (file != null && file.data.length > 0) {
            String name = "upload-" + user.get("id") + "-" + (uploads.size() + 1) + ".png";
            uploads.put(name, file);
            user.put("photo", base + "images/" + name);
        } else if (!photo.isEmpty()) {
            user.put("photo", photo);
        }
        return reply(true, "Profile updated", "data", Collections.singletonList(user));
    }

    // ---- helpers

    /** The user id whose Bearer token came in the Authorization header, else 401. */
    private int authorise(Map<String, String> f, Headers headers) throws ApiError {
        Map<String, Object> user = users.get(number(f.get("user_id")));
        String auth = text(headers.getFirst("Authorization"));
        if (user == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)
                || !auth.substring(7).trim().equals(user.get("_token"))) {
            throw new ApiError(401, "Unauthorized");
        }
        return (Integer) user.get("id");
    }

    private Wallpaper wallpaper(Map<String, String> f) throws ApiError {
        Wallpaper w = byId(number(f.get("wallpaper_id")));
        if (w == null) {
            throw new ApiError(404, "Wallpaper not found");
        }
        return w;
    }

    /** A body field, else (for updateProfile) the request header of that name (any case). */
    private static String field(Request request, Headers headers, String key) {
        String value = request.fields.get(key);
        return value != null ? value : headers.getFirst(key);
    }

    private Map<String, Object> findUser(String email) {
        for (Map<String, Object> user : users.values()) {
            if (((String) user.get("email")).equalsIgnoreCase(text(email))) {
                return user;
            }
        }
        return null;
    }

    private static List<Integer> list(Map<Integer, List<Integer>> map, int userId) {
        if (!map.containsKey(userId)) {
            map.put(userId, new ArrayList<Integer>());
        }
        return map.get(userId);
    }

    private List<Wallpaper> newestFirst(List<Integer> ids) {
        List<Wallpaper> result = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            result.add(byId(ids.get(i)));
        }
        return result;
    }

    private Wallpaper byId(int id) {
        for (Wallpaper w : seed.wallpapers) {
            if (w.id == id) {
                return w;
            }
        }
        return null;
    }

    private List<Wallpaper> inCategory(int catId) {
        List<Wallpaper> result = new ArrayList<>();
        for (Wallpaper w : seed.wallpapers) {
            if (w.catId == catId) {
                result.add(w);
            }
        }
        return result;
    }

    /** One page from offset next_id: data plus next = [{next_id: items delivered so far, total}]. */
    private Object page(List<Wallpaper> all, Map<String, String> f, String message) {
        int from = Math.min(Math.max(0, number(f.get("next_id"))), all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        return reply(true, message, "data", toJson(all.subList(from, to)),
                "next", Collections.singletonList(map("next_id", to, "total", all.size())));
    }

    private List<Object> toJson(List<Wallpaper> wallpapers) {
        List<Object> result = new ArrayList<>();
        for (Wallpaper w : wallpapers) {
            result.add(toJson(w));
        }
        return result;
    }

    private Map<String, Object> toJson(Wallpaper w) {
        return map("id", w.id, "name", w.name, "image", image(w), "cat_id", w.catId);
    }

    private String image(Wallpaper w) {
        return base + "images/" + w.id + ".png";
    }

    /** An answer object: success, message, then the given keys and values. */
    private static Map<String, Object> reply(boolean success, String message, Object... more) {
        Map<String, Object> answer = map("success", success, "message", message);
        answer.putAll(map(more));
        return answer;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(text(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
