// Stand-in for Cloud Functions' FirebaseFunctionsException (see FirebaseFunctions): a failed call, with
// its code and details.
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {
    /**
     * This stub has only UNAVAILABLE, while Firebase's Code has many more values.
     */
    public enum Code {UNAVAILABLE}

    private final Code code;
    private final Object details;

    FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }
}
