/*
 * Keeps one Registration per requested class in a map guarded by its own lock. resolve looks the
 * class up, and construct fills each constructor parameter first from the caller's local
 * arguments, then by resolving the parameter's type recursively. Singletons are built under their
 * registration's lock and cached in a volatile field, so concurrent first resolves build only one
 * instance. A failure at any depth is wrapped in ResolveFailedException, with the failing
 * dependency as its cause.
 */
package com.galvemex.mobileapps.ditutility

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * The dependency injection container: registers types, singletons and instances, and builds
 * objects through their public constructor with the most parameters. A concrete class that is
 * not registered is built anew on each resolve.
 */
class Container : ContainerRegistrar, ContainerResolver {

    /**
     * instance holds the cached singleton, or the object given to registerSingletonInstance. It is
     * read without a lock on the fast path.
     */
    private class Registration(val implementation: Class<*>, val singleton: Boolean, @Volatile var instance: Any? = null)

    private val registrations = HashMap<Class<*>, Registration>()

    override fun registerType(type: Class<*>) = register(type, Registration(type, false))

    override fun <T> registerType(implementation: Class<out T>, type: Class<T>) =
        register(type, Registration(implementation, false))

    override fun registerSingleton(type: Class<*>) = register(type, Registration(type, true))

    override fun <T> registerSingleton(implementation: Class<out T>, type: Class<T>) =
        register(type, Registration(implementation, true))

    override fun registerSingletonInstance(instance: Any) =
        register(instance.javaClass, Registration(instance.javaClass, true, instance))

    override fun <T> registerSingletonInstance(instance: T, type: Class<T>) =
        register(type, Registration(type, true, instance))

    inline fun <reified T : Any> resolve(): T = resolve(T::class.java)

    override fun <T> resolve(type: Class<out T>): T = resolve(type, emptyList<Any>())

    @Suppress("UNCHECKED_CAST")
    override fun <T> resolve(type: Class<out T>, localArguments: List<*>): T {
        /**
         * Only the map read is locked. Construction runs outside that lock, so a constructor may
         * itself resolve through this container.
         */
        val registration = synchronized(registrations) { registrations[type] }
        if (registration == null) {
            // These have no constructor to call. For example, an unregistered int parameter ends
            // here, and construct then wraps the error with the name of the class being built.
            if (type.isInterface || Modifier.isAbstract(type.modifiers) || type.isPrimitive) {
                throw ResolveFailedException("No registration for ${type.name}")
            }
            return construct(type, localArguments) as T
        }
        if (!registration.singleton) return construct(registration.implementation, localArguments) as T
        /**
         * Fast path: a built singleton is returned without locking. The null check repeated under
         * the lock keeps two threads from both constructing it.
         */
        registration.instance?.let { return it as T }
        synchronized(registration) {
            // Local arguments reach only the first construction of a singleton. Later resolves
            // return the cached instance and ignore them.
            return (registration.instance ?: construct(registration.implementation, localArguments)
                .also { registration.instance = it }) as T
        }
    }

    private fun register(type: Class<*>, registration: Registration) {
        synchronized(registrations) { registrations[type] = registration }
    }

    private fun construct(implementation: Class<*>, localArguments: List<*>): Any {
        // Synthetic constructors are skipped. On a tie in parameter count, the first constructor
        // reflection reports wins, and that order is not fixed.
        val constructor = implementation.constructors
            .filter { !it.isSynthetic }
            .maxByOrNull { it.parameterCount }
            ?: throw ResolveFailedException("${implementation.name} has no public constructor")
        // Each local argument can be used only once. For example, with the single local "a" and a
        // constructor (String, String), the first parameter takes "a" and the second is resolved
        // from the container.
        val unused = localArguments.toMutableList()
        val arguments = constructor.parameterTypes.map { parameterType ->
            val boxed = parameterType.kotlin.javaObjectType
            val local = unused.indexOfFirst { boxed.isInstance(it) }
            if (local >= 0) {
                unused.removeAt(local)
            } else {
                try {
                    resolve<Any?>(parameterType)
                } catch (e: ResolveFailedException) {
                    throw ResolveFailedException(
                        "Unable to resolve ${parameterType.name} for ${implementation.name}", e)
                }
            }
        }
        return newInstance(constructor, arguments)
    }

    private fun newInstance(constructor: Constructor<*>, arguments: List<Any?>): Any = try {
        constructor.newInstance(*arguments.toTypedArray())
    } catch (e: InvocationTargetException) {
        throw ResolveFailedException("Constructor of ${constructor.declaringClass.name} failed", e.targetException)
    } catch (e: ReflectiveOperationException) {
        throw ResolveFailedException("Unable to construct ${constructor.declaringClass.name}", e)
    }
}
