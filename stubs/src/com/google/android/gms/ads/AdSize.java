/*
 * Stand-in for Google Mobile Ads' ad sizes (see README).
 */
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
