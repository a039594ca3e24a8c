/*
 * Renders a modal bottom sheet for customizing the selected program, built from two state holders.
 * ProgramCustomizationModalState supplies connection status, the current program name as
 * lifecycle-collected flows, and closeModal. ProgramCustomizationState supplies the selected
 * program, whether removal is offered, and the click handlers. The content stacks a header with a
 * no-connection banner, a card with the program image and option buttons, and a close button.
 * Swipe or outside-tap dismissal, system back, the header close icon and the bottom button all
 * call closeModal.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.ButtonWithOptionalLeadingAndTrailingIcons
import com.galvemex.mobileapps.userinterface.common.composables.NoConnectionBanner
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.BottomSheetHeader
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.RoundedCornersButtonWithText
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.ProgramCustomizationModalState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.ProgramCustomizationState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

/**
 * Hosts ProgramCustomizationContent inside a ModalBottomSheet tinted with the tutorial's local
 * background color.
 */
@Composable
fun ProgramCustomizationBottomSheet(
    programCustomizationState: ProgramCustomizationState,
    programCustomizationModalState: ProgramCustomizationModalState,
) {
    // Leaves a fixed gap above the sheet so it never reaches the top edge of the screen.
    val sheetTopPadding = dimensionResource(R.dimen.all_ultra_large_margin)
    // With skipPartiallyExpanded set, the sheet opens straight to full height and never stops at a
    // half-expanded position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val backgroundColor = localColors.current.background
    // Receiver scope lets closeModal be called unqualified in the dismiss and back lambdas below.
    with(programCustomizationModalState) {
        ModalBottomSheet(
            onDismissRequest = { closeModal() },
            modifier = Modifier.padding(top = sheetTopPadding),
            sheetState = sheetState,
            containerColor = backgroundColor,
            tonalElevation = 3.dp
        ) {
            // Placed inside the sheet content, so system back is intercepted only while the sheet
            // is composed and goes to closeModal instead of the screen underneath.
            BackHandler {
                closeModal()
            }
            ProgramCustomizationContent(
                programCustomizationModalState,
                programCustomizationState
            )
        }
    }
}

/**
 * Draws the scrollable sheet body: header and banner, then the selected program block, then the
 * close button.
 */
@Composable
internal fun ProgramCustomizationContent(
    modalState: ProgramCustomizationModalState,
    programCustomizationState: ProgramCustomizationState
) {
    // Both flows are collected only while the lifecycle is at least started, and each new emission
    // recomposes the title, banner and button states.
    val allDevicesConnected by
    modalState.allDevicesConnected.collectAsStateWithLifecycle()
    val currentProgramName by
    modalState.currentProgramName.collectAsStateWithLifecycle()
    // Background comes before padding in the modifier chain, so the color covers the full width,
    // including the 24dp side padding.
    val sheetBackgroundModifier = Modifier
        .fillMaxHeight()
        .background(localColors.current.background)
    // Content scrolls vertically, so a tall image plus buttons still fits on short screens.
    val sheetContentModifier = Modifier
        .padding(horizontal = 24.dp)
        .verticalScroll(rememberScrollState())

    Column(
        modifier = sheetBackgroundModifier.then(sheetContentModifier),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        with(modalState) {
            // The program customization title string takes currentProgramName as its format
            // argument, so the header follows renames pushed through the flow.
            val title = stringResource(
                R.string.program_customization_title,
                currentProgramName
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BottomSheetHeader(
                    title = title,
                    onCloseClicked = modalState::closeModal,
                    Modifier.fillMaxWidth()
                )
                Spacer(Modifier.size(32.dp))
                // The banner appears whenever allDevicesConnected is false, and the same flag
                // disables the option buttons further down.
                if (!allDevicesConnected) {
                    NoConnectionBanner(
                        stringResource(R.string.program_customization_require_connection_text),
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.all_medium_margin))
                    )
                }
            }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            with(programCustomizationState) {
                // When selectedProgram is null, the card, options and their spacers are skipped,
                // leaving only the header group and the close button.
                selectedProgram?.let { selectedProgram ->
                    SelectedProgramCard(selectedProgram)
                    Spacer(Modifier.size(33.dp))
                    with(programCustomizationState) {
                        // Handlers are passed as function references to programCustomizationState.
                        // For example, with allDevicesConnected false the banner shows and both
                        // option buttons are rendered but disabled.
                        ProgramCustomizationOptionsList(
                            onChangeProgramNameClicked = this::onChangeProgramNameClicked,
                            onRemoveFromActiveProfilesClicked = this::onRemoveFromActiveProfilesClicked,
                            showRemoveOption = showRemoveOption,
                            enabled = allDevicesConnected
                        )
                    }
                    Spacer(Modifier.size(20.dp))
                }
            }
        }
        with(modalState) {
            // White button with a tertiary outline and brand-dark text, wired to the same
            // closeModal as the header and back handling.
            RoundedCornersButtonWithText(
                onClick = this::closeModal,
                textRes = R.string.close,
                modifier = Modifier.fillMaxWidth(),
                border = BorderStroke(1.dp, Colors.onBackgroundTertiary),
                color = Colors.brandPrimaryDark,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White
                )
            )
        }

    }
}

/**
 * Centers a card showing the program's imageRes at a fixed 300 by 300 dp, cropped to fill. The
 * null contentDescription leaves the image without an accessibility label.
 */
@Composable
fun SelectedProgramCard(
    program: CarouselItem,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 35.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        with(program) {
            // The 5dp border uses the background color, so it reads as a frame separating the
            // image from its 8dp elevation shadow.
            Card(
                border = BorderStroke(5.dp, localColors.current.background),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                Box {
                    Image(
                        painter = painterResource(imageRes),
                        contentDescription = null,
                        modifier = Modifier.size(width = 300.dp, height = 300.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}

/**
 * Emits its buttons straight into the caller's layout without its own container. The rename button
 * always appears, each button is at least 46dp tall, and both share the enabled flag.
 */
@Composable
fun ProgramCustomizationOptionsList(
    onChangeProgramNameClicked: () -> Unit,
    onRemoveFromActiveProfilesClicked: () -> Unit,
    showRemoveOption: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    ButtonWithOptionalLeadingAndTrailingIcons(
        leadingIcon = R.drawable.edit,
        title = stringResource(id = R.string.change_program_name),
        onClick = onChangeProgramNameClicked,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 46.dp),
        enabled = enabled
    )
    // When showRemoveOption is false, neither the 17dp spacer nor the remove button is composed,
    // so no empty gap is left.
    if (showRemoveOption) {
        Spacer(Modifier.size(17.dp))
        ButtonWithOptionalLeadingAndTrailingIcons(
            leadingIcon = R.drawable.all_information,
            title = stringResource(id = R.string.remove_program),
            onClick = onRemoveFromActiveProfilesClicked,
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 46.dp),
            enabled = enabled
        )
    }

}

/**
 * PreviewLightDark produces one preview rendered in the light theme and one in the dark theme,
 * both wrapped in OptimaTheme.
 */
@PreviewLightDark
@Composable
fun ProgramCustomizationModalContentPreview() {
    OptimaTheme {

    }
}
