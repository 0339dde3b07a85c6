// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.interstital.api;

public class UMNInterstitalParams {
    final String slotId;

    private UMNInterstitalParams(String slotId) {
        this.slotId = slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setInterstitalWidth(int width) {
            return this;
        }

        public Builder setInterstitalHeight(int height) {
            return this;
        }

        public UMNInterstitalParams build() {
            return new UMNInterstitalParams(slotId);
        }
    }
}
