package com.example.quabebex

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.quabebex.utils.Constants
import com.google.api.services.drive.Drive
import driveserver.DriveServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The start command (tools/start.sh): runs the app under Robolectric as its host, from the
 * manifest's Application and launcher activity (or the activity given), through the steps given,
 * and prints each screen it reaches. Not a test: surefire runs it only when named (-Dtest=AppStart).
 *
 * Properties: start.activity (class name, simple or full), start.extras (k=v, k:bool=true,
 * k:int=1, comma separated), start.onboarded (true: permissions allowed and consent given before
 * the start), start.steps (semicolon separated: click:ID, text:TEXT, item:ID:N, type:ID=TEXT,
 * wait:MS, until:ACTIVITY, back, rotate), start.idle (ms to run at the end, default 3000), start.files
 * (PATH or PATH=HOSTFILE, comma separated: files placed in the phone's shared storage before the
 * start, holding their own path or a copy of HOSTFILE); start.out (where the pictures go, default
 * target/start), start.pull (PATH=DIR, comma separated: copied out of the phone's storage at the
 * end), start.host, start.peers, start.groupOwner (the other phone, for Radios); the step scan:PNG
 * holds the camera to the QR code in that picture; start.storage (a folder that is the phone's
 * shared storage and outlasts the run), start.data (a folder with the phone's own files, apps and
 * contacts: see DeviceData.load); open:ACTIVITY (a step) starts that activity on top; start.drive
 * (a folder: the replacement Drive server keeps its files there, on a free port of this machine,
 * and the app's Drive root URL points at it), start.account (a Google account on the phone).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp", shadows = [Radios.Hotspot::class, Radios.Network::class, Radios.P2p::class])
class AppStart {
    /**
     * A blank value counts as unset, so -Dstart.x= falls back to the default.
     */
    private fun prop(name: String) = System.getProperty("start.$name")?.takeIf { it.isNotBlank() }

    @Test
    fun start() {
        val phone = Phone(File(prop("out") ?: "target/start"))
        val app = phone.app
        // The other phone's settings are set before anything is launched.
        Radios.host = prop("host")
        Radios.peers = prop("peers")?.split(',').orEmpty()
        Radios.groupOwner = prop("groupOwner") == "true"
        // Both storage roots point at the same folder, so files kept there outlast the run.
        prop("storage")?.let {
            val storage = File(it).absoluteFile.toPath()
            ShadowEnvironment.setExternalStorageDirectory(storage)
            ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        }
        // Loaded before launch so the app's first queries already see the data.
        prop("data")?.let { dir -> DeviceData.load(File(dir)).forEach { println("   data: $it") } }
        // "Movies/a.mp4" writes a file holding its own path. "Movies/a.mp4=/tmp/x.mp4" copies the
        // host file over anything already there.
        for (entry in prop("files")?.split(',').orEmpty().filter { it.isNotBlank() }) {
            val file = phone.file(entry.substringBefore('=').trim())
            file.parentFile!!.mkdirs()
            if ('=' in entry) File(entry.substringAfter('=')).copyTo(file, true) else file.writeText(file.path)
        }
        // Done before launch, so the first screens already find permissions and consent.
        if (prop("onboarded") == "true") phone.onboard()
        prop("deny")?.let { phone.denied += it.split(',') }
        prop("account")?.let { AccountManager.get(app).addAccountExplicitly(Account(it, "com.google"), null, null) }
        // Port 0 takes a free port. driveRootUrl is reset at the end so later runs in this JVM use
        // the default root.
        val drive = prop("drive")?.let { dir ->
            DriveServer(File(dir)).also {
                Constants.driveRootUrl = it.start(0)
                println("   drive server: ${Constants.driveRootUrl}, files in $dir")
            }
        }
        // Without start.activity the intent is null, and the manifest's launcher activity starts.
        val intent = prop("activity")?.let { intentFor(it).also { addExtras(it) } }
        phone.launch(intent)
        // Applies only to a launcher start, giving the splash time to move on by itself.
        if (intent == null) phone.idle(6000)  // the splash's own course
        for (step in prop("steps")?.split(';').orEmpty().map { it.trim() }.filter { it.isNotEmpty() }) {
            println("-- $step")
            // Without a colon the whole step comes back; for example "back" gives "back", which
            // back and rotate do not use.
            val arg = step.substringAfter(':')
            // "item:list:3" clicks entry 3 of view "list"; an optional third part is passed as
            // well.
            when (step.substringBefore(':')) {
                "click" -> phone.click(arg)
                "text" -> phone.clickText(arg)
                "item" -> arg.split(':').let { phone.clickItem(it[0], it[1].toInt(), it.getOrNull(2)) }
                "type" -> phone.type(arg.substringBefore('='), arg.substringAfter('='))
                "wait" -> phone.idle(arg.toLong())
                "until" -> phone.until(180000) { phone.top.javaClass.simpleName == arg }
                "back" -> phone.back()
                "rotate" -> phone.rotate()
                "open" -> phone.launch(intentFor(arg))
                "scan" -> phone.scan(phone.awaitFile(arg).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) })
                else -> error("unknown step $step")
            }
            // Every step is followed by 300 ms so the UI settles before the next one.
            phone.idle(300)
        }
        phone.idle(prop("idle")?.toLong() ?: 3000)
        phone.report(label = " (at the end)")
        // Printed after the final idle so transfers still running can finish.
        Constants.mReceivedFilesList.forEach { println("   received: $it (${DeviceData.describe(File(it))})") }
        // Example: "DCIM=out/dcim" copies the phone's DCIM into out/dcim.
        prop("pull")?.split(',')?.forEach { phone.pull(it.substringBefore('='), File(it.substringAfter('='))) }
        drive?.stop()
        Constants.driveRootUrl = Drive.DEFAULT_ROOT_URL
    }

    private fun intentFor(name: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        // A name without a dot is taken from the app's activities package: "Foo" becomes
        // "<package>.activities.Foo".
        val cls = if (name.contains('.')) name else "${app.packageName}.activities.$name"
        return Intent().setClassName(app, cls)
    }

    /** The newest file matching [pattern] (a path whose name may hold '*'), waiting for one to appear. */
    private fun Phone.awaitFile(pattern: String): File {
        // Example: "out/qr*.png" matches qr1.png and qr.png in out/, but not qr.png.bak. Waits up
        // to 180 s.
        val dir = File(pattern).absoluteFile.parentFile
        val name = Regex(File(pattern).name.split('*').joinToString(".*") { Regex.escape(it) })
        // listFiles() gives null while the folder is missing; that counts as no match and the wait
        // goes on.
        val matches = { dir.listFiles().orEmpty().filter { name.matches(it.name) } }
        until(180000) { matches().isNotEmpty() }
        // With several matches the newest by modification time wins.
        return matches().maxBy { it.lastModified() }
    }

    private fun addExtras(intent: Intent) {
        // Pairs without '=' are skipped. limit = 2 lets a value hold '=': "n:int=3" puts the int 3
        // under "n".
        for (pair in prop("extras")?.split(',').orEmpty().filter { it.contains('=') }) {
            val (key, value) = pair.split('=', limit = 2)
            // An unknown suffix such as "a:x=1" puts the string "1" under the whole key "a:x".
            when (key.substringAfter(':', "")) {
                "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
    }
}
