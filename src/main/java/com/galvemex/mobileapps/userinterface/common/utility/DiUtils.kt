/*
 * Wraps dependency resolution: on failure it prints the stack trace of the deepest cause, then
 * throws a RuntimeException that names only the requested class.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import com.galvemex.mobileapps.ditutility.ContainerResolver
import com.galvemex.mobileapps.ditutility.ResolveFailedException

fun <T> ContainerResolver.resolveWithLog(
    dependency: Class<out T>,
    localArguments: List<Any> = listOf()
): T =
    try {
        resolve(dependency, localArguments)
    } catch (e: ResolveFailedException) {
        val rootCause = findRootCause(exception = e)
        rootCause.printStackTrace()
        throw RuntimeException("Unable to resolve ${dependency.name}")
    }

private fun findRootCause(exception: Throwable): Throwable {
    var current: Throwable = exception
    // Follows cause links until there are none or a throwable is its own cause. For example, A
    // caused by B caused by C yields C.
    while (current != current.cause && current.cause != null) {
        current = current.cause!!
    }
    return current
}
