package com.galvemex.mobileapps.application.demo

import android.content.res.AssetManager

import com.squareup.moshi.JsonAdapter

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import okio.buffer
import okio.source

/**
 * Provides demo mode info.
 *
 * @param assetManager Asset manager to provide access to embedded assets.
 * @param jsonAdapter JSON adapter for demo mode info objects.
 */
@Singleton
class DemoModeInfoProvider @Inject constructor(
    private val assetManager: AssetManager,
    private val jsonAdapter: JsonAdapter<List<DemoModeInfo>>
) {
    /**
     * The file is read once, on first access, and every caller awaits the same result. A parse
     * failure stays cached and is rethrown on each later await.
     */
    private val deferredDemoModeInfoByName: Deferred<Map<String, DemoModeInfo>> by lazy {
        CoroutineScope(Dispatchers.Default).async {
            // With duplicate demo mode names, the last entry in the file wins.
            readDemoModeInfo().associateBy { it.name }
        }
    }

    /**
     * Returns the demo mode info from the embedded *DemoMode.json* file. If no node exists within
     * the file for the given demo mode name, `null` is returned.
     */
    suspend fun getDemoModeInfo(name: String): DemoModeInfo? =
        deferredDemoModeInfoByName.await()[name]

    private suspend fun readDemoModeInfo(): List<DemoModeInfo> = withContext(Dispatchers.IO) {
        val demoModeResourcePath = "EmbeddedResources/EmulationData/DemoMode.json"
        // The stream is closed even if parsing throws. A JSON document of null fails here.
        assetManager.open(demoModeResourcePath).use { inputStream ->
            jsonAdapter.fromJson(inputStream.source().buffer())!!
        }
    }
}
