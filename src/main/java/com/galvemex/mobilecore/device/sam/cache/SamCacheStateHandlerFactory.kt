package com.galvemex.mobilecore.device.sam.cache

/**
 * The assisted factory of [SamCacheStateHandler] under the name the component uses.
 */
internal interface SamCacheStateHandlerFactory : SamCacheStateHandler.Factory
