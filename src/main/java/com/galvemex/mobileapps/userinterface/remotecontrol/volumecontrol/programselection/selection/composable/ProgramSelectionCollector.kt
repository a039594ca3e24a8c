/*
 * Keeps the pager, the page count and the active index in step with the program list and the
 * selected program each time the flow it collects emits. The emitted value itself is never read;
 * every input comes from the states given to the constructor. The flag for coming back from
 * managing programs is consumed on its first use.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.composable

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem

import kotlinx.coroutines.flow.FlowCollector

class ProgramSelectionCollector(
    private val pagerState: PagerState,
    private val startIndex: Int,
    private val programList: State<List<CarouselItem>>,
    private val pageCount: MutableIntState,
    private val actualSelectedProgramIndex: State<Int>,
    private val activeIndex: MutableIntState,
    private val comesBackFromManagePrograms: MutableState<Boolean>,
) : FlowCollector<State<Pair<List<CarouselItem>, Program>>> {
    override suspend fun emit(value: State<Pair<List<CarouselItem>, Program>>) {
        // The page count and active index are refreshed first, before any scrolling.
        pageCount.intValue = programList.value.size
        activeIndex.intValue = actualSelectedProgramIndex.value
        // The flag is cleared before scrolling, so only one emission takes this branch. If no item
        // is the manage card, indexOfFirst gives -1.
        if (comesBackFromManagePrograms.value) {
            comesBackFromManagePrograms.value = false
            val manageProgramsIndex =
                programList.value.indexOfFirst { program ->
                    program.isManagePrograms
                }
            pagerState.scrollToPage(startIndex + manageProgramsIndex)
        } else if (
            startIndex + actualSelectedProgramIndex.value != pagerState.currentPage
        ) {
           // This branch scrolls only when the page differs. For example, with startIndex 1000,
           // selected index 2 and current page 1002, no scroll happens.
           pagerState.scrollToPage(startIndex + actualSelectedProgramIndex.value)
        }
    }
}
