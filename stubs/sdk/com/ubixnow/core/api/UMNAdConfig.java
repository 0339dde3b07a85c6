// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.core.api;

public class UMNAdConfig {
    final String appId;

    private UMNAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPrivacyConfig(UMNPrivacyConfig privacyConfig) {
            return this;
        }

        public UMNAdConfig build() {
            return new UMNAdConfig(appId);
        }
    }
}
