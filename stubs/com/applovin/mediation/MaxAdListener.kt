// Stand-in for the AppLovin MAX SDK, which no registry serves: the ad, error and listener types.
package com.applovin.mediation

class MaxAd(val adUnitId: String)

/**
 * Message only; the SDK's MaxError also gives a code.
 */
class MaxError(val message: String)

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}
