package com.galvemex.nativemonitoring.services.monitoring.implantlockinfo

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads whether an implant is locked to its processor.
 */
interface ImplantLockInfoFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<ImplantLockInfo>
}

/** The lock state of an implant and how often it was unlocked. */
data class ImplantLockInfo(val implantLockState: ImplantLockState, val implantUnlockCount: Long)

/** The lock states of an implant. */
enum class ImplantLockState {
    UNLOCKED,
    LOCKED,
    LOCKED_AND_STIMULATING,
    LOCKED_WRONG_IMPLANT,
    LOCKED_SAFETY_FAILURE_CHARGE_DENSITY,
    LOCKED_SAFETY_FAILURE_CHARGE_BALANCE,
    HALTED_AND_LOCKED,
    HALTED_AND_UNLOCKED,
}
