package com.galvemex.mobilecore.device

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

/**
 * Class used to manage device APIs being in use and whether apis can be used with already
 * running APIs
 *
 * [logger] Logger this will log apis in use
 */
internal class ApiAccessManager @AssistedInject constructor(
    @Assisted private val logger: ApiAccessManagerLogger
) {
    /**
     * Lookups use isAssignableFrom, so any subtype of a key shares that key's counter. An
     * ApiAccess that matches no key fails in getApiAccessUsage.
     */
    private val apisWithUse = setOf(
        ApiAccess.File::class,
        ApiAccess.Memory::class,
        ApiAccess.Hp::class,
        ApiAccess.Sam::class,
        ApiAccess.Fragmentation::class,
        ApiAccess.Transactional::class
    ).associateWith { ApiAccessUsage() }

    /** Mutex lock for any action modifying apis in use */
    val accessMutex = Mutex()

    private val usesHandles = mutableListOf<IncreaseHandle>()

    private val _apisInUse = MutableStateFlow<Set<KClass<out ApiAccess>>>(setOf())
    val apisInUse: StateFlow<Set<KClass<out ApiAccess>>> = _apisInUse

    /**
     * Checks whether [kClass] is currently being used
     *
     * @return True of the API has use
     */
    fun isApiInUse(kClass: KClass<out ApiAccess>) =
        apisInUse.value.any { it.java.isAssignableFrom(kClass.java) }

    /**
     * Returns flow with current in use state of [apiAccess]
     *
     * @return Hot flow with API being in use
     */
    fun getAccessInUseFlow(apiAccess: ApiAccess): StateFlow<Boolean> = getApiAccessUsage(apiAccess).inUse

    /**
     * Returns flow with current available state of [apiAccess] which means it can be
     * used with currently running apis
     *
     * @return Hot flow with API being available
     */
    fun getIsApiAvailableFlow(apiAccess: ApiAccess): StateFlow<Boolean> = getApiAccessUsage(apiAccess).isApiAvailable

    /**
     * Locks apis in use, all apis that are marked to not be in use has to
     * wait for this lock to be released to be able to be used
     *
     * [work] that will be kept active with current apis in use still being used.
     *
     * @return Result returned from [work]
     */
    suspend inline fun <T> mutateAccessMutex(work: () -> T): T {
        // The mutex is held for the whole of work, so increaseUses, decreaseUses and useApi wait
        // until it returns. Calling them from inside work deadlocks because a kotlinx Mutex is not
        // reentrant.
        return accessMutex.withLock {
            work()
        }
    }

    /**
     * Increase uses count of [api].
     *
     * @param api increase count
     *
     * @return [IncreaseHandle] to use with [decreaseUses] to decrease uses count or error if
     * attempting to use api in conjunction with api which can not be accessed parallel.
     */
    suspend fun increaseUses(api: ApiAccess): Result<IncreaseHandle> {
        accessMutex.withLock {
            apiAccessSanityCheck(api).onFailure {
                return Result.failure(it)
            }
            updateUses(api, 1)
            val increaseHandle = IncreaseHandle()
            usesHandles.add(increaseHandle)
            return Result.success(increaseHandle)
        }
    }

    /**
     * Decrease uses count of api with [handle]
     *
     * @param api to decrease use count
     * @param handle returned by [increaseUses] for [api]
     *
     * @return Result if handle has been removed
     */
    suspend fun decreaseUses(
        api: ApiAccess,
        handle: IncreaseHandle
    ): Result<Unit> {
        accessMutex.withLock {
            // Handles have no equals, so remove matches by identity. A second decrease with the
            // same handle fails instead of counting down twice.
            if (!usesHandles.remove(handle)) {
                return Result.failure(IllegalStateException("Handle already removed"))
            }
            updateUses(api, -1)
            return Result.success(Unit)
        }
    }

    /**
     * Runs [action] which will use api with [apiAccess] and then mark [apiAccess] to not be
     * in use after the [action] has finished the work. If another api access is already
     * ongoing which is incompatible with [apiAccess] then an [ApiNotAvailableForUseError] will be
     * returned as failure.
     *
     * [apiAccess] to use
     * [action] to invoke when [apiAccess] has been marked to be used. Return error
     * of work or error of [ApiAccess] not being compatible with currently running apis
     *
     * @return Result of [action] or error if incompatible [ApiAccess]
     */
    suspend fun <T> useApi(apiAccess: ApiAccess, action: suspend () -> Result<T>): Result<T> {
        // The check and the increment happen under one lock hold, so two callers cannot both pass
        // the check. The lock is released before action runs, so other apis can be checked while
        // it is running.
        accessMutex.withLock {
            apiAccessSanityCheck(apiAccess).onFailure {
                return Result.failure(it)
            }
            updateUses(apiAccess, 1)
        }
        try {
            return action()
        } finally {
            // NonCancellable lets the decrement take the lock even when the caller was cancelled.
            // Otherwise withLock would throw, the use count would never drop, and the api would
            // stay marked in use.
            withContext(NonCancellable) {
                accessMutex.withLock { updateUses(apiAccess, -1) }
            }
        }
    }

    private fun updateUses(apiAccess: ApiAccess, updateValue: Int) {
        sanityMutexCheck()
        val apiAccessUseDetail = getApiAccessUsage(apiAccess)
        apiAccessUseDetail.uses = apiAccessUseDetail.uses + updateValue
        // If uses is more than 0 it's in use else not in use
        apiAccessUseDetail.inUse.value = apiAccessUseDetail.uses > 0
        if (apiAccessUseDetail.uses > 0) {
            val kClass = apisWithUse.entries.first {
                it.key.java.isAssignableFrom(apiAccess::class.java)
            }.key
            // Adding a key that is already in the set leaves it unchanged, so repeated uses keep
            // one entry.
            _apisInUse.value = apisInUse.value + kClass
        } else {
            _apisInUse.value = apisInUse.value
                .filterNot { it.java.isAssignableFrom(apiAccess::class.java) }
                .toSet()
        }
        // One api's use count can change which other apis conflict, so availability is recomputed
        // for every registered api after each change.
        apisWithUse.forEach { (key, value) ->
            val check = apiAccessSanityCheck(key)
            value.isApiAvailable.value = check.isSuccess
        }
        logger.logApisInUse(apisInUse)
    }

    private fun getApiAccessUsage(apiAccess: ApiAccess) =
        apisWithUse.entries
            .firstOrNull { it.key.java.isAssignableFrom(apiAccess::class.java) }
            .let {
                // Any ApiAccess which has been added should also has been registered at initialization of ApiManager
                checkNotNull(it)
                it.value
            }


    private fun apiAccessSanityCheck(apiAccess: ApiAccess) =
        apiAccessSanityCheck(apiAccess::class)

    private fun apiAccessSanityCheck(kClass: KClass<out ApiAccess>): Result<Unit> {
        sanityMutexCheck()
        // Only apis with at least one use can conflict. When nothing is in use, the check always
        // succeeds.
        val apisInUseSet = apisWithUse.filterValues { it.uses > 0 }.keys
        val conflictingApis = apisInUseSet.filterNot { it in kClass.getCompatibleApis() }
        return if (conflictingApis.isNotEmpty()) {
            Result.failure(
                ApiNotAvailableForUseError(apiNamesInUse = conflictingApis.map { it.getName() })
            )
        } else {
            Result.success(Unit)
        }
    }

    /**
     * isLocked only shows that some coroutine holds the lock, not which one. Callers must hold
     * accessMutex themselves.
     */
    private fun sanityMutexCheck() {
        check(accessMutex.isLocked) {
            "accessMutex should be locked when calling this function"
        }
    }

    data class ApiAccessUsage(
        var uses: Int = 0,
        val inUse: MutableStateFlow<Boolean> = MutableStateFlow(false),
        val isApiAvailable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    )

    /**
     * Handle that is created by [increaseUses]; pass it to [decreaseUses] to release the use
     * of the api.
     */
    class IncreaseHandle
}
