/*
 * Stand-in for Facebook Audience Network's ad error (see README): the only error it gives is
 * "no fill".
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
