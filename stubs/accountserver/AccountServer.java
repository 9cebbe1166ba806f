// Stand-in for the SDK's account server (a game's back end, not rebuilt): a small HTTP server on
// 127.0.0.1 at a free port that keeps accounts in memory and answers the SDK's signed form posts
// to <url>/<action> with JSON: {"code":0,"data":{uuid,name,type,token}} or {"code":1,"msg":...}.
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountServer {

    private final HttpServer mServer;
    private final String mAppKey;
    private final Map<String, JSONObject> mAccounts = new HashMap<>(); // uuid -> account
    private final Map<String, String> mLinks = new HashMap<>(); // "type:user_id" or email -> uuid
    private final Map<String, String> mPasswords = new HashMap<>(); // email -> password
    private int mNextUuid = 100001;

    public AccountServer(String appKey) throws IOException {
        mAppKey = appKey;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = new HashMap<>();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
                byte[] out;
                try {
                    out = answer(exchange.getRequestURI().getPath().substring(1), params).toString().getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
        mServer.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized JSONObject answer(String action, Map<String, String> p) throws JSONException {
        if (!sign(p).equals(p.get("sign"))) {
            return error("Invalid sign");
        }
        String uuid = p.get("uuid");
        String email = p.get("email");
        String identity = p.get("type") + ":" + p.get("user_id");
        if ("guest_login".equals(action)) {
            if (!mAccounts.containsKey(uuid)) {
                uuid = newAccount(0, "Guest");
            }
        } else if ("oauth_login".equals(action)) {
            uuid = mLinks.get(identity);
            if (uuid == null) {
                uuid = newAccount(Integer.parseInt(p.get("type")), p.get("show_name"));
                mLinks.put(identity, uuid);
            }
        } else if ("login".equals(action)) {
            uuid = mLinks.get(email);
            if (uuid == null || !mPasswords.get(email).equals(p.get("password"))) {
                return error("Wrong email or password");
            }
        } else if ("oauth_bind".equals(action) || "email_bind".equals(action)) {
            boolean byEmail = "email_bind".equals(action);
            String key = byEmail ? email : identity;
            if (!mAccounts.containsKey(uuid)) {
                return error("No guest account to link");
            } else if (key == null || mLinks.containsKey(key)) {
                return error("This account is already linked");
            }
            mLinks.put(key, uuid);
            if (byEmail) {
                mPasswords.put(email, p.get("password"));
            }
            mAccounts.get(uuid).put("type", byEmail ? 1 : Integer.parseInt(p.get("type")))
                    .put("name", byEmail ? email : p.get("show_name"));
        } else {
            return error("Unknown request");
        }
        JSONObject account = new JSONObject(mAccounts.get(uuid).toString()).put("token", UUID.randomUUID().toString());
        return new JSONObject().put("code", 0).put("data", account);
    }

    private String newAccount(int type, String name) throws JSONException {
        String uuid = String.valueOf(mNextUuid++);
        mAccounts.put(uuid, new JSONObject().put("uuid", uuid).put("type", type).put("name", name));
        return uuid;
    }

    private static JSONObject error(String msg) throws JSONException {
        return new JSONObject().put("code", 1).put("msg", msg);
    }

    /** The SDK's signature: sorted "&name=value" pieces but "sign", joined, less the first '&', plus the app key. */
    private String sign(Map<String, String> p) {
        List<String> pieces = new ArrayList<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!"sign".equals(e.getKey())) {
                pieces.add("&" + e.getKey() + "=" + e.getValue());
            }
        }
        Collections.sort(pieces);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((String.join("", pieces).substring(1) + mAppKey)
                    .getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
