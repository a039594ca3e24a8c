/*
 * Merges subscribed ids into one set, exposed to Java under the class name SamSubscriptionKt.
 */
@file:JvmName("SamSubscriptionKt")

package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * Overlapping ids merge: {A,B} and {B} give {A,B}; an empty list gives an empty set.
 */
internal fun List<SamSubscription>.allSubscribedObjects(): Set<@JvmSuppressWildcards DeviceObjectId> =
    flatMap { it.ids }.toSet()
