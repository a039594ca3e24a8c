package com.galvemex.mobileapps.application.AsynchronousRemoteSupport

/**
 * Properties that can be observed while an asynchronous remote support service is active.
 */
interface AsynchronousRemoteSupportProperties
