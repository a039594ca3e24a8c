package com.galvemex.remotecontrol.interfacemodel.features

/**
 * Wraps a value that its receiver is to handle, such as an error to report.
 */
class Handleable<out T>(val value: T)
