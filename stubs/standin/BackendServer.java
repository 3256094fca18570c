/*
 * Stand-in for the app's servers, run on this machine: the REST API that Amplify's awsAPIPlugin
 * calls (the paths in AWSRequest and the repositories), the host of the Retrofit terms call, the
 * S3 bucket that Amplify Storage reads (GET /storage/<key>) and the local sign-in of the
 * AWSCognitoAuthPlugin stand-in (POST /auth/signin). Everything the app sends is kept in memory and
 * the answers are built from it, in the JSON shapes of the app's response classes (GroupResponse,
 * GroupDataResponse, AppConfig, GroupConfig, InformationResponseData, User, Terms...).
 * Besides the records it keeps the terms revision the user agreed to, the invitation codes it made
 * (with their expiry), the user's group (leave and join move the user), the SNS providers linked
 * through tokens its hosted sign-in page (GET /oauth2/authorize) made, and the events the KARTE
 * tracker posts to POST /v0/native/track. The link rows of the config (privacy policy, FAQ,
 * premium page...) point at plain pages it serves under GET /pages/ (stored objects, see putFile).
 *
 * The port is a setting: the endpoint in res/raw/amplifyconfiguration.json (see portFrom), which the
 * system property prm.backend.port overrides; 0 picks a free port. Run on its own with
 * `java standin.BackendServer [port]`.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final String USER_ID = "USER-local";
    public static final String USER_SUB = "local-user-sub";
    public static final String IDENTITY_ID = "local:identity-0001";
    public static final String GROUP_ID = "GROUP-local";
    public static final String NICKNAME = "Local user";
    public static final String PROJECT_ID = "PROJECT-local";
    /** The link rows of AppConfig and GroupConfig, each a page served under /pages/. */
    static final String[] PAGE_URLS = {"contactUrl", "faqUrl", "privacyPolicyUrl", "helpUrl", "tokushouUrl",
            "tutorialUrl", "qaUrl", "instagramUrl", "facebookUrl", "twitterUrl", "officialUrl",
            "invitationStoreUrl", "recommendationStoreUrl", "premiumWebUrl"};
    /** Records of the group that GET /group answers in pages of this size. */
    public static final int PAGE_SIZE = 50;

    private static BackendServer running;

    /** One request the server received. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Headers headers;

        Request(String method, String path, String query, String body, Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        @Override
        public String toString() {
            return method + " " + path + (query != null ? "?" + query : "") + " " + body;
        }
    }

    private static final class Failure {
        final String method;
        final String path;
        final int code;
        int times;

        Failure(String method, String path, int code, int times) {
            this.method = method;
            this.path = path;
            this.code = code;
            this.times = times;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Failure> failures = new ArrayList<>();
    /** Group records (events, tasks, colours, prints, images, tags) by sk, in write order. */
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, JsonObject> information = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> snsLinks = new LinkedHashMap<>();
    /** Access tokens made by the hosted sign-in page, with the provider each was made for. */
    private final Map<String, String> snsTokens = new LinkedHashMap<>();
    /** Invitation codes made by POST /group/invitation: group, inviter and expiry (seconds). */
    private final Map<String, JsonObject> invitations = new LinkedHashMap<>();
    private final List<JsonObject> karteEvents = new ArrayList<>();
    private int invitationExpireHours = 24;
    private JsonObject user;
    private boolean signedIn;
    /** The subscription status a test's own call set; null is unpaid. */
    private String purchaseStatus;
    private int termsRevision = 1;
    private long clock;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        reset();
        server.start();
    }

    /** Starts the server on port (0 = a free one), or returns the one already running there. */
    public static synchronized BackendServer start(int port) throws IOException {
        String override = System.getProperty("prm.backend.port");
        if (override != null && !override.isEmpty()) {
            port = Integer.parseInt(override);
        }
        if (running != null && (port == 0 || running.port() == port)) {
            return running;
        }
        if (running != null) {
            running.stop();
        }
        running = new BackendServer(port);
        return running;
    }

    /** The port of the endpoint named in an Amplify configuration (api, storage or auth entry). */
    public static int portFrom(String amplifyConfigurationJson) {
        Matcher m = Pattern.compile("\"endpoint\"\\s*:\\s*\"https?://[^:/\"]+:(\\d+)").matcher(amplifyConfigurationJson);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    public static void main(String[] args) throws IOException {
        int port = 0;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (Files.exists(Paths.get("src/main/res/raw/amplifyconfiguration.json"))) {
            port = portFrom(new String(Files.readAllBytes(Paths.get("src/main/res/raw/amplifyconfiguration.json")), StandardCharsets.UTF_8));
        }
        BackendServer s = start(port);
        System.out.println("backend stand-in on " + s.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public synchronized void stop() {
        server.stop(0);
        if (running == this) {
            running = null;
        }
    }

    /** Forgets everything the app sent and puts back the starting data. */
    public synchronized void reset() {
        requests.clear();
        failures.clear();
        items.clear();
        information.clear();
        files.clear();
        snsLinks.clear();
        snsTokens.clear();
        invitations.clear();
        karteEvents.clear();
        invitationExpireHours = 24;
        signedIn = false;
        purchaseStatus = null;
        termsRevision = 1;
        user = new JsonObject();
        user.addProperty("userId", USER_ID);
        user.addProperty("groupId", GROUP_ID);
        user.addProperty("cognitoUserName", USER_SUB);
        user.addProperty("nickname", NICKNAME);
        user.addProperty("status", "ENABLED");
        user.addProperty("sex", 0);
        user.addProperty("startDayOfWeek", "SUNDAY");
        user.addProperty("holidayShow", true);
        user.addProperty("cameraAutoSave", false);
        user.addProperty("eventNotification", true);
        user.addProperty("taskNotification", true);
        user.addProperty("taskNotifyBeforeDays", 1);
        user.addProperty("taskNotifyTime", "09:00");
        user.addProperty("termsOfServiceAgreedRevision", 0);
        user.addProperty("version", 1);
        JsonObject info = new JsonObject();
        info.addProperty("informationId", "INFORMATION-0001");
        info.addProperty("title", "Welcome");
        info.addProperty("body", "This is the local server.");
        info.addProperty("url", "");
        info.addProperty("publishTimestamp", 1700000000L);
        info.addProperty("status", "ENABLED");
        information.put("INFORMATION-0001", info);
        seedFiles();
    }

    private void seedFiles() {
        String holidays = "{\"2025-01-01\":\"元日\",\"2025-05-05\":\"こどもの日\",\"2026-01-01\":\"元日\",\"2026-05-05\":\"こどもの日\"}";
        putFile("public-holidays.json", holidays);
        putFile("suggest-event.json", "{\"data\":[{\"category\":\"school\",\"title\":\"遠足\",\"hiragana\":\"えんそく\",\"katakana\":\"エンソク\",\"romaji\":\"ensoku\",\"detail\":[\"お弁当\"]}]}");
        putFile("suggest-default-event.json", "{\"data\":[{\"month\":4,\"title\":[\"入学式\"]}]}");
        putFile("suggest-print.json", "{\"data\":[{\"category\":\"school\",\"title\":\"学級だより\",\"hiragana\":\"がっきゅうだより\",\"katakana\":\"ガッキュウダヨリ\",\"romaji\":\"gakkyudayori\",\"detail\":[]}]}");
        putFile("suggest-default-print.json", "{\"data\":[{\"month\":4,\"title\":[\"学年だより\"]}]}");
        putFile("suggest-task.json", "{\"data\":[{\"category\":\"school\",\"title\":\"持ち物\",\"hiragana\":\"もちもの\",\"katakana\":\"モチモノ\",\"romaji\":\"mochimono\",\"detail\":[\"体操服\"]}]}");
        putFile("suggest-print-tag.json", "{\"data\":[{\"category\":\"tag\",\"title\":\"学校\",\"hiragana\":\"がっこう\",\"katakana\":\"ガッコウ\",\"romaji\":\"gakkou\",\"detail\":[]}]}");
        putFile("android_latest_app_version.json", "{\"app_version\":\"1.0\",\"exp\":\"\",\"min_os_version\":\"24\"}");
        putFile("premium_campaign.json", "{\"pdfStart\":0,\"pdfEnd\":0,\"calendarStart\":0,\"calendarEnd\":0}");
        putFile("banner.json", "{\"data\":[{\"sortNumber\":1,\"title\":\"Banner\",\"url\":\"\",\"imageS3Object\":\"banner/banner1.png\"}]}");
        files.put("banner/banner1.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        for (String url : PAGE_URLS) {
            String name = pageName(url);
            putFile("pages/" + name + ".html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h1>" + name + "</h1><p>The " + name + " page of the local server.</p></body></html>");
        }
    }

    private static String pageName(String urlField) {
        return urlField.substring(0, urlField.length() - (urlField.endsWith("WebUrl") ? 6 : 3));
    }

    /** The address of a page as the app reached this server (the request's Host). */
    private String pageUrl(Request request, String urlField) {
        String host = request.headers.getFirst("Host");
        return (host != null ? "http://" + host : baseUrl()) + "/pages/" + pageName(urlField) + ".html";
    }

    /** Stores an object that GET /storage/<key> serves. */
    public synchronized void putFile(String key, String text) {
        files.put(key, text.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** The next `times` requests of method to path (a prefix) answer code with an empty body. */
    public synchronized void failNext(String method, String pathPrefix, int code, int times) {
        failures.add(new Failure(method, pathPrefix, code, times));
    }

    /**
     * The group's subscription status (ACTIVE, CANCEL, IN_GRACE_PERIOD, ACCOUNT_HOLD, as the app
     * handles them) that purchase/google/verify and the group config answer; null, as at the
     * start, answers unpaid (verify 400, no purchase info).
     */
    public synchronized void setPurchaseStatus(String status) {
        purchaseStatus = status;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests received for method and path (exact, without the query). */
    public List<Request> requests(String method, String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) {
            if (r.method.equals(method) && r.path.equals(path)) out.add(r);
        }
        return out;
    }

    public synchronized JsonObject item(String sk) {
        return items.get(sk);
    }

    /** Publishes a terms revision: a user who agreed to an older one is asked again. */
    public synchronized void publishTerms(int revision) {
        termsRevision = revision;
    }

    /** How long the invitation codes made from now on stay valid (AppConfig.invitationCodeExpireHour). */
    public synchronized void setInvitationExpireHours(int hours) {
        invitationExpireHours = hours;
    }

    /** The events the KARTE tracker posted, in order, each with the visitor it was sent for. */
    public synchronized List<JsonObject> karteEvents() {
        return new ArrayList<>(karteEvents);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getRawPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            path = URLDecoder.decode(path, "UTF-8");
            String query = ex.getRequestURI().getRawQuery();
            byte[] raw = readAll(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            Request request = new Request(method, path, query, body, ex.getRequestHeaders());
            requests.add(request);
            Integer failure = takeFailure(method, path);
            if (failure != null) {
                send(ex, failure, "{\"message\":\"stand-in failure " + failure + "\"}", "application/json");
                return;
            }
            if (path.startsWith("/storage/") || path.startsWith("/pages/")) {
                boolean page = path.startsWith("/pages/");
                byte[] data = file(page ? path.substring(1) : path.substring("/storage/".length()));
                if (data == null) {
                    send(ex, 404, "{\"message\":\"NoSuchKey\"}", "application/json");
                } else {
                    ex.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/octet-stream");
                    ex.sendResponseHeaders(200, data.length);
                    ex.getResponseBody().write(data);
                }
                return;
            }
            if (path.equals("/oauth2/authorize")) {
                String location = authorize(query(query));
                if (location == null) {
                    send(ex, 400, "{\"message\":\"identity_provider and redirect_uri are required\"}", "application/json");
                } else {
                    ex.getResponseHeaders().set("Location", location);
                    ex.sendResponseHeaders(302, -1);
                }
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route(method, path, query(query), request);
            }
            if (answer instanceof Integer) {
                send(ex, (Integer) answer, "{\"message\":\"" + answer + "\"}", "application/json");
            } else {
                send(ex, 200, answer instanceof String ? (String) answer : gson.toJson((JsonElement) answer), "application/json");
            }
        } catch (Exception e) {
            send(ex, 500, "{\"message\":\"" + e.getClass().getSimpleName() + "\"}", "application/json");
        } finally {
            ex.close();
        }
    }

    private synchronized Integer takeFailure(String method, String path) {
        for (Failure f : failures) {
            if (f.times > 0 && f.method.equalsIgnoreCase(method) && path.startsWith(f.path)) {
                f.times--;
                return f.code;
            }
        }
        return null;
    }

    /** Answers one API call: a JsonElement or String body with 200, or an Integer error status. */
    private Object route(String method, String path, Map<String, String> q, Request request) {
        String[] seg = path.substring(1).split("/");
        String head = seg[0];
        String id = seg.length > 1 ? seg[seg.length - 1] : null;
        switch (head) {
            case "auth":
                if (path.equals("/auth/signin")) {
                    signedIn = true;
                    // The provider signed in with is one of the user's linked providers.
                    String provider = string(request.json(), "provider");
                    if (!provider.isEmpty()) snsLinks.put(provider, "");
                    JsonObject o = new JsonObject();
                    o.addProperty("userSub", USER_SUB);
                    o.addProperty("identityId", IDENTITY_ID);
                    o.addProperty("userId", USER_ID);
                    o.addProperty("accessToken", "local-access-token");
                    o.addProperty("idToken", "local-id-token");
                    o.addProperty("refreshToken", "local-refresh-token");
                    return o;
                }
                if (path.equals("/auth/signout")) {
                    signedIn = false;
                    return new JsonObject();
                }
                return 404;
            case "config":
                return appConfig(request, (int) parseLong(q.getOrDefault("revision", "-1")));
            case "terms":
                if (method.equals("GET")) return terms(request, -1);
                JsonObject accepted = request.json();
                if (accepted.has("lastAcceptVersion")) {
                    user.add("termsOfServiceAgreedRevision", accepted.get("lastAcceptVersion"));
                }
                return new JsonObject();
            case "information": {
                JsonObject o = new JsonObject();
                JsonArray data = new JsonArray();
                long since = q.containsKey("lastUpdated") ? parseLong(q.get("lastUpdated")) : 0;
                for (JsonObject i : information.values()) {
                    if (i.get("publishTimestamp").getAsLong() > since) data.add(i);
                }
                o.add("data", data);
                return o;
            }
            case "signup":
                copyInto(user, request.json());
                user.addProperty("alreadyExistsUser", false);
                return user;
            case "signout":
                signedIn = false;
                return new JsonObject();
            case "user":
                if (path.equals("/user/activate")) {
                    if (request.json().has("deviceToken")) user.add("deviceToken", request.json().get("deviceToken"));
                    JsonObject u = user.deepCopy();
                    u.remove("deviceToken");
                    return u;
                }
                if (path.equals("/user/provider")) return providers();
                if (!USER_ID.equals(id)) return 404;
                if (method.equals("DELETE")) {
                    user.addProperty("status", "DELETED");
                    return new JsonObject();
                }
                copyInto(user, request.json());
                bump(user);
                return user;
            case "snslink": {
                if (method.equals("DELETE")) {
                    // The app sends the provider's name in lower case.
                    return snsLinks.keySet().removeIf(name -> name.equalsIgnoreCase(id)) ? new JsonObject() : (Object) 404;
                }
                // The token is "<access token>&id_token=<id token>" of a sign-in on the hosted page.
                String token = string(request.json(), "token");
                String provider = snsTokens.get(token.split("&id_token=")[0]);
                if (provider == null) return 400;
                snsLinks.put(provider, token);
                return new JsonObject();
            }
            case "group":
                return group(method, path, q, request);
            case "purchase":
                if (purchaseStatus == null) return 400;
                return purchaseInfo();
            case "print":
                if (path.equals("/print/search")) return search(q.getOrDefault("keyword", ""));
                return record(method, "printId", id, request);
            case "event":
                return record(method, "eventId", id, request);
            case "task":
                return record(method, "taskId", id, request);
            case "tag":
                return record(method, "tagId", id, request);
            case "color":
                return record(method, "colorId", id, request);
            case "printimage":
                return record(method, "imageId", id, request);
            case "v0":
                if (!path.equals("/v0/native/track") && !path.equals("/v0/native/ingest")) return 404;
                return track(request);
            default:
                return 404;
        }
    }

    private Object group(String method, String path, Map<String, String> q, Request request) {
        switch (path) {
            case "/group": {
                long since = q.containsKey("lastUpdated") ? parseLong(q.get("lastUpdated")) : 0;
                String after = q.get("lastEvaluatedSortKey");
                List<JsonObject> changed = new ArrayList<>();
                for (JsonObject o : groupItems()) {
                    if (o.get("updatedTimestamp").getAsLong() > since) changed.add(o);
                }
                int from = 0;
                if (after != null) {
                    for (int i = 0; i < changed.size(); i++) {
                        if (changed.get(i).get("sk").getAsString().equals(after)) from = i + 1;
                    }
                }
                JsonObject o = new JsonObject();
                JsonArray data = new JsonArray();
                int to = Math.min(changed.size(), from + PAGE_SIZE);
                for (int i = from; i < to; i++) data.add(changed.get(i));
                o.add("data", data);
                if (to < changed.size()) {
                    JsonObject key = new JsonObject();
                    key.add("pk", user.get("groupId"));
                    key.addProperty("sk", changed.get(to - 1).get("sk").getAsString());
                    key.add("updatedTimestamp", changed.get(to - 1).get("updatedTimestamp"));
                    o.add("lastEvaluatedKey", key);
                }
                return o;
            }
            case "/group/config": {
                // The group the user is in now, and the premium page (groupConfig() holds the rest).
                JsonObject o = groupConfig();
                o.add("groupId", user.get("groupId"));
                o.addProperty("premiumWebUrl", pageUrl(request, "premiumWebUrl"));
                return o;
            }
            case "/group/leave":
                // The user goes on in a new group of their own; the old group's records stay there.
                user.add("previsouGroupId", user.get("groupId"));
                user.addProperty("groupId", "GROUP-" + UUID.randomUUID());
                bump(user);
                return user;
            case "/group/join": {
                JsonObject invitation = invitation(request);
                if (invitation == null) return 400;
                user.add("previsouGroupId", user.get("groupId"));
                user.add("groupId", invitation.get("groupId"));
                bump(user);
                return user;
            }
            case "/group/invitation": {
                String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
                JsonObject invitation = new JsonObject();
                invitation.add("groupId", user.get("groupId"));
                invitation.add("nickname", user.get("nickname"));
                invitation.addProperty("expire", System.currentTimeMillis() / 1000 + invitationExpireHours * 3600L);
                invitations.put(code, invitation);
                JsonObject o = new JsonObject();
                o.addProperty("invitationUrl", "prm-app-prod://primemo?invitation=" + code);
                o.add("expire", invitation.get("expire"));
                return o;
            }
            case "/group/invitation/verification": {
                JsonObject invitation = invitation(request);
                if (invitation == null) return 400;
                JsonObject o = new JsonObject();
                o.add("inviteGroupId", invitation.get("groupId"));
                o.add("inviteUserNickname", invitation.get("nickname"));
                return o;
            }
            default:
                return 404;
        }
    }

    /** The invitation of the code sent, if this server made it and it has not expired. */
    private JsonObject invitation(Request request) {
        JsonObject invitation = invitations.get(string(request.json(), "invitationCode"));
        if (invitation == null || invitation.get("expire").getAsLong() <= System.currentTimeMillis() / 1000) return null;
        return invitation;
    }

    /** The records of the group the user is in. */
    private List<JsonObject> groupItems() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items.values()) {
            if (o.get("pk").equals(user.get("groupId"))) out.add(o);
        }
        return out;
    }

    /** Create (POST), update (PUT .../id) and delete (DELETE .../id) of one group record. */
    private Object record(String method, String idField, String pathId, Request request) {
        String sk;
        if (method.equals("POST")) {
            JsonObject body = request.json();
            if (!body.has(idField) || body.get(idField).isJsonNull()) return 400;
            sk = body.get(idField).getAsString();
            JsonObject o = items.containsKey(sk) ? items.get(sk) : newItem(sk);
            copyInto(o, body);
            o.addProperty("status", "ENABLED");
            keepAttachment(o, body);
            bump(o);
            items.put(sk, o);
            return o;
        }
        sk = pathId;
        JsonObject o = items.get(sk);
        if (method.equals("DELETE")) {
            if (o == null) return 404;
            o.addProperty("status", "DELETED");
            bump(o);
            items.remove(sk);
            items.put(sk, o);
            return new JsonObject();
        }
        if (method.equals("PUT")) {
            if (o == null) o = newItem(sk);
            JsonObject body = request.json();
            copyInto(o, body);
            o.addProperty(idField, sk);
            o.addProperty("status", "ENABLED");
            keepAttachment(o, body);
            bump(o);
            items.remove(sk);
            items.put(sk, o);
            return o;
        }
        return 405;
    }

    /**
     * Keeps an uploaded Base64 image as a stored file and leaves only its key in the record, marked
     * scanned (as the server marks a record once its uploaded file is stored). A member's photo
     * deleted (deleteImage) takes its file, mimeType and scanned mark with it.
     */
    private void keepAttachment(JsonObject o, JsonObject body) {
        if (body.has("deleteImage") && !body.get("deleteImage").isJsonNull() && body.get("deleteImage").getAsBoolean()) {
            String prefix = o.get("pk").getAsString() + "/color/" + o.get("sk").getAsString() + ".";
            files.keySet().removeIf(k -> k.startsWith(prefix));
            o.remove("mimeType");
            o.remove("scanned");
        }
        if (!body.has("attachment") || body.get("attachment").isJsonNull()) return;
        String mime = body.has("mimeType") && !body.get("mimeType").isJsonNull() ? body.get("mimeType").getAsString() : "image/jpeg";
        String ext = mime.substring(mime.indexOf('/') + 1);
        if (ext.equals("jpeg")) ext = "jpg";
        String sk = o.get("sk").getAsString();
        String key = o.has("printId") && sk.startsWith("IMAGE-")
                ? o.get("pk").getAsString() + "/print/" + o.get("printId").getAsString() + "/" + sk + "." + ext
                : o.get("pk").getAsString() + "/color/" + sk + "." + ext;
        files.put(key, Base64.getMimeDecoder().decode(body.get("attachment").getAsString()));
        o.remove("attachment");
        o.addProperty("mimeType", mime);
        o.addProperty("scanned", true);
    }

    private JsonObject newItem(String sk) {
        JsonObject o = new JsonObject();
        o.add("pk", user.get("groupId"));
        o.addProperty("sk", sk);
        o.addProperty("createUserId", USER_ID);
        o.addProperty("createdTimestamp", now());
        o.addProperty("version", 0);
        return o;
    }

    private void bump(JsonObject o) {
        o.addProperty("updateUserId", USER_ID);
        o.addProperty("updatedTimestamp", now());
        o.addProperty("version", o.has("version") ? o.get("version").getAsInt() + 1 : 1);
    }

    /** Seconds, strictly increasing, so lastUpdated paging sees every write. */
    private long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis() / 1000);
        return clock;
    }

    /** The ids of the group's prints whose title or text (memo) holds the keyword, ignoring case. */
    private JsonArray search(String keyword) {
        JsonArray ids = new JsonArray();
        String k = keyword.toLowerCase(Locale.ROOT);
        for (JsonObject i : groupItems()) {
            if (!i.get("sk").getAsString().startsWith("PRINT-") || !"ENABLED".equals(i.get("status").getAsString())) continue;
            if (string(i, "title").toLowerCase(Locale.ROOT).contains(k) || string(i, "memo").toLowerCase(Locale.ROOT).contains(k)) {
                ids.add(i.get("sk"));
            }
        }
        return ids;
    }

    /** The hosted sign-in page: signs the user in at the provider and sends tokens made for it back. */
    private String authorize(Map<String, String> q) {
        String provider = q.get("identity_provider");
        String redirect = q.get("redirect_uri");
        if (provider == null || provider.isEmpty() || redirect == null || redirect.isEmpty()) return null;
        String accessToken = UUID.randomUUID().toString();
        synchronized (this) {
            snsTokens.put(accessToken, provider);
        }
        return redirect + "#access_token=" + accessToken + "&id_token=" + UUID.randomUUID() + "&token_type=Bearer&expires_in=3600";
    }

    /** KARTE's track call: keeps each event with the visitor and app key it came with. */
    private Object track(Request request) {
        JsonObject body = request.json();
        if (!body.has("events") || !body.get("events").isJsonArray()) return 400;
        for (JsonElement e : body.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.add("keys", body.get("keys"));
            event.addProperty("appKey", request.headers.getFirst("X-KARTE-App-Key"));
            karteEvents.add(event);
        }
        return new JsonObject();
    }

    private JsonObject appConfig(Request request, int agreedRevision) {
        JsonObject o = new JsonObject();
        o.addProperty("morningHour", 7);
        o.addProperty("afternoonHour", 12);
        o.addProperty("eveningHour", 18);
        o.addProperty("projectId", PROJECT_ID);
        o.addProperty("invitationCodeExpireHour", invitationExpireHours);
        o.addProperty("deactivateCancelExpireDay", 30);
        o.addProperty("printImageMaxCount", 10);
        o.addProperty("groupMemberMaxCount", 10);
        o.addProperty("groupColorMaxCount", 10);
        o.addProperty("groupTagMaxCount", 50);
        o.addProperty("eventRelatePrintMaxCount", 10);
        o.addProperty("eventRelateTaskMaxCount", 10);
        o.addProperty("relateColorMaxCount", 10);
        o.addProperty("relateTagMaxCount", 10);
        o.addProperty("childTaskMaxCount", 20);
        o.addProperty("contactEmailAddress", "support@localhost");
        o.addProperty("bannerSwitchCount", 3);
        for (String url : PAGE_URLS) {
            if (!url.equals("premiumWebUrl")) o.addProperty(url, pageUrl(request, url));
        }
        o.add("terms", terms(request, agreedRevision));
        return o;
    }

    /**
     * The current terms. Agreement is required while the revision the user agreed to is older: the
     * one POST /terms (or the sign-up) recorded, or the one the app says it agreed to (revision=).
     */
    private JsonObject terms(Request request, int agreedRevision) {
        int agreed = Math.max(agreedRevision, user.get("termsOfServiceAgreedRevision").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("revision", termsRevision);
        o.addProperty("createdAt", 1700000000L);
        o.addProperty("agreeRequired", agreed < termsRevision);
        o.addProperty("termsOfService", "Terms of service of the local server, revision " + termsRevision + ".");
        o.addProperty("privacyPolicyUrl", pageUrl(request, "privacyPolicyUrl"));
        return o;
    }

    private JsonObject groupConfig() {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", GROUP_ID);
        o.addProperty("availableMaxPrintCount", 300);
        o.addProperty("purchaseAvailableMaxPrintCountByMonth", 30);
        o.addProperty("premiumWebUrl", "");
        if (purchaseStatus != null) o.add("latestPurchaseInfo", purchaseInfo());
        JsonArray users = new JsonArray();
        JsonObject member = new JsonObject();
        member.add("userId", user.get("userId"));
        member.add("nickname", user.get("nickname"));
        users.add(member);
        o.add("users", users);
        return o;
    }

    private JsonObject purchaseInfo() {
        JsonObject o = new JsonObject();
        o.addProperty("status", purchaseStatus);
        o.addProperty("expire", System.currentTimeMillis() / 1000 + 30L * 86400);
        o.addProperty("isTrial", false);
        o.addProperty("notificationStatus", "NONE");
        o.addProperty("device", "ANDROID");
        o.addProperty("userId", USER_ID);
        return o;
    }

    private JsonObject providers() {
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        for (String name : snsLinks.keySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("providerName", name);
            p.addProperty("providerId", name + "_" + USER_SUB);
            p.addProperty("userId", USER_ID);
            p.addProperty("sub", USER_SUB);
            data.add(p);
        }
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static void copyInto(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }

    private static long parseLong(String s) {
        try {
            return (long) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException ignored) {
                // not reached with UTF-8
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }
}
