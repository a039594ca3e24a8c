package com.galvemex.hdfinder.repository

import com.galvemex.hdfinder.models.PairedHiGroup
import kotlinx.coroutines.flow.StateFlow

/**
 * HiPairing operations
 * */
interface HiPairingRepository {

    /**
     * Currently paired left and right bluetooth hearing devices */
    fun getCurrentlyPairedHiGroupFlow(): StateFlow<PairedHiGroup>
}
