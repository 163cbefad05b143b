// Stand-in for Pangrowth's red-packet (task) configuration and its builder.
package com.bytedance.pangrowth.reward.api;

import com.bytedance.pangrowth.reward.api.login.IAccountService;

public final class RedConfig {
    private final IAccountService accountService;

    private RedConfig(Builder b) {
        accountService = b.accountService;
    }

    public IAccountService getAccountService() {
        return accountService;
    }

    public static final class Builder {
        private IAccountService accountService;

        public Builder accountService(IAccountService accountService) {
            this.accountService = accountService;
            return this;
        }

        /**
         * Drops its argument in this stub; the real builder keeps the privacy config.
         */
        public Builder privacyConfig(Object privacyConfig) {
            return this;
        }

        public RedConfig build() {
            return new RedConfig(this);
        }
    }
}
