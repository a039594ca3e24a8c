/*
 * Renders up to three labelled sections of environment rows, one each for the CONVERSATION,
 * NO_CONVERSATION and MUSIC lists in environmentsMap, always in that order. Each section appears
 * only when its list holds at least one non-null entry, and it emits a header, a 5dp gap, one
 * EnvironmentItemView per non-null entry and 1dp gaps between rows. The children go into whatever
 * layout the caller wraps around this composable, so their vertical stacking is decided there.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data.Category
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data.Environment
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data.EnvironmentsMapData

/**
 * Displays the collected environments grouped by category.
 */
@Composable
fun EnvironmentsView(
    environmentsMapData: EnvironmentsMapData
) {
    // A missing key and a list made only of nulls both count as zero, so neither shows a header.
    // For example, [null, null] filters to size 0 and this whole section is skipped.
    if ((environmentsMapData.environmentsMap[Category.CONVERSATION]?.filterNotNull()?.size
            ?: 0) > 0
    ) {
        // The header text comes from the category's own string resource, and all three sections
        // share the same padding and style.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            text = stringResource(id = Category.CONVERSATION.nameRes),
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.brandPrimaryDark13sp
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(5.dp)
        )
        // The index comes from the unfiltered list, so isFirst and isLast are measured against the
        // raw size, nulls included. For [null, a, b] with size 3, a at index 1 is not first and b
        // at index 2 is last. A leading null leaves no row flagged as first.
        environmentsMapData.environmentsMap[Category.CONVERSATION]?.forEachIndexed { index, item ->
            item?.let {
                EnvironmentItemView(
                    modifier = Modifier
                        .background(LocalColors.current.darkerBackground)
                        .padding(
                            start = 14.dp,
                            end = 9.dp
                        ),
                    environment = it,
                    isFirst = index == 0,
                    isLast = index == (environmentsMapData.environmentsMap[Category.CONVERSATION]?.size
                        ?: 0) - 1
                )
            }
            // In this section the 1dp gap sits outside the null check, so a null entry still adds
            // a gap. Only the final index, size minus one, gets no gap after it.
            if (index != (environmentsMapData.environmentsMap[Category.CONVERSATION]?.size
                    ?: 0) - 1
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                )
            }
        }
        // A 10dp gap ends this section before the next category's header.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
        )
    }
    if ((environmentsMapData.environmentsMap[Category.NO_CONVERSATION]?.filterNotNull()?.size
            ?: 0) > 0
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            text = stringResource(id = Category.NO_CONVERSATION.nameRes),
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.brandPrimaryDark13sp
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(5.dp)
        )
        // This follows the same layout as the conversation section: a background and padding on
        // each row, with first and last flags taken from the raw index.
        environmentsMapData.environmentsMap[Category.NO_CONVERSATION]?.forEachIndexed { index, item ->
            item?.let {
                EnvironmentItemView(
                    modifier = Modifier
                        .background(LocalColors.current.darkerBackground)
                        .padding(
                            start = 14.dp,
                            end = 9.dp
                        ),
                    environment = it,
                    isFirst = index == 0,
                    isLast = index == (environmentsMapData.environmentsMap[Category.NO_CONVERSATION]?.size ?: 0) - 1
                )
                // Here the gap sits inside the let block, so only non-null entries are followed by
                // a 1dp gap. The entry at the final index still gets none.
                if (index != (environmentsMapData.environmentsMap[Category.NO_CONVERSATION]?.size ?: 0) - 1) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                }
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
        )
    }
    // The music section is gated in the same way and builds its rows like the others. Unlike the
    // two sections above, it ends with no trailing 10dp gap.
    if ((environmentsMapData.environmentsMap[Category.MUSIC]?.filterNotNull()?.size ?: 0) > 0) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            text = stringResource(id = Category.MUSIC.nameRes),
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.brandPrimaryDark13sp
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(5.dp)
        )
        environmentsMapData.environmentsMap[Category.MUSIC]?.forEachIndexed { index, item ->
            item?.let {
                EnvironmentItemView(
                    modifier = Modifier
                        .background(LocalColors.current.darkerBackground)
                        .padding(
                            start = 14.dp,
                            end = 9.dp
                        ),
                    environment = it,
                    isFirst = index == 0,
                    isLast = index == (environmentsMapData.environmentsMap[Category.MUSIC]?.size
                        ?: 0) - 1
                )
                // The divider rule matches the no-conversation section: a non-null entry gets a
                // gap after it unless it sits at the last raw index.
                if (index != (environmentsMapData.environmentsMap[Category.MUSIC]?.size ?: 0) - 1) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                }
            }
        }
    }
}
