/*
 * Declares aliases for the manager and the underlying typed service manager; the Dagger module
 * uses both as provider return types.
 */
@file:JvmName("AsynchronousRemoteSupportManagerKt")

package com.galvemex.mobileapps.application.AsynchronousRemoteSupport

import com.galvemex.mobileapps.application.services.ServiceManager

typealias AsynchronousRemoteSupportManagerType = AsynchronousRemoteSupportManager

typealias RealAsynchronousRemoteSupportServiceManagerType =
    ServiceManager<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions>
