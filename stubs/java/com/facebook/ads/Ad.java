package com.facebook.ads;

/** Stand-in for Facebook's Audience Network: any ad, as its listeners receive it. */
public interface Ad {
}
