/*
 * Translates log severities between the native mobile core enum and the SDK required-interface
 * enum in both directions, one to one over the five levels VERBOSE, DEBUG, INFO, WARNING and
 * ERROR. Neither when has an else branch, so a level added to either enum must also be mapped
 * here.
 */
package com.galvemex.mobilesdk.services.mobilecore

import com.galvemex.mobilecore.loggers.MessageSeverity

internal fun MessageSeverity.toMessageSeverity(): com.galvemex.mobilesdk.requiredinterface.MessageSeverity =
  when (this) {
    MessageSeverity.VERBOSE -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.VERBOSE
    MessageSeverity.DEBUG -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.DEBUG
    MessageSeverity.INFO -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.INFO
    MessageSeverity.WARNING -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.WARNING
    MessageSeverity.ERROR -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.ERROR
  }

/**
 * This is the inverse of toMessageSeverity, so converting a level one way and then back returns
 * the same level.
 */
internal fun com.galvemex.mobilesdk.requiredinterface.MessageSeverity.toMCMessageSeverity(): MessageSeverity =
  when (this) {
    com.galvemex.mobilesdk.requiredinterface.MessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
    com.galvemex.mobilesdk.requiredinterface.MessageSeverity.DEBUG -> MessageSeverity.DEBUG
    com.galvemex.mobilesdk.requiredinterface.MessageSeverity.INFO -> MessageSeverity.INFO
    com.galvemex.mobilesdk.requiredinterface.MessageSeverity.WARNING -> MessageSeverity.WARNING
    com.galvemex.mobilesdk.requiredinterface.MessageSeverity.ERROR -> MessageSeverity.ERROR
  }
