/*
 * Three flags describing how a missing permission is handled.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission

data class MissingPermissionAction(
    val requestPermissionAutomatically :Boolean,
    val showDialog:Boolean,
    val blocksRegistration : Boolean
)
