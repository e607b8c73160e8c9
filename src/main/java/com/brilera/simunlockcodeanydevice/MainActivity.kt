/*
 * Shows a grid of twelve labelled brand cards and sends each tap to a matching screen, showing a
 * toast and then requesting an interstitial ad through ApplovinAds. The options menu opens a
 * privacy page, the store listing or a share chooser, or exits. Pressing back opens a custom exit
 * dialog instead of closing the screen. The AppLovin SDK is initialized in onCreate before the
 * click listener is attached, so no tap can request an ad before startup has run.
 */
package com.brilera.simunlockcodeanydevice

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.GridView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.applovin.sdk.AppLovinSdk
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {


    private lateinit var buttonGrid: GridView
    /**
     * Created when the activity object is constructed, so the helper is handed this before
     * onCreate runs; the same instance serves every grid tap.
     */
    private val applovinAds = ApplovinAds(this)


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Runs before the grid and its listener are set up, so the SDK is started before any card
        // can be tapped.
        AppLovinSdk.initializeSdk(this)
        buttonGrid = findViewById(R.id.gridview)



        // List order fixes each card's grid position, and the click listener maps positions to
        // screens by index. For example, the Samsung entry is index 4 and opens FiestaButton5, so
        // inserting or reordering entries changes which screen a card opens.
        val buttonList = java.util.ArrayList<FiestaCardview>()
        buttonList.add(FiestaCardview("drawable://2131231009","Oppo Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009", "LG Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","Nokia Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","Sony Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","Samsung Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","HTC Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","Motorola Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","Lenovo Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","Vivo Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","Realme Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","Zte Mobile Network Unlock"))
        buttonList.add(FiestaCardview("drawable://2131231009","Oneplus Mobile Network Unlock"))





        // The adapter receives the card layout id and the list, and the grid shows one cell per
        // list entry.
        val adapter = CustomAdapter(this, R.layout.fiesta_cardview, buttonList)
        buttonGrid.adapter = adapter

        // position is zero-based. The twelve checks are separate ifs, but a tap matches at most
        // one of them. Any position outside 0 to 11 does nothing.
        buttonGrid.setOnItemClickListener { parent, view, position, id ->

            if (position == 0) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton1::class.java))
                // Issued after startActivity, which only queues the launch, so this ad request
                // runs while the new screen is still starting.
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 1) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton2::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }

            if (position == 2) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton3::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 3) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton4::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 4) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton5::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 5) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton6::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 6) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton7::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 7) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton8::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 8) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton9::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 9) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton10::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 10) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton11::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }
            if (position == 11) {
                Toast.makeText(this, "Welcome for View", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this, FiestaButton12::class.java))
                applovinAds.load_Applovin_Interstitial("show")

            }

        }

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        // Adds the menu resource's items to the menu, and super's result decides whether it is
        // shown.
        menuInflater.inflate(R.menu.option_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No branch returns early, and ids not matched here fall through as well, so every
        // selection ends at super's result.
        when (item.itemId) {

            R.id.Fiestaprivacy -> {
                startActivity(Intent(this, PrivacyPolicy::class.java))
            }

            // The market scheme asks an installed store app to open this package's listing page.
            R.id.FiestaRate -> {
                Toast.makeText(this, "Thank for Rating", Toast.LENGTH_SHORT).show()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.brilera.simunlockcodeanydevice")
                    )
                )
            }

            // A plain-text send wrapped in a chooser, so the user picks the receiving app each
            // time. The link goes in the text extra and the short line goes in the subject extra.
            R.id.Fiestashare -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val shareBody = "http://play.google.com/store/apps/details?id=com.brilera.simunlockcodeanydevice"
                val shareSub = "visit Acme Apps..."
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,shareSub)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(shareIntent, "Share Via"))
            }

            R.id.Fiestaexit ->{
                if (item.itemId == R.id.Fiestaexit){
                    finish()
                    // Ends the whole process with status 0 right after finish, so nothing after
                    // this point runs.
                    exitProcess(0)
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Does not call super, so back alone never closes the activity. Only the dialog's exit card
     * calls finish.
     */
    override fun onBackPressed() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.exit_unlock)
        // Back presses and outside touches cannot dismiss the dialog, so the user must choose one
        // of its two cards.
        dialog.setCancelable(false)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        // The lookups run after setContentView, so both views exist in the dialog. The ids must
        // match the exit_unlock layout exactly as spelled.
        val btn_cancel = dialog.findViewById<CardView>(R.id.btn_cansel)
        val btn_exit = dialog.findViewById<CardView>(R.id.btn_exit)

        btn_exit.setOnClickListener { finish() }
        btn_cancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Requests an ad only when position is a multiple of the constant. If the constant is 3,
     * positions 0, 3, 6 and 9 qualify. A constant of zero would throw ArithmeticException.
     */
    private fun showInter(position: Int) {
        if (position % CONSTANT.Show_IntersitialAd_After_ItemsButtons == 0) {
            applovinAds.load_Applovin_Interstitial("show")
        }
    }


}
