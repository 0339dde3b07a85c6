// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.nativead.api;

import java.util.Map;

public class UMNNativeParams {
    final String slotId;

    private UMNNativeParams(String slotId) {
        this.slotId = slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * This stub drops width, height, style and extra, which the SDK's builder keeps.
         */
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setAdStyle(int adStyle) {
            return this;
        }

        public Builder setExtra(Map<String, ?> extra) {
            return this;
        }

        public UMNNativeParams build() {
            return new UMNNativeParams(slotId);
        }
    }
}
