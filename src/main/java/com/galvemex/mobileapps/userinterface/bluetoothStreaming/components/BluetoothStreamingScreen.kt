/*
 * Renders the Bluetooth streaming settings for the Classic view state as a scrollable column: a
 * description whose wording depends on whether phone calls are available, then a toggle driven by
 * the state's ToggleState. The toggle's enabled and checked flows and its change callback all come
 * from the caller's state, so the screen itself keeps only its scroll position. The previews at
 * the end render both description variants against a fixed toggle stub.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingViewState
import com.galvemex.mobileapps.userinterface.common.composables.OptimaToggle
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun BluetoothStreamingScreen(state: BluetoothStreamingViewState.Classic) {
    // The scroll state is remembered across recompositions so the position survives state updates;
    // with verticalScroll below, the description and toggle stay reachable on short screens.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.all_mediumlarge_margin))
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Passing true shows the text that mentions calls; false shows the no-calls variant.
        BluetoothDescriptionText(state.phoneCallsAvailable)
        OptimaToggle(
            state.bluetoothToggleState,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.all_wide_margin),
                bottom = dimensionResource(R.dimen.all_wide_margin)
            )
        )
    }
}


@Composable
fun BluetoothDescriptionText(isPhoneCallAvailable: Boolean) {
    Text(
        text = stringResource(
            if (isPhoneCallAvailable) R.string.bluetooth_streaming_toggle_description
            else R.string.bluetooth_streaming_toggle_description_no_calls,
        ),
        style = localTextStyle.current.description.copy(lineHeight = 30.sp),
    )
}

/**
 * Preview-only stub that is enabled and checked with no description; the callback discards the new
 * value, so both flows stay true.
 */
private val toggleMock: ToggleState = object : ToggleState {
    override val nameStringId = R.string.button_bluetooth_streaming_title
    override val descriptionStringId = null
    override val enabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val checked: MutableStateFlow<Boolean> = MutableStateFlow(true)

    override fun onCheckedChanged(checked: Boolean) {}
}

/**
 * The two previews differ only in phoneCallsAvailable, so they show each description variant with
 * an identical toggle.
 */
@AllPreviews
@Composable
fun BluetoothStreamingPhoneCallsUnavailablePreview() {
    OptimaTheme {
        BluetoothStreamingScreen(
            state = BluetoothStreamingViewState.Classic(
                phoneCallsAvailable = false,
                bluetoothToggleState = toggleMock
            )
        )
    }
}

@AllPreviews
@Composable
fun BluetoothStreamingPhoneAvailablePreview() {
    OptimaTheme {
        BluetoothStreamingScreen(
            state = BluetoothStreamingViewState.Classic(
                phoneCallsAvailable = true,
                bluetoothToggleState = toggleMock
            )
        )
    }
}
