/*
 * Stand-in for AdMob's AdMobAdapter, an ad service that is not rebuilt here. The code only names
 * the class, as the key of the extras bundle it adds to an AdRequest.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
