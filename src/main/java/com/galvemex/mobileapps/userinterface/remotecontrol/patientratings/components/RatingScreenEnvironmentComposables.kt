/*
 * Shows a full-screen, scrolling column of buttons, one for each Environment in the given list,
 * over the background colour from localColors. Tapping a button hands that Environment to the
 * caller's callback; the column keeps no selection state.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.patientinsights.ratings.Environment
import com.galvemex.mobileapps.userinterface.common.composables.ButtonWithOptionalLeadingAndTrailingIcons
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

/**
 * The caller owns the list and decides what a click does; an empty list gives a column with no
 * buttons.
 */
@Composable
public fun RatingScreenEnvironment(
    items: List<Environment>,
    onItemClicked: (Environment) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(localColors.current.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
        }
        items(items.size) { index ->
            Spacer(modifier = Modifier.height(8.dp))
            // Captured here so the click lambda reports this row's Environment.
            val item = items[index]
            val name = item.name
            ButtonWithOptionalLeadingAndTrailingIcons(
                null,
                title = name,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                onClick = { onItemClicked(item) },
            )
            // With one spacer above and one below each button, neighbouring buttons sit 16dp
            // apart.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
