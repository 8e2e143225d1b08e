/*
 * Only getAdUnitId is declared; the SDK's MaxAd has many more getters.
 */
package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's loaded ad: the stand-in network serves no ads, so none is made.
 */
public interface MaxAd {
    String getAdUnitId();
}
