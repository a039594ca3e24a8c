package com.galvemex.mobileapps.application.demo

/**
 * Specifies a program value for demo mode.
 */
data class DemoModeProgramValue<T>(
    /**
     * The identifier of the program.
     */
    val programIdentifier: Short,

    /**
     * The value of the program.
     */
    val value: T
)
