/*
 * Gathers the application's fixed build values in one place: identity and version, build type and
 * timing, distribution channel, partner and display name, and ids and keys for outside services.
 */
package app.core;

/**
 * Each field is a static final primitive or String literal, so it is a compile-time constant and
 * code that reads it gets the value inlined when compiled; changing a value means rebuilding that
 * code too.
 */
public final class AppConfig {
    public static final String APPLICATION_ID = "com.ixrarix.dj.zhuzhu";
    // 是否调试包
    public static final boolean DEBUG_ENABLED = false;
    // APP 的渠道
    public static final String FLAVOR = "zhuzhu";
    // APP 的当前版本号
    public static final int VERSION_CODE = 100;
    // APP 的当前版本号名称
    public static final String VERSION_NAME = "1.0.0";
    // APP 的构建包类型
    public static final String BUILD_TYPE = "release";
    // 打包日期（yyyyMMdd）
    public static final String BUILD_DATE = "20220126";
    // 渠道名
    public static final String CHANNEL = "test1";
    // APP 名称
    public static final String DISPLAY_NAME = "\u732a\u732a\u77ed\u5267";
    // 合作方id
    public static final String PARTNER_ID = "100151";
    // api密钥
    public static final String API_KEY = "YOUR_API_KEY";
    // api密钥
    public static final String API_SECRET = "YOUR_API_SECRET";
    // 打包时的月日信息（例：0315）
    public static final String BUILD_MONTH_DAY = "0620";
    // SDK 版本
    public static final String SDK_VERSION = "1.0.0";
    // 构建时间戳
    public static final String BUILD_TIMESTAMP = "2023-06-20 20:46:38";
    //保留字段
    public static final int RESERVED_FLAG = 0;
    public static final String ANALYTICS_ID = "YOUR_ANALYTICS_ID";
    public static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
    public static final String STAT_APP_KEY = "YOUR_STAT_APP_KEY";
    public static final String SHARE_TOKEN = "YOUR_SHARE_TOKEN";
    public static final String CLOUD_PROJECT_ID = "YOUR_CLOUD_PROJECT_ID";
    //微信 AppID
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
