package com.galvemex.mobileapps.ditutility

fun <T> ContainerResolver.resolveWithLog(dependency: Class<out T>, localArguments: List<Any> = emptyList()): T = try {
    this.resolve(dependency, localArguments)
} catch (e: ResolveFailedException) {
    e.findRootCause().printStackTrace()
    // Only the root cause's stack trace is printed. The rethrown exception names the dependency
    // but does not carry the cause.
    throw RuntimeException("Unable to resolve ${dependency.name}")
}

// Follows the cause chain until a cause is missing or refers back to itself
private fun Throwable.findRootCause(): Throwable {
    var current = this
    while (current != current.cause ?: current) {
        current = current.cause ?: return current
    }
    return current
}
