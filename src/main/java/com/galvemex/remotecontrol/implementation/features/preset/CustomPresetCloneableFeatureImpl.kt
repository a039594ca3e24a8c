/*
 * Binds one preset id to a PresetKitService, so callers can clone the active preset into a named
 * custom preset and enter or cancel custom preset change mode. Only cloning reports back: when the
 * service call completes, the caller's callback runs and then propertyChanged fires.
 */
package com.galvemex.remotecontrol.implementation.features.preset

import android.os.Handler

import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.implementation.remotecontrol.CallCompletedCallbackImpl
import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CustomPresetCloneableFeature

/**
 * The type Custom preset cloneable feature implementation.
 *
 * @param presetKitService The [PresetKitService] instance.
 * @param idOfAssociatedPreset The id of the preset this feature is associated with.
 * @param handler The [Handler].
 */
class CustomPresetCloneableFeatureImpl(
    private var presetKitService: PresetKitService,
    private var idOfAssociatedPreset: Int,
    val handler: Handler):
    CustomPresetCloneableFeature, Copyable<CustomPresetCloneableFeatureImpl> {

    /** @see CustomPresetCloneableFeature.propertyChanged */
    override val propertyChanged = OneTimeEvent<Unit>()

    /** @see CustomPresetCloneableFeature.cloneAsCustomPreset */
    override fun cloneAsCustomPreset(name: String, onCompleted: (() -> Unit)?) {
        // Sends the stored preset id and the given name, with the boolean argument always true.
        // The lambda runs only through CallCompletedCallbackImpl on completion.
        presetKitService.addCustomPresetBasedOnActivePresetAsync(idOfAssociatedPreset, name, true, CallCompletedCallbackImpl({
            // A null onCompleted is skipped, but propertyChanged still fires.
            onCompleted?.invoke()
            propertyChanged.notify()
        }))
    }

    /** @see CustomPresetCloneableFeature.enterCustomPresetChange */
    override fun enterCustomPresetChange() {
        // Passes straight to the service with no callback, so propertyChanged is not raised.
        presetKitService.enterCustomPresetChange()
    }

    /** @see CustomPresetCloneableFeature.cancelCustomPresetChange */
    override fun cancelCustomPresetChange() {
        presetKitService.cancelCustomPresetChange()
    }

    /** @see Copyable.copy */
    override fun copy(): CustomPresetCloneableFeatureImpl {
        // The copy shares the same service and handler references but gets its own new
        // propertyChanged event, so listeners on this instance are not carried over.
        return CustomPresetCloneableFeatureImpl(presetKitService, idOfAssociatedPreset, handler)
    }
}
