/*
 * Holds the route path strings that name each screen, one public constant per screen, so callers
 * share one spelling of every path. Each path has the form "/group/Name"; most sit under "/main",
 * while search, theater video and the two user screens use their own first segment. The class
 * holds no state and no logic.
 */
package app.config;

/**
 * Constants only, so callers read the fields statically and the class never needs an instance.
 */
public class RouteConstants {
    public static final String WEB_ACTIVITY = "/main/WebActivity";//通用网页
    public static final String VIP_WEB_ACTIVITY = "/main/VIPWebActivity";//VIP通用网页
    public static final String VIP_PAY_WEB_ACTIVITY = "/main/VIPPayWebActivity";//VIP支付网页
    public static final String VIP_EMPTY_WEB_ACTIVITY = "/main/VIPEmptyWebActivity";//VIP通用网页--只有空网页内容
    public static final String WORKS_ACTIVITY = "/main/WorksActivity";//作品管理
    /**
     * Cold-start splash screen; the warm-start one is HOT_SPLASH_ACTIVITY, a separate route.
     */
    public static final String SPLASH_ACTIVITY = "/main/SplashActivity";//开屏页
    public static final String VIP_GUIDE_ACTIVITY = "/main/VIPGuideActivity";//VIP开通引导页
    public static final String REQUEST_PERMISSION_ACTIVITY = "/main/RequestPermissionActivity";//申请权限页面
    public static final String PREVIEW_EFFECT_ACTIVITY =  "/main/PreviewEffectActivity";//预览特效
    public static final String VIDEO_MODEL_PREVIEW_ACTIVITY = "/main/VideoModelPreviewActivity";//预览模板效果
    /**
     * These two icloud paths are written all in lower case, unlike the rest, so any path typed or
     * compared by hand must match that exact spelling.
     */
    public static final String ICLOUD_ACTIVITY = "/main/icloudactivity";
    public static final String ICLOUD_UPLOAD_ACTIVITY = "/main/iclouduploadactivity";
    /**
     * First segment "/search" differs from the "/main" group, so this screen is not reached under
     * "/main".
     */
    public static final String SEARCH_ACTIVITY = "/search/SearchActivity";//搜索活动
    /**
     * Sits under "/main" although the theater video screen below is under "/theater"; the two
     * group prefixes must not be swapped.
     */
    public static final String THEATER_BEGIN_FOLLOW_ACTIVITY = "/main/TheaterBeginFollowActivity";
    public static final String THEATER_VIDEO_ACTIVITY = "/theater/TheaterVideoActivity";
    public static final String VIP_DISCOUNT_ACTIVITY = "/main/VIPDiscountActivity";//VIP折扣活动
    public static final String MY_WORKS_ACTIVITY = "/main/MyWorksActivity";
    /**
     * Login and the verification code screen share the "/user" group.
     */
    public static final String LOGIN_ACTIVITY = "/user/LoginActivity";//登录页
    public static final String VERIFICATION_CODE_ACTIVITY = "/user/VerificationCodeActivity";//验证码
    public static final String AD_SET_ACTIVITY = "/main/AdSetActivity";
    public static final String CARTOON_EFFECT_SAMPLE_ACTIVITY = "/main/CartoonEffectSampleActivity";//动漫化
    public static final String CHOOSE_BG_ACTIVITY = "/main/ChooseBgActivity";//选择背景
    public static final String CHOOSE_PIC_AND_VIDEO_ACTIVITY = "/main/ChoosePicAndVideoActivity";//选择图片/视频
    public static final String SINGLE_CHOOSE_PIC_AND_VIDEO_ACTIVITY = "/main/SingleChoosePicAndVideoActivity";//选择图片/视频(单张选择)
    public static final String COLOURING_PHOTO_EFFECT_SAMPLE_ACTIVITY = "/main/ColouringPhotoEffectSampleActivity";//照片上色
    public static final String DEFOG_EFFECT_SAMPLE_ACTIVITY = "/main/DefogEffectSampleActivity";//去雾
    public static final String EDIT_TEXT_ACTIVITY = "/main/EditTextActivity";//文字编辑
    public static final String HOT_SPLASH_ACTIVITY = "/main/HotSplashActivity";//热启动开屏页
    public static final String MAIN_ACTIVITY = "/main/MainActivity";//主页面
    public static final String MATERIAL_CLIP_ACTIVITY = "/main/MaterialClipActivity";//裁剪
    public static final String OPINION_FEEDBACK_ACTIVITY = "/main/OpinionFeedbackActivity";//意见反馈
    public static final String PIC_BEAUTY_ACTIVITY = "/main/PicBeautyActivity";//图片美化
    public static final String PREVIEW_ACTIVITY = "/main/PreviewActivity";//预览页
    public static final String PREVIEW_ALBUM_TYPE_ACTIVITY = "/main/PreviewAlbumTypeActivity";
    public static final String PREVIEW_BG_ACTIVITY = "/main/PreviewBgActivity";
    public static final String PROGRESS_ACTIVITY = "/main/ProgressActivity";
    public static final String REPAIR_TENSION_EFFECT_SAMPLE_ACTIVITY = "/main/RepairTensionEffectSampleActivity";
    public static final String RESULTS_PAGE_ACTIVITY = "/main/ResultsPageActivity";//结果页
    public static final String SETTING_ACTIVITY = "/main/SettingActivity";//设置
    public static final String SEXUAL_TRANSFER_EFFECT_SAMPLE_ACTIVITY = "/main/SexualTransferEffectSampleActivity";
    public static final String STYLIZATION_EFFECT_SAMPLE_ACTIVITY = "/main/StylizationEffectSampleActivity";//风格化
    public static final String TIMER_CAMERA_EFFECT_SAMPLE_ACTIVITY = "/main/TimerCameraEffectSampleActivity";
    public static final String UN_LOCK_ACTIVITY = "/main/UnLockActivity";//解锁页面
    public static final String VIDEO_BEAUTY_ACTIVITY = "/main/VideoBeautyActivity";//视频美化
    public static final String VIDEO_PREVIEW_ACTIVITY = "/main/VideoPreviewActivity";//视频预览页
}
