/*
 * Shows lists of environments grouped by category, one block per category in a fixed order, and
 * reports which environment was tapped along with its category. EnvironmentsView loops over the
 * category order and hands each category to CategoryContainer. CategoryContainer reads that
 * category's list from the map, drops null entries and skips the category when nothing is left.
 * Otherwise it draws a title and the items. CategoryItems rounds the outer corners of each group,
 * and clicks travel back up with the category attached.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Category
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Environment
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.EnvironmentsMapData

@Composable
fun EnvironmentsView(
    environmentsMapData: EnvironmentsMapData,
    onEnvironmentClicked: (Environment, Category) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.all_smallmedium_margin)),
        horizontalAlignment = Alignment.Start,
    ) {
        // This list alone sets which categories appear and in what order, so a category present in
        // the map but missing here is never drawn.
        val order = listOf(Category.CONVERSATION, Category.NO_CONVERSATION, Category.MUSIC)
        order.forEach { category ->
            CategoryContainer(
                environmentsMapData = environmentsMapData,
                category = category,
                onEnvironmentClicked = onEnvironmentClicked,
            )
        }
    }
}

@Composable
private fun CategoryContainer(
    environmentsMapData: EnvironmentsMapData,
    category: Category,
    onEnvironmentClicked: (Environment, Category) -> Unit,
) {
    // A missing key, or a list holding only nulls such as [null, null], leaves nothing after
    // filtering, so no Column is emitted and the title is skipped as well.
    environmentsMapData.environmentsMap[category]
        ?.filterNotNull()
        ?.takeIf { it.isNotEmpty() }
        ?.let { environments ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                CategoryTitle(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.all_smallmedium_margin),
                        bottom = dimensionResource(R.dimen.all_smaller_margin),
                    ),
                    titleRes = category.nameRes,
                )
                CategoryItems(
                    environments = environments,
                    onEnvironmentClick = {
                        onEnvironmentClicked(it, category)
                    },
                )
            }
        }
}

@Composable
private fun CategoryItems(
    environments: List<Environment>,
    onEnvironmentClick: (Environment) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.all_extrasmall_margin)),
        horizontalAlignment = Alignment.Start,
    ) {
        // For three items, only index 0 gets a rounded top and only index 2 gets a rounded bottom.
        // A single item is both first and last (0 == lastIndex), so it gets both.
        environments.forEachIndexed { index, environment ->
            EnvironmentItemView(
                environment = environment,
                roundedTop = index == 0,
                roundedBottom = index == environments.lastIndex,
                onClick = { onEnvironmentClick(environment) },
            )
        }
    }
}

@Composable
private fun CategoryTitle(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
) {
    // fillMaxWidth is chained after the caller's modifier, so the caller's padding is applied
    // first and the text fills the width that remains.
    Text(
        text = stringResource(titleRes),
        modifier = modifier.fillMaxWidth(),
        textAlign = TextAlign.Start,
        style = localTextStyle.current.brandPrimaryDark13sp,
    )
}

@AllPreviews
@Composable
fun EnvironmentsPreview() {
    OptimaTheme {
    }
}
