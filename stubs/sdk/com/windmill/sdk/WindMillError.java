// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk;

public class WindMillError {
    private final int code;
    private final String message;

    public WindMillError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static WindMillError noFill(String placementId) {
        return new WindMillError(600100, "no fill: " + placementId);
    }

    @Override
    public String toString() {
        return "WindMillError{" + code + ", " + message + "}";
    }
}
