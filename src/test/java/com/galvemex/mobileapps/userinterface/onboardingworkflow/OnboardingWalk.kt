package com.galvemex.mobileapps.userinterface.onboardingworkflow

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.NotificationManager
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.features.FilterHDFeaturesImpl
import android.bluetooth.BluetoothManager
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.standInDevice
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import com.galvemex.mobileapps.userinterface.startup.RoutingActivity
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobilecore.standin.StandInHearingDevice
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.lang.reflect.ParameterizedType
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding as a user walks it: the app started at its launcher activity, then screen by screen. */
internal class OnboardingWalk {
    val app: android.app.Application = RuntimeEnvironment.getApplication()
    lateinit var activity: Activity
    lateinit var device: StandInHearingDevice

    /**
     * Starts the app at RoutingActivity and follows it into the onboarding activity (or the tab shell);
     * the stand-in device is switched on beside the phone.
     */
    fun start(): OnboardingWalk {
        if (!::device.isInitialized) device = standInDevice(app)
        Robolectric.buildActivity(RoutingActivity::class.java).setup()
        val next = nextStartedActivity()
        activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
        idle()
        return this
    }

    fun texts(): List<String> = texts(activity.window.decorView)

    fun tap(text: String): OnboardingWalk {
        click(activity.window.decorView, text)
        idle(1500)
        return this
    }

    /**
     * The stores as a first onboarding leaves them once the stand-in device is paired (see completeOnboarding) but the
     * steps after pairing are open: notifications off and not allowed, no app mode chosen, the Bluetooth permissions known to the app, stay connected and the
     * hearing-device finder not decided. The developer menu's filter bypass offers the steps the stand-in's product
     * (not of the UPrince/UAmy families) would not get.
     */
    fun afterPairing(): OnboardingWalk {
        device = StandInHearingDevice(app, "C0:FF:EE:00:00:11", "HD Left")
        completeOnboarding(app)
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS, ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java).removeKey("appMode")
        hiltSingleton(FilterHDFeaturesImpl::class.java).setFilterBypassEnabled(true)
        // the Bluetooth step's permission screen told the app's permission states
        hiltSingleton(PermissionStateProvider::class.java).run { setPermissionState(PermissionUse.PAIR, true); setPermissionState(PermissionUse.CONNECT, true) }
        return this
    }

    /** Welcome, privacy accepted, outside the US, data sharing accepted: the Bluetooth step follows. */
    fun throughIntroduction(): OnboardingWalk = tap("Continue").tap("Accept").tap("I live elsewhere").tap("Accept")

    /** The Bluetooth step: nearby-devices permission granted, the system's enable request answered with Bluetooth on. */
    fun throughBluetooth(): OnboardingWalk {
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        tap("Continue")
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        return tap("Continue")
    }

    /** Pairing: the stand-in device switched on near the phone, found by the discovery, tapped and paired; the streaming step follows. */
    fun throughPairing(): OnboardingWalk {
        tap("Continue")
        repeat(120) { if (device.name !in texts()) { device.advertise(); Thread.sleep(150); idle(500) } }
        tap(device.name)
        // the native stand-in's discovery and the device link run on threads in real time: under load they outlast the host's clock
        repeat(80) { if ("Pair later" !in texts()) { Thread.sleep(150); idle(250) } }
        return this
    }
}

/** The app's Hilt singleton of [type] (as the screens get it injected). */
internal fun <T> hiltSingleton(type: Class<T>): T {
    val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent()
    val field = component.javaClass.declaredFields.first {
        (it.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull() == type
    }.apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    return (field.get(component) as javax.inject.Provider<*>).get() as T
}
