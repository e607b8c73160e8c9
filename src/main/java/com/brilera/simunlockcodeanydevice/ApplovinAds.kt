/*
 * Wraps an AppLovin MAX interstitial ad unit for the Activity passed in as context, which is cast
 * to Activity, so that context must be one. Each of the two loaders builds a fresh
 * MaxInterstitialAd from the interstitial_ads string and attaches its own listener. One loader
 * reloads after every dismissal. The other destroys the previous ad, cancels pending retries and
 * can show the ad as soon as it loads. Both share retryAttempt and retryHandler for backoff on
 * load failure, and show_Applovin_Interstitial displays an ad only when it reports ready.
 */
package com.brilera.simunlockcodeanydevice

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class ApplovinAds(context: Context) : AppCompatActivity() {

    private var adView: MaxAdView? = null
    private var appLovinAd: AppLovinAd? = null
    /**
     * Failure count shared by both loaders; any successful load resets it to 0, and it serves as
     * the backoff exponent.
     */
    private var retryAttempt = 0
    /**
     * Handler on the constructing thread's looper that holds every delayed reload, so
     * load_Applovin_Interstitial can drop them all in one call.
     */
    private val retryHandler = Handler()

    private var applovinterstitialAd: AppLovinInterstitialAdDialog? = null
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * When true, status messages appear as short toasts; otherwise they go to Log.d.
     */
    var toast = false
    var context: Context = context
    private val isfirst = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)

    }


    fun load_Applovin_Interstitial_Tab () {
        interstitialAd = MaxInterstitialAd(context.getString(R.string.interstitial_ads), context as Activity)
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                retryAttempt = 0
                showMessage(ad.adUnitId)
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            // Queues the next ad as soon as the current one is dismissed, which replaces the field
            // with a new instance and listener.
            override fun onAdHidden(ad: MaxAd) {
                load_Applovin_Interstitial_Tab ()

            }

            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                // Interstitial ad failed to load
                // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                showMessage("Inter:" + error.message)
                // Backoff example: the first failure waits 2^1 = 2 s, the third waits 8 s, and
                // from the sixth on min caps the exponent at 6.
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt)).toLong())
                // Reloads whatever instance the field holds when the timer fires, which may be a
                // newer one created by a later Tab call; load_Applovin_Interstitial cancels it.
                retryHandler.postDelayed({ interstitialAd!!.loadAd() }, delayMillis)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })

        // Load the first ad
        interstitialAd!!.loadAd()
    }

    fun load_Applovin_Interstitial (s: String) {

        // Drops the earlier ad and any queued retry, so an old timer cannot reload the instance
        // created below.
        interstitialAd?.destroy()
        retryHandler.removeCallbacksAndMessages(null)
        interstitialAd = MaxInterstitialAd(context.getString(R.string.interstitial_ads), context as Activity)
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                retryAttempt = 0
                showMessage(ad.adUnitId)
                // Only the exact argument "show" displays the ad once it loads; any other value
                // just preloads it.
                if (s == "show")
                    show_Applovin_Interstitial()
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            // Unlike the Tab loader, dismissal triggers no reload here, so the next ad needs
            // another call.
            override fun onAdHidden(ad: MaxAd) { }

            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                // Interstitial ad failed to load
                // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                showMessage("Inter:" + error.message)
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt)).toLong())
                retryHandler.postDelayed({ interstitialAd!!.loadAd() }, delayMillis)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })

        // Load the first ad
        interstitialAd!!.loadAd()
    }

    fun show_Applovin_Interstitial () {
        // Does nothing before any loader has run, and quietly skips an ad that is not ready yet.
        if (interstitialAd == null) return
        if (interstitialAd!!.isReady) {
            interstitialAd!!.showAd()
        }
    }

    private fun showMessage(msg: String) {
        if (toast)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        else
            Log.d("TAG", msg)
    }


}
