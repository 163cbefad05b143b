// Stand-in for the Kuaishou SDK's placement (position id).
package com.kwad.sdk.api;

public final class KsScene {
    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static final class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
