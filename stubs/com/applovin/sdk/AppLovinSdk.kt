// Stand-in for the AppLovin ad SDK, which no registry serves: it loads no ads from any network.
package com.applovin.sdk

import android.content.Context

object AppLovinSdk {

    private var initializedFor: Context? = null

    /**
     * Ready at once; the SDK initialises in the background.
     */
    fun initializeSdk(context: Context) {
        initializedFor = context.applicationContext
    }

    internal fun isInitialized(context: Context) = initializedFor === context.applicationContext
}

interface AppLovinAd
