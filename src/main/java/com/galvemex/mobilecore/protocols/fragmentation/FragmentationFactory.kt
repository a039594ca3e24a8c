/*
 * Dagger assisted factory that turns a caller-supplied scope and directFragmentReceiver flow into
 * a Fragmentation.
 */
package com.galvemex.mobilecore.protocols.fragmentation

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@AssistedFactory
internal interface FragmentationFactory {
    fun create(
        scope: CoroutineScope,
        directFragmentReceiver: MutableSharedFlow<Result<UByteArray>>,
    ): Fragmentation
}
