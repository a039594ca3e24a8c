/*
 * Gives per-side mute control on top of the rcModifierFeature, activePreset and available state
 * inherited from FeatureImpl. Each setter runs through handler.asyncCond, rejects the call when
 * available is false, writes the muted flag, calls activePreset.applyChanges and then reports
 * Success or an InvalidState failure through the optional callback. onFeatureUpdated reads the de
 * facto values back into muteEnabled, so observers see the state the feature reports rather than
 * what was requested.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.MuteFeature
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.IndividualModifierFeature

internal class MuteFeatureImpl(handler: Handler) : FeatureImpl<MuteState>(handler), MuteFeature {
    /**
     * Starts as (null, null) and gets real values only when onFeatureUpdated runs; it shares the
     * feature's handler.
     */
    override val muteEnabled = Observable<SideRelatedPair<Boolean?>>(SideRelatedPair(null, null), handler)

    override fun setMuteEnable(
        pair: SideRelatedPair<Boolean?>,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        handler.asyncCond {
            // Only an explicit false rejects the call, so a null availability goes on to the write
            // path.
            if (available.value == false) {
                PrivacyLoggerImpl.debug(TAG, Public(MUTE_MODIFIER_NOT_AVAILABLE))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                MUTE_MODIFIER_NOT_AVAILABLE
                            )
                        )
                    )
                )
            } else {
                // A null side is skipped, so SideRelatedPair(true, null) mutes the left side and
                // leaves the right as it was; these writes go through activePreset.mute, not
                // through setLeft or setRight.
                pair.left?.let { enable -> activePreset?.mute?.level?.lvalue?.muted = enable }
                pair.right?.let { enable -> activePreset?.mute?.level?.rvalue?.muted = enable }
                // Runs once after both sides are written, so both edits are applied together;
                // success is reported even when activePreset is null.
                activePreset?.applyChanges()
                result?.invoke(AsyncResult.Success(Unit))

                PrivacyLoggerImpl.debug(TAG, Public("Set Mute both ($pair) applied."))
            }
        }
    }

    override fun setMuteEnableLeft(left: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            if (available.value == false) {
                PrivacyLoggerImpl.debug(TAG, Public(MUTE_MODIFIER_NOT_AVAILABLE))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(
                    MUTE_MODIFIER_NOT_AVAILABLE))))
            } else if (!this.setLeft(left)) {
                // Reached when rcModifierFeature is not an IndividualModifierFeature or has no
                // left value, so nothing was written and applyChanges is not called.
                val message = "Mute left modifier not available."
                PrivacyLoggerImpl.debug(TAG, Public(message))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))))
            } else {
                // Only reached after setLeft has written the value, so a failed write never
                // triggers an apply.
                activePreset?.applyChanges()
                result?.invoke(AsyncResult.Success(Unit))

                PrivacyLoggerImpl.debug(TAG, Public("Set Mute left ($left) applied."))
            }
        }
    }

    /**
     * Mirrors setMuteEnableLeft for the right side, using setRight and its own failure message.
     */
    override fun setMuteEnableRight(right: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            if (available.value == false) {
                PrivacyLoggerImpl.debug(TAG, Public(MUTE_MODIFIER_NOT_AVAILABLE))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(
                    MUTE_MODIFIER_NOT_AVAILABLE))))
            } else if (!this.setRight(right)) {
                val message = "Mute right modifier not available."
                PrivacyLoggerImpl.debug(TAG, Public(message))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))))
            } else {
                activePreset?.applyChanges()
                result?.invoke(AsyncResult.Success(Unit))

                PrivacyLoggerImpl.debug(TAG, Public("Set Mute right ($right) applied."))
            }
        }
    }

    /**
     * Returns true only after writing muted on the left value of an IndividualModifierFeature; a
     * missing feature, level or left value returns false without writing.
     */
    private fun setLeft(left: Boolean): Boolean {
        (rcModifierFeature as? IndividualModifierFeature<MuteState, *>)?.level?.lvalue?.let {
            it.muted = left
            return true
        }
        return false
    }

    /**
     * Same contract as setLeft, applied to the right value.
     */
    private fun setRight(right: Boolean): Boolean {
        (rcModifierFeature as? IndividualModifierFeature<MuteState, *>)?.level?.rvalue?.let {
            it.muted = right
            return true
        }
        return false
    }

    override fun onFeatureUpdated() {
        // Uses the de facto values rather than lvalue and rvalue, and a missing feature or level
        // yields null for that side.
        muteEnabled.value = SideRelatedPair(
            rcModifierFeature?.level?.defactoLValue?.muted,
            rcModifierFeature?.level?.defactoRValue?.muted
        )

        PrivacyLoggerImpl.debug(TAG, Public("Mute value changed -> ${muteEnabled.value}."))
    }

    companion object {
        /**
         * Shared by the availability check in all three setters.
         */
        private const val MUTE_MODIFIER_NOT_AVAILABLE = "Mute modifier not available."
    }
}
