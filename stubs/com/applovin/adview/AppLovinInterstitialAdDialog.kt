// Stand-in for the AppLovin ad SDK, which no registry serves: a name that the app only declares.
package com.applovin.adview

/**
 * Declares no members, unlike the SDK's interface.
 */
interface AppLovinInterstitialAdDialog
