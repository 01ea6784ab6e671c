// Stand-in for the PASS login server (a sign-in service that can't be had here): a small HTTP server on
// 127.0.0.1 serving the endpoints the login SDK calls. It knows the clients it is given (id -> secret)
// and the one subscriber of this device; it hands out login transactions, authorization codes and
// bearer tokens, and answers each request from what it issued before.
package standin.passlogin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PassLoginServer {
    public static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final HttpServer server;
    private final Map<String, String> clients;
    private final Map<String, String> subscriber;
    private final Map<String, String> loginTxs = new ConcurrentHashMap<>(); // loginTxId -> client id
    private final Map<String, String> codes = new ConcurrentHashMap<>();    // code -> client id ("" if none)
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // access token -> client id
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    /**
     * @param clients    client id -> client secret of each registered service
     * @param subscriber the device owner's fields: ci, name, phoneNo, birthday, birthdate, gender,
     *                   ageGroup, foreign
     */
    public PassLoginServer(Map<String, String> clients, Map<String, String> subscriber) throws IOException {
        this.clients = new HashMap<>(clients);
        this.subscriber = subscriber;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oauth2/login", this::login);
        server.createContext("/oauth2/authorize", this::authorize);
        server.createContext("/web/join_install", this::authorize);
        server.createContext("/oauth2/sdk_callback", this::sdkCallback);
        server.createContext("/oauth2/token", this::token);
        server.createContext("/v1/user/me", this::userMe);
        server.createContext("/v1/user/id", this::userId);
        server.createContext("/v1/user/disconnect", this::disconnect);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The login id of the subscriber for one client: the same for every login of that client. */
    public String plid(String clientId) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((clientId + ":" + subscriber.get("ci")).getBytes(StandardCharsets.UTF_8));
            return "PL" + Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, 20);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // GET oauth2/login?client_id&app_name&telco_tycd&deviceOsTycd
    private void login(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            json(ex, 401, result("E401", "unauthorized", "Authorization header missing"));
        } else if (!clients.containsKey(q.get("client_id"))) {
            json(ex, 400, result("E400", "invalid_client", "Unknown client_id " + q.get("client_id")));
        } else if (isEmpty(q.get("telco_tycd"))) {
            json(ex, 400, result("E400", "invalid_request", "telco_tycd missing"));
        } else {
            String loginTxId = newId();
            loginTxs.put(loginTxId, q.get("client_id"));
            Map<String, Object> body = result("0000", null, null);
            body.put("loginTxId", loginTxId);
            body.put("telcoTxId", q.get("telco_tycd") + newId());
            json(ex, 200, body);
        }
    }

    // GET oauth2/authorize?client_id&redirect_uri&response_type&state&loginTxId, or web/join_install:
    // both end by redirecting to oauth2/sdk_callback with a new code and the request's state.
    private void authorize(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        Map<String, String> back = new LinkedHashMap<>();
        String clientId = "";
        if (ex.getRequestURI().getPath().startsWith("/oauth2/authorize")) {
            clientId = q.get("client_id");
            if (!clients.containsKey(clientId) || !clientId.equals(loginTxs.get(q.getOrDefault("loginTxId", "")))) {
                back.put("error", "invalid_request");
                back.put("error_description", "Unknown client_id or loginTxId");
            } else if (!"code".equals(q.get("response_type"))) {
                back.put("error", "unsupported_response_type");
                back.put("error_description", "response_type must be code");
            }
        }
        if (back.isEmpty()) {
            String code = newId();
            codes.put(code, clientId);
            back.put("code", code);
        }
        if (q.containsKey("state")) {
            back.put("state", q.get("state"));
        }
        StringBuilder location = new StringBuilder(getUrl() + "/oauth2/sdk_callback");
        for (Map.Entry<String, String> e : back.entrySet()) {
            location.append(location.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        ex.getResponseHeaders().set("Location", location.toString());
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    // The page the WebView lands on after the redirect; the SDK reads its query itself.
    private void sdkCallback(HttpExchange ex) throws IOException {
        String text = query(ex).containsKey("error") ? "Login failed: " + query(ex).get("error") : "Login complete";
        send(ex, 200, "text/html; charset=utf-8", "<html><body>" + text + "</body></html>");
    }

    // POST oauth2/token?grant_type&client_id&client_secret&code&state
    private void token(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String clientId = q.get("client_id");
        String issuedTo = q.get("code") == null ? null : codes.get(q.get("code"));
        if (!"authorization_code".equals(q.get("grant_type"))) {
            json(ex, 400, result(null, "unsupported_grant_type", "grant_type must be authorization_code"));
        } else if (!clients.containsKey(clientId) || !clients.get(clientId).equals(q.get("client_secret"))) {
            json(ex, 401, result(null, "invalid_client", "Client authentication failed"));
        } else if (issuedTo == null || !(issuedTo.isEmpty() || issuedTo.equals(clientId))) {
            json(ex, 400, result(null, "invalid_grant", "Authorization code not issued by this server"));
        } else {
            codes.remove(q.get("code"));
            String token = newId() + newId();
            tokens.put(token, clientId);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("access_token", token);
            body.put("token_type", "bearer");
            // This stub only reports the lifetime. Each token stays in tokens until disconnect
            // removes it, so it still works after expires_in seconds. An OAuth server, by
            // contrast, rejects an access token once the lifetime it reported has passed.
            body.put("expires_in", TOKEN_LIFETIME_SECONDS);
            json(ex, 200, body);
        }
    }

    // GET v1/user/me with Bearer token: the subscriber, personal fields encrypted with the client secret
    private void userMe(HttpExchange ex) throws IOException {
        String clientId = bearerClient(ex);
        if (clientId == null) {
            json(ex, 401, result("E401", "invalid_token", "Access token unknown or revoked"));
            return;
        }
        String secret = clients.get(clientId);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("plid", plid(clientId));
        for (String field : new String[]{"ci", "phoneNo", "name", "birthday", "birthdate"}) {
            user.put(field, encrypt(subscriber.get(field), secret));
        }
        for (String field : new String[]{"gender", "ageGroup", "foreign"}) {
            user.put(field, subscriber.get(field));
        }
        Map<String, Object> body = result("0000", null, null);
        body.put("user", user);
        json(ex, 200, body);
    }

    // GET v1/user/id with Bearer token
    private void userId(HttpExchange ex) throws IOException {
        String clientId = bearerClient(ex);
        if (clientId == null) {
            json(ex, 401, result("E401", "invalid_token", "Access token unknown or revoked"));
            return;
        }
        Map<String, Object> body = result("0000", null, null);
        body.put("plid", plid(clientId));
        json(ex, 200, body);
    }

    // POST v1/user/disconnect?plid with Basic client_id:client_secret: revokes the client's tokens
    private void disconnect(HttpExchange ex) throws IOException {
        String clientId = null;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            if (pair.length == 2 && pair[1].equals(clients.get(pair[0]))) {
                clientId = pair[0];
            }
        }
        String plid = query(ex).get("plid");
        if (clientId == null) {
            json(ex, 401, result("E401", "invalid_client", "Client authentication failed"));
        } else if (!plid(clientId).equals(plid)) {
            json(ex, 404, result("E404", "invalid_plid", "No user " + plid + " for this client"));
        } else {
            final String revoked = clientId;
            tokens.values().removeIf(revoked::equals);
            json(ex, 200, result("0000", null, "Disconnected " + plid));
        }
    }

    private String bearerClient(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(auth.substring(7));
    }

    // AES-128-CBC, key = IV = the secret's first 16 characters, Base64 without padding
    private static String encrypt(String value, String secret) {
        if (value == null) {
            return null;
        }
        try {
            byte[] key = (secret.length() < 16 ? "mClientSecretAAA" : secret.substring(0, 16)).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return Base64.getEncoder().withoutPadding().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> result(String code, String error, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        if (code != null) body.put("code", code);
        if (error != null) body.put("error", error);
        if (message != null) body.put("message", message);
        return body;
    }

    private String newId() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private void json(HttpExchange ex, int status, Map<String, Object> body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
