/*
 * Stand-in for Facebook Audience Network's settings (see README): test devices are ignored.
 */
package com.facebook.ads;

public final class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
