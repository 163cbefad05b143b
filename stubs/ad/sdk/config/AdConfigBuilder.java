// Stand-in for the ad-mediation SDK's start-up configuration and its builder.
package ad.sdk.config;

import adsdk.ParamProvider;
import adsdk.net.url.UrlProvider;
import adsdk.slot.source.SlotConfigSource;
import app.advert.sdk.core.api.ImageLoader;

public final class AdConfigBuilder {
    private final ImageLoader imageLoader;
    private final SlotConfigSource slotConfig;
    private final ParamProvider customParams;
    private final UrlProvider urlConfig;
    private final boolean debug;
    private final boolean logEnabled;

    private AdConfigBuilder(Builder b) {
        imageLoader = b.imageLoader;
        slotConfig = b.slotConfig;
        customParams = b.customParams;
        urlConfig = b.urlConfig;
        debug = b.debug;
        logEnabled = b.logEnabled;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public SlotConfigSource getSlotConfig() {
        return slotConfig;
    }

    public ParamProvider getCustomParams() {
        return customParams;
    }

    public UrlProvider getUrlConfig() {
        return urlConfig;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public static final class Builder {
        private ImageLoader imageLoader;
        private SlotConfigSource slotConfig;
        private ParamProvider customParams;
        private UrlProvider urlConfig;
        private boolean debug;
        private boolean logEnabled;

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setSlotConfig(SlotConfigSource slotConfig) {
            this.slotConfig = slotConfig;
            return this;
        }

        public Builder setCustomParams(ParamProvider customParams) {
            this.customParams = customParams;
            return this;
        }

        public Builder setUrlConfig(UrlProvider urlConfig) {
            this.urlConfig = urlConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public AdConfigBuilder build() {
            return new AdConfigBuilder(this);
        }
    }
}
