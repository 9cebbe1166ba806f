/*
 * Gathers the SDK's shared constant values in one final class: log tags, string keys, full class
 * names of model classes as text, one int result code, and the preference and database names.
 * Every member is public static final with a compile-time constant value, so nothing here holds
 * state. Because of that, classes that use a value take it in when they are built, and changing a
 * value here means those classes must be rebuilt too.
 */
package com.elvano.sdk.gtarcade.constant;

public final class Constants {
    public static final String LOG_GUEST_LOGIN = "YZ_GTASDK_GuestLogin";
    public static final String LOG_FACEBOOK_LOGIN = "YZ_GTASDK_FacebookLogin";
    public static final String LOG_TWITTER_LOGIN = "YZ_GTASDK_TwitterLogin";
    public static final String LOG_GOOGLE_LOGIN = "YZ_GTASDK_GoogleLogin";
    public static final String LOG_ACCOUNT_REGIESTER = "YZ_GTASDK_CommonAccountRegister";
    public static final String LOG_LOGIN_SUCCESS = "YZ_GTASDK_LoginSuccess";
    public static final String LOG_LOGOUT_SUCCESS = "YZ_GTASDK_LogoutSuccess";
    /**
     * String keys. KEY_LINK_TYPE among them is read by UpgradeTipModel with getIntExtra, so a
     * sender must store an int under the same key. Otherwise the model falls back to 0.
     */
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_SESSION_KEY = "sessionKey";
    public static final String KEY_SEND_CODE_TYPE = "type";
    public static final String KEY_MOBILE_CODE_KEY = "mobile_code_key";
    public static final String KEY_TEXT_CONTENT = "content";
    public static final String KEY_TEXT_BUTTON = "button_text";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_HTML = "html";
    public static final String KEY_WEB_TITLE = "web_title";
    public static final String KEY_WEB_URL = "url";
    public static final String KEY_LOGIN_FLAG = "login_flag";
    public static final String KEY_ACCOUNT_TYPE_NAME = "account_type_name";
    public static final String KEY_VERIFY_TITLE = "title";
    public static final String KEY_GAME_ID = "gameId";
    public static final String KEY_ACTION = "login_action";
    public static final String KEY_DIALOG_STYLE = "theme_dialog";
    public static final String KEY_CONFIG = "gtarcade_config";
    public static final String KEY_CLASS = "class";
    public static final String KEY_SHOW_CLOSE = "show_close";
    public static final String KEY_LANGUAGE_DIR = "language_dir";
    public static final String KEY_CONNTROLLER_ID = "conntroller_id";
    /**
     * UpgradeTipLayout treats 0 as the full OAuth layout and any other value as the button list.
     * In that list, 2, 3 and 4 narrow it to Facebook, Twitter and Google only. For example, 3
     * hides every row but Twitter.
     */
    public static final String KEY_LINK_TYPE = "link_type";
    public static final String KEY_SEQUENCE = "sequence";
    /**
     * Each of these holds a class's package path and simple name as plain text. Renaming or moving
     * the named class without editing its string leaves the two out of step, and nothing ties them
     * together when the code is built.
     */
    public static final String PERMISSION_ACCOUNT_GUIDE_MODEL = "com.elvano.sdk.gtarcade.module.login.PerAccountGuideModel";
    public static final String PERMISSION_ACCOUNT_MODEL = "com.elvano.sdk.gtarcade.module.login.PerAccountModel";
    public static final String PERMISSION_SDCARD_MODEL = "com.elvano.sdk.gtarcade.module.login.PerSDCardModel";
    public static final String PERMISSION_SDCARD_EXT_MODEL = "com.elvano.sdk.gtarcade.module.login.PerSDCardExtModel";

    public static final String SENDCODE_MODEL = "com.elvano.sdk.gtarcade.module.base.sendcode.SendCodeModel";
    public static final String LOGIN_MODEL = "com.elvano.sdk.gtarcade.module.login.LoginModel";
    public static final String GTARCADE_LOGIN_MODEL = "com.elvano.sdk.gtarcade.module.login.GtarcadeLoginModel";
    /**
     * Must stay equal to the package and name of UpgradeTipModel, which is declared in
     * module.account.upgrade.
     */
    public static final String GUEUST_UPGRADE_TIPS_MODEL = "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeTipModel";

    public static final String REGISTER_CAPTCHA_MODEL = "com.elvano.sdk.gtarcade.module.register.RegisterCaptchaModel";
    public static final String REGISTER_MODEL = "com.elvano.sdk.gtarcade.module.register.RegisterModel";
    public static final String PASSWORD_SETTINGS_MODEL = "com.elvano.sdk.gtarcade.module.register.PasswordSettingsModel";
    public static final String VERIFY_MODEL = "com.elvano.sdk.gtarcade.module.login.VerifyModel";
    public static final String WEB_MODEL = "com.elvano.sdk.gtarcade.module.web.WebModel";
    public static final String BULLETIN_MODEL = "com.elvano.sdk.gtarcade.module.login.BulletinModel";
    public static final String FORGOT_PASSWORD_MODEL = "com.elvano.sdk.gtarcade.module.account.forgotpsw.ForgotpswModel";
    public static final String GUEST_UPGRADE_MODEL = "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeAccountModel";
    public static final String GUEST_UPGRADE_SUCCESS = "com.elvano.sdk.gtarcade.module.account.upgrade.GuestUpgradeSuccessModel";

    public static final String BIND_SENDCODE_MODEL = "com.elvano.sdk.gtarcade.module.bind.BindSendCodeModel";
    public static final String BIND_ALREADY_MODEL = "com.elvano.sdk.gtarcade.module.bind.BindAlreadyModel";
    public static final String LOGOUT_MODEL = "com.elvano.sdk.gtarcade.module.exit.LogoutModel";

    public static final int RESULT_TWITTER = 1211;

    /**
     * preference normal
     */
    public static final String PREFERENCE_NORMAL = "yz_grarcade_normal";
    /**
     * preference config
     */
    public static final String PREFERENCE_CONFIG = "yz_grarcade_config";
    /**
     * preference important
     */
    public static final String PREFERENCE_IMPORTANT = "yz_grarcade_important";

    //DB
    public static final String DB_NAME = "yz_grarcade.db";
}
