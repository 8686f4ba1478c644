package com.example.quabebex

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.FeatureInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import com.example.quabebex.utils.Constants
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * One phone under Robolectric, driven the way Android and its user would drive the app: it starts
 * each activity the app asks for, hands results back, answers permission prompts and settings
 * screens with "allow", and keeps the main looper's clock in step with real time so that the
 * app's timers and background threads both run. With [out] set it prints every screen it reaches
 * with its visible texts, the dialogs and toasts, and saves a PNG of each screen there.
 */
class Phone(private val out: File? = null) {
    val app = RuntimeEnvironment.getApplication()!!
    /**
     * This is a stack of open activities; the last one is the top.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()
    /**
     * A started activity maps to the parent and request code that receive its result when it
     * finishes.
     */
    private val resultTo = HashMap<Activity, Pair<Activity, Int>>()
    /**
     * Services are keyed by class name, so there is one instance for each running service.
     */
    private val services = HashMap<String, ServiceController<out Service>>()
    /**
     * lastRequestedPermission stays set after it is answered, so without this set every step would
     * answer the same request again.
     */
    private val answered = HashSet<Any>()
    /**
     * This is the number of toasts already printed.
     */
    private var toasts = 0
    /**
     * This is the last notification text printed; it is printed again only when it changes.
     */
    private var notified = ""
    /** The permissions (by name, as READ_CONTACTS) that the user denies in the system's prompts. */
    val denied = HashSet<String>()
    /**
     * Numbers each picture; "%02d" keeps file names in shot order up to 99.
     */
    private var shots = 0

    /** Leaving the app: intents that no activity of the app handles. */
    val external = ArrayList<Intent>()

    /**
     * This throws NoSuchElementException while no activity is open.
     */
    val top: Activity get() = controllers.last().get()

    init {
        // A phone has shared storage mounted for its user.
        ShadowEnvironment.addExternalDir("emulated")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // All-files access follows MANAGE_EXTERNAL_STORAGE, which a fresh install does not have.
        app.getSystemService(AppOpsManager::class.java).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        // It has Wi-Fi and Wi-Fi Direct (Radios stands for them).
        for (feature in listOf(PackageManager.FEATURE_WIFI, PackageManager.FEATURE_WIFI_DIRECT)) {
            // Both hasSystemFeature and getSystemAvailableFeatures must report the feature, since
            // the app may ask either way.
            shadowOf(app.packageManager).setSystemFeature(feature, true)
            shadowOf(app.packageManager).addSystemAvailableFeature(FeatureInfo().apply { name = feature })
        }
        // Android installs the providers of the manifest before the first activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // A test that later registers its own provider for this authority replaces this one.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaStoreStandIn())
    }

    /** Starts the manifest's launcher activity, or the activity [intent] names. */
    fun launch(intent: Intent? = null): Phone {
        val start = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, launcherActivity())
        open(start, null, -1)
        return this
    }

    private fun launcherActivity(): String {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // This throws when the manifest has no launcher activity.
        return app.packageManager.queryIntentActivities(query, 0).first().activityInfo.name
    }

    /** A returning user: every permission the manifest asks for allowed, and consent given. */
    fun onboard(): Phone {
        // This throws for a manifest that requests no permissions.
        allow(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        app.getSharedPreferences(Constants.appName, Context.MODE_PRIVATE).edit().putBoolean("userConsent", true).commit()
        return this
    }

    /** Grants what a user would allow in the system's prompts and settings screens. */
    fun allow(vararg permissions: String) {
        shadowOf(app).grantPermissions(*permissions)
    }

    /** Runs the app for [ms] of real time, with the main looper's clock keeping pace. */
    fun idle(ms: Long = 0): Phone {
        // Do-while, so idle() with no argument still runs one 20 ms step.
        val end = System.currentTimeMillis() + ms
        do {
            step(20)
            // Each 20 ms looper step is matched by 20 ms of sleep, so background threads get the
            // same time the app's timers see.
            if (ms > 0) Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return this
    }

    /** Idles until the top activity is a [cls], for at most [ms]. */
    fun <T : Activity> waitFor(cls: Class<T>, ms: Long = 15000): T {
        val end = System.currentTimeMillis() + ms
        while (!cls.isInstance(top)) {
            // This is checked before each step, so a timeout names the screen actually reached.
            check(System.currentTimeMillis() < end) { "${cls.simpleName} not reached; on ${top.javaClass.simpleName}" }
            // Each pass advances the looper by 50 ms but sleeps only 10 ms, so app timers run
            // about five times faster than the wall clock while waiting.
            step(50)
            Thread.sleep(10)
        }
        return cls.cast(top)
    }

    /** Idles until [condition] holds, for at most [ms]. */
    fun until(ms: Long = 15000, condition: () -> Boolean): Phone {
        val end = System.currentTimeMillis() + ms
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met on ${top.javaClass.simpleName}" }
            step(50)
            Thread.sleep(10)
        }
        return this
    }

    fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        // getIdentifier returns 0 for a name with no id resource.
        require(id != 0) { "no id $idName" }
        // Dialogs are searched first, so a dialog's view wins over a view with the same id on the
        // screen behind it.
        return shownDialogs().mapNotNull { it.findViewById<View>(id) }.firstOrNull()
            ?: top.findViewById(id) ?: error("no view $idName on ${top.javaClass.simpleName}")
    }

    fun click(idName: String): Phone {
        view(idName).performClick()
        return idle()
    }

    /** Clicks the shown view whose text is [text]: in a popup menu first, then a dialog, then the screen. */
    fun clickText(text: String): Phone {
        ShadowPopupMenu.getLatestPopupMenu()?.takeIf { shadowOf(it).isShowing }?.let { popup ->
            val item = (0 until popup.menu.size()).map(popup.menu::getItem).firstOrNull { it.title == text }
            if (item != null) {
                // The popup closes before the item's action runs, as a phone closes a menu on a
                // tap.
                popup.dismiss()
                popup.menu.performIdentifierAction(item.itemId, 0)
                return idle()
            }
        }
        // Dialogs come before the screen, since they are drawn over it.
        val roots = shownDialogs().map { it.window!!.decorView } + top.window.decorView
        // Only shown views are considered, and the text must match exactly, with no trimming.
        val target = roots.firstNotNullOfOrNull { root -> views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } }
            ?: error("no \"$text\" shown on ${top.javaClass.simpleName}")
        target.performClick()
        return idle()
    }

    /** Clicks row [position] of the RecyclerView [idName]: its view [child], or its own clickable view. */
    fun clickItem(idName: String, position: Int, child: String? = null): Phone {
        val list = view(idName) as RecyclerView
        list.scrollToPosition(position)
        idle()
        // Laying the list out in a 1080 by 10000 box binds the rows in view after the scroll. A
        // row that is still unbound gives a null holder, and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // views(row) lists the row first, so a row with its own click listener is clicked itself
        // before any child.
        val target = child?.let { row.findViewById<View>(app.resources.getIdentifier(it, "id", app.packageName)) }
        (target ?: views(row).firstOrNull { it.hasOnClickListeners() } ?: row).performClick()
        return idle()
    }

    fun type(idName: String, text: String): Phone {
        (view(idName) as TextView).text = text
        return idle()
    }

    /**
     * Holds the camera to [qr]: the QR scanner view on the screen decodes it and hands the text to
     * its result handler, as on a phone.
     */
    fun scan(qr: Bitmap): Phone {
        // Robolectric has no camera, so the picture is decoded here and the text goes straight to
        // the handler the app set on the scanner.
        val scanner = views(top.window.decorView).filterIsInstance<ZXingScannerView>().first()
        val handler = ReflectionHelpers.getField<ZXingScannerView.ResultHandler>(scanner, "mResultHandler")
        handler.handleResult(Result(decode(qr), null, null, BarcodeFormat.QR_CODE))
        return idle()
    }

    /** [path] of the phone's shared storage, or of the app's own external files folder after "files/". */
    fun file(path: String) =
        if (path.startsWith("files/")) File(app.getExternalFilesDir(null), path.removePrefix("files/"))
        else File(Environment.getExternalStorageDirectory(), path)

    /** Copies [file] ([path]) to [dir] of this machine. */
    fun pull(path: String, dir: File) {
        val from = file(path)
        // A missing source copies nothing.
        if (from.exists()) from.copyRecursively(dir, overwrite = true)
    }

    fun back(): Phone {
        // Finishing is handled by the next step in closeFinishedActivities.
        top.onBackPressed()
        return idle()
    }

    /** Turns the phone: Android makes the top activity anew from its saved state. */
    fun rotate(): Phone {
        val old = top
        // recreate makes a new instance, so a pending result is moved to be keyed by it.
        controllers.last().recreate()
        resultTo.remove(old)?.let { resultTo[top] = it }
        report(top)
        return idle()
    }

    /**
     * Ends the process: every activity still open, so that the static singletons that outlive a
     * Robolectric test (EventBus, ProcessLifecycleOwner) are left as a new process finds them.
     */
    fun close() {
        // Top first; only the top is resumed, so only it needs pausing before it stops.
        for (c in controllers.asReversed()) {
            if (c.get() === top) c.pause()
            c.stop().destroy()
        }
        controllers.clear()
        services.values.forEach { it.destroy() }
        services.clear()
        // This runs the work posted by the destroys.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (app as? LifecycleObserver)?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
    }

    companion object {
        /** The text of the QR code in [bitmap] (which may hold a whole screen). */
        fun decode(bitmap: Bitmap): String {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            // MultiFormatReader throws NotFoundException when no code is found.
            return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        }
    }

    /**
     * ShadowDialog keeps dismissed dialogs too, so they are filtered out here.
     */
    fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun owner(dialog: Dialog): Activity? {
        var context = dialog.context
        // Unwraps theme wrappers down to the activity; a dialog not made from an activity gives
        // null.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        return context as? Activity
    }

    /** The texts of the shown views under [root], in layout order. */
    fun texts(root: View = top.window.decorView): List<String> =
        views(root).filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString().trim() }

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun step(ms: Long) {
        // The looper runs first, so the permission requests, starts and finishes it caused are all
        // handled in this same step. Closing comes after following: an activity that starts the
        // next one and finishes itself in one step is removed from beneath, and the one below is
        // not resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        answerPermissionPrompts()
        followStartedActivities()
        followStartedServices()
        closeFinishedActivities()
        reportToasts()
        reportNotifications()
    }

    private fun answerPermissionPrompts() {
        for (c in controllers.toList()) {
            val activity = c.get()
            val request = shadowOf(activity).lastRequestedPermission ?: continue
            if (!answered.add(request)) continue
            // denied holds short names, so each full name is compared after its last dot.
            val (refused, allowed) = request.requestedPermissions.partition { it.substringAfterLast('.') in denied }
            allow(*allowed.toTypedArray())
            // denied once, not for good: the app may explain and ask again
            refused.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
            val names = { list: List<String> -> list.joinToString { it.substringAfterLast('.') } }
            say("   (allowed ${names(allowed)}${if (refused.isEmpty()) "" else "; denied " + names(refused)})")
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) {
                    // Results go in the order the permissions were requested.
                    if (request.requestedPermissions[it] in refused) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
                })
            // The app's response runs before the next activity's request is looked at.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun followStartedActivities() {
        while (true) {
            // Every start also enters the plain started list; taking that entry keeps the two
            // queues in step. A plain startActivity has request code -1.
            val started = shadowOf(app).nextStartedActivityForResult ?: return
            shadowOf(app).nextStartedActivity
            val parent = controllers.lastOrNull()?.get()
            open(started.intent, parent, started.requestCode)
        }
    }

    /** Creates each service the app starts (once while it runs) and hands it the start command. */
    private fun followStartedServices() {
        // A service that stopped itself is destroyed and forgotten, so a later start creates it
        // anew.
        services.entries.removeIf { (_, c) -> shadowOf(c.get()).isStoppedBySelf.also { if (it) c.destroy() } }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            // Only intents that name a component can be followed; an implicit one throws.
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(name) {
                say("   service: ${name.substringAfterLast('.')}")
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, services.size)
        }
    }

    private fun open(intent: Intent, parent: Activity?, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            leave(intent, parent, requestCode)
            return
        }
        val previous = controllers.lastOrNull()
        // Android's order is followed: the previous activity pauses, the new one is created and
        // resumed, and then the previous one stops.
        previous?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        // Only startActivityForResult gives a code of 0 or more, so only those activities report
        // back.
        if (parent != null && requestCode >= 0) resultTo[controller.get()] = parent to requestCode
        previous?.stop()
        shadowOf(Looper.getMainLooper()).idle()
        report(controller.get())
    }

    /**
     * A screen of another app: the system's settings screens are answered the way a user turns the
     * setting on; anything else (a chooser, a viewer, the installer) is recorded and left.
     */
    private fun leave(intent: Intent, parent: Activity?, requestCode: Int) {
        // Settings screens are granted before being recorded below. An all-files page grants only
        // when its "package:" data names this app, or when it has no data.
        when (intent.action) {
            PackageManager.ACTION_REQUEST_PERMISSIONS -> return  // answered in answerPermissionPrompts
            // the page of one app grants that app alone
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION ->
                if ((intent.data?.schemeSpecificPart ?: app.packageName) == app.packageName) allow(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            Settings.ACTION_MANAGE_WRITE_SETTINGS -> allow(android.Manifest.permission.WRITE_SETTINGS)
        }
        external.add(intent)
        val streams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java).orEmpty()
        say("   -> ${intent.action ?: intent.component} (outside the app)${(listOfNotNull(intent.data) + streams).joinToString("") { " $it" }}")
        // The answer is RESULT_CANCELED with no data even for a setting just allowed, so the app
        // must read the permission, not the result code.
        if (parent != null && requestCode >= 0) {
            deliverResult(parent, requestCode, Activity.RESULT_CANCELED, null)
        }
    }

    private fun closeFinishedActivities() {
        for (c in controllers.toList()) {
            val activity = c.get()
            if (!activity.isFinishing) continue
            val wasTop = activity === top
            if (wasTop) c.pause()
            c.stop().destroy()
            controllers.remove(c)
            resultTo.remove(activity)?.let { (parent, code) ->
                val shadow = shadowOf(activity)
                // The result is delivered after the finished activity is destroyed and before the
                // one below resumes, as Android orders onActivityResult before onResume.
                deliverResult(parent, code, shadow.resultCode, shadow.resultIntent)
            }
            if (wasTop && controllers.isNotEmpty()) {
                // This runs onRestart and onStart, then onResume.
                controllers.last().restart().resume()
                report(top)
            }
        }
    }

    private fun deliverResult(parent: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // onActivityResult is protected, so reflection is used. Invoking the method declared on
        // Activity still dispatches to the app's override.
        val method = Activity::class.java.getDeclaredMethod(
            "onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java)
        method.isAccessible = true
        method.invoke(parent, requestCode, resultCode, data)
    }

    private fun reportToasts() {
        // Only the latest text is printed, so two toasts in one step print just the last.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            say("   toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    /** Prints the texts of the app's notifications (their own views) when they change. */
    private fun reportNotifications() {
        // Only notifications with their own content view are printed; the others are skipped.
        val now = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .mapNotNull { it.contentView?.apply(app, null) }.joinToString(" / ") { shown ->
                views(shown).filter { it is TextView && it.text.isNotBlank() }.joinToString(" | ") { (it as TextView).text }
            }
        if (now.isNotEmpty() && now != notified) say("   notification: $now")
        // This is updated even when empty, so a notification that goes away and comes back prints
        // again.
        notified = now
    }

    private fun say(line: String) {
        if (out != null) println(line)
    }

    /** Prints [activity]'s texts and dialogs and saves its picture. */
    fun report(activity: Activity = top, label: String = "") {
        if (out == null) return
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${activity.javaClass.simpleName}$label")
        fun line(root: View) = texts(root).joinToString(" | ").replace('\n', ' ')
        println("   texts: ${line(activity.window.decorView)}")
        // A box's picture can stop mid-animation, so the ticked ones are named by id.
        val ticked = views(activity.window.decorView).filter { it is Checkable && it.isShown && it.isChecked }
        if (ticked.isNotEmpty()) println("   ticked: " + ticked.joinToString { box ->
            (if (box.id == View.NO_ID) "box" else activity.resources.getResourceEntryName(box.id)) +
                (texts(box).firstOrNull() ?: texts(box.parent as View).firstOrNull())?.let { " ($it)" }.orEmpty()
        })
        val dialogs = shownDialogs().filter { owner(it) === activity }
        for (dialog in dialogs) println("   dialog: ${line(dialog.window!!.decorView)}")
        val decor = activity.window.decorView
        // A screen not yet laid out has size 0 and gets no picture.
        if (decor.width > 0 && decor.height > 0) {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            for (dialog in dialogs.map { it.window!!.decorView }) { // drawn over the screen, centred, as the phone shows them
                canvas.save()
                // For example, a 1080 wide screen and an 880 wide dialog give a left offset of
                // 100.
                canvas.translate((decor.width - dialog.width) / 2f, (decor.height - dialog.height) / 2f)
                dialog.draw(canvas)
                canvas.restore()
            }
            out.mkdirs()
            // Gives names such as 01_MainActivity.png, which sort in the order they were taken.
            val file = File(out, "%02d_%s.png".format(++shots, activity.javaClass.simpleName))
            // written whole before it appears under its name, for a phone that waits to scan it
            val part = File(out, file.name + ".part")
            part.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            part.renameTo(file)
            println("   picture: ${file.path}")
        }
    }
}
