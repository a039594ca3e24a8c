/*
 * Holds one process-wide SharedStorage, built on the first configure call; later calls, even with
 * another preference name, keep the existing instance.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

import android.content.Context

class SharedStorageProvider {
    companion object {
        /**
         * Null until configure has run; it is also publicly settable.
         */
        var sharedStorage: SharedStorage? = null

        internal fun configure(context: Context, preferenceName: String) {
            if(sharedStorage == null) {
                val userPreferences = createDataStore(context, preferenceName)

                sharedStorage = SharedStorage(userPreferences)
            }
        }
    }
}
