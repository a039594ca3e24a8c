/*
 * Chooses between the persistent and the in-memory demo slider-split storage based on the
 * demo-mode flag. In demo mode, saves go to the demo storage and leave the persistent storage
 * unchanged. currentStorage starts with the persistent storage and follows the flag eagerly in
 * GlobalScope. Saves go to whichever storage is current when saveIsSliderSplit is called.
 */
package com.galvemex.mobileapps.application.storage

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@Singleton
class VolumeControlStorageImpl @Inject constructor(
    demoService: DemoService,
    private val realVolumeControlStorage: PersistentVolumeControlStorage,
    private val demoVolumeControlStorage: DemoVolumeControlStorage,
) : VolumeControlStorage {

    private val isDemoModeEnabled: StateFlow<Boolean> = demoService
        .isDemoModeEnabledStateFlow(GlobalScope)

    private val currentStorage: StateFlow<VolumeControlStorage> = isDemoModeEnabled
        .map { demoModeEnabled ->
            if (demoModeEnabled) {
                demoVolumeControlStorage
            } else {
                realVolumeControlStorage
            }
        }.stateIn(
            scope = GlobalScope,
            started = SharingStarted.Eagerly,
            initialValue = realVolumeControlStorage,
        )

    /**
     * transformLatest cancels collection of the old storage's flow whenever the storage changes,
     * so the values exposed here come only from the current storage. The value is false until the
     * first value is forwarded.
     */
    private val isSliderSplitFlow = currentStorage
        .transformLatest {
            emitAll(it.isSliderSplitFlow())
        }
        .stateIn(
            scope = GlobalScope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )

    override fun saveIsSliderSplit(isSliderSplit: Boolean) {
        currentStorage.value.saveIsSliderSplit(isSliderSplit)
    }

    override fun isSliderSplitFlow(): StateFlow<Boolean> {
        return isSliderSplitFlow
    }
}
