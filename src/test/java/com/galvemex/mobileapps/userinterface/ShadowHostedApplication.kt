package com.galvemex.mobileapps.userinterface

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.POST_NOTIFICATIONS
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.infodb.InfoAccessProduct
import com.galvemex.mobilecore.standin.StandInHearingDevice
import com.galvemex.mobilesdk.GalvemexMobile
import kotlinx.coroutines.runBlocking
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galvemex.stubs.AndroidKeyStoreStandIn
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * How the host starts the app's own [Application]. A device creates the manifest's content providers
 * (Firebase's and androidx.startup's initializers) before `Application.onCreate`; Robolectric does not
 * (robolectric/robolectric#8461). So this does it first, with the device's keystore in place, and then
 * runs the app's own `onCreate`. Used by `@Config(shadows = [ShadowHostedApplication::class])`.
 */
@Implements(Application::class)
class ShadowHostedApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    fun onCreate() {
        AndroidKeyStoreStandIn.install()
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        reflector(ApplicationReflector::class.java, application).onCreate()
        // A crash on another thread fails the test (see idle) instead of Crashlytics' handler ending the process.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
    }

    @ForType(Application::class)
    interface ApplicationReflector {
        @Direct
        fun onCreate()
    }
}

/** Runs the main looper (and lets background work go on) until the app starts an activity; its intent. */
internal fun nextStartedActivity(): Intent {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
        // the start-up's background work runs in real time: up to ten seconds of it under load
        Thread.sleep(100)
    }
    throw AssertionError("no activity was started")
}

/** The texts a screen shows: its visible text views and the texts of its Compose content. */
internal fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.children.flatMap { texts(it) }

/**
 * Puts the app's stores into the state a finished onboarding leaves: Bluetooth on and the
 * permissions asked for granted, the privacy policy accepted outside the US, data sharing
 * accepted, the classic app mode chosen, and a stand-in hearing device paired, both in the
 * mobile core and in the app's pairing history.
 */
internal fun completeOnboarding(app: android.app.Application) {
    shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, POST_NOTIFICATIONS)
    shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
    val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
    BridgeModuleMediator.resolveWithLog(IntroductionWorkflowManager::class.java).setIsLocationUs(false)
    store.storeBool(IntroductionWorkflowManager.privacyPolicyShownKey, true)
    BridgeModuleMediator.resolveWithLog(UserConsent::class.java).setOptOutEnabled(false)
    BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).saveIsAdvancedAppMode(false)
    val device = standInDevice(app)
    shadowOf(device.bluetoothDevice).setBondState(BluetoothDevice.BOND_BONDED)
    runBlocking { GalvemexMobile.shared.nativeMobileCore.deviceRepository.storeDevice(StorableDevice(device.address, device.name, device.descriptor)) }.getOrThrow()
    val paired = device.descriptor
    store.storeString("PairingService.History", listOf(device.name, device.name, paired.productId, "NO", paired.serialNumber, "LEFT").joinToString("\t"))
}

/**
 * The stand-in hearing device "HD Left"; its product goes into the app's info database (shipped with the app),
 * which the core reads when the device is stored.
 */
internal fun standInDevice(app: android.app.Application): StandInHearingDevice {
    val device = StandInHearingDevice(app, "C0:FF:EE:00:00:11", "HD Left")
    val type = device.productId.value.productType
    val product = InfoAccessProduct("InfoType=HiProductMobile | HiType=$type", "${device.productId.value.productVersion}")
    SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("MobileInfoData.sqlite3").apply { parentFile!!.mkdirs() }, null).use { db ->
        db.execSQL("CREATE TABLE IF NOT EXISTS InfoItems(ProductKey, ProductVersion, ItemKey, Value)")
        listOf("HiSupportedObjects", "DimensionsDefinition", "FileSystemInfo", "LogicalPartitioningInfo", "SecurityInfo", "SupportedHpCommands").forEach {
            val item = "InfoType=${it}Mobile"
            val value = runBlocking { device.infoDatabase.getInfoItemString(product, null, item) }.getOrThrow()
            db.execSQL("INSERT INTO InfoItems VALUES (?, ?, ?, ?)", arrayOf(product.key, product.version, item, value))
        }
        // The fitting definition the hearing-device support library reads for a product, with its one link: the equalizer's presets
        val fitting = "InfoType=FittingMobile"
        db.execSQL("INSERT INTO InfoItems VALUES (?, ?, ?, ?)", arrayOf(fitting, "", "InfoType=HiDefinitionInfoMobile | HiType=$type", "<HiDefinitionInfoMobile><EqualizerPresetsMobileLink LinkTo=\"EqualizerPresetsMobile.StandIn\"/></HiDefinitionInfoMobile>"))
        db.execSQL("INSERT INTO InfoItems VALUES (?, ?, ?, ?)", arrayOf(fitting, "", "InfoType=EqualizerPresetsMobile | Name=StandIn", "<EqualizerPresetsMobile><DefaultPresets><Preset preset=\"Flat\" values=\"0,0,0\"/></DefaultPresets>" +
            "<ProgramSpecificPresetOverrides><ProgramSpecificPresetOverride name=\"Music\"><Preset preset=\"Flat\" values=\"0,0,0\"/><Preset preset=\"Classical\" values=\"2,1,-1\"/></ProgramSpecificPresetOverride></ProgramSpecificPresetOverrides></EqualizerPresetsMobile>"))
    }
    return device
}

/**
 * Opens the tab shell as after a finished onboarding (see [completeOnboarding]), taps the tab that holds
 * [destination] and navigates down to it as the app's own navigation does; the activity.
 */
internal fun openScreen(destination: Int = R.id.navigation_home, args: Bundle? = null): NavigationActivity {
    completeOnboarding(RuntimeEnvironment.getApplication())
    val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
    idle()
    val navController = activity.findNavController(R.id.nav_host_fragment)
    val path = generateSequence(navController.graph.findNode(destination) ?: navController.graph.nestedNode(destination)!!) { it.parent }
        .toList().reversed().drop(1)
    activity.findViewById<BottomNavigationView>(R.id.nav_controller_view).selectedItemId = path.first().id
    idle()
    path.drop(1).filter { node -> navController.currentBackStack.value.none { it.destination.id == node.id } }
        .forEach { navController.navigate(it.id, if (it.id == destination) args else null) }
    idle()
    return activity
}

private fun NavGraph.nestedNode(id: Int): NavDestination? =
    asSequence().firstNotNullOfOrNull { if (it.id == id) it else (it as? NavGraph)?.nestedNode(id) }

/** Runs the main looper for [millis] of its clock, letting background work go on between steps. */
internal fun idle(millis: Long = 1000) {
    val looper = shadowOf(Looper.getMainLooper())
    repeat((millis / 50).toInt()) {
        // Task by task up to 50 ms on: each frame moves the clock on, so an endless animation (a Compose
        // pop-up polling its position, a progress indicator) cannot keep the looper busy for ever.
        val end = SystemClock.uptimeMillis() + 50
        while (!looper.isIdle || SystemClock.uptimeMillis() < end) {
            if (!looper.isIdle) looper.runOneTask() else ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
            if (SystemClock.uptimeMillis() > end) break
        }
        Thread.sleep(5)
        crash?.let { crash = null; throw AssertionError("the app crashed", it) }
    }
}

@Volatile
private var crash: Throwable? = null

/**
 * Clicks what shows [text] as a user would: the clickable view or Compose node that holds it, pressed while it
 * clicks, and only if it is enabled (a user's tap on a disabled control does nothing).
 */
internal fun click(root: View, text: String) {
    check(clickIn(root, text)) { "nothing enabled shows \"$text\" in ${texts(root)}" }
    idle()
}

private fun clickIn(view: View, text: String): Boolean = when {
    view.visibility != View.VISIBLE -> false
    view is ViewRootForTest -> clickIn(view.semanticsOwner.unmergedRootSemanticsNode, text)
    view is TextView && view.text.toString() == text ->
        generateSequence(view as View) { it.parent as? View }.first { it.isClickable || it.parent !is View }.let {
            it.isClickable && it.isEnabled && run { it.isPressed = true; it.performClick(); it.isPressed = false; true }
        }
    view is ViewGroup -> (0 until view.childCount).any { clickIn(view.getChildAt(it), text) }
    else -> false
}

private fun clickIn(node: SemanticsNode, text: String): Boolean {
    if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
        val target = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        if (target == null || SemanticsProperties.Disabled in target.config) return false
        return target.config[SemanticsActions.OnClick].action?.invoke() ?: false
    }
    return node.children.any { clickIn(it, text) }
}
