/*
 * Adapts a Ubix error code and message into an AdError with fixed extra fields.
 */
package com.jz.ad.ubix;

import com.anythink.core.api.AdError;

public class UbixAdError extends AdError {
    public UbixAdError(String code, String message) {
        super(code, message, "-1", "");
    }
}
