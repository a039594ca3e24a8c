/*
 * Defines the Room database holding the four analytics tables, with column types mapped through
 * Converters, and hands out one shared instance per process. getInstance builds it lazily on the
 * first call, applying the migrations from MigrationInfo.
 */
package com.galvemex.mobilesdk.common.internal.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.migrations.MigrationInfo

@Database(
    entities = [AnalyticsAppStateEntity::class, PairingAnalyticsEventEntity::class, ConnectionAnalyticsEventEntity::class, DiscoveryAnalyticsEventEntity::class],
    version = SDKDatabase.DATABASE_VERSION
)
@TypeConverters(Converters::class)
internal abstract class SDKDatabase : RoomDatabase() {

    abstract fun analyticsAppStateDao(): AnalyticsAppStateDao

    abstract fun pairingAnalyticsEventDao(): PairingAnalyticsEventDao

    abstract fun connectionAnalyticsEventDao(): ConnectionAnalyticsEventDao

    abstract fun discoveryAnalyticsEventDao(): DiscoveryAnalyticsEventDao

    companion object {
        const val DATABASE_NAME = "sonovamobilesdk.db"

        /**
         * Room compares this with the version stored on disk and runs the registered migrations to
         * bridge the gap, so raising it needs matching migrations.
         */
        const val DATABASE_VERSION = 3

        /**
         * Volatile so a thread reading outside the lock sees an instance that another thread has
         * published.
         */
        @Volatile
        private var instance: SDKDatabase? = null

        fun getInstance(context: Context): SDKDatabase =
            instance ?: synchronized(this) {
                instance ?: createInstance(context).also { instance = it }

            }

        private fun createInstance(context: Context): SDKDatabase =
            Room.databaseBuilder(
                context.applicationContext,
                SDKDatabase::class.java,
                DATABASE_NAME
            ).addMigrations(*MigrationInfo.migrations)
                .build()
    }
}
