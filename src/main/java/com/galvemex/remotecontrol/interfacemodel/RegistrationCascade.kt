package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import java.util.UUID
import kotlin.reflect.KMutableProperty0

/**
 * Marks the scopes of a registration cascade, so a block only reaches the members of its own scope.
 */
@DslMarker
annotation class RegistrationCascadeMarker

/**
 * A node of a registration cascade owned by [host]: it keeps the handler registrations made through
 * it, and [unregister] removes them together with those of every nested node.
 */
@RegistrationCascadeMarker
open class BaseCascade<H : Any> internal constructor(val host: H) {
    private val undoActions = mutableListOf<() -> Unit>()

    /**
     * Runs [handler] at once and on every event of [target], whatever property it names, also when
     * there is no target.
     */
    fun <T : Cascadeable<P, out RecurringEvent<P>>, P> recurringAnyNullable(
        target: T?,
        handler: RegistrationCascade<H, T?>.() -> Unit,
    ) = register(target, null, nullable = true, handler)

    internal fun onUnregister(undo: () -> Unit) {
        undoActions += undo
    }

    fun unregister() {
        val actions = undoActions.asReversed().toList()
        undoActions.clear()
        actions.forEach { it() }
    }
}

/**
 * The scope a handler runs in. [target] is the object whose event fired; it is null only in the
 * handlers registered by `handleNullable` and `recurringAnyNullable` while there is no target.
 * [isRegistering] is true for the run made when the handler is registered. What the handler
 * registers through this scope is removed before its next run.
 */
class RegistrationCascade<H : Any, T> internal constructor(host: H, val target: T, val isRegistering: Boolean) :
    BaseCascade<H>(host)

/**
 * The handlers of one [target]. `handle` runs its handler when the target exists, `handleNullable`
 * also without a target; both run it once at registration and again whenever the target announces
 * one of the given properties.
 */
@RegistrationCascadeMarker
class RecurringHandlers<H : Any, T : Cascadeable<P, out RecurringEvent<P>>, P> internal constructor(
    private val parent: BaseCascade<H>,
    private val target: T?,
) {
    fun handle(vararg properties: P, handler: RegistrationCascade<H, T>.() -> Unit) =
        parent.register(target, properties.toSet(), nullable = false, handler)

    fun handleNullable(vararg properties: P, handler: RegistrationCascade<H, T>.() -> Unit) =
        parent.register(target, properties.toSet(), nullable = true, handler)
}

/**
 * Starts the cascade of [host] and keeps it in [cascade], unregistering the one kept there before.
 */
fun <H : Any> registrationCascade(host: H, cascade: KMutableProperty0<BaseCascade<H>?>, block: BaseCascade<H>.() -> Unit) {
    cascade.get()?.unregister()
    val newCascade = BaseCascade(host)
    cascade.set(newCascade)
    newCascade.block()
}

/**
 * Registers handlers on the events of [target].
 */
fun <H : Any, T : Cascadeable<P, out RecurringEvent<P>>, P> BaseCascade<H>.recurring(
    target: T?,
    block: RecurringHandlers<H, T, P>.() -> Unit,
) = RecurringHandlers(this, target).block()

/**
 * Registers handlers on the events of the value of a combined [target].
 */
fun <H : Any, T : Cascadeable<P, out RecurringEvent<P>>, P> BaseCascade<H>.recurring(
    target: SideRelated.Combined<out T>?,
    block: RecurringHandlers<H, T, P>.() -> Unit,
) = recurring(target?.value, block)

/**
 * Registers one handler; [properties] null means any property. Each run first unregisters what the
 * previous run registered.
 */
private fun <H : Any, T : Cascadeable<P, out RecurringEvent<P>>, P, R> BaseCascade<H>.register(
    target: T?,
    properties: Set<P>?,
    nullable: Boolean,
    handler: RegistrationCascade<H, R>.() -> Unit,
) {
    var lastRun: RegistrationCascade<H, R>? = null
    fun run(isRegistering: Boolean) {
        lastRun?.unregister()
        @Suppress("UNCHECKED_CAST")
        lastRun = if (target != null || nullable) RegistrationCascade(host, target as R, isRegistering).also(handler) else null
    }
    val event = target?.propertyChanged
    val token: UUID? = event?.register { changed ->
        if (properties == null || changed.any { it in properties }) run(isRegistering = false)
    }
    onUnregister {
        token?.let { event?.unregister(it) }
        lastRun?.unregister()
    }
    run(isRegistering = true)
}
