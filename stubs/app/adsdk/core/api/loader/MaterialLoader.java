// Stand-in for the ad-mediation SDK's loader: the mixed load (native or interstitial, picked in
// proportion to the slots' weights) and the splash load-and-show. Slots come from the host's
// SlotConfigSource.
package app.adsdk.core.api.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.sdk.config.AdConfigInitializer;
import adsdk.core.material.EmbeddedMaterial;
import adsdk.core.material.LoadMaterialError;
import adsdk.core.material.MaterialRequest;
import adsdk.slot.model.ClientSlotConfig.AdSource;
import app.adsdk.api.ads.splash.listener.SplashAdListener;
import app.adsdk.api.ads.splash.model.SplashAd;
import app.adsdk.core.api.loader.listener.MaterialLoadListener;
import app.adsdk.core.api.loader.model.AdRequest;
import app.adsdk.core.api.loader.model.ExtraMaterial;
import app.adsdk.core.api.loader.model.RewardVideoMaterial;

import java.util.Random;

public final class MaterialLoader {
    private static final MaterialLoader INSTANCE = new MaterialLoader();
    /** Picks between the mixed load's sources; a test may set its own. */
    public static Random random = new Random();

    public static MaterialLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the native slot named by the "gametype_embedded" parameter and the interstitial slot
     * named by "gametype_interstitial"; each source is picked with a chance in proportion to its
     * weight.
     */
    public void load(AdRequest request,
                     final MaterialLoadListener<EmbeddedMaterial, RewardVideoMaterial, MaterialRequest, MaterialRequest, ExtraMaterial> listener) {
        AdConfigInitializer sdk = AdConfigInitializer.getInstance();
        AdSource embedded = null;
        AdSource interstitial = null;
        LoadMaterialError error = new LoadMaterialError(1003, "no slot for " + request.getPageType());
        try {
            embedded = sdk.resolve(request.getParam("gametype_embedded"), null, "feed");
        } catch (LoadMaterialError e) {
            error = e;
        }
        try {
            interstitial = sdk.resolve(request.getParam("gametype_interstitial"), null, "interstitial");
        } catch (LoadMaterialError e) {
            if (embedded == null) error = e;
        }
        if (embedded == null && interstitial == null) {
            final LoadMaterialError failure = error;
            sdk.post(() -> listener.onError(failure));
        } else if (interstitial == null || (embedded != null && random.nextInt(embedded.weight + interstitial.weight) < embedded.weight)) {
            final EmbeddedMaterial material = new EmbeddedMaterial(sdk.titleOf(embedded), sdk.descOf(embedded), sdk.record(embedded));
            sdk.post(() -> listener.onLoad(material, null, null, null, null));
        } else {
            final MaterialRequest material = new MaterialRequest(sdk.titleOf(interstitial), sdk.descOf(interstitial), sdk.record(interstitial));
            sdk.post(() -> listener.onLoad(null, null, material, null, null));
        }
    }

    /** Loads the splash slot of the request's page type into container and reports it loaded. */
    public void show(Activity activity, ViewGroup container, AdRequest request, final SplashAdListener listener) {
        AdConfigInitializer sdk = AdConfigInitializer.getInstance();
        try {
            AdSource source = sdk.resolve(request.getPageType(), request.getParam("gametype"), "splash");
            final SplashAd ad = new SplashAd(activity, container, request.getTopMargin(),
                    sdk.titleOf(source), sdk.descOf(source), sdk.record(source), listener);
            sdk.post(() -> {
                if (listener != null) listener.onSplashLoaded(ad);
            });
        } catch (LoadMaterialError e) {
            AdConfigInitializer.log("MaterialLoader", e.toString());
            sdk.post(() -> {
                if (listener != null) listener.onError();
            });
        }
    }
}
