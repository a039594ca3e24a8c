package com.galvemex.mobileapps.userinterface.common.utility

/**
 * Enter, stay and exit animations of an activity, named by the activity's manifest meta-data.
 */
enum class ActivityTransition(val enter: Int, val stay: Int, val exit: Int) {
    Default(0, 0, 0),
}
