package com.galvemex.mobileapps.application.demo.remotecontrol

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// Demo mode's per-program adjustments (volume, balance, ...): a preview belongs to the program it was set on
class ProgramSpecificAdjustmentFeatureTest {
    @Test
    fun aPreviewIsNotShownAsTheValueOfTheNextProgram() = runBlocking {
        val activeProgram = MutableStateFlow<ProgramId?>(1)
        // the coroutine that drops the preview on a program change has not run yet
        val notYetRun = CoroutineScope(Job().apply { cancel() })
        val feature = ProgramSpecificAdjustmentFeature(
            ProgramSpecificAdjustmentFeature.State(persistentMapOf<ProgramId, Int>(1.toShort() to 10, 2.toShort() to 20)),
            activeProgram,
            notYetRun,
        )
        feature.setPreviewValue(15)
        assertEquals(15, feature.valueFlow.first())

        activeProgram.value = 2

        assertEquals(20, feature.valueFlow.first())
    }
}
