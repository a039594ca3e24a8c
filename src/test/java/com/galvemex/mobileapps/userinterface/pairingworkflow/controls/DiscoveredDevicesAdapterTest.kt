/*
 * Checks that DiscoveredDevicesAdapter rewrites a row's name fields when one view holder is bound
 * to a second position. The test builds two both-sided pairs and gives the adapter no-op logger,
 * activity manager and observer collaborators. It then creates one holder, binds it to position 0
 * and then to position 1, and expects the text views to show the second pair.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.controls

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.applicationstaterepository.DeviceDescriptor
import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.audiologicalcore.Sides
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import java.lang.reflect.Proxy
import java.util.ArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A discovered left and right pair shows both names on its card, also on a row the list recycles
@RunWith(RobolectricTestRunner::class)
class DiscoveredDevicesAdapterTest {

    @Test
    fun aRecycledRowShowsTheNamesOfTheDeviceBoundToIt() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Builds a pair whose descriptors are named "<name> Left" and "<name> Right", so handleId
        // 1 with "HD" gives "HD Left" and "HD Right". The other descriptor fields are empty or
        // fixed, and the last list is empty, because only the names are checked.
        fun pair(handleId: Int, name: String) = FittingDevicesInfo(handleId, Sides.BOTH, arrayListOf(
            DeviceDescriptor("$name Left", "", "", "", "1", Side.LEFT),
            DeviceDescriptor("$name Right", "", "", "", "2", Side.RIGHT)), ArrayList())
        val devices = listOf(pair(1, "HD"), pair(2, "Other"))
        val logger = object : PlatformLogger() {
            override fun setExcludeFilter(filter: ArrayList<LogLevel>) {}
            override fun getExcludeFilter() = ArrayList<LogLevel>()
            override fun log(level: LogLevel, message: String) {}
        }
        // A dynamic proxy answers every ActivityManager call with null. Any call made during
        // create or bind that returns a primitive would throw on that null.
        val activities = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActivityManager::class.java)) { _, _, _ -> null } as ActivityManager
        val observer = object : DiscoveredDevicesAdapter.DiscoveredDeviceAdapterObserver {
            override fun onSelectButtonClicked(fittingDevicesInfo: FittingDevicesInfo, areAllSidesDetected: Boolean) {}
        }
        val adapter = DiscoveredDevicesAdapter(activities, devices, observer, logger)
        // The parent is a bare FrameLayout on the application context, and viewType 0 is the only
        // type the test asks for.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)

        // Binding position 0 and then position 1 to the same holder acts like recycling. If bind
        // kept the first device's names, the asserts would see "HD Left" instead of "Other Left".
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        assertEquals("Other Left", holder.leftDeviceTextView.text.toString())
        assertEquals("Other Right", holder.rightDeviceTextView.text.toString())
    }
}
