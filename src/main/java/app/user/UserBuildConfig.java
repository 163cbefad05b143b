/*
 * Fixed build values for the user module: its application id, debug flag, flavor and build type.
 */
package app.user;

public final class UserBuildConfig {
    public static final String APPLICATION_ID = "com.welvilia.ixdatra.user";
    // 是否调试包
    public static final boolean DEBUG_ENABLED = false;
    // APP 的渠道
    public static final String FLAVOR = "zhuzhu";
    // APP 的构建包类型
    public static final String BUILD_TYPE = "release";
}
