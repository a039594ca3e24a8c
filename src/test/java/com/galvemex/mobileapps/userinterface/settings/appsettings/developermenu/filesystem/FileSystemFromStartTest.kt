/*
 * Completes onboarding, opens FileSystemActivity and waits for its initial "<Not available>"
 * value. It then writes the hex "0aff" as the left device's shared client data and reads it back.
 * The result is checked on the page, which shows the bytes as "0x0a 0xff", and in KeyValueStore,
 * which holds them Base64-encoded under a key ending in the device's serial number.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.filesystem

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.galvemex.mobilecore.standin.standInHearingDevices
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class FileSystemFromStartTest {

    // The file system page writes the left device's shared client data typed as hex, and reads it back
    @Test
    fun sharedClientDataWrittenAndReadBack() {
        completeOnboarding(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FileSystemActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Up to 40 rounds of idle(250); once the text is there, the remaining rounds do nothing.
        repeat(40) { if ("<Not available>" !in texts(root)) idle(250) }
        assertTrue(texts(root).toString(), "<Not available>" in texts(root))

        // The first EditText in depth-first view order takes the hex input.
        editors(root).first().setText("0aff")
        click(root, "Write")
        click(root, "Read")

        repeat(40) { if ("0x0a 0xff" !in texts(root)) idle(250) }
        assertTrue(texts(root).toString(), "0x0a 0xff" in texts(root))
        // getValue throws if the address is missing from standInHearingDevices.
        val serial = standInHearingDevices.getValue("C0:FF:EE:00:00:11").descriptor.serialNumber.toString()
        val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
        // In Base64 the bytes 0x0a 0xff split into 000010, 101111 and 1111 padded to 111100. These
        // give C, v and 8, plus one "=" for the missing third byte, hence "Cv8=".
        assertEquals("Cv8=", store.retrieveString("FileSystemAccess.SharedClientData.$serial", ""))
    }

    /**
     * Collects every EditText under view in depth-first pre-order.
     */
    private fun editors(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editors(view.getChildAt(it)) }
        else -> emptyList()
    }
}
