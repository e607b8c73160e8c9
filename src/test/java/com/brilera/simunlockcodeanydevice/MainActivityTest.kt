/*
 * Robolectric tests of what MainActivity shows and starts: the launcher entry, the twelve grid
 * cards and their image, the toast, screen and interstitial a card click gives, the options menu's
 * intents, and the exit dialog. Screens opened by an intent are built from that same intent to
 * check what they display. Started activities are read with nextStartedActivity, which takes the
 * oldest queued intent, so each check reads the intent of the action just performed.
 */
package com.brilera.simunlockcodeanydevice

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own set-up activity and
     * grid.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val grid = activity.findViewById<GridView>(R.id.gridview)

    @Test
    fun launcherShowsTwelveCardsWithTheirImage() {
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // A null convertView makes getView inflate a fresh card for each position, as the grid
        // would.
        val cards = (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid) }
        assertEquals(TITLES, cards.map { it.findViewById<TextView>(R.id.titlea).text.toString() })

        val image = cards[0].findViewById<ImageView>(R.id.imga)
        // This is null until the image holds a bitmap; otherwise it reads the centre pixel.
        fun pixel() = (image.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }
        // The image is set asynchronously, so the loop sleeps and drains the main looper up to 200
        // times, about 5 s, before the final assert.
        for (i in 0 until 200) {
            if (pixel() == CARD_BLUE) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(CARD_BLUE, pixel())
    }

    @Test
    fun eachCardShowsToastOpensItsScreenAndAnInterstitial() {
        TITLES.forEachIndexed { position, title ->
            ShadowLog.clear()
            // With no view, performItemClick passes the position straight to the grid's item click
            // listener.
            grid.performItemClick(null, position, 0)
            // Toasts are not cleared between cards, so the count rises by one per click.
            assertEquals(position + 1, ShadowToast.shownToastCount())
            assertEquals("Welcome for View", ShadowToast.getTextOfLatestToast())
            val started = shadowOf(activity).nextStartedActivity
            // The class name is FiestaButton followed by position plus one: position 0 starts
            // FiestaButton1.
            assertEquals(FiestaButton::class.java.name + (position + 1), started.component!!.className)
            // Idling lets the interstitial load started by the click finish and show. Because the
            // log was cleared at the top of the loop, exactly one show is expected per card.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, ShadowLog.getLogsForTag("AppLovinSdk").size)

            // The class is loaded by name and built with the started intent, so its title can only
            // come from the subclass constructor.
            val screen = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup().get()
            assertEquals(title, screen.title)
            assertEquals(title, screen.findViewById<TextView>(R.id.fiestatext).text)
        }
    }

    @Test
    fun menuOpensPrivacyRatesAndShares() {
        // A MenuBuilder lets the test inflate the options menu without an action bar.
        val menu = MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)
        assertEquals(listOf("Privacy Policy", "Rate", "Share", "Exit"), (0 until menu.size()).map { menu.getItem(it).title })

        activity.onOptionsItemSelected(menu.findItem(R.id.Fiestaprivacy))
        val privacy = shadowOf(activity).nextStartedActivity
        val policy = Robolectric.buildActivity(PrivacyPolicy::class.java, privacy).setup().get()
        assertEquals(activity.getString(R.string.privacy_policy), policy.findViewById<TextView>(R.id.fiestatext).text.toString())

        activity.onOptionsItemSelected(menu.findItem(R.id.FiestaRate))
        assertEquals("Thank for Rating", ShadowToast.getTextOfLatestToast())
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // Rating opens the store page for this package through a market: URI.
        assertEquals("market://details?id=com.brilera.simunlockcodeanydevice", rate.dataString)

        activity.onOptionsItemSelected(menu.findItem(R.id.Fiestashare))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the real share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("visit Acme Apps...", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("http://play.google.com/store/apps/details?id=com.brilera.simunlockcodeanydevice", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backAsksBeforeLeaving() {
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.onBackPressed()
        // The touch at -50,-50 lands outside the dialog window. Neither this touch nor back closes
        // the dialog, so the dialog must ignore both.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50f, -50f, 0))
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_cansel).performClick()
        assertFalse(dialog.isShowing)
        // Cancel only dismisses the dialog, and the activity keeps running.
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_exit).performClick()
        // Exit is the one way the dialog ends the activity.
        assertTrue(activity.isFinishing)
    }

    companion object {
        /**
         * 0xFF1E88E5 is a Long literal beyond the Int range, and toInt keeps its 32 bits as an
         * opaque ARGB colour.
         */
        const val CARD_BLUE = 0xFF1E88E5.toInt()
        /**
         * These are in grid order, so index i is the title of FiestaButton(i + 1).
         */
        val TITLES = listOf(
            "Oppo Network Unlock", "LG Mobile Network Unlock", "Nokia Mobile Network Unlock",
            "Sony Mobile Network Unlock", "Samsung Mobile Network Unlock", "HTC Mobile Network Unlock",
            "Motorola Mobile Network Unlock", "Lenovo Mobile Network Unlock", "Vivo Mobile Network Unlock",
            "Realme Mobile Network Unlock", "Zte Mobile Network Unlock", "Oneplus Mobile Network Unlock"
        )
    }
}
