/*
 * Renders one lazy-grid cell. invoke takes the program at the grid index and the name at that same
 * index in state.programListNames. It passes them, the two click callbacks and the current loading
 * id to OptionalProgramButton, centred in a square of itemSize.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType

class OptionalProgramsItemContent(
    private val items: List<Program>,
    private val itemSize: Dp,
    private val state: OptionalAppProgramListViewState,
    private val onQuickAddRemoveProfileClicked: (Program) -> Unit,
    private val onProfilePreviewClicked: (Program) -> Unit,
    private val loadingProgramData: State<Int?>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        // i must be a valid index into both items and state.programListNames, because the two are
        // read at the same position.
        val program = items[i]
        Column(
            modifier = Modifier.size(itemSize),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The cast throws for any program whose type is not ProgramType.OptionalApp. Reading
            // loadingProgramData.value here makes the cell recompose when that value changes.
            OptionalProgramButton(
                width = itemSize,
                optionalAppProgram = program,
                isAdded = (program.programType as ProgramType.OptionalApp).isAdded,
                onQuickAddRemoveProfileClicked = onQuickAddRemoveProfileClicked,
                oapDisplayName = state.programListNames[i],
                onProfilePreviewClicked = onProfilePreviewClicked,
                loadingProgramId = loadingProgramData.value
            )
        }
    }
}
