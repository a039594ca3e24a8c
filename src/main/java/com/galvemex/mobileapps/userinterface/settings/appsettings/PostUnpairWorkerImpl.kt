/*
 * Clears the locally cached insight features when the post-unpair work runs, using the injected
 * insight features store.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings

import com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.PostUnpairWorker
import com.galvemex.mobileapps.userinterface.settings.insights.InsightFeaturesLocalStore

import javax.inject.Inject

class PostUnpairWorkerImpl @Inject internal constructor(private val insightFeaturesLocalStore: InsightFeaturesLocalStore) : PostUnpairWorker {
    override fun doWork() {
        insightFeaturesLocalStore.removeCachedInsightFeatures()
    }
}
