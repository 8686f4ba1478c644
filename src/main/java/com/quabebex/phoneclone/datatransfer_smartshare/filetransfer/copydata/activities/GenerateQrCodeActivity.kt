/*
 * Builds a QR code from two text fields. Each button press checks both inputs for emptiness and
 * packs them into a HotspotModel, which Gson turns into JSON. MyEncryptor then transforms that
 * JSON, and MyQR draws the resulting string into the image view. The click listener depends on
 * onCreate having bound the views first.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.HotspotModel
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.MyEncryptor
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.MyQR

class GenerateQrCodeActivity : AppCompatActivity() {
    private lateinit var fullNameEditText: EditText
    private lateinit var ageEditText: EditText
    private lateinit var qrCodeImageView: ImageView
    private lateinit var generateQrCodeButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_qr_code)

        fullNameEditText = findViewById(R.id.fullNameEditText)
        ageEditText = findViewById(R.id.ageEditText)

        qrCodeImageView = findViewById(R.id.qrCodeImageView)
        generateQrCodeButton = findViewById(R.id.generateQrCodeButton)

        generateQrCodeButton.setOnClickListener {
            // When validation fails, nothing is encoded and any previously shown QR image stays on
            // screen.
            if (checkEditText()) {
                hideKeyboard()
                val jsonString = Gson().toJson(HotspotModel(fullNameEditText.text.toString(), ageEditText.text.toString()))
                // The QR carries the output of encryptMsg rather than the plain JSON.
                val encryptedMsg = MyEncryptor.getInstance().encryptionString(jsonString).encryptMsg()
                setImageBitmap(encryptedMsg)
            }
        }
    }

    private fun setImageBitmap(encryptedString: String) {
        // Error correction level Q lets a QR code tolerate about a quarter of damaged codewords,
        // at some cost in data capacity.
        val qrCodeBitmap = MyQR.newInstance(this@GenerateQrCodeActivity)
            .setContent(encryptedString)
            .setErrorCorrectionLevel(ErrorCorrectionLevel.Q)
            .setMargin(2)
            .qrcOde

        qrCodeImageView.setImageBitmap(qrCodeBitmap)
    }

    private fun hideKeyboard() {
        // currentFocus is null when no view holds focus; there is then no window token to hide the
        // keyboard against, and the method does nothing.
        val view = this.currentFocus
        if (view != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun checkEditText(): Boolean {
        // Only the first empty field is reported, so with both fields empty the user sees just the
        // fullName message. Whitespace-only text passes, because isEmpty only checks length.
        if (TextUtils.isEmpty(fullNameEditText.text.toString())) {
            Toast.makeText(this, "fullName field cannot be empty!", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(ageEditText.text.toString())) {
            Toast.makeText(this, "age field cannot be empty!", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }
}
