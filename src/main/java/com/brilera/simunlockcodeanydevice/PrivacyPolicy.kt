/*
 * Shows the privacy_policy string resource in the fiesta_text layout that the card screens share;
 * the options menu opens it.
 */
package com.brilera.simunlockcodeanydevice

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class PrivacyPolicy : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fiesta_text)
        findViewById<TextView>(R.id.fiestatext).setText(R.string.privacy_policy)
    }
}
