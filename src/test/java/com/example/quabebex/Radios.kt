package com.example.quabebex

import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWifiManager
import kotlin.random.Random

/**
 * The phone's Wi-Fi radio as Robolectric's WifiManager, plus what that one leaves out: a local-only
 * hotspot starts at once with a new network name and passphrase.
 */
@Implements(WifiManager::class)
class HotspotWifiManager : ShadowWifiManager() {
    @RealObject
    private lateinit var real: WifiManager

    @Implementation
    protected fun startLocalOnlyHotspot(callback: WifiManager.LocalOnlyHotspotCallback, handler: Handler?) {
        val chars = ('a'..'z') + ('0'..'9')
        val config = SoftApConfiguration.Builder()
            .setSsid("AndroidShare_" + Random.nextInt(1000, 10000))
            .setPassphrase((1..12).map { chars.random() }.joinToString(""), SoftApConfiguration.SECURITY_TYPE_WPA2_PSK)
            .build()
        val reservation = real.LocalOnlyHotspotReservation(config)
        Handler(handler?.looper ?: Looper.getMainLooper()).post { callback.onStarted(reservation) }
    }

    @Implementation
    protected fun stopLocalOnlyHotspot() {
    }
}
