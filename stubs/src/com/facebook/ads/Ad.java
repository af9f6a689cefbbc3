/*
 * Stand-in for Facebook Audience Network's ad type, which is not rebuilt here (see README).
 */
package com.facebook.ads;

public interface Ad {

    String getPlacementId();
}
