/*
 * Renders a lifestyle usage screen: a centered title above a two-column lazy grid of cards for
 * environment data, wearing time, optional steps and active minutes, and a closing full-width
 * card. Two typed arrays are loaded from resources, remembered per context and lifecycle owner,
 * and handed to the steps and minutes cards. They are released on destroy or when the composable
 * leaves composition. Screen width decides whether those two cards span one column or both, and
 * that choice also sets their spacing and scale.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.ui

import android.content.res.TypedArray
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data.EnvironmentsMapData
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data.UsageInfo
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.mapper.initCategoryUsageData

@Composable
fun UsageView(
    environmentsMapData: EnvironmentsMapData,
    wearingTime: String,
    usageInfo: UsageInfo
) {
    // Half the screen width in dp, using integer division, so a 360 dp screen gives 180.
    val itemSize = LocalConfiguration.current.screenWidthDp / 2
    val context = LocalContext.current
    val lifecycleOwnerKey = LocalLifecycleOwner.current
    // Keyed on context and lifecycle owner, so a fresh array is obtained whenever either changes.
    // The effect below is keyed on the arrays, so it then releases the old one.
    val stepsArray: TypedArray = remember(context, lifecycleOwnerKey) { context.resources.obtainTypedArray(R.array.steps_array) }
    val minutesArray: TypedArray = remember(context, lifecycleOwnerKey) { context.resources.obtainTypedArray(R.array.activity_minutes_array) }
    val shape = RoundedCornerShape(10.dp)
    // Equivalent to itemSize < 188, so screens narrower than 376 dp go full width. For example,
    // 360 dp gives 180 - 36 = 144, which spans both columns, while 400 dp gives 200 - 36 = 164,
    // which spans one.
    val isStepsFullWidth = itemSize - 36 < 152
    val gridElementSpan = if (isStepsFullWidth) 2 else 1
    // The result is in pixels, not dp, so the callees receive a raw float: 10 dp converted when a
    // card spans both columns, 2 dp otherwise.
    val spacedBy = with(LocalDensity.current) { if (gridElementSpan == 2) 10.dp.toPx() else 2.dp.toPx() }
    // Cards that span both columns are drawn 1.5 times larger.
    val scale = if (gridElementSpan == 2) 1.5f else 1f
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentLifecycleOwner by rememberUpdatedState(lifecycleOwner)
    // The effect restarts when the lifecycle owner or the arrays change. The observer is removed when the
    // effect leaves composition, so it cannot fire afterwards.
    DisposableEffect(currentLifecycleOwner, stepsArray, minutesArray) {
        val lifecycle = currentLifecycleOwner.lifecycle
        // Both ON_DESTROY and onDispose can run for the same arrays, and calling recycle twice on
        // a TypedArray throws, so this flag lets only the first of them release the arrays.
        var recycled = false
        // Release the typed arrays once the owner is destroyed or the effect leaves composition
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && !recycled) {
                stepsArray.recycle()
                minutesArray.recycle()
                recycled = true
            }
        }
        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
            if (!recycled) {
                stepsArray.recycle()
                minutesArray.recycle()
                recycled = true
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(id = R.string.navigation_title_lifestyle),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalTextStyle.current.brandPrimaryDark20sp
        )
        Spacer(modifier = Modifier.height(10.dp))

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(
                start = 24.dp,
                top = 0.dp,
                end = 24.dp,
                bottom = 0.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // The first two cards always take a whole row regardless of screen width.
            item(span = { GridItemSpan(2) }) {
                UsageViewItem2(shape = shape, environmentsMapData = environmentsMapData)
            }

            item(span = { GridItemSpan(2) }) {
                UsageViewItem4(wearingTime)
            }
            if (usageInfo.isStepsFeatureAvailable) {
                item(span = { GridItemSpan(gridElementSpan) }) {
                    UsageViewItem6(usageInfo, stepsArray, scale, spacedBy)
                }
                // Only when the steps card fills its own row does a further single-cell item with
                // argument 24 follow it.
                if (gridElementSpan == 2) {
                    item {
                        UsageViewItem7(24)
                    }
                }
            }
            // With a span of 1 the minutes card can share a row with the steps card. With a span
            // of 2 it takes its own row.
            if (usageInfo.isActiveMinutesFeatureAvailable) {
                item(span = { GridItemSpan(gridElementSpan) }) {
                    UsageViewItem9(usageInfo, minutesArray, scale, spacedBy)
                }
            }
            // Always placed last and always full width, whichever optional cards were added.
            item(span = { GridItemSpan(2) }) {
                UsageViewItem11()
            }
        }
    }
}

@FontScalingPreviews
@Composable
fun UsageViewPreview() {
    // The sample UsageInfo leaves the feature availability flags at their defaults, so which
    // optional cards appear depends on those defaults.
    val wearingTime = "8 hours 6 mins"
    val usageInfo =
        UsageInfo(
            stepsValue = "112,000",
            activityMinuteValue = "112,000",
            stepsProgress = 0.8f,
            minutesProgress = 0.8f
        )
    val hashMapData = initCategoryUsageData()
    UsageView(hashMapData, wearingTime, usageInfo)
}
