package com.galvemex.logandevicesupport

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectActivationActionV2DeviceObject
import com.galvemex.communicationtypes.generated.HdSituation
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.LdsTestDevices.await
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.model.programService.DynamicProgram
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.services.internal.programService.CustomProgramNameRepository
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.stubs.DeviceObjectStoreStandIn
import java.util.Collections
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program rules: which programs a device offers, that switching writes one activation, and the custom names. */
@RunWith(RobolectricTestRunner::class)
class ProgramServiceTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh device and
     * an empty store.
     */
    private val left = LdsTestDevices.newLeft()

    private val store = DeviceObjectStoreStandIn(LdsTestDevices.programDimensions)

    @Test
    fun `the toggle sequence gives the programs and switching writes the activation of the chosen one only`() {
        LdsTestDevices.putMusicAndSpeechInNoisePrograms(store, left)
        val connections = DeviceObjectStoreStandIn.Connections(setOf(left)).also { it.connect(left) }
        val service = LdsTestDevices.provider(store).getProgramService(connections)
        await { service.start(it) }

        // Music comes first and is the active program, so below index 0 is Music and index 1 is
        // SpeechInNoise.
        val programs = service.availablePrograms.value
        assertEquals(listOf(ProgramType.Music to true, ProgramType.SpeechInNoise to false), programs.map { it.programType to it.isActive })
        assertEquals(LDSResult.Success(Unit), await { service.setActiveProgram(programs[0], it) })
        assertEquals(LDSResult.Success(Unit), await { service.setActiveProgram(programs[1], it) })

        // Setting Music, which is already active, writes no activation. Only the switch to
        // SpeechInNoise writes one, and that activation points at scenario context 1.
        val activations = store.writes.filter { it.second.deviceObjects.id == DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2 }
        assertEquals(listOf(ForeignKey(1)), activations.map { (it.second.deviceObjects as DirectActivationActionV2DeviceObject).content.scenarioContextForeignKey })
    }

    @Test
    fun `a toggle sequence entry without a situation drops that entry only`() {
        LdsTestDevices.putMusicAndSpeechInNoisePrograms(store, left)
        // SpeechInNoise's scenario has a situation cluster but no situation in it
        store.put(left, HdSituationTableDeviceObject(arrayOf(HdSituation(ForeignKey(0)), HdSituation(ForeignKey.undefined))))
        val connections = DeviceObjectStoreStandIn.Connections(setOf(left)).also { it.connect(left) }
        val service = LdsTestDevices.provider(store).getProgramService(connections)
        await { service.start(it) }

        // Only Music is left: the SpeechInNoise entry is dropped while the rest of the list is
        // kept, and Music stays active.
        assertEquals(listOf(ProgramType.Music to true), service.availablePrograms.value.map { it.programType to it.isActive })
    }

    @Test
    fun `a second request for the program being written completes with a failure and the first with the write`() {
        LdsTestDevices.putMusicAndSpeechInNoisePrograms(store, left)
        val connections = DeviceObjectStoreStandIn.Connections(setOf(left)).also { it.connect(left) }
        val service = LdsTestDevices.provider(store).getProgramService(connections)
        await { service.start(it) }
        // Index 1 is SpeechInNoise, which is not active, so the first request has to write.
        val speechInNoise = service.availablePrograms.value[1]

        val first = CompletableFuture<LDSResult<Unit>>()
        val second = CompletableFuture<LDSResult<Unit>>()
        // The device holds the first write until the second request has been made.
        synchronized(store) {
            service.setActiveProgram(speechInNoise) { first.complete(it) }
            // The pause gives the first request time to reach the store and block there, so the
            // second request is made while the first write is still pending.
            Thread.sleep(1000)
            service.setActiveProgram(speechInNoise) { second.complete(it) }
        }

        // Both futures are read only after the lock is released. The second request, made while
        // the same program was being written, must be a Failure, and the first must be a Success.
        // The 10 second timeouts make a hung request fail the test instead of blocking it.
        assertTrue(second.get(10, TimeUnit.SECONDS) is LDSResult.Failure)
        assertEquals(LDSResult.Success(Unit), first.get(10, TimeUnit.SECONDS))
    }

    @Test
    fun `a program set after a stop while the device stays connected is written`() {
        LdsTestDevices.putMusicAndSpeechInNoisePrograms(store, left)
        val connections = DeviceObjectStoreStandIn.Connections(setOf(left)).also { it.connect(left) }
        val service = LdsTestDevices.provider(store).getProgramService(connections)
        await { service.start(it) }
        // stop has finished, but the device is still connected in connections, so the write below
        // still goes through and succeeds.
        await { service.stop(it) }

        assertEquals(LDSResult.Success(Unit), await { service.setActiveProgram(service.availablePrograms.value[1], it) })
    }

    @Test
    fun `without shared storage setting and resetting a name complete with a failure`() {
        LdsTestDevices.provider(store)
        // With sharedStorage null there is nowhere to keep names, so both set and reset must
        // report a Failure.
        val repository = CustomProgramNameRepository(setOf(left), sharedStorage = null)

        assertTrue(await { repository.setCustomName("Music.1", "Concert", it) } is LDSResult.Failure)
        assertTrue(await { repository.resetCustomName("Music.1", it) } is LDSResult.Failure)
    }

    @Test
    fun `a dynamic program that is not available differs from the available one`() {
        // Only isAvailable differs between the two programs built below, so the inequality shows
        // that isAvailable is part of equality.
        val instance = ProgramInstance(ProgramType.Music, ForeignKey(0), 1, true, "Music.1", null, null, null, null, null, null)

        assertNotEquals(
            DynamicProgram.createFrom(instance, isActive = false, customName = null, isAvailable = true),
            DynamicProgram.createFrom(instance, isActive = false, customName = null, isAvailable = false),
        )
    }

    @Test
    fun `quick scenario context updates of one side reach its observers in the order issued`() {
        LdsTestDevices.provider(store)
        val scope = CoroutineScope(Dispatchers.Default)
        // The manager delivers its updates through this scope, whose child jobs are joined below
        // before the check.
        val manager = ProgramStateManager(scope)
        val seen = Collections.synchronizedList(mutableListOf<ActiveScenarioContext?>())
        manager.activeScenarioContext.left.register { seen.add(it) }
        // it % 200 cycles through keys 0 to 199 five times, so values repeat across the 1000
        // updates but never twice in a row. The observer must see all 1000 in the order issued,
        // repeats included.
        val contexts = (0 until 1000).map { ActiveScenarioContext(ForeignKey(it % 200)) }
        contexts.forEach { manager.updateActiveScenarioContext(left, it) }
        // Joining the scope's child jobs waits until every launched delivery has run before the
        // list is compared.
        runBlocking { scope.coroutineContext.job.children.toList().joinAll() }

        assertEquals(contexts, seen)
        assertEquals(contexts.last(), manager.activeScenarioContext.left.value)
    }
}
