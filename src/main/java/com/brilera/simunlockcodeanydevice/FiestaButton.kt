/*
 * Gives each of the twelve grid cards its own activity, because Android creates an activity from
 * an intent through a no-argument constructor. FiestaButton takes the title as a constructor
 * argument, and each numbered subclass fixes one title. On creation the screen inflates the
 * fiesta_text layout and puts that title both in the window title and in the fiestatext view.
 */
package com.brilera.simunlockcodeanydevice

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The screen that a card opens. It shows the card's title as its own title and in its body.
 */
open class FiestaButton(private val maintitle: String) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same layout and view id serve PrivacyPolicy, which writes its own text into
        // fiestatext.
        setContentView(R.layout.fiesta_text)
        title = maintitle
        findViewById<TextView>(R.id.fiestatext).text = maintitle
    }
}

// One screen a card, in the order MainActivity adds the cards.
class FiestaButton1 : FiestaButton("Oppo Network Unlock")
class FiestaButton2 : FiestaButton("LG Mobile Network Unlock")
class FiestaButton3 : FiestaButton("Nokia Mobile Network Unlock")
class FiestaButton4 : FiestaButton("Sony Mobile Network Unlock")
class FiestaButton5 : FiestaButton("Samsung Mobile Network Unlock")
class FiestaButton6 : FiestaButton("HTC Mobile Network Unlock")
class FiestaButton7 : FiestaButton("Motorola Mobile Network Unlock")
class FiestaButton8 : FiestaButton("Lenovo Mobile Network Unlock")
class FiestaButton9 : FiestaButton("Vivo Mobile Network Unlock")
class FiestaButton10 : FiestaButton("Realme Mobile Network Unlock")
class FiestaButton11 : FiestaButton("Zte Mobile Network Unlock")
class FiestaButton12 : FiestaButton("Oneplus Mobile Network Unlock")
