package com.example.quabebex

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.utils.Constants
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.InetAddress
import javax.imageio.ImageIO

/**
 * The start command (tools/start.sh): runs the app under Robolectric as its host, from the
 * manifest's Application and launcher activity (or the activity given), through the steps given,
 * and prints each screen it reaches. Not a test: surefire runs it only when named (-Dtest=AppStart).
 *
 * Properties: start.activity (class name, simple or full), start.extras (k=v, k:bool=true,
 * k:int=1, comma separated), start.onboarded (true: permissions allowed and consent given before
 * the start), start.steps (semicolon separated: click:ID, text:TEXT, item:ID:N, type:ID=TEXT,
 * wait:MS, until:ACTIVITY[:MS], back, scan:PNG|TEXT, group:owner|ADDR), start.idle (ms to run at
 * the end, default 3000), start.files (PATH or PATH=HOSTFILE, comma separated: files placed in the
 * phone's shared storage before the start, holding their own path or a copy of HOSTFILE),
 * start.data (a folder with the phone's own data: see DeviceData.load), start.dhcp (the address
 * the Wi-Fi network's DHCP server has, e.g. this machine's 127.0.0.1), start.peers (the Wi-Fi
 * Direct peers the phone finds, comma separated), start.out (where the pictures go),
 * start.storage (a folder that is the phone's shared storage and outlasts the run).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = [HotspotWifiManager::class, WifiDirectRadio::class])
class AppStart {
    private fun prop(name: String) = System.getProperty("start.$name")?.takeIf { it.isNotBlank() }

    @Test
    fun start() {
        val phone = Phone(File(prop("out") ?: "target/start"))
        val app = phone.app
        prop("storage")?.let {
            val storage = File(it).absoluteFile.toPath()
            ShadowEnvironment.setExternalStorageDirectory(storage)
            ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        }
        for (entry in prop("files")?.split(',').orEmpty().filter { it.isNotBlank() }) {
            val file = File(Environment.getExternalStorageDirectory(), entry.substringBefore('=').trim())
            file.parentFile!!.mkdirs()
            if ('=' in entry) File(entry.substringAfter('=')).copyTo(file, true) else file.writeText(file.path)
        }
        prop("data")?.let { dir -> DeviceData.load(File(dir)).forEach { println("   data: $it") } }
        prop("dhcp")?.let { phone.dhcpServer(InetAddress.getByName(it)) }
        prop("peers")?.let { WifiDirectRadio.peers.addAll(it.split(',')) }
        if (prop("onboarded") == "true") {
            val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            phone.allow(*info.requestedPermissions!!)
            app.getSharedPreferences(Constants.appName, Context.MODE_PRIVATE).edit()
                .putBoolean("userConsent", true).commit()
        }
        val intent = prop("activity")?.let { name ->
            val cls = if (name.contains('.')) name else "${app.packageName}.activities.$name"
            Intent().setClassName(app, cls).also { addExtras(it) }
        }
        phone.launch(intent)
        if (intent == null) phone.idle(6000)  // the splash's own course
        for (step in prop("steps")?.split(';').orEmpty().map { it.trim() }.filter { it.isNotEmpty() }) {
            println("-- $step")
            val arg = step.substringAfter(':')
            when (step.substringBefore(':')) {
                "click" -> phone.click(arg)
                "text" -> phone.clickText(arg)
                "item" -> phone.clickItem(arg.substringBefore(':'), arg.substringAfter(':').toInt())
                "type" -> phone.type(arg.substringBefore('='), arg.substringAfter('='))
                "wait" -> phone.idle(arg.toLong())
                "until" -> phone.until(arg.substringAfter(':', "15000").toLong()) {
                    phone.top.javaClass.simpleName == arg.substringBefore(':')
                }
                "back" -> phone.back()
                "group" -> WifiDirectRadio.formGroup(if (arg == "owner") null else InetAddress.getByName(arg))
                "scan" -> phone.scan(if (arg.endsWith(".png")) decodeQr(File(arg)) else arg)
                else -> error("unknown step $step")
            }
            phone.idle(300)
        }
        phone.idle(prop("idle")?.toLong() ?: 3000)
        phone.report(label = " (at the end)")
        Constants.mReceivedFilesList.forEach { println("   received: $it (${DeviceData.describe(File(it))})") }
    }

    /** The text of the QR code in a picture, such as the sender's screen. */
    private fun decodeQr(png: File): String {
        val image = ImageIO.read(png)
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))
        return QRCodeReader().decode(bitmap, mapOf(DecodeHintType.TRY_HARDER to true)).text
    }

    private fun addExtras(intent: Intent) {
        for (pair in prop("extras")?.split(',').orEmpty().filter { it.contains('=') }) {
            val (key, value) = pair.split('=', limit = 2)
            when (key.substringAfter(':', "")) {
                "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
    }
}
