package com.galvemex.mobileapps.application.demo

/**
 * The name of the demo data set in use.
 */
interface DemoModeNameProvider {
    fun getDemoModeName(): String?
}
