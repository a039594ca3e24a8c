/*
 * Builds a scrollable screen column with a header that hosts an inflated view-binding layout, the
 * program settings and the volume controls below them. Every flow and callback comes from the
 * caller and is passed straight down to the child composables. The only state kept here is a
 * scroll-enabled flag, which the volume controls change through a callback.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusContainerBinding
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager.VolumeSlidersState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.micattenuation.MicAttenuationState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SplitJoin

import kotlinx.coroutines.flow.StateFlow

/**
 * Uses the state flows only as parameters to forward; none is collected in this function.
 */
@Composable
fun ClassicVolumeControl(
    programsState: StateFlow<List<Program>>,
    selectedProgramState: StateFlow<Program?>,
    selectProgram: (Int) -> Unit,
    isAutomaticProgramOptionAvailableState: StateFlow<Boolean>,
    isAutomaticProgramOptionSupportedState: StateFlow<Boolean>,
    tabIndexState: StateFlow<Int>,
    onClickBoostConfigurationTab: (Int) -> Unit,
    onRatingClicked: () -> Unit,
    isPatientRatingsAvailableState: StateFlow<Boolean>,
    splitJoinState: StateFlow<SplitJoin>,
    onAttenuateButtonClicked: (sideOfAttenuate: ActionSide) -> Unit,
    onValueSet: (side: ActionSide, seekValue: Float) -> Unit,
    slidersFlow: StateFlow<VolumeSlidersState>,
    micAttenuationState: StateFlow<MicAttenuationState>
) {
    // Lets the volume controls turn vertical scrolling on and off
    var enabled by remember { mutableStateOf(true) }
    // Reads the colour set from a composition local, so the background follows whatever value an
    // ancestor provides.
    val colors = localColors.current
    // Modifier order matters here: background comes before verticalScroll, so it fills the visible
    // viewport. The bottom padding comes after it, so it is part of the scrolled content and
    // appears only at the end of the scroll.
    Column(
        Modifier
            .background(colors.background)
            .verticalScroll(rememberScrollState(), enabled = enabled)
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Keeps the header and program settings together as one top group, so the outer
        // SpaceBetween treats them as a single child.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderFragment(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp)
            )
            ProgramSettings(
                programsState = programsState,
                selectedProgramState = selectedProgramState,
                selectProgram = selectProgram,
                isAutomaticProgramOptionAvailableState = isAutomaticProgramOptionAvailableState,
                isAutomaticProgramOptionSupportedState = isAutomaticProgramOptionSupportedState,
                tabIndexState = tabIndexState,
                onClickBoostConfigurationTab = onClickBoostConfigurationTab
            )
        }
        // Setting the flag here recomposes the outer column with the new scroll setting. The
        // remembered scroll state keeps its position across that change.
        VolumeControls(
            onRatingClicked = onRatingClicked,
            isPatientRatingsAvailableState = isPatientRatingsAvailableState,
            splitJoinState = splitJoinState,
            onAttenuateButtonClicked = onAttenuateButtonClicked,
            onValueSet = onValueSet,
            slidersFlow = slidersFlow,
            micAttenuationState = micAttenuationState,
            setScrollEnabled = {
                enabled = it
            }
        )
    }
}


/**
 * Gives the hosted view a default modifier, so callers may omit it.
 */
@Composable
fun HeaderFragment(modifier: Modifier = Modifier) {
    // Inflates the binding layout inside composition and applies the given modifier to the hosting
    // view.
    AndroidViewBinding(HearingdevicestatusContainerBinding::inflate, modifier)
}
