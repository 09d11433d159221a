/*
 * Shows the privacy_policy text inside a ScrollView so that text longer than the screen can
 * scroll. setPadding takes pixels, so 48 is not scaled by screen density.
 */
package com.evvelix.pubviewerandconverter.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evvelix.pubviewerandconverter.R

class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setText(R.string.privacy_policy)
        text.setPadding(48, 48, 48, 48)
        val scroll = ScrollView(this)
        scroll.addView(text)
        setContentView(scroll)
    }
}
