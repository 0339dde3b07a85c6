package com.jz.meerkat;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int meerkat_security_config = 2132082698;

        private xml() {
        }
    }
}
