package com.galvemex.hdfinder.data

enum class RssiValue(val level: Int) {
    EXCELLENT(5),
    VERY_GOOD(4),
    GOOD(3),
    FAIR(2),
    POOR(1),
    NO_SIGNAL(0);

    companion object {
        val max get() = EXCELLENT.level
        /**
         * min is POOR, not NO_SIGNAL, so levels run from 1 to 5 and levelsCount is 5.
         */
        val min get() = POOR.level
        // NO_SIGNAL is not counted as a level
        val levelsCount get() = values().size - 1
    }
}
