// Stand-in for the ad-mediation SDK's entry point. No ad network: a load takes the slot the host's
// SlotConfigSource gives for the page type (no slot or NONE is an error), lets the source with the
// highest weight win (its weight is the price recorded in BiddingInfo), honours the host's
// ParamProvider gates and answers on the main thread.
package ad.sdk.config;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import adsdk.ParamProvider;
import adsdk.core.material.EmbeddedMaterial;
import adsdk.core.material.LoadMaterialError;
import adsdk.slot.model.ClientSlotConfig;
import adsdk.slot.model.ClientSlotConfig.AdSource;
import app.adsdk.core.api.info.bidding.BiddingInfo;
import app.adsdk.core.api.loader.MaterialLoader;
import app.adsdk.core.api.loader.listener.MaterialLoadCallback;
import app.adsdk.core.api.loader.model.AdRequest;
import app.adsdk.core.api.loader.model.RewardVideoMaterial;
import app.adsdk.core.api.service.ServiceLocator;
import app.advert.sdk.core.log.Logger;
import com.kwad.sdk.api.KsAdSDK;

public final class AdConfigInitializer {
    private static final AdConfigInitializer INSTANCE = new AdConfigInitializer();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile Context context;
    private volatile AdConfigBuilder config;
    private final Map<String, String> sdkAppIds = new HashMap<>();
    private int serial;

    public static AdConfigInitializer getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context; the configuration comes with init(app, config). */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static void init(Application app, AdConfigBuilder config) {
        if (app != null) INSTANCE.context = app;
        INSTANCE.config = config;
        ServiceLocator.get(Logger.class).setEnabled(config.isLogEnabled());
    }

    /** Registers the app ids of further ad networks, by SDK name, and starts Kuaishou's. */
    public static synchronized void initialize(Map<String, String> appIds) {
        INSTANCE.sdkAppIds.putAll(appIds);
        if (appIds.containsKey("kuaishousdk")) {
            KsAdSDK.init(INSTANCE.context, appIds.get("kuaishousdk"));
        }
    }

    public static void log(String tag, String message) {
        ServiceLocator.get(Logger.class).log(tag, message);
    }

    public Context getContext() {
        return context;
    }

    /** 0 when the page type has a slot, 1 (off) when it has none. */
    public int getSlotState(String pageType) {
        AdConfigBuilder cfg = config;
        if (cfg == null || cfg.getSlotConfig() == null || pageType == null || pageType.isEmpty()) return 1;
        ClientSlotConfig slot = cfg.getSlotConfig().getSlotConfig(pageType, null);
        return slot == null || slot == ClientSlotConfig.NONE ? 1 : 0;
    }

    public void loadMaterial(AdRequest request, final MaterialLoadCallback<EmbeddedMaterial> callback) {
        try {
            AdSource source = resolve(request.getPageType(), request.getParam("gametype"), "feed");
            final EmbeddedMaterial material = new EmbeddedMaterial(titleOf(source), descOf(source), record(source));
            post(() -> callback.onLoad(material));
        } catch (final LoadMaterialError e) {
            log("AdConfigInitializer", e.toString());
            post(() -> callback.onError(e));
        }
    }

    public void loadRewardVideo(AdRequest request, final MaterialLoadCallback<RewardVideoMaterial> callback) {
        try {
            AdSource source = resolve(request.getPageType(), request.getParam("gametype"), "reward_video");
            record(source);
            final RewardVideoMaterial material = new RewardVideoMaterial(titleOf(source), descOf(source));
            post(() -> callback.onLoad(material));
        } catch (final LoadMaterialError e) {
            log("AdConfigInitializer", e.toString());
            post(() -> callback.onError(e));
        }
    }

    /** The loader for an ad type; one loader serves every type here. */
    public MaterialLoader getLoader(String type) {
        return MaterialLoader.getInstance();
    }

    /** The winning source of the slot for pgtype, which must serve adType. */
    public AdSource resolve(String pgtype, String gametype, String adType) throws LoadMaterialError {
        AdConfigBuilder cfg = config;
        if (cfg == null || cfg.getSlotConfig() == null) {
            throw new LoadMaterialError(1001, "sdk not initialised");
        }
        ParamProvider params = cfg.getCustomParams();
        if (params != null && (!params.isEnabled() || params.isDisabled() || !params.isAdBlocked())) {
            throw new LoadMaterialError(1002, "ads not allowed by the host");
        }
        ClientSlotConfig slot = pgtype == null || pgtype.isEmpty() ? null
                : cfg.getSlotConfig().getSlotConfig(pgtype, gametype);
        if (slot == null || slot == ClientSlotConfig.NONE) {
            throw new LoadMaterialError(1003, "no slot for " + pgtype);
        }
        AdSource source = slot.pickSource();
        if (source == null) {
            throw new LoadMaterialError(1004, "no ad source with an app id for " + pgtype);
        }
        if (!adType.equals(source.adType)) {
            throw new LoadMaterialError(1005, pgtype + " is a " + source.adType + " slot, not " + adType);
        }
        return source;
    }

    /** Records the source's price and returns the key of that record. */
    public synchronized String record(AdSource source) {
        String key = source.sdk + ":" + source.adId + ":" + (++serial);
        ServiceLocator.get(BiddingInfo.class).record(key, source.weight);
        return key;
    }

    public String titleOf(AdSource source) {
        return "广告 " + source.adId;
    }

    public String descOf(AdSource source) {
        return source.sdk;
    }

    public void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
