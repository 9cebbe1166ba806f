/*
 * Static helpers for the SDK: hiding the keyboard, looking up resources and localized strings,
 * signing request parameters, reading device, locale and manifest values, and checking password
 * and email fields with a toast on failure. completeRequest adds app_id, ts and language to a
 * RequestParams and then signs the whole body with getSign. The signature therefore covers every
 * field added before it and never the sign field itself. getUuid reads the local Account table.
 * The device id, channel and meta-data getters return fixed placeholder strings instead of null
 * when a value can't be read.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.view.InputLayout;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.module.base.Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public final class Tools {

    /**
     *  隐藏键盘
     *
     * @param activity Activity
     */
    public static void hideKeyboard(Activity activity) {
        // The decor view's window token is used, so the keyboard is hidden no matter which view
        // holds focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static int getId(Context context, String id, String type) {
        // Resolves a resource by name and type in the app's own package; Resources.getIdentifier
        // returns 0 when nothing matches.
        return context.getResources().getIdentifier(id, type, context.getPackageName());
    }

    public static String getString(Context context, String key) {
        String value = LanguageReader.getInstance().getString(context, key);
        // A null or empty lookup becomes "", so callers can pass the result straight to a view or
        // toast.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static void completeRequest(RequestParams params) {
        // Signs with the app key from the SDK config; the two-argument form signs with a different
        // key.
        completeRequest(params, SdkManager.getInstance().getConfig().getAppKey());
    }

    public static void completeRequest(RequestParams params, String appKey) {
        if (params != null) {
            // The three common fields go in before signing, so ts and language are part of the
            // signed string.
            params.addBodyParameter("app_id", SdkManager.getInstance().getConfig().getAppId());
            params.addBodyParameter("ts", String.valueOf(System.currentTimeMillis()));
            params.addBodyParameter("language", Locale.getDefault().getLanguage());
            String sign = getSign(params, appKey);
            params.addBodyParameter("sign", sign);
        }
    }

    /**
     * Joins name=value pairs in sorted order and hashes them with the key appended. Example: body
     * b=2, a=1 with key K gives "&b=2" and "&a=1", sorted and joined to "&a=1&b=2", and with the
     * leading ampersand dropped the MD5 input is "a=1&b=2K". An empty or null body returns "".
     */
    public static String getSign(RequestParams params, String appKey) {
        List<NameValuePair> list = params.getBodyParams();
        if (list != null && list.size() > 0) {
            ArrayList<String> array = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getName();
                String value = list.get(i).getValue();
                // Pairs with an empty name are skipped; a null value is joined as the text "null".
                if (!TextUtils.isEmpty(name)) {
                    array.add("&" + name + "=" + value);
                }
            }
            // Sorting the whole "&name=value" strings orders them by name first, so the signature
            // does not depend on the order in which parameters were added.
            Collections.sort(array);
            StringBuffer joined = new StringBuffer();
            for (String str : array) {
                joined.append(str);
            }
            // substring(1) removes the ampersand in front of the first pair before the key is
            // appended.
            return CryptUtils.getMD5(joined.substring(1) + appKey);
        }
        return "";
    }

    public static String getUuid(Context context) {
        DbUtils db = DbUtils.create(context.getApplicationContext(), Constants.DB_NAME);
        try {
            // Takes the first Account row when sorted on login_time with the flag true and returns
            // its uuid; "0" is returned when no row exists or the query throws.
            Account userInfo = db.findFirst(Selector.from(Account.class).orderBy("login_time", true));
            if (userInfo != null) {
                return userInfo.getUuid();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static String getDeviceId(Context context) {
        // Without READ_PHONE_STATE the id can't be read, so the placeholder "0_0_0" keeps the same
        // three-part shape.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "0_0_0";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "0_0_0";
        }
        String deviceId = tm.getDeviceId();
        // The real id fills the first slot and the other two stay "0"; a null id from
        // TelephonyManager yields "null_0_0".
        return deviceId + "_0_0";
    }

    public static String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Returns a zone ID such as "Europe/London", not a numeric offset.
        return tz != null ? tz.getID() : "";
    }

    /**
     * Rejects the password with a localized toast when it is empty, shorter than 6 characters, or
     * contains any whitespace, single quote or double quote. For example, "abc 1234" fails on the
     * space and "abc1234" passes.
     */
    public static boolean isPswLegitimate(InputLayout psw) {
        Context context = psw.getContext();
        if (psw.getText().length() <= 0) {
            ToastUtils.show(context, getString(context, "gta_input_password"));
            return false;
        } else if (psw.getText().length() < 6) {
            ToastUtils.show(context, getString(context, "gta_password_not_illegal"));
            return false;
        } else {
            String check = "[\\s'\"]";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(psw.getText());
            if (matcher.find()) {
                ToastUtils.show(context, getString(context, "gta_password_contains_spaces")); // 不能有空格
                return false;
            }
        }
        return true;
    }

    /**
     * Checks only that the field isn't empty; length and characters are not tested.
     */
    public static boolean isPswLegitimateEx(InputLayout psw) {
        Context context = psw.getContext();
        if (psw.getText().length() <= 0) {
            ToastUtils.show(context, getString(context, "gta_input_password"));
            return false;
        }
        return true;
    }

    /**
     * Checks the email in three steps, each showing a localized toast on failure: empty text,
     * fewer than 5 characters in the edit text, then a full-match regex.
     */
    public static boolean isAccountLegitimate(InputLayout account) {
        Context context = account.getContext();
        if (account.getText().length() <= 0) {
            ToastUtils.show(context, getString(context, "gta_input_email"));
            return false;
        } else if (account.getEditText().length() < 5) {
            ToastUtils.show(context, getString(context, "gta_invalid_email"));
            return false;
        } else {
            String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(account.getText());
            if (!matcher.matches()) {
                ToastUtils.show(context, getString(context, "gta_invalid_email"));
                return false;
            }
        }
        return true;
    }

    public static String getAndroidVerion() {
        String version = Build.VERSION.RELEASE;
        StringBuilder sb = new StringBuilder();
        sb.append("Android ");
        // An empty release string falls back to "1.0", so the result always has a version, e.g.
        // "Android 9".
        if (TextUtils.isEmpty(version)) {
            version = "1.0";
        }
        sb.append(version);
        return sb.toString();
    }

    public static String getChannelId(Context context) {
        try {
            // Reads the app's own manifest meta-data and turns any value type into text with
            // String.valueOf. "0" is returned when the key is absent or empty, or when the package
            // lookup fails.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                Object channel = ai.metaData.get("yzsdk_channelid");
                if (channel != null) {
                    String channelId = String.valueOf(channel);
                    if (!TextUtils.isEmpty(channelId)) {
                        return channelId;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Does the same lookup as getChannelId for any meta-data key, with the same "0" fallback.
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                Object value = ai.metaData.get(name);
                if (value != null) {
                    String text = String.valueOf(value);
                    if (!TextUtils.isEmpty(text)) {
                        return text;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static String getDeviceName() {
        // Returns the model string set by the device maker, not a name the user chose.
        return Build.MODEL;
    }


}
