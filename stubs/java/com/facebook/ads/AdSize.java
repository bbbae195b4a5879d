package com.facebook.ads;

/** Stand-in for Facebook's banner sizes. */
public enum AdSize {
    /**
     * One size only, where the real enum has more.
     */
    BANNER_HEIGHT_50
}
