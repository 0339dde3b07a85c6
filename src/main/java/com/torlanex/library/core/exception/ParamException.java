package com.torlanex.library.core.exception;

/** A request refused by the server, with the message to show. */
public class ParamException extends RuntimeException {
    private final int code;
    private final String errorMessage;

    public ParamException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
