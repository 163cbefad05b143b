// Stand-in for ByteDance's TTVf (Pangle) ad SDK configuration and its builder.
package com.bykv.vk.openvk;

public final class TTVfConfig {
    private final String appId;
    private final String appName;
    private final boolean debug;
    private final String data;

    private TTVfConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
        data = b.data;
    }

    public String getAppId() {
        return appId;
    }

    /** The JSON settings array given with data(), or null. */
    public String getData() {
        return data;
    }

    public static final class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * This stub drops the argument here and in asyncInit, titleBarTheme, allowShowNotify,
         * allowShowPageWhenScreenLock, directDownloadNetworkType and supportMultiProcess, while
         * Pangle's builder keeps these settings for the built config.
         */
        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder asyncInit(boolean async) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTVfConfig build() {
            return new TTVfConfig(this);
        }
    }
}
