/*
 * Checks DeviceCombinationValidatorImpl directly against three refusals: a device absent from the
 * paired set, a set whose devices carry different binaural group ids, and a device that belongs to
 * another set of a service still alive. Each refusal arrives as an SMException carrying an
 * InvalidArgument error, and reasonOf unwraps it. Building the validator also installs a logger
 * into PrivacyLoggerImpl that records ERROR messages in logged. That lets the first test check
 * that the serial number appears neither in the reason nor in the log.
 */
package com.galvemex.mobilesdk.common.internal

import android.os.Handler
import android.os.Looper
import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.LogData
import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy
import com.galvemex.mobilesdk.requiredinterface.Logger
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.common.ProductId
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Device-set rules of the SDK services, and the redaction of serial numbers in what they log and throw. */
@RunWith(RobolectricTestRunner::class)
class DeviceCombinationValidatorTest {
    private val logged = mutableListOf<String>()
    private val validator = DeviceCombinationValidatorImpl().also {
        PrivacyLoggerImpl.setLogger(object : Logger {
            override val privacy = LogMessagePrivacy.PUBLIC
            override val enabledSeverities = setOf(MessageSeverity.ERROR)
            override fun logMessage(severity: MessageSeverity, source: String, message: String) { logged += message }
            override fun logData(severity: MessageSeverity, source: String, data: Array<LogData>) = Unit
        })
    }

    private fun device(serial: String, side: Side, group: UInt?) = PairedDevice(
        group, "HD $serial", HearingSystemType.BINAURAL, CrosIdentification.NO_CROS, MainBrand.PHONAK, "label",
        PrivateLabel.NO, Distributor.PHONAK, FittingType.CUSTOMER, ProductId("067-6590;1.2.3.4"), serial, side,
        Handler(Looper.getMainLooper())
    )

    /**
     * If block does not throw, the null fails the cast to SMException; any other error type fails
     * the second cast.
     */
    private fun reasonOf(block: () -> Unit): InvalidArgumentReason =
        ((runCatching(block).exceptionOrNull() as SMException).error as SMError.InvalidArgument).reason

    @Test
    fun unpairedDeviceIsRefusedWithItsSerialNumberRedacted() {
        val left = device("1111", Side.LEFT, 7u)
        // The second set is empty, so left, with serial 1111, is not among the devices it is
        // checked against.
        val reason = reasonOf { validator.validate<Disposable>(setOf(left), emptySet(), "Test") }
        assertTrue(reason is InvalidArgumentReason.DeviceNotPaired)
        assertFalse(reason.description.contains("1111"))
        assertTrue(logged.isNotEmpty() && logged.none { it.contains("1111") })
    }

    @Test
    fun devicesOfDifferentBinauralGroupsAreAnInvalidSet() {
        val reason = reasonOf {
            validator.validateBinauralGroup(setOf(device("1", Side.LEFT, 7u), device("2", Side.RIGHT, 8u)), "Test")
        }
        assertTrue((reason as InvalidArgumentReason.InvalidDeviceSet).reason is InvalidDeviceSetReason.DifferentBinauralGroupId)
        // The same group 9 on both sides passes; a throw here would fail the test.
        validator.validateBinauralGroup(setOf(device("3", Side.LEFT, 9u), device("4", Side.RIGHT, 9u)), "Test")
    }

    @Test
    fun deviceUsedByAnotherSetOfALiveServiceIsInUse() {
        val left = device("1", Side.LEFT, 7u)
        val right = device("2", Side.RIGHT, 7u)
        val live = object : Disposable {
            override val disposed = false
            override fun dispose() = Unit
        }
        // The map holds the service only weakly; live keeps it reachable and reports disposed =
        // false, so its set counts as in use.
        val services = mapOf(setOf(left, right) to WeakReference<Disposable>(live))
        // left is asked for on its own while it belongs to the larger set of that live service.
        val reason = reasonOf { validator.validate(setOf(left), setOf(left, right), "Test", services) }
        assertTrue(reason is InvalidArgumentReason.DeviceInUse)
        assertEquals(1, services.size)
    }
}
