/* Stand-in for Google's User Messaging Platform (com.google.android.ump is not served).
   There is no consent server here: a consent update always fails and ads may not be requested. */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(int errorCode, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
