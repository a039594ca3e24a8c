package com.galvemex.mobileapps.userinterface

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.infodb.InfoAccessProduct
import com.galvemex.mobilecore.standin.StandInHearingDevice
import com.galvemex.mobilesdk.GalvemexMobile
import java.io.FileOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program: `mvn -q test -Dtest=StartApp` (Surefire's `*Test` pattern leaves it out of the
 * test runs). It launches the manifest's launcher activity as a device's launcher would, follows the
 * activities that start one another, and prints the activity that shows and the texts on its screen;
 * with `-Dscreenshot=FILE` it also writes a PNG of that screen. With `-Donboarded=true` it starts as
 * after a finished onboarding, on the home tab shell.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("onboarded").toBoolean()) completeOnboarding(app)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        var intent: Intent? = launch.setComponent(ComponentName(launcher.packageName, launcher.name))
        var activity: Activity? = null
        while (intent != null) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            intent = runUntilNextActivity()
        }
        val root = activity!!.window.decorView
        println("=== ${activity.application.javaClass.simpleName} / ${activity.javaClass.simpleName} ===")
        texts(root).forEach(::println)
        System.getProperty("screenshot")?.takeIf { it.isNotBlank() }?.let { screenshot(root, it) }
    }

    /**
     * Puts the app's stores into the state a finished onboarding leaves: Bluetooth on and the
     * permissions asked for granted, the privacy policy accepted outside the US, data sharing
     * accepted, the classic app mode chosen, and a stand-in hearing device paired, both in the
     * mobile core and in the app's pairing history. The app's info database (shipped with the app)
     * gets the stand-in's product first, since the core reads it when the device is stored.
     */
    private fun completeOnboarding(app: android.app.Application) {
        shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
        BridgeModuleMediator.resolveWithLog(IntroductionWorkflowManager::class.java).setIsLocationUs(false)
        store.storeBool(IntroductionWorkflowManager.privacyPolicyShownKey, true)
        BridgeModuleMediator.resolveWithLog(UserConsent::class.java).setOptOutEnabled(false)
        BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).saveIsAdvancedAppMode(false)
        val device = StandInHearingDevice(app, "C0:FF:EE:00:00:11", "HD Left")
        val type = device.productId.value.productType
        val product = InfoAccessProduct("InfoType=HiProductMobile | HiType=$type", "${device.productId.value.productVersion}")
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("MobileInfoData.sqlite3").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE InfoItems(ProductKey, ProductVersion, ItemKey, Value)")
            listOf("HiSupportedObjects", "DimensionsDefinition", "FileSystemInfo", "LogicalPartitioningInfo", "SecurityInfo", "SupportedHpCommands").forEach {
                val item = "InfoType=${it}Mobile"
                val value = runBlocking { device.infoDatabase.getInfoItemString(product, null, item) }.getOrThrow()
                db.execSQL("INSERT INTO InfoItems VALUES (?, ?, ?, ?)", arrayOf(product.key, product.version, item, value))
            }
            // The fitting definition the hearing-device support library reads for a product; none of its links.
            db.execSQL("INSERT INTO InfoItems VALUES (?, ?, ?, ?)", arrayOf("InfoType=FittingMobile", "", "InfoType=HiDefinitionInfoMobile | HiType=$type", "<HiDefinitionInfoMobile/>"))
        }
        shadowOf(device.bluetoothDevice).setBondState(BluetoothDevice.BOND_BONDED)
        runBlocking { GalvemexMobile.shared.nativeMobileCore.deviceRepository.storeDevice(StorableDevice(device.address, device.name, device.descriptor)) }.getOrThrow()
        val paired = device.descriptor
        store.storeString("PairingService.History", listOf(device.name, device.name, paired.productId, "NO", paired.serialNumber, "LEFT").joinToString("\t"))
    }

    /** Runs the main looper (and lets background work go on) until an activity is started, or gives up after some seconds of quiet. */
    private fun runUntilNextActivity(): Intent? {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started.nextStartedActivity?.let { return it }
            Thread.sleep(30)
        }
        return null
    }

    private fun screenshot(root: View, file: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
