/*
 * Checks that MobileSdkMonitoringService turns a refused RSSI observation into an error on its
 * flow. The MonitoringService is a dynamic proxy. It answers startObservingRssi with a Failure,
 * any method returning Observable with one shared observable, and any other method with a further
 * proxy of its return type.
 */
package com.galvemex.mobileapps.application.monitoring

import android.os.Handler
import android.os.Looper
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// An RSSI observation that the SDK refuses to start ends the flow with the SDK's error
@RunWith(RobolectricTestRunner::class)
class MobileSdkMonitoringServiceTest {
    /**
     * A single observable with an empty map, posting on the main looper, serves every Observable
     * getter.
     */
    private val observable = Observable<Any>(emptyMap<Any, Any>(), Handler(Looper.getMainLooper()))
    private val refused = SMError.InvalidRequest(InvalidRequestReason.InvalidState("Device not reachable."))

    // Answers the features and observables the service reads with stand-ins; the RSSI provider refuses to start.
    private fun fake(type: Class<*>): Any = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
        when {
            m.name == "startObservingRssi" -> Result.Failure<UUID, SMError>(refused)
            m.returnType == Observable::class.java -> observable
            else -> fake(m.returnType)
        }
    }

    @Test
    fun refusedRssiObservationEndsTheFlowWithTheSdkError() {
        val service = MobileSdkMonitoringService(fake(MonitoringService::class.java) as MonitoringService)
        // runCatching around runBlocking captures whatever collect throws. The flow must end with
        // an exception, not complete normally.
        val thrown = runCatching { runBlocking { service.getRssiState(emptySet(), 500).collect() } }.exceptionOrNull()
        // The message shows what was thrown, or null, when the type check fails.
        assertTrue("$thrown", thrown is SMException)
        // assertSame requires the very SMError instance given to the Failure, not an equal copy or
        // a wrapped error.
        assertSame(refused, (thrown as SMException).error)
    }
}
