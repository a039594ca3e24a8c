/*
 * Converts a nullable string to a ResponseType; null stays null, and unknown names throw.
 */
@file:JvmName("ResponseTypeKt")

package com.galvemex.mobileapps.userinterface.notification

fun String?.toResponseType() = this?.let { ResponseType.valueOf(it) }
