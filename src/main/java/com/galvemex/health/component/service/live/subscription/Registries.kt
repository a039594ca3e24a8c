package com.galvemex.health.component.service.live.subscription

import com.galvemex.health.component.service.live.LiveHeartRateCollector
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
import com.galvemex.health.component.service.live.task.SubscriptionTask
import com.galvemex.health.component.service.live.task.TaskType
import java.util.UUID

/** Renews the device heart-rate measurement (started for 30 seconds) before it ends. */
internal const val HEART_RATE_TIMEOUT_TASK_PERIOD_MILLIS = 20_000L

/** What the subscription manager keeps under a key; [state] is a copy to iterate. */
internal open class Registry<K, V> {
    private val entries = LinkedHashMap<K, V>()

    val state: Map<K, V> @Synchronized get() = entries.toMap()

    @Synchronized
    fun add(key: K, value: V): K {
        entries[key] = value
        return key
    }

    @Synchronized
    fun get(key: K): V? = entries[key]

    @Synchronized
    fun remove(key: K): V? = entries.remove(key)

    @Synchronized
    fun clear() = entries.clear()
}

internal class SharedResultRegistry : Registry<TaskType, SharedLiveResultManager<*, *>>()

internal class SubscriptionTasksRegistry : Registry<UUID, SubscriptionTask<*, *>>()

internal class CollectorsRegistry : Registry<TaskType, LiveHeartRateCollector>()
