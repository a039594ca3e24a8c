/*
 * Maps an ApiAccess class to a display name and to the set of access kinds listed as compatible
 * with it. Both functions test the nested interfaces in a fixed order with isAssignableFrom, so
 * subclasses and implementations resolve to the kind they implement.
 */
package com.galvemex.mobilecore.device

import kotlin.reflect.KClass

/**
 * The first matching branch wins, so a class implementing both Sam and Memory gets "Sam".
 * ApiAccess::class itself matches no branch and throws IllegalStateException.
 */
internal fun KClass<out ApiAccess>.getName(): String = when {
    ApiAccess.File::class.java.isAssignableFrom(java) -> "File"
    ApiAccess.Fragmentation::class.java.isAssignableFrom(java) -> "Fragmentation"
    ApiAccess.Sam::class.java.isAssignableFrom(java) -> "Sam"
    ApiAccess.Memory::class.java.isAssignableFrom(java) -> "Memory"
    ApiAccess.Hp::class.java.isAssignableFrom(java) -> "Hp"
    ApiAccess.Transactional::class.java.isAssignableFrom(java) -> "Transactional"
    else -> error("${simpleName} is not a ApiAccess subclass")
}

/**
 * The sets are symmetric: File and Sam list all of File, Memory, Sam, Hp and Transactional, while
 * Memory and Hp leave out Transactional, and Transactional lists only File, Sam and itself.
 * Fragmentation returns an empty set, so it does not even list itself.
 */
internal fun KClass<out ApiAccess>.getCompatibleApis(): Set<KClass<out ApiAccess>> = when {
    ApiAccess.File::class.java.isAssignableFrom(java) -> setOf(ApiAccess.File::class,ApiAccess.Memory::class,ApiAccess.Sam::class,ApiAccess.Hp::class,ApiAccess.Transactional::class)
    ApiAccess.Fragmentation::class.java.isAssignableFrom(java) -> setOf()
    ApiAccess.Sam::class.java.isAssignableFrom(java) -> setOf(ApiAccess.File::class,ApiAccess.Memory::class,ApiAccess.Sam::class,ApiAccess.Hp::class,ApiAccess.Transactional::class)
    ApiAccess.Memory::class.java.isAssignableFrom(java) -> setOf(ApiAccess.File::class,ApiAccess.Memory::class,ApiAccess.Sam::class,ApiAccess.Hp::class)
    ApiAccess.Hp::class.java.isAssignableFrom(java) -> setOf(ApiAccess.File::class,ApiAccess.Memory::class,ApiAccess.Sam::class,ApiAccess.Hp::class)
    ApiAccess.Transactional::class.java.isAssignableFrom(java) -> setOf(ApiAccess.File::class,ApiAccess.Sam::class,ApiAccess.Transactional::class)
    else -> error("${simpleName} is not a ApiAccess subclass")
}

/**
 * Uses the runtime class of the instance, so a concrete implementation resolves through the same
 * isAssignableFrom order.
 */
internal fun ApiAccess.getName() = this::class.getName()
