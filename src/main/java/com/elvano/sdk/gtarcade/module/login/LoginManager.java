/*
 * Sends every account request of the SDK and opens the screens of the login flow. Each login entry
 * point builds RequestParams with newParams, adds its own fields and calls request. request posts
 * the fields on a new thread and passes the raw answer to onAnswer on the main thread. onAnswer
 * parses the JSON, stores the account and calls the given AccountCallback: loginCallback for
 * logins, or UpgradeManager's own callback for links. request reads the server URL from
 * SdkManager's config, so init must have run first.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.log.LogCollector;
import com.elvano.sdk.log.LogInfo;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Login requests to the account server and the screens of the login flow. A request is signed,
 * posted off the main thread to <server url>/<action> and answered on the main thread.
 */
public class LoginManager {

    /**
     * Created on the first getInstance. It has no instance fields, so concurrent requests share no
     * state here.
     */
    private static LoginManager sLoginManager;

    /** Told on the main thread of the account a request gave, after it is stored. */
    public interface AccountCallback {
        void onAccount(Account account);
    }

    public static final synchronized LoginManager getInstance() {
        if (sLoginManager == null) {
            sLoginManager = new LoginManager();
        }
        return sLoginManager;
    }

    /**
     * A null uuid asks for the account stored last on this device ("0" when none, which makes a
     * new one); finish closes the screen on success.
     */
    public void guestLogin(Activity activity, boolean finish, String uuid) {
        RequestParams params = newParams(activity, null);
        params.addBodyParameter("uuid", uuid != null ? uuid : Tools.getUuid(activity));
        // finish is passed through to loginCallback; with false, the calling screen stays open
        // after a successful guest login.
        request(activity, "guest_login", params, loginCallback(activity, finish));
    }

    public void oauthRequest(Activity activity, OAuthUser user) {
        // Provider and email logins always close their screen on success (finish is true).
        request(activity, "oauth_login", newParams(activity, user), loginCallback(activity, true));
    }

    public void accountLogin(Activity activity, String email, String password) {
        request(activity, "login", newParams(activity, email, password), loginCallback(activity, true));
    }

    public void loginGtarcade(Activity activity) {
        activity.startActivity(SdkActivity.newIntent(activity, Constants.GTARCADE_LOGIN_MODEL));
    }

    public void showPerSDCardTip(Activity activity, int requestCode) {
        // Started for a result so that the caller gets requestCode back when the tip screen ends;
        // when the caller is SdkActivity, its onActivityResult forwards the result to the current
        // model.
        activity.startActivityForResult(SdkActivity.newIntent(activity, Constants.PERMISSION_SDCARD_MODEL), requestCode);
    }

    public void showPerAccountTip(Activity activity) {
        activity.startActivity(SdkActivity.newIntent(activity, Constants.PERMISSION_ACCOUNT_MODEL));
    }

    public void showPerAccountGuide(Activity activity) {
        activity.startActivity(SdkActivity.newIntent(activity, Constants.PERMISSION_ACCOUNT_GUIDE_MODEL));
    }

    /**
     * Each request gets its own callback, which captures the activity and the finish flag.
     */
    private AccountCallback loginCallback(final Activity activity, final boolean finish) {
        return new AccountCallback() {
            @Override
            public void onAccount(Account account) {
                // The log entry is saved before the listener runs, so it is kept even if the
                // listener throws; in that case the activity is not finished.
                LogCollector.save(LogInfo.internalNormal(Constants.LOG_LOGIN_SUCCESS));
                SdkManager.getInstance().getListener().onLoginSuccess(account);
                if (finish) {
                    activity.finish();
                }
            }
        };
    }

    /** The device facts every request carries, and the provider identity when a user is given. */
    public RequestParams newParams(Context context, OAuthUser user) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("device_id", Tools.getDeviceId(context));
        params.addBodyParameter("device_name", Tools.getDeviceName());
        params.addBodyParameter("os_version", Tools.getAndroidVerion());
        params.addBodyParameter("time_zone", Tools.getTimeZone());
        params.addBodyParameter("channel_id", Tools.getChannelId(context));
        if (user != null) {
            // The type is the subclass's code sent as text, for example "2" for a FacebookUser.
            params.addBodyParameter("type", String.valueOf(user.getType()));
            params.addBodyParameter("user_id", user.getUserId());
            params.addBodyParameter("show_name", user.getShowName());
            params.addBodyParameter("token", user.getToken());
        }
        return params;
    }

    /** The device facts with an email and the MD5 of the password. */
    public RequestParams newParams(Context context, String email, String password) {
        // Starts from the device fields with no provider identity, so email requests send no type
        // or user_id.
        RequestParams params = newParams(context, null);
        params.addBodyParameter("email", email);
        // The password goes out only as CryptUtils.getMD5 of it; the typed text itself is not
        // added.
        params.addBodyParameter("password", CryptUtils.getMD5(password));
        return params;
    }

    /**
     * Signs and posts the request; on success the account is stored and handed to the callback,
     * else a toast shows the server's message or the network error.
     */
    public void request(final Activity activity, String action, final RequestParams params, final AccountCallback callback) {
        // Completed on the calling thread before the worker starts, so the worker thread only
        // reads params.
        Tools.completeRequest(params);
        // The server URL and action are joined by one slash; for example, action guest_login is
        // posted to <server url>/guest_login.
        final String url = SdkManager.getInstance().getConfig().getServerUrl() + "/" + action;
        // A handler on the main looper, so onAnswer and every callback run on the UI thread
        // whatever thread called request.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = null;
                try {
                    // On any IOException, including a non-200 status or a timeout, answer stays
                    // null, and onAnswer then shows the network-error toast.
                    answer = post(url, params);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Copied into a final local because answer is assigned twice and the inner
                // Runnable can only capture effectively final values.
                final String body = answer;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(activity, body, callback);
                    }
                });
            }
        }).start();
    }

    private void onAnswer(Activity activity, String body, AccountCallback callback) {
        // The default message covers a null body; it is replaced by the server's msg or by the
        // data-error text.
        String msg = Tools.getString(activity, "gta_network_error");
        try {
            if (body != null) {
                JSONObject json = new JSONObject(body);
                // Only code 0 counts as success; a missing code reads as -1 and fails.
                if (json.optInt("code", -1) == 0) {
                    // getJSONObject and getString throw when data or uuid is missing, which leads
                    // to the data-exception toast. name and token fall back to an empty string and
                    // type to 0.
                    JSONObject data = json.getJSONObject("data");
                    Account account = new Account(data.getString("uuid"), data.optString("name"),
                            data.optInt("type"), data.optString("token"));
                    // The account is stored before the callback, so a DbException skips the
                    // callback and shows the data-exception toast.
                    DbUtils.create(activity.getApplicationContext(), Constants.DB_NAME).saveOrUpdate(account);
                    callback.onAccount(account);
                    // Returning here skips the toast after success.
                    return;
                }
                // For a non-zero code, the server's msg is shown, or the network-error text when
                // msg is absent.
                msg = json.optString("msg", msg);
            }
        } catch (JSONException | DbException e) {
            e.printStackTrace();
            msg = Tools.getString(activity, "gta_data_exception");
        }
        ToastUtils.show(activity, msg);
    }

    private static String post(String url, RequestParams params) throws IOException {
        // Form-encodes each body pair as name=value, joined by &, with both sides URL-encoded in
        // UTF-8; for example, "a b" becomes a+b.
        StringBuilder body = new StringBuilder();
        for (NameValuePair pair : params.getBodyParams()) {
            // String.valueOf turns a null value into the text "null".
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(pair.getName(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 15-second connect and read limits. A timeout throws an IOException, so the caller shows
        // the network error.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        // setDoOutput makes HttpURLConnection send this body as a POST.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // Any status other than 200, including other 2xx codes, is treated as a failure.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token.
            return scanner.useDelimiter("\\A").next();
        } finally {
            // The connection is released whether reading the body succeeds or throws.
            conn.disconnect();
        }
    }
}
