// Stand-in for the AppLovin MAX SDK, which no registry serves: an interstitial that loads no
// network ad and has no ad screen. A load fails when the SDK was not initialised for the app or
// the ad unit id is blank; otherwise the ad becomes ready. Callbacks come on the main thread,
// and none after destroy.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdk

class MaxInterstitialAd(private val adUnitId: String, private val activity: Activity) {

    private var listener: MaxAdListener? = null

    var isReady = false
        private set

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        val why = when {
            !AppLovinSdk.isInitialized(activity) -> "SDK not initialized"
            adUnitId.isBlank() -> "blank ad unit id"
            else -> null
        }
        Handler(Looper.getMainLooper()).post {
            if (why != null) {
                listener?.onAdLoadFailed(adUnitId, MaxError(why))
            } else {
                isReady = true
                listener?.onAdLoaded(MaxAd(adUnitId))
            }
        }
    }

    fun showAd() {
        if (!isReady) return
        isReady = false
        Log.i("AppLovinSdk", "showing interstitial $adUnitId")
        val ad = MaxAd(adUnitId)
        listener?.onAdDisplayed(ad)
        // Hidden at once here; in the SDK, onAdHidden comes when the user closes the full-screen
        // ad.
        listener?.onAdHidden(ad)
    }

    fun destroy() {
        listener = null
        isReady = false
    }
}

/**
 * Empty here; the SDK's MaxAdView is a banner View.
 */
class MaxAdView
