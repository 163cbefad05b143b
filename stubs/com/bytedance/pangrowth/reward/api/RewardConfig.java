// Stand-in for Pangrowth's reward SDK configuration and its builder.
package com.bytedance.pangrowth.reward.api;

public final class RewardConfig {
    private final String siteId;
    private final String appId;
    private final RedConfig redConfig;

    private RewardConfig(Builder b) {
        siteId = b.siteId;
        appId = b.appId;
        redConfig = b.redConfig;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getAppId() {
        return appId;
    }

    public RedConfig getRedConfig() {
        return redConfig;
    }

    public static final class Builder {
        private String siteId;
        private String appId;
        private RedConfig redConfig;

        public Builder siteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * The debug and initDpSDK setters drop their arguments in this stub, while the real
         * builder keeps both in the config.
         */
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder redConfig(RedConfig redConfig) {
            this.redConfig = redConfig;
            return this;
        }

        public Builder initDpSDK(boolean init) {
            return this;
        }

        public RewardConfig build() {
            return new RewardConfig(this);
        }
    }
}
