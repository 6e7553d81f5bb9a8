// Stand-in for the app's server (which can't be had): a local HTTP server that answers the app's paths in its envelope from what it was sent.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Paths are "resource/action[.json]" under any prefix. users/sign_up, sign_in, session_sign_in and
 * sign_out keep accounts and sessions (header "session_key"); users/delete_account drops the session's account and its sessions; other users/* actions change the
 * session's user; third_accounts/* link third-party logins to accounts (bind_email, bind_/unbind_/list_third_account(s)), tell whether one is linked (check_third_account_status) and sign in through them; users/retrieve resets a password by e-mail and account name. Any other resource is a list of records: create_/upload_/save_/setup_/add_/bind_/cache_/
 * set_/finish_/update_/sync_/user_ store the form fields (a field holding a JSON array stores each element; a bind_ of a mac
 * the same user holds updates that record; devices/bind_ also answers them as data.device_binds_ary; sync_ also at the top level under the resource's name, with
 * deleted_<record>_ids, last_updated_at and finish_flag 1),
 * list_/get_/fetch_/check_/show_ answer data.list (a signed-in account's records to it alone, filtered by the fields sent; previous_ as data.previous_ary;
 * scale_users also as scale_users, at the top level and in data; wristbands also as data.wristbands), count_ answers
 * how many records match the fields sent, delete_/unbind_/
 * remove_ drop the records whose id is in a field ending in "id" or "ids" (unbind_ also those of the mac sent;
 * girths also answer their id as girth_id), assign_ moves them to
 * assign_user_id; these two answer how many records they changed.
 * A one-name path (notice.json) is a document: the fields sent are merged into it, and it is answered.
 * messages/check_new_message and notifications/update_all_read go by the notices' and messages' read_status (see readState()).
 * Answers: {"status_code":20000,"status_message":"ok","errors":null,"data":...}.
 * wristband_versions/check_version answers the newest stored version above the one sent (see firmware()).
 * Any other path answers HTTP 404. Fitbit's Web API (oauth2/*, 1/user/*) is answered in its own form (see fitbit()),
 * a "*.html" path with a plain page naming it (see page()).
 * Start: java -cp target/classes:GSON_JAR appserver.AppServer [port]; runs point the app at it
 * with -Dbrabelix.api.host=http://127.0.0.1:PORT.
 */
public class AppServer {

    public static final int OK = 20000;
    public static final int SESSION_INVALID = 40302;
    public static final int FAILED = 40000;

    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    /** The account that stored each record while signed in; records stored without a session are everyone's. */
    private final Map<JsonObject, JsonElement> owners = new java.util.IdentityHashMap<>();
    private final Map<String, JsonObject> documents = new HashMap<>();
    private final Map<String, String> thirdLinks = new HashMap<>();

    private AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Port 0 takes a free one. */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server stand-in on " + s.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = parseForm(body);
        form.putAll(parseForm(query));
        String[] parts = exchange.getRequestURI().getPath().replaceAll("\\.json$", "").split("/");
        String action = parts[parts.length - 1];
        String resource = parts.length > 1 ? parts[parts.length - 2] : "";
        String sessionKey = exchange.getRequestHeaders().getFirst("session_key");
        if (fitbit(exchange, form) || page(exchange)) return;
        JsonObject answer;
        synchronized (this) {
            answer = "users".equals(resource)
                    ? users(action, form, sessionKey)
                    : "wristband_versions".equals(resource) && action.equals("check_version") ? firmware(form)
                    : "third_accounts".equals(resource) && (!action.startsWith("check_") || action.equals("check_third_account_status"))
                    ? thirdAccounts(action, form, sessions.get(sessionKey))
                    : resource.isEmpty() ? document(action, form)
                    : records(resource, action, form, sessions.get(sessionKey));
        }
        if (answer == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such path " + exchange.getRequestURI().getPath());
            return;
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject users(String action, Map<String, String> form, String sessionKey) {
        String account = form.get("account");
        switch (action) {
            case "sign_up":
                if (account == null || account.isEmpty() || form.get("password") == null) {
                    return envelope(FAILED, "account and password are needed", null);
                }
                if (accounts.containsKey(account)) return envelope(FAILED, "account exists", null);
                JsonObject user = new JsonObject();
                form.forEach((k, v) -> {
                    if (!k.equals("password")) user.addProperty(k, v);
                });
                user.addProperty("user_id", ids.incrementAndGet());
                accounts.put(account, user);
                passwords.put(account, form.get("password"));
                return signedIn(user);
            case "sign_in":
                if (account == null || !form.getOrDefault("password", "").equals(passwords.get(account))) {
                    return envelope(FAILED, "wrong account or password", null);
                }
                return signedIn(accounts.get(account));
            case "validate_account":
            case "validate_user_column":
                JsonObject exists = new JsonObject();
                exists.addProperty("exists", accounts.containsKey(account) || accounts.values().stream()
                        .anyMatch(u -> form.containsKey("email") && form.get("email").equals(str(u, "email"))));
                return envelope(OK, "ok", exists);
            case "retrieve": {
                // Account retrieval: the e-mail and account name must match one account; a password resets it
                String found = null;
                for (Map.Entry<String, JsonObject> a : accounts.entrySet()) {
                    JsonObject u = a.getValue();
                    String name = form.getOrDefault("account_name", "");
                    if (form.getOrDefault("email", "").equals(str(u, "email"))
                            && (name.equals(a.getKey()) || name.equals(str(u, "nickname")))) found = a.getKey();
                }
                if (found == null) return envelope(FAILED, "no account with this e-mail and name", null);
                if (form.containsKey("password")) passwords.put(found, form.get("password"));
                return envelope(OK, "ok", new JsonObject());
            }
            default:
                JsonObject me = sessions.get(sessionKey);
                if (me == null) return envelope(SESSION_INVALID, "session invalid", null);
                if (action.equals("sign_out")) {
                    sessions.remove(sessionKey);
                    return envelope(OK, "ok", new JsonObject());
                }
                if (action.equals("session_sign_in")) return signedIn(me);
                if (action.equals("delete_account")) {
                    accounts.remove(str(me, "account"));
                    passwords.remove(str(me, "account"));
                    sessions.values().removeIf(u -> u == me);
                    return envelope(OK, "ok", new JsonObject());
                }
                form.forEach((k, v) -> {
                    if (!k.equals("password")) me.addProperty(k, v);
                });
                if (form.containsKey("password")) passwords.put(str(me, "account"), form.get("password"));
                JsonObject data = new JsonObject();
                data.add("user", me);
                return envelope(OK, "ok", data);
        }
    }

    /**
     * Third-party logins linked to accounts ("party/openid" to account). bind_email links one to the account
     * with that e-mail and password, sign_in_for_third_account signs in through the link, check_third_account_status
     * answers (at the top level) allow_login_flag 1 when the login is linked and email_present_flag 1 when an account
     * has its third_email; with a session,
     * list_third_accounts answers data.accounts ([{party}]), bind_third_account and unbind_third_account
     * link and unlink the session's account.
     */
    private JsonObject thirdAccounts(String action, Map<String, String> form, JsonObject me) {
        String party = form.getOrDefault("third_party", "");
        String link = party + "/" + form.getOrDefault("third_openid", "");
        if (action.equals("bind_email")) {
            for (Map.Entry<String, JsonObject> a : accounts.entrySet()) {
                if (form.getOrDefault("email", "").equals(str(a.getValue(), "email"))
                        && form.getOrDefault("password", "").equals(passwords.get(a.getKey()))) {
                    thirdLinks.put(link, a.getKey());
                    return envelope(OK, "ok", new JsonObject());
                }
            }
            return envelope(FAILED, "wrong e-mail or password", null);
        }
        if (action.equals("check_third_account_status")) {
            JsonObject status = envelope(OK, "ok", new JsonObject());
            status.addProperty("allow_login_flag", thirdLinks.containsKey(link) ? 1 : 0);
            status.addProperty("email_present_flag", accounts.values().stream()
                    .anyMatch(u -> form.getOrDefault("third_email", "").equals(str(u, "email"))) ? 1 : 0);
            return status;
        }
        if (action.equals("sign_in_for_third_account")) {
            String account = thirdLinks.get(link);
            return account == null ? envelope(FAILED, "no account for this login", null) : signedIn(accounts.get(account));
        }
        if (me == null) return envelope(SESSION_INVALID, "session invalid", null);
        String mine = str(me, "account");
        JsonObject data = new JsonObject();
        switch (action) {
            case "list_third_accounts":
                JsonArray list = new JsonArray();
                thirdLinks.forEach((k, account) -> {
                    if (account.equals(mine)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("party", k.substring(0, k.indexOf('/')));
                        list.add(item);
                    }
                });
                data.add("accounts", list);
                return envelope(OK, "ok", data);
            case "bind_third_account":
                thirdLinks.put(link, mine);
                return envelope(OK, "ok", data);
            case "unbind_third_account":
                thirdLinks.entrySet().removeIf(e -> e.getValue().equals(mine) && e.getKey().startsWith(party + "/"));
                return envelope(OK, "ok", data);
            default:
                return null;
        }
    }

    private JsonObject signedIn(JsonObject user) {
        String key = UUID.randomUUID().toString();
        sessions.put(key, user);
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.addProperty("session_key", key);
        return envelope(OK, "ok", data);
    }

    private JsonObject document(String name, Map<String, String> form) {
        JsonObject doc = documents.computeIfAbsent(name, k -> new JsonObject());
        for (Map.Entry<String, String> field : form.entrySet()) doc.addProperty(field.getKey(), field.getValue());
        return envelope(OK, "ok", doc);
    }

    private JsonObject records(String resource, String action, Map<String, String> form, JsonObject me) {
        JsonObject readState = readState(resource, action, form, me);
        if (readState != null) return readState;
        List<JsonObject> list = records.computeIfAbsent(resource, k -> new ArrayList<>());
        String verb = action.contains("_") ? action.substring(0, action.indexOf('_')) : action;
        JsonObject data = new JsonObject();
        switch (verb) {
            case "create": case "upload": case "save": case "setup": case "add": case "bind": case "set": case "cache":
            case "finish": case "update": case "sync": case "user": {
                JsonArray saved = new JsonArray();
                // A sync round with an empty list stores nothing
                List<JsonObject> items = verb.equals("sync") && form.containsValue("[]") ? new ArrayList<>() : itemsOf(form, me);
                for (JsonObject item : items) {
                    // a bind of a mac that the same user already holds updates that record
                    if (verb.equals("bind") && item.has("mac") && me != null) list.stream().filter(old -> str(item, "mac").equals(str(old, "mac"))
                            && me.get("user_id").equals(owners.get(old))).findFirst().ifPresent(old -> item.add("id", old.get("id")));
                    list.removeIf(old -> item.has("id") && item.get("id").equals(old.get("id")));
                    if (!item.has("id")) item.addProperty("id", ids.incrementAndGet());
                    // a girth is known to the app by its id under the name girth_id
                    if (resource.equals("girths")) item.addProperty("girth_id", item.get("id").getAsLong());
                    if (me != null) owners.put(item, me.get("user_id"));
                    list.add(item);
                    saved.add(item);
                }
                data.add("list", saved);
                if (resource.equals("devices")) data.add("device_binds_ary", saved);
                JsonObject answer = envelope(OK, "ok", data);
                if (verb.equals("sync")) {
                    // A sync round answers at the top level: the records, deleted ids (none here), time, done
                    answer.add(resource, saved);
                    answer.add("deleted_" + resource.replaceAll("s$", "") + "_ids", new JsonArray());
                    answer.addProperty("last_updated_at", System.currentTimeMillis() / 1000);
                    answer.addProperty("finish_flag", 1);
                }
                return answer;
            }
            case "list": case "get": case "fetch": case "check": case "show": case "previous": case "count": {
                JsonArray found = new JsonArray();
                for (JsonObject item : list) {
                    JsonElement owner = owners.get(item);
                    boolean match = owner == null || me != null && owner.equals(me.get("user_id"));
                    for (Map.Entry<String, String> field : form.entrySet()) {
                        if (item.has(field.getKey()) && !field.getValue().equals(str(item, field.getKey()))) match = false;
                    }
                    if (match) found.add(item);
                }
                if (verb.equals("count")) return envelope(OK, "ok", new JsonPrimitive(found.size()));
                data.add(verb.equals("previous") ? "previous_ary" : "list", found);
                if (resource.equals("wristbands")) data.add("wristbands", found);
                JsonObject answer = envelope(OK, "ok", data);
                if (resource.equals("scale_users")) {
                    answer.add("scale_users", found);
                    data.add("scale_users", found);
                }
                return answer;
            }
            case "delete": case "unbind": case "remove": {
                List<String> gone = idsOf(form);
                int before = list.size();
                // unbind_ also drops the records of the mac sent (devices/unbind_device), of the user_id sent alone when one is
                list.removeIf(item -> item.has("id") && gone.contains(str(item, "id"))
                        || verb.equals("unbind") && form.containsKey("mac") && form.get("mac").equals(str(item, "mac"))
                        && (!form.containsKey("user_id") || form.get("user_id").equals(str(item, "user_id"))));
                return envelope(OK, "ok", new JsonPrimitive(before - list.size()));
            }
            case "assign": {
                List<String> moved = idsOf(form);
                int count = 0;
                for (JsonObject item : list) {
                    if (item.has("id") && moved.contains(str(item, "id"))) {
                        item.addProperty("user_id", form.get("assign_user_id"));
                        count++;
                    }
                }
                return envelope(OK, "ok", new JsonPrimitive(count));
            }
            default:
                return null;
        }
    }

    /**
     * The message centre's read state. messages/check_new_message answers new_notice_flag and new_message_flag:
     * 1 while the notifications or system_messages the session sees hold one not read (read_status not 1);
     * notifications/update_all_read marks those notices read (only the ids sent, if any). Null for other paths.
     */
    private JsonObject readState(String resource, String action, Map<String, String> form, JsonObject me) {
        if (resource.equals("messages") && action.equals("check_new_message")) {
            JsonObject flags = new JsonObject();
            flags.addProperty("new_notice_flag", unread("notifications", me).isEmpty() ? 0 : 1);
            flags.addProperty("new_message_flag", unread("system_messages", me).isEmpty() ? 0 : 1);
            return envelope(OK, "ok", flags);
        }
        if (!resource.equals("notifications") || !action.equals("update_all_read")) return null;
        List<String> only = form.containsKey("ids") ? idsOf(form) : null;
        List<JsonObject> marked = unread("notifications", me);
        marked.removeIf(n -> only != null && !only.contains(str(n, "id")));
        marked.forEach(n -> n.addProperty("read_status", 1));
        return envelope(OK, "ok", new JsonPrimitive(marked.size()));
    }

    /** The records of a resource that the session sees and that are not read. */
    private List<JsonObject> unread(String resource, JsonObject me) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : records.getOrDefault(resource, new ArrayList<>())) {
            JsonElement owner = owners.get(item);
            boolean seen = owner == null || me != null && owner.equals(me.get("user_id"));
            if (seen && !"1".equals(str(item, "read_status"))) found.add(item);
        }
        return found;
    }

    /** The record ids named by fields ending in "id" or "ids" ("1,2" or "[1,2]"), but not the user's. */
    private static List<String> idsOf(Map<String, String> form) {
        List<String> ids = new ArrayList<>();
        form.forEach((k, v) -> {
            if ((k.endsWith("id") || k.endsWith("ids")) && !k.endsWith("user_id")) {
                ids.addAll(Arrays.asList(v.replaceAll("[\\[\\]\" ]", "").split(",")));
            }
        });
        return ids;
    }

    /** One record of the form fields, or one per element where a field holds a JSON array of objects. */
    private static List<JsonObject> itemsOf(Map<String, String> form, JsonObject me) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject common = new JsonObject();
        if (me != null) common.add("user_id", me.get("user_id"));
        for (Map.Entry<String, String> field : form.entrySet()) {
            String v = field.getValue().trim();
            if (v.startsWith("[{")) {
                for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) items.add(e.getAsJsonObject());
            } else {
                common.addProperty(field.getKey(), field.getValue());
            }
        }
        if (items.isEmpty()) items.add(common);
        else for (JsonObject item : items) common.entrySet().forEach(e -> {
            if (!item.has(e.getKey())) item.add(e.getKey(), e.getValue());
        });
        return items;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status_message", message);
        o.add("errors", null);
        o.add("data", data);
        return o;
    }

    // ---- Fitbit's Web API (its address follows the same host setting) ----

    /** Fitbit user id of each access token and of each refresh token (a refresh token is used once). */
    private final Map<String, String> fitbitAccess = new HashMap<>();
    private final Map<String, String> fitbitRefresh = new HashMap<>();
    /** Authorisation codes already exchanged (a code is used once). */
    private final Set<String> fitbitCodes = new HashSet<>();
    /** Body logs sent, per "<user>/<log name>". */
    private final Map<String, JsonArray> fitbitLogs = new HashMap<>();

    /**
     * Fitbit's paths: oauth2/token makes tokens for an unused authorisation code (a new Fitbit user) or
     * for a refresh token it made (the same user, the old refresh token dropped); oauth2/revoke drops an
     * access token; with a valid "Authorization: Bearer" token, 1/user/-/profile.json answers the user
     * and 1/user/-/body/log/NAME.json stores a log (201). Errors answer 400 or 401 in Fitbit's form.
     * False for any other path.
     */
    private boolean fitbit(HttpExchange exchange, Map<String, String> form) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/oauth2/") && !path.startsWith("/1/user/")) return false;
        if (path.equals("/oauth2/authorize")) return fitbitAuthorize(exchange, form);
        int status = 200;
        JsonObject answer = new JsonObject();
        synchronized (this) {
            String bearer = exchange.getRequestHeaders().getFirst("Authorization");
            String user = bearer == null ? null : fitbitAccess.get(bearer.replaceFirst("^Bearer ", ""));
            if (path.equals("/oauth2/token")) {
                String grant = form.getOrDefault("grant_type", "");
                String code = form.getOrDefault("code", "");
                String refresh = form.getOrDefault("refresh_token", "");
                if (grant.equals("authorization_code") && !code.isEmpty() && fitbitCodes.add(code)) {
                    answer = fitbitTokens("FB" + ids.incrementAndGet());
                } else if (grant.equals("refresh_token") && fitbitRefresh.containsKey(refresh)) {
                    answer = fitbitTokens(fitbitRefresh.remove(refresh));
                } else {
                    status = 400;
                    answer = fitbitError("invalid_grant", "Authorization code or refresh token invalid");
                }
            } else if (path.equals("/oauth2/revoke")) {
                String owner = fitbitAccess.remove(form.getOrDefault("token", ""));
                if (owner != null) fitbitRefresh.values().removeIf(owner::equals);
            } else if (user == null) {
                status = 401;
                answer = fitbitError("invalid_token", "Access token invalid");
            } else if (path.matches("/1/user/[^/]+/profile\\.json")) {
                JsonObject profile = new JsonObject();
                profile.addProperty("encodedId", user);
                answer.add("user", profile);
            } else if (path.matches("/1/user/[^/]+/body/log/[a-z]+\\.json") && exchange.getRequestMethod().equals("POST")) {
                String name = path.replaceAll(".*/|\\.json$", "");
                JsonObject log = new JsonObject();
                log.addProperty("logId", ids.incrementAndGet());
                form.forEach(log::addProperty);
                log.addProperty("source", "API");
                fitbitLogs.computeIfAbsent(user + "/" + name, k -> new JsonArray()).add(log);
                answer.add(name + "Log", log);
                status = 201;
            } else {
                status = 404;
                answer = fitbitError("not_found", "no such path " + path);
            }
        }
        send(exchange, status, "application/json; charset=utf-8", answer.toString());
        return true;
    }

    /**
     * Fitbit's authorise page, as when its user allows the app: sends the browser back to the
     * redirect_uri with a new authorisation code (which oauth2/token takes once). 400 without a
     * redirect_uri or with a response_type other than "code".
     */
    private boolean fitbitAuthorize(HttpExchange exchange, Map<String, String> form) throws IOException {
        String redirect = form.getOrDefault("redirect_uri", "");
        if (redirect.isEmpty() || !"code".equals(form.get("response_type"))) {
            send(exchange, 400, "application/json; charset=utf-8", fitbitError("invalid_request", "redirect_uri and response_type=code are needed").toString());
            return true;
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
        return true;
    }

    /** New tokens for one Fitbit user, in Fitbit's token answer. */
    private JsonObject fitbitTokens(String user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        fitbitAccess.put(access, user);
        fitbitRefresh.put(refresh, user);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", access);
        tokens.addProperty("refresh_token", refresh);
        tokens.addProperty("expires_in", 28800);
        tokens.addProperty("token_type", "Bearer");
        tokens.addProperty("user_id", user);
        return tokens;
    }

    private static JsonObject fitbitError(String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorType", type);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        answer.addProperty("success", false);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- end of Fitbit's Web API ----

    // ---- The band's firmware check ----

    /**
     * wristband_versions/check_version (brand_name, internal_model, version): data.wristband_upgrade is the
     * newest stored wristband_versions record (version, down_url) of that brand and model when it is newer
     * than the version sent, else null.
     */
    private JsonObject firmware(Map<String, String> form) {
        JsonObject newest = null;
        int version = Integer.parseInt(form.getOrDefault("version", "0"));
        for (JsonObject item : records.getOrDefault("wristband_versions", new ArrayList<>())) {
            if (form.getOrDefault("brand_name", "").equals(str(item, "brand_name"))
                    && form.getOrDefault("internal_model", "").equals(str(item, "internal_model"))
                    && item.get("version").getAsInt() > (newest == null ? version : newest.get("version").getAsInt())) {
                newest = item;
            }
        }
        JsonObject data = new JsonObject();
        data.add("wristband_upgrade", newest);
        return envelope(OK, "ok", data);
    }

    // ---- end of the firmware check ----

    // ---- The server's web pages ----

    /** A "*.html" path: a plain page that names the page and its query (the server's real pages can't be had). False for others. */
    private static boolean page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith(".html")) return false;
        String name = escape(path.substring(path.lastIndexOf('/') + 1));
        String query = exchange.getRequestURI().getQuery();
        send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head><body><h1>" + name + "</h1><p>" + escape(query == null ? "" : query) + "</p></body></html>");
        return true;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- end of the web pages ----

    private static Map<String, String> parseForm(String s) {
        Map<String, String> form = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return form;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }
}
