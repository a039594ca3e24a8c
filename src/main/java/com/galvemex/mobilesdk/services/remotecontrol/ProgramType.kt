/*
 * Groups the kinds of ProgramType a Program can have in one sealed hierarchy. Its description is
 * the label that Program.getDescription begins with.
 */
package com.galvemex.mobilesdk.services.remotecontrol

sealed class ProgramType {
    abstract val description: String

    data class Custom(val name: String) : ProgramType() {
        override val description: String
            get() = name
    }

    data class Fitted(val type: FittedProgramType) : ProgramType() {
        override val description: String
            get() = type.getDescription()
    }

    data class Factory(val type: FactoryProgramType) : ProgramType() {
        override val description: String
            get() = when (type) {
                // The label DnnNoiseReduction is also what Fitted DNN_NOISE_REDUCTION returns, so
                // a description alone cannot tell Factory from Fitted.
                FactoryProgramType.RESTAURANT -> "Restaurant"
                FactoryProgramType.MUSIC -> "Music"
                FactoryProgramType.TV -> "TV"
                FactoryProgramType.DNN_NOISE_REDUCTION -> "DnnNoiseReduction"
            }
    }

    /**
     * isAdded does not affect the description, but data class equality still compares it.
     */
    data class OptionalApp(val name: String, val isAdded : Boolean) : ProgramType() {
        override val description: String
            get() = name
    }
}
