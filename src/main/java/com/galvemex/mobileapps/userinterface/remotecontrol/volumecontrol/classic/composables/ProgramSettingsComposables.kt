/*
 * Draws the program settings area of the classic volume control screen. ProgramSettings collects
 * its StateFlow inputs in a lifecycle-aware way. It passes the selected program and the program
 * list to DropdownMenu, and it reports a picked program back through selectProgram by id. Whether
 * the menu is open is held locally, and that state can only change while the selected program is
 * expandable. SelectedProgram draws the clickable header row that switches between a collapsed and
 * an expanded look. The two preview functions feed both composables a single fitted AUTO program
 * held in fixed flows.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.isAutomaticProgram
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.composables.ProgramsSettingsPreviewTabs
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.drawable
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.isExpandable
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Tab changes are not handled here. The tab index arrives as tabIndexState, and clicks are handed
 * to onClickBoostConfigurationTab, so the caller must update tabIndexState for the highlighted tab
 * to move.
 */
@Composable
fun ProgramSettings(
    programsState: StateFlow<List<Program>>,
    selectedProgramState: StateFlow<Program?>,
    selectProgram: (Int) -> Unit,
    isAutomaticProgramOptionAvailableState: StateFlow<Boolean>,
    isAutomaticProgramOptionSupportedState: StateFlow<Boolean>,
    tabIndexState: StateFlow<Int>,
    onClickBoostConfigurationTab: (Int) -> Unit,
) {
    // Each flow is read as a State, so a new value recomposes only the readers of that value, and
    // collection pauses while the lifecycle is below STARTED.
    val programs = programsState.collectAsStateWithLifecycle()
    val selectedProgram = selectedProgramState.collectAsStateWithLifecycle()
    val isAutomaticProgramOptionAvailable = isAutomaticProgramOptionAvailableState.collectAsStateWithLifecycle()
    val isAutomaticProgramOptionSupported = isAutomaticProgramOptionSupportedState.collectAsStateWithLifecycle()
    val tabIndex = tabIndexState.collectAsStateWithLifecycle()

    // This is kept through recompositions but not through configuration changes, so the menu
    // reopens collapsed after a rotation.
    var expanded by remember { mutableStateOf(false) }
    // Collapse the menu when the newly selected program cannot be expanded
    LaunchedEffect(selectedProgram.value) {
        // A null selection leaves expanded as it was. Only a change to a non-expandable program
        // forces it closed.
        selectedProgram.value?.let {
            if (!it.isExpandable) {
                expanded = false
            }
        }
    }

    Column {
        // Nothing is drawn until a program is selected. The setExpanded lambda drops every
        // request, opening or closing, while the selected program is not expandable.
        selectedProgram.value?.let { selectedProgram ->
            DropdownMenu(
                expanded,
                { isExpandable -> if (selectedProgram.isExpandable) expanded = isExpandable },
                selectedProgram,
                programs.value,
                { selectProgram(it.id) }
            )
        }
        // Both conditions must hold for the tabs to appear: the program is automatic and the
        // option is supported. Availability only sets enabled, so a supported but unavailable
        // option shows the tabs greyed out rather than hiding them.
        selectedProgram.value?.let { program ->
            if (program.isAutomaticProgram() && isAutomaticProgramOptionSupported.value) {
                // Padding on an empty Spacer gives it a height of 20dp, which is 10dp above and
                // 10dp below.
                Spacer(modifier = Modifier.padding(vertical = 10.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ProgramsSettingsPreviewTabs(
                        selectedIndex = tabIndex.value,
                        enabled = isAutomaticProgramOptionAvailable.value,
                        updateTab = onClickBoostConfigurationTab
                    )
                }
            }
        }
    }
}

@Composable
fun ProgramSettingsPreview() {
    val program = Program(
        customName = "",
        id = 0,
        programType = ProgramType.Fitted(FittedProgramType.AUTO),
        streamingSourceInfo = StreamingSourceInfo(StreamingSourceType.ROGER_SCHOOL_02,
            0
        )
    )
    // The MutableStateFlow instances are created again on each recomposition. Because nothing ever
    // writes to them, this does not matter.
    ProgramSettings(
        programsState = MutableStateFlow(listOf(program)),
        selectedProgramState = MutableStateFlow(program),
        selectProgram = {},
        isAutomaticProgramOptionAvailableState = MutableStateFlow(true),
        isAutomaticProgramOptionSupportedState = MutableStateFlow(true),
        tabIndexState = MutableStateFlow(0),
        onClickBoostConfigurationTab = {},
    )
}

/**
 * programName is passed in separately rather than taken from selectedProgram, so the caller
 * chooses the label. selectedProgram only supplies the icon.
 */
@Composable
fun SelectedProgram(
    expanded: Boolean,
    setExpanded: (Boolean) -> Unit,
    selectedProgram: Program,
    programName: String,
    modifier: Modifier = Modifier
) {
    // A click asks for the opposite of the current expanded value. The change only takes effect if
    // the caller's setExpanded accepts it and passes the new value back down.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { setExpanded(!expanded) }
            .padding(
                start = if (expanded) 0.dp else 15.dp,
                top = 5.dp,
                end = 20.dp,
                bottom = 5.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The expanded look shows round_button in its own colours. The collapsed look shows
            // the program's icon in a 40dp circle, and the 10dp padding leaves 20dp for the glyph.
            if (expanded)
                Icon(
                    painter = painterResource(R.drawable.round_button),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

            else
                Icon(
                    painter = painterResource(selectedProgram.drawable),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .background(Colors.onBackgroundQuartery, CircleShape)
                        .padding(10.dp),
                    tint = Color.Black
                )
            Spacer(modifier = Modifier.size(10.dp))
            // While expanded, the row shows a fixed prompt in place of the program name.
            Text(
                text = if (expanded) "Select a program" else programName,
                modifier = Modifier.fillMaxWidth(0.9f),
                color = localColors.current.brandPrimaryDark,
                fontSize = 22.sp
            )
        }
        // The chevron always points down, whether the row is expanded or not.
        Icon(
            painter = painterResource(R.drawable.chevron_down),
            contentDescription = null,
            tint = localColors.current.brandPrimaryDark
        )
    }
}

@Composable
fun SelectedProgramPreview() {
    val program = Program(
        customName = "",
        id = 0,
        programType = ProgramType.Fitted(FittedProgramType.AUTO),
        streamingSourceInfo = StreamingSourceInfo(StreamingSourceType.ROGER_SCHOOL_02,
            0
        )
    )
    // Only the collapsed state is previewed here. The no-op setExpanded means clicks never change
    // what is shown.
    SelectedProgram(
        expanded = false, setExpanded = {}, selectedProgram = program, programName = "Automatic"
    )
}
