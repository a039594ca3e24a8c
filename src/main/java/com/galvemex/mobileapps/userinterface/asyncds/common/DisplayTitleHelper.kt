/*
 * Builds titles for a fitting. Both public extensions pass the fitting's type to one private
 * helper and differ only in the short flag. An original fitting always gets one fixed title,
 * whatever the number or length. A remote fitting gets a short or long string resource formatted
 * with the session number.
 */
package com.galvemex.mobileapps.userinterface.asyncds.common

import android.content.Context
import androidx.annotation.StringRes
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider

internal fun FittingProvider.Fitting.getShortDisplayTitle(
    context: Context,
    remoteFittingSessionNumber: Int,
): String = internalGetDisplayTitle(context, type, remoteFittingSessionNumber, true)

internal fun FittingProvider.Fitting.getLongDisplayTitle(
    context: Context,
    remoteFittingSessionNumber: Int,
): String = internalGetDisplayTitle(context, type, remoteFittingSessionNumber, false)

private fun internalGetDisplayTitle(
    context: Context,
    sessionType: FittingProvider.FittingType,
    remoteFittingSessionNumber: Int,
    shortVersion: Boolean
): String {
    // The when is a returned expression with no else branch, so the compiler requires every
    // FittingType value to be handled here.
    return when (sessionType) {
        FittingProvider.FittingType.ORIGINAL -> {
            // Both remoteFittingSessionNumber and shortVersion are ignored for this type.
            context.resources.getString(R.string.ads_message_original_adjustment)
        }
        FittingProvider.FittingType.REMOTE -> {
            if (shortVersion) {
                context.getStringResource(
                    R.string.ads_message_adjustment_title_short,
                    remoteFittingSessionNumber,
                )
            } else
            {
                context.getStringResource(
                    R.string.ads_message_adjustment_title_long,
                    remoteFittingSessionNumber,
                )
            }
        }
    }
}

/**
 * The session number is passed as the single format argument, so a value of 3 is substituted into
 * the resource's placeholder.
 */
private fun Context.getStringResource(@StringRes id: Int, placeholder: Int): String =
    this.resources.getString(id, placeholder)
