/*
 * Backs a single preset entry in the equalizer preset list by exposing bindable values for the
 * icon, the label visibility and the translated name. A click is forwarded to the supplied
 * callback only while canExecutePreset is true. The icon depends on both the preset type and the
 * category given at construction. Only canExecutePreset can change after creation, and its setter
 * tells data binding to refresh the views bound to it.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.equalizer

import android.view.View
import androidx.databinding.Bindable
import com.galvemex.mobileapps.application.Preset
import com.galvemex.mobileapps.application.PresetCategory
import com.galvemex.mobileapps.application.PresetType
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

class AdvancedControlEqualizerPresetListItemViewModel(
    private val translationManager: TranslationManager,
    private val preset: Preset,
    private val presetCategory: PresetCategory,
    private val onPresetSelected: (preset: Preset) -> Unit) : ViewModelBase() {

    /**
     * Starts as true, so clicks pass through until a caller disables the item; every assignment,
     * even one with an unchanged value, sends a binding notification.
     */
    @get:Bindable
    var canExecutePreset: Boolean = true
        set(value) {
            field = value

            // Generated data binding id of canExecutePreset
            notifyPropertyChanged(22)
        }

    /**
     * Read from the constructor category each time, so the value never changes for an item and
     * needs no notification.
     */
    @get:Bindable
    val shouldShowLabel: Boolean
        get() = presetCategory == PresetCategory.PROGRAM_SPECIFIC

    @get:Bindable
    val presetAssetSrc: Int
        get() = preset.type.toDrawableAsset()

    val presetLabel: String
        get() = translationManager.translate(preset.type)

    /**
     * While canExecutePreset is false a click does nothing and no feedback is given.
     */
    fun onPresetListItemClicked(view: View) {
        if (canExecutePreset) {
            onPresetSelected(preset)
        }
    }

    /**
     * Maps each preset type to a drawable resource id; for example, FLAT in the PROGRAM_SPECIFIC
     * category gets the same image as GENERAL, while FLAT in any other category gets
     * equalizer_button_2.
     */
    private fun PresetType.toDrawableAsset() = when (this) {
        PresetType.CLARITY -> R.drawable.equalizer_button_1
        PresetType.FLAT -> if (presetCategory == PresetCategory.PROGRAM_SPECIFIC) {
            R.drawable.programs_oap_music_v2_preset_general
        } else {
            R.drawable.equalizer_button_2
        }
        PresetType.COMFORT -> R.drawable.equalizer_button_3
        PresetType.COUNTRY -> R.drawable.programs_oap_music_v2_preset_country
        PresetType.CLASSICAL -> R.drawable.programs_oap_music_v2_preset_classical
        PresetType.FOLK -> R.drawable.programs_oap_music_v2_preset_folk
        PresetType.JAZZ_BLUE -> R.drawable.programs_oap_music_v2_preset_jazz_blues
        PresetType.ROCK_POP -> R.drawable.programs_oap_music_v2_preset_rock_pop
        PresetType.GENERAL -> R.drawable.programs_oap_music_v2_preset_general
    }
}
