/*
 * Shows a consent screen with two actions. Accepting stores a true "userConsent" flag in the
 * private "Smart Switch" preferences and then opens SelectUserTypeActivity. The privacy button
 * shows the privacy_policy string in a dialog that can be dismissed.
 */
package com.example.quabebex.activities

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.quabebex.R
import com.example.quabebex.databinding.ActivityUserConsentBinding
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils

class UserConsentActivity : AppCompatActivity() {
    private lateinit var binding : ActivityUserConsentBinding
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the binding is inflated, so the language change is already in place when the
        // layout is built.
        Utils.changeLanguage(this, Constants.languageCode)

        binding = ActivityUserConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPreferences = getSharedPreferences("Smart Switch", MODE_PRIVATE)

        binding.btnAccept.setOnClickListener {
            // apply() writes in the background, so the next activity starts without waiting for
            // the disk write. This activity is not finished, so Back returns here.
            editor = sharedPreferences.edit()
            editor.putBoolean("userConsent", true)
            editor.apply()
            val intent = Intent(this, SelectUserTypeActivity::class.java)
            startActivity(intent)
        }
        binding.btnPrivacy.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.privacy_policy)
            builder.setCancelable(true)
            builder.setPositiveButton("Okay") { dialog, id -> dialog.cancel() }
            builder.show()
        }

    }
}
