/*
 * Supplies ready-made composable lambdas for the message details screen: a set of preview variants
 * and two content slots. Every preview calls MessageDetailsScreen with a copy of previewFitting,
 * an optional DialogState and an empty final callback. The variants therefore differ only in the
 * fields they override and the dialog they pass. Each property is a getter, so every read builds a
 * fresh lambda rather than sharing one instance. The two slot lambdas have a Column or Row scope
 * as receiver, so they can only be invoked inside such a layout. They take their text style from
 * the composition through localTextStyle.current.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Baseline preview that leaves previewFitting untouched and passes null as the dialog state, so no
 * dialog is supplied.
 */
internal val previewDefault: @Composable () -> Unit
        get() = { MessageDetailsScreen(previewFitting, null, {}) }

/**
 * Only this variant sets isCurrent. previewDatedFittingFalse keeps whatever previewFitting
 * holds.
 */
internal val previewDatedFittingTrue: @Composable () -> Unit
        get() =
    {
        MessageDetailsScreen(
            previewFitting.copy(
                applied = DateTime(
                    date = "Date",
                    time = "Time"
                ),
                isCurrent = true
            ), null, {})
    }

/**
 * Sets applied exactly as previewDatedFittingTrue does, so comparing the two isolates the effect
 * of isCurrent alone.
 */
internal val previewDatedFittingFalse: @Composable () -> Unit
        get() =
    {
        MessageDetailsScreen(
            previewFitting.copy(
                applied = DateTime(date = "Date", time = "Time")
            ), null, {})
    }

/**
 * Only comments is cleared; applied and isCurrent keep the values in previewFitting.
 */
internal val previewUndated: @Composable () -> Unit
        get() = { MessageDetailsScreen(previewFitting.copy(comments = null), null, {}) }

/**
 * The dialog-state previews all clear comments, so they differ only in the DialogState they
 * pass.
 */
internal val previewPreparing: @Composable () -> Unit
        get() =
    { MessageDetailsScreen(previewFitting.copy(comments = null), DialogState.Preparing(false, {}, {}), {}) }

internal val previewApplying: @Composable () -> Unit
        get() =
    { MessageDetailsScreen(previewFitting.copy(comments = null), DialogState.Applying, {}) }

internal val previewSuccess: @Composable () -> Unit
        get() =
    { MessageDetailsScreen(previewFitting.copy(comments = null), DialogState.Success({}), {}) }

/**
 * The MutableStateFlow is created inside the lambda without remember, so each recomposition passes
 * a fresh flow that starts at false.
 */
internal val previewConnectionError: @Composable () -> Unit
        get() =
    { MessageDetailsScreen(previewFitting.copy(comments = null), DialogState.ConnectionError(MutableStateFlow(false), {}), {}) }

internal val previewUnsupportedObject: @Composable () -> Unit
        get() =
    { MessageDetailsScreen(previewFitting.copy(comments = null), DialogState.UnsupportedObjectError({}), {}) }

internal val previewLowBattery: @Composable () -> Unit
        get() =
    { MessageDetailsScreen(previewFitting.copy(comments = null), DialogState.LowBattery(10, 20, {}), {}) }

/**
 * Card content for the currently applied adjustment: an info icon followed by its label, packed at
 * the start of the row and centred vertically.
 */
internal val lambdaCardAdjustmentContent: @Composable ColumnScope.() -> Unit
    get() = {
        Row(
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.all_medium_margin)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon and the adjacent
            // text carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.all_information),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.all_mediumsmall_margin)),
                tint = colorResource(id = R.color.white)
            )
            Text(
                text = stringResource(id = R.string.ads_messagedetails_adjustment_currently_applied),
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.all_small_margin)),
                style = localTextStyle.current.ads18BoldWhite
            )
        }
    }

/**
 * Label slot for the apply button; the RowScope receiver matches the content lambda of a Material3
 * Button, which lays its children out in a Row.
 */
internal val lambdaApplyButtonLabel: @Composable RowScope.() -> Unit
    get() = {
        Text(
            text = stringResource(id = R.string.ads_button_apply_adjustment),
            style = localTextStyle.current.ads16Inverted
        )
    }
