/*
 * Checks that AdsIntegration requests a sync from the fitting provider. The manager and provider
 * are proxies that throw for every method except the one each must serve: getDeviceStates emits a
 * single snapshot in which the one device is running, and requestSync only counts its calls. The
 * fragment is committed to a set-up activity before the integration is built, and the main looper
 * is drained so the integration's work runs before the count is read.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.ProductId
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PrivateLabel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Installed on a fragment that is already resumed, with every device running: a sync is requested.
@RunWith(RobolectricTestRunner::class)
class AdsIntegrationTest {

    @Test
    fun installedOnAResumedFragmentRequestsASyncOnceAllDevicesRun() {
        val fragment = Fragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(fragment, "ads").commitNow()
        val key = DeviceKey("1", Side.LEFT, ProductId("1.0", "hw"), "L", PrivateLabel.NO, "left")
        val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteControlManager::class.java)) { _, method, _ ->
            if (method.name == "getDeviceStates") flowOf(mapOf(key to DeviceState.RUNNING)) else throw UnsupportedOperationException(method.name)
        } as RemoteControlManager
        var syncs = 0
        // The handler returns Unit after counting; calling any other FittingProvider method fails
        // the test.
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FittingProvider::class.java)) { _, method, _ ->
            if (method.name == "requestSync") syncs++ else throw UnsupportedOperationException(method.name)
            Unit
        } as FittingProvider
        val notifier = object : RemoteFittingNotifier {
            // This notifier never calls back, so the sync that is counted can only come from the
            // device states.
            override suspend fun notifyOnNewRemoteFittings(onNewRemoteFittings: () -> Unit) = Unit
        }

        AdsIntegration(notifier, provider, manager, fragment)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, syncs)
    }
}
