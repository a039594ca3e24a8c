package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectActivationActionV2
import com.galvemex.communicationtypes.generated.DirectActivationActionV2DeviceObject
import com.galvemex.communicationtypes.generated.SetNotificationRegistrationTableActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.mobilecore.MobileCoreSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The device's program change reaches the phone as a notification of the object subscribed to
@RunWith(RobolectricTestRunner::class)
class SamNotificationsTest {
    private val session = MobileCoreSession()
    private val device = session.pairedDevice().also { session.connect(it).getOrThrow() }

    @After
    fun tearDown() = session.close()

    @Test
    fun aSubscriptionGetsTheDevicesNotificationsAndObjectsThatCannotNotifyAreRefused() {
        // Started outside await so it keeps running while later awaits pump the main looper. The
        // 20 s timeout ends it if no notification ever comes.
        val notified = CoroutineScope(Dispatchers.IO).async { withTimeout(20_000) { device.samAccess.subscribe(setOf(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)).first() } }
        // the subscription registers the object in the device's notification table
        val registered = { (session.device.deviceObjects.getValue(DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION) as SetNotificationRegistrationTableActionDeviceObject)
            .content.any { it.objectId == DeviceObjectId.ACTIVE_SCENARIO_CONTEXT.value } }
        // Polling inside await keeps the main looper running while the registration is written.
        session.await { while (!registered()) delay(10) }

        session.await { device.samAccess.write(SingularSamWriteRequest(DirectActivationActionV2DeviceObject(DirectActivationActionV2(false, ForeignKey(1))))) }.getOrThrow()

        // The list holds exactly the one object produced by the write above.
        assertEquals(listOf(ActiveScenarioContextDeviceObject(ActiveScenarioContext(ForeignKey(1)))), runBlocking { notified.await() })

        // the volume does not notify, nor does an access id that would tell of its changes: its subscription ends in an error
        val refused = session.await { runCatching { device.samAccess.subscribe(setOf(DeviceObjectId.VOLUME)).first() } }.exceptionOrNull()
        // Either error type is accepted here. The test below pins the exact error and cause for
        // the same request.
        assertTrue("$refused", refused is SamAccessError || refused is SamNotificationsError)
    }

    @Test
    fun aRefusedSubscriptionEndsInItsValidationError() {
        val refused = session.await { runCatching { device.samAccess.subscribe(setOf(DeviceObjectId.VOLUME)).first() } }.exceptionOrNull()
        // The refusal is a bad request whose cause is a notifier validation error.
        assertTrue("$refused", refused is BadRequestSamAccessError && refused.cause is SamNotifierValidationError)
    }
}
