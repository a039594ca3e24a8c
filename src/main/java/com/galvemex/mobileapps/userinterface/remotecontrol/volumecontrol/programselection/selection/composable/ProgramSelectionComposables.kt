package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.composable

import androidx.compose.runtime.State

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * page is a shared reference, so the index is read after the 700 ms wait. A later page change by
 * the caller wins.
 */
suspend fun selectProgramAfterDelay(
    page: Ref.IntRef,
    selectProgram: (programId: Int) -> Unit,
    programList: State<List<CarouselItem>>,
) {
    // Waits 700 ms, then selects the program of the current page on the main thread.
    delay(700)
    withContext(Dispatchers.Main) {
        // Skips selection when the list has become shorter than the page index during the wait.
        if (programList.value.size > page.element) {
            selectProgram(
                programList.value[page.element].id!!,
            )
        }
    }
}
