package com.galvemex.mobileapps.userinterface.settings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceSide
import com.galvemex.mobilecore.standin.StandInHearingDevice
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The switches a screen shows (Compose nodes with an on/off state), in screen order. */
internal fun switches(view: View): List<SemanticsNode> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewRootForTest -> toggleables(view.semanticsOwner.unmergedRootSemanticsNode)
    view is ViewGroup -> (0 until view.childCount).flatMap { switches(view.getChildAt(it)) }
    else -> emptyList()
}

private fun toggleables(node: SemanticsNode): List<SemanticsNode> =
    listOfNotNull(node.takeIf { SemanticsProperties.ToggleableState in it.config }) + node.children.flatMap { toggleables(it) }

internal val SemanticsNode.isOn get() = config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On
internal val SemanticsNode.isEnabled get() = SemanticsProperties.Disabled !in config

/** Flips a switch as a user's tap does (a disabled one not). */
internal fun SemanticsNode.tap() {
    check(isEnabled && config[SemanticsActions.OnClick].action!!.invoke())
    idle()
}

/**
 * Lays out the Compose content under [view] as a drawn frame would: a lazy list composes its items
 * while it is measured, which the host's main looper alone does not do after the first frame.
 */
internal fun layOutCompose(view: View) {
    when (view) {
        is ViewRootForTest -> view.measureAndLayoutForTest()
        is ViewGroup -> (0 until view.childCount).forEach { layOutCompose(view.getChildAt(it)) }
    }
}

/**
 * Finishes the onboarding as [com.galvemex.mobileapps.userinterface.completeOnboarding] does, with
 * the right side of the stand-in's binaural group paired too (a setting of the whole pair needs
 * both sides), before the app's services start; the right stand-in. Call [openScreen] next: it
 * writes the info database anew, so the one written here goes.
 */
internal fun pairBothSides(): StandInHearingDevice {
    val app = RuntimeEnvironment.getApplication()
    completeOnboarding(app)
    val right = StandInHearingDevice(app, "C0:FF:EE:00:00:12", "HD Right", serialNumber = "2411A0043", side = DeviceSide.RIGHT)
    shadowOf(right.bluetoothDevice).setBondState(BluetoothDevice.BOND_BONDED)
    runBlocking { GalvemexMobile.shared.nativeMobileCore.deviceRepository.storeDevice(StorableDevice(right.address, right.name, right.descriptor)) }.getOrThrow()
    app.getDatabasePath("MobileInfoData.sqlite3").delete()
    return right
}
