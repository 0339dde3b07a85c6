// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.banner.api;

public class UMNBannerParams {
    final String slotId;

    private UMNBannerParams(String slotId) {
        this.slotId = slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public UMNBannerParams build() {
            return new UMNBannerParams(slotId);
        }
    }
}
