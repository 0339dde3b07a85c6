// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.core.api;

public class UMNError {
    public String code;
    public String msg;

    public UMNError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static UMNError noFill(String slotId) {
        return new UMNError("20001", "no fill: " + slotId);
    }

    @Override
    public String toString() {
        return "UMNError{" + code + ", " + msg + "}";
    }
}
