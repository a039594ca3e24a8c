/*
 * Draws the developer page's field for the number of days before the store rating prompt and
 * reports every edit to the caller as raw text. The field keeps its own text state, seeded from
 * the parameter on first composition, so the caller sees each keystroke while the typed text stays
 * in the field across recompositions.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors

/**
 * One number field: the days after installation or update before the store review is asked for.
 * Each edit is handed on at once.
 */
@Composable
fun DeveloperPlayStoreRatingScreen(
    daysFromInstallationOrUpdateToShowRating: String,
    onDaysFromInstallationOrUpdateToShowRatingChanged: (String) -> Unit,
) {
    // remember has no key, so it keeps the first value: if the caller later passes a different
    // string, days stays as the user typed it.
    var days by remember { mutableStateOf(daysFromInstallationOrUpdateToShowRating) }
    // localColors.current reads the colors provided higher in the tree; padding after background
    // leaves the 16 dp inset inside the painted area.
    Column(modifier = Modifier.fillMaxSize().background(localColors.current.background).padding(16.dp)) {
        // The number keyboard only sets the input type; the text isn't checked here, so text that
        // isn't a number, such as a cleared field, is passed on as it is.
        OutlinedTextField(
            value = days,
            onValueChange = {
                days = it
                onDaysFromInstallationOrUpdateToShowRatingChanged(it)
            },
            label = { Text(stringResource(R.string.developermenu_play_store_rating_days)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
