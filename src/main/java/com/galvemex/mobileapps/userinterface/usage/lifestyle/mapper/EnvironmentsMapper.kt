/*
 * Maps a FittedProgramType to the icon, title string and details string of its lifestyle
 * environment. All three functions use the same case structure. Eight named types map to seven
 * distinct resources because AUTO_STEREO_ZOOM and DNN_NOISE_REDUCTION share the loud-noise
 * entries, and every other type falls through to the music resources. The branches must stay
 * parallel, because Environment calls all three on one type and expects the icon, name and details
 * to match.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

/**
 * The else branch gives the music icon to every program type not listed, so a type with no branch
 * here is shown as music.
 */
@DrawableRes
fun FittedProgramType.toLifestyleDrawable() =
    when (this) {
        FittedProgramType.CONV1ON1 -> R.drawable.ic_conv_in_quiet_lifestyle
        FittedProgramType.CONV_IN_SMALL_GROUP -> R.drawable.ic_conv_in_small_group_lifestyle
        FittedProgramType.CONV_IN_LARGE_GROUP -> R.drawable.ic_conv_in_crowd_lifestyle
        FittedProgramType.CONV_IN_NOISE -> R.drawable.ic_conv_in_noise_lifestyle
        // These two program types share one loud-noise icon.
        FittedProgramType.AUTO_STEREO_ZOOM,
        FittedProgramType.DNN_NOISE_REDUCTION -> R.drawable.ic_conv_in_loud_noise_lifestyle
        FittedProgramType.QUIET -> R.drawable.ic_no_conv_quiet_lifestyle
        FittedProgramType.NOISE_NO_SPEECH -> R.drawable.ic_no_conv_noise_lifestyle
        else -> R.drawable.ic_music_lifestyle
    }

/**
 * Uses the same cases as toLifestyleDrawable, and unlisted types get the music title.
 */
@StringRes
fun FittedProgramType.toLifestyleOriginalName() =
    when (this) {
        FittedProgramType.CONV1ON1 -> R.string.usage_in_quiet_env
        FittedProgramType.CONV_IN_SMALL_GROUP -> R.string.usage_in_a_small_group_env
        FittedProgramType.CONV_IN_LARGE_GROUP -> R.string.usage_in_a_crowd_env
        FittedProgramType.CONV_IN_NOISE -> R.string.usage_in_noise_env
        FittedProgramType.AUTO_STEREO_ZOOM,
        FittedProgramType.DNN_NOISE_REDUCTION -> R.string.usage_loud_noise_env
        FittedProgramType.QUIET -> R.string.usage_no_conv_quiet_env
        FittedProgramType.NOISE_NO_SPEECH -> R.string.usage_no_conv_noise_env
        else -> R.string.usage_music_env
    }

/**
 * Uses the same cases again for the details text. Unlisted types get the music details.
 */
@StringRes
fun FittedProgramType.getEnvironmentDetails() =
    when (this) {
        FittedProgramType.CONV1ON1 -> R.string.details_conv_in_quiet_lifestyle
        FittedProgramType.CONV_IN_SMALL_GROUP -> R.string.details_conv_in_small_group_lifestyle
        FittedProgramType.CONV_IN_LARGE_GROUP -> R.string.details_conv_in_crowd_lifestyle
        FittedProgramType.CONV_IN_NOISE -> R.string.details_conv_in_noise_lifestyle
        FittedProgramType.AUTO_STEREO_ZOOM,
        FittedProgramType.DNN_NOISE_REDUCTION -> R.string.details_conv_in_loud_noise_lifestyle
        FittedProgramType.QUIET -> R.string.details_no_conv_quiet_lifestyle
        FittedProgramType.NOISE_NO_SPEECH -> R.string.details_no_conv_noise_lifestyle
        else -> R.string.details_music_lifestyle
    }
