/*
 * Qualifier names that pair each scope binding with its dispatcher.
 */
package com.galvemex.mobilecore.di

const val IO_SCOPE_NAME = "IoScope"
const val DEFAULT_SCOPE_NAME = "DefaultScope"

const val IO_DISPATCHER_NAME = "IoDispatcher"
const val DEFAULT_DISPATCHER_NAME = "DefaultDispatcher"
