/*
 * Robolectric tests of ApplovinAds. Each shown interstitial is counted as one log line under the
 * AppLovinSdk tag, and the class's own messages and load failures are read from the TAG log. The
 * SDK remembers the application context it was initialised for, and each test gets a new
 * application. So only a MainActivity host can load ads, and a PrivacyPolicy host makes every load
 * fail.
 */
package com.brilera.simunlockcodeanydevice

import android.os.Looper
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApplovinAdsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun messages(msg: String) = ShadowLog.getLogsForTag("TAG").count { it.msg == msg }

    private fun shown() = ShadowLog.getLogsForTag("AppLovinSdk").size

    /** The failures logged by each of these times, in seconds from now. */
    private fun failuresAt(vararg seconds: Double): List<Int> {
        val start = SystemClock.uptimeMillis()
        return seconds.map { at ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + (at * 1000).toLong() - SystemClock.uptimeMillis()))
            ShadowLog.getLogsForTag("TAG").count { it.msg.startsWith("Inter:") }
        }
    }

    /** MainActivity initialises the ad SDK, so its ads load. */
    private fun adsOnMain() = ApplovinAds(Robolectric.buildActivity(MainActivity::class.java).setup().get())

    /** Nothing initialises the ad SDK for this app, so every load fails. */
    private fun adsWithoutSdk() = ApplovinAds(Robolectric.buildActivity(PrivacyPolicy::class.java).setup().get())

    @Test
    fun showsOnLoadOnlyForShowAndOtherwiseOnlyAReadyAd() {
        val ads = adsOnMain()
        ads.show_Applovin_Interstitial()
        ads.load_Applovin_Interstitial("preload")
        // The count is still 0 after idling: the load result is posted, so nothing is ready at
        // this show, and a "preload" load never shows by itself.
        ads.show_Applovin_Interstitial()
        idle()
        assertEquals(0, shown())
        ads.show_Applovin_Interstitial()
        assertEquals(1, shown())
        ads.show_Applovin_Interstitial()
        assertEquals(1, shown())
        // With "show", the ad is shown as soon as it loads.
        ads.load_Applovin_Interstitial("show")
        idle()
        assertEquals(2, shown())
    }

    @Test
    fun tabLoadsANewAdAfterEachHide() {
        val ads = adsOnMain()
        val adUnit = ads.context.getString(R.string.interstitial_ads)
        ads.load_Applovin_Interstitial_Tab()
        idle()
        ads.show_Applovin_Interstitial()
        idle()
        ads.show_Applovin_Interstitial()
        idle()
        assertEquals(2, shown())
        // There are three log lines with the ad unit id: the first tab load, plus one reload after
        // each of the two hides.
        assertEquals(3, messages(adUnit))
    }

    @Test
    fun failedLoadIsRetriedAfterDoublingDelaysUpTo64Seconds() {
        adsWithoutSdk().load_Applovin_Interstitial("show")
        // Failures come at 0, 2, 6, 14, 30, 62, 126 and 190 s. The wait doubles from 2 s and stays
        // at 64 s, so 6 failures have come by 125.999 s and the 8th comes at 190.
        assertEquals(listOf(1, 1, 2, 6, 7, 7, 8), failuresAt(0.0, 1.999, 2.0, 125.999, 126.0, 189.999, 190.0))
        assertEquals("Inter:SDK not initialized", ShadowLog.getLogsForTag("TAG").last().msg)
    }

    @Test
    fun failuresOfBothLoadMethodsLengthenTheDelay() {
        val ads = adsWithoutSdk()
        ads.load_Applovin_Interstitial_Tab()
        idle()
        ads.load_Applovin_Interstitial("show")
        // The tab failure already counts, so after the show failure the wait is 4 s, not 2, and
        // the third failure arrives at 4.0 s.
        assertEquals(listOf(2, 2, 3), failuresAt(0.0, 3.999, 4.0))
    }

    @Test
    fun messagesGoToAToastOnlyWhenToastIsSet() {
        val ads = adsOnMain()
        val adUnit = ads.context.getString(R.string.interstitial_ads)
        ads.toast = true
        ads.load_Applovin_Interstitial("preload")
        idle()
        assertEquals(adUnit, ShadowToast.getTextOfLatestToast())
        assertEquals(0, messages(adUnit))
        ads.toast = false
        ads.load_Applovin_Interstitial("preload")
        idle()
        // Still one toast: with toast cleared, the second message went only to the log.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(1, messages(adUnit))
    }
}
