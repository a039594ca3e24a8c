package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.equalizer

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetXDomEqActionDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqStepTableDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobilecore.standin.standInHearingDevices
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class EqualizerFromStartTest {

    // The settings of the active program show the Equalizer tab with its three bands and presets; dragging the bass up raises it and the device stores the new bass in the active program's row, as it stores a tapped preset's steps
    @Test
    fun draggingTheBassUpSetsItOnTheDevice() {
        val activity = openScreen()
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        val screen = HomeScreen(activity)
        BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).saveIsAdvancedAppMode(true)
        val settings = { screen.find({ it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true })?.parent }
        val filter = { settings()?.parent?.children?.lastOrNull { it != settings() && SemanticsActions.OnClick in it.config } }
        screen.waitFor { layOutCompose(activity.window.decorView); filter() != null }
        filter()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val sheet = { screen.windows().lastOrNull { "Equalizer" in texts(it) } }
        screen.waitFor { screen.windows().forEach { layOutCompose(it) }; sheet() != null }
        click(sheet()!!, "Equalizer")
        val bass = { thumbs(sheet()!!).firstOrNull() }
        screen.waitFor { screen.windows().forEach { layOutCompose(it) }; bass() != null }
        assertTrue(texts(sheet()!!).containsAll(listOf("Music settings", "Bass", "Middle", "Treble")))

        // a finger drags the bass thumb up by three steps
        val top = bass()!!.boundsInRoot.top
        val compose = composeView(sheet()!!)!!
        val step = (260 - 44) / 10f * activity.resources.displayMetrics.density
        drag(compose.view, bass()!!.boundsInRoot.center.x, bass()!!.boundsInRoot.center.y, -3f * step)

        val action = { (DeviceObjectId.SET_X_DOM_EQ_ACTION.deserialize(device.deviceObjects.getValue(DeviceObjectId.SET_X_DOM_EQ_ACTION).serialize()) as SetXDomEqActionDeviceObject).content }
        val table = { (DeviceObjectId.X_DOM_EQ_STEP_TABLE.deserialize(device.deviceObjects.getValue(DeviceObjectId.X_DOM_EQ_STEP_TABLE).serialize()) as XDomEqStepTableDeviceObject).content }
        screen.waitFor { layOutCompose(compose.view); action()[0].step > 0 && table()[0].steps[0] > 0 && bass()!!.boundsInRoot.top < top }

        // the thumb stands as many steps higher as the device's bass was raised (middle and treble flat), stored for Music, its other program untouched
        val raised = action()[0].step
        assertTrue(raised > 0 && action()[0].persistent)
        assertEquals(raised * step, top - bass()!!.boundsInRoot.top, 1f)
        assertEquals(listOf(raised, 0.toByte(), 0.toByte()), action().map { it.step })
        assertEquals(listOf(raised, 0.toByte(), 0.toByte()), table()[0].steps.take(3))
        assertEquals(List(10) { 0.toByte() }, table()[1].steps.toList())

        // Music's presets from the product data: tapping Classical sets its steps on the device
        screen.waitFor { layOutCompose(compose.view); "Classical" in texts(sheet()!!) }
        val classical = nodes(sheet()!!).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Classical" } == true }.boundsInRoot
        // its round button stands above its name
        thumbs(sheet()!!).minBy { abs(it.boundsInRoot.center.x - classical.center.x) + abs(it.boundsInRoot.bottom - classical.top) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.waitFor { action().map { it.step } == listOf<Byte>(2, 1, -1) && table()[0].steps.take(3) == listOf<Byte>(2, 1, -1) }
        assertTrue(action()[0].persistent)
    }

    /** The equalizer's round buttons without text (the band thumbs and the presets' buttons), left to right. */
    private fun thumbs(window: View): List<SemanticsNode> {
        return nodes(window).filter { node ->
            SemanticsActions.OnClick in node.config && node.size.width == node.size.height && node.size.width > 0 &&
                all(node).none { it.config.getOrNull(SemanticsProperties.Text) != null || it.config.getOrNull(SemanticsProperties.ContentDescription) != null }
        }.sortedBy { it.boundsInRoot.left }
    }

    /** The window's Compose nodes, each followed by those under it. */
    private fun nodes(window: View): List<SemanticsNode> =
        composeView(window)?.semanticsOwner?.unmergedRootSemanticsNode?.let { all(it) }.orEmpty()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun composeView(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeView(group.getChildAt(it)) } }

    /** A finger put down at ([x], [y]) of [view], moved by [dy] in steps and lifted. */
    private fun drag(view: View, x: Float, y: Float, dy: Float) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, at: Float, time: Long) = MotionEvent.obtain(down, time, action, x, at, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, y, down)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, y + dy * it / 10, down + 16L * it) }
        send(MotionEvent.ACTION_UP, y + dy, down + 200)
        idle()
    }
}
