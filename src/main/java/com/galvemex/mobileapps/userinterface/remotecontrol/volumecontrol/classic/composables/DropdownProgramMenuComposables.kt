/*
 * Renders a program picker as a Material 3 exposed dropdown. The anchor row shows the current
 * program, and the popup lists every program as a tappable row. The caller owns both the expanded
 * flag and the selection, and this code reports changes only through the setExpanded and
 * selectProgram callbacks. Each MenuOption closes the menu, hands its program back, and marks the
 * row equal to the selection with accent text and a check icon. Two previews build one Fitted AUTO
 * program to render these pieces.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.composables

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.BrandColor
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.drawable
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

@Composable
fun DropdownMenu(
    expanded: Boolean,
    setExpanded: (Boolean) -> Unit,
    selectedProgram: Program,
    programs: List<Program>,
    selectProgram: (Program) -> Unit,
    modifier: Modifier = Modifier
) {
    // onExpandedChange ignores the value it receives and toggles the current flag, so a tap on the
    // anchor opens a closed menu and closes an open one.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { setExpanded(!expanded)},
        modifier = modifier.fillMaxWidth()
    ) {
        Log.d("DropdownMenuTAG", "Program:" + selectedProgram.toString())
        // customName is force-unwrapped, so the selected program must have a non-null custom name
        // or composition throws. menuAnchor with PrimaryNotEditable ties the popup's position and
        // width to this row and marks it as a non-editable anchor.
        SelectedProgram(
            expanded,
            setExpanded,
            selectedProgram,
            selectedProgram.customName!!,
            Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
        )

        // inner menu
        DropdownMenu(
            expanded = expanded, // Boolean value that controls the visibility of the menu
            onDismissRequest = { setExpanded(false) },
            modifier = Modifier
                .exposedDropdownSize()
                .background(localColors.current.background)
        ) {
            // Dividers go only between rows. With three programs, indices 0 and 1 get one and
            // index 2 (lastIndex) does not. An empty list opens an empty popup.
            programs.forEachIndexed { index, program ->
                MenuOption(setExpanded, selectProgram, program,selectedProgram)
                if(index != programs.lastIndex){
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 5.dp),
                        thickness = 1.dp,
                        color = Colors.onBackgroundQuartery
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun DropdownMenuPreview() {
    val streamingSource = StreamingSourceInfo(StreamingSourceType.ROGER_SCHOOL_02, 0)
    val selectedProgram = Program("", 0,
                                  ProgramType.Fitted(FittedProgramType.AUTO),
                                  streamingSource)
    // expanded is true so the popup renders open, and the no-op callbacks make taps change
    // nothing.
    DropdownMenu( true,
                  {},
                  selectedProgram,
    listOf(selectedProgram),
                  {}
     )
}

@Composable
fun MenuOption(
    setExpanded: (Boolean) -> Unit,
    updateSelectedProgram: (Program) -> Unit,
    program: Program,
    selectedProgram: Program,
    modifier: Modifier = Modifier
){
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        modifier
            .fillMaxWidth()
            .clickable {
                // The menu closes before the selection is reported, and this also happens when the
                // tapped program is already selected.
                setExpanded(false)
                updateSelectedProgram(program)
            }
            .padding(start = 25.dp, end = 20.dp, top = 5.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(program.drawable),
                contentDescription = null,
                modifier = Modifier
                    .size(35.dp)
                    .background(Colors.onBackgroundQuartery, CircleShape)
                    .padding(8.dp),
                tint = Color.Black
            )
            Spacer(Modifier.size(10.dp))
            // Uses Program's equality, the same test as the check icon below, so the accent colour
            // and the check always appear on the same rows.
            val titleColor = when (program) {
                selectedProgram -> BrandColor.brandAccentColor
                else -> localColors.current.brandPrimaryDark
            }
            // Takes 90 percent of the inner row's available width. customName must be non-null
            // here too.
            Text(
                text = program.customName!!,
                modifier = Modifier
                    .fillMaxWidth(.90f),
                color = titleColor,
                fontSize = 17.sp,
            )
        }

        if (program == selectedProgram) {
            Icon(
                painter = painterResource(R.drawable.all_big_check),
                contentDescription = null,
                tint = BrandColor.brandAccentColor
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MenuOptionPreview(){
    val streamingSource = StreamingSourceInfo(StreamingSourceType.ROGER_SCHOOL_02, 0)
    // The same program is passed as both the option and the selection, so the preview shows the
    // selected styling with the check icon.
    val selectedProgram = Program("", 0,
                                  ProgramType.Fitted(FittedProgramType.AUTO),
                                  streamingSource)
    MenuOption({},
        {},
        selectedProgram,
        selectedProgram)
}
