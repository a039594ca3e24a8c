/*
 * Exercises Container with two configurators run in bootstrap order, every configure before any
 * postConfigure. One registers Store as a singleton and ScreenModel as a plain type. The other
 * registers a Logger instance in postConfigure, built from a String it resolves from the
 * container. The tests check singleton sharing, constructor injection mixed with local arguments
 * from the caller, replacement by a later registration, and the errors for a missing dependency
 * and for an unresolvable primitive.
 */
package com.galvemex.mobileapps.ditutility

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

// The DI container as ContainerBootstrapper drives it (configure all, then postConfigure all)
class ContainerTest {
    interface Logger
    class TagLogger(val tag: String) : Logger
    class Store(val logger: Logger)
    class ScreenModel(val store: Store, val theme: String, val count: Int)
    interface Missing
    class NeedsMissing(val missing: Missing)

    private val storeConfigurator = object : AbstractContainerConfigurator() {
        override fun configure(containerRegistrar: ContainerRegistrar) {
            containerRegistrar.registerSingleton(Store::class.java)
            containerRegistrar.registerType(ScreenModel::class.java)
        }
    }
    private val loggerConfigurator = object : AbstractContainerConfigurator() {
        override fun configure(containerRegistrar: ContainerRegistrar) {}
        override fun postConfigure(containerResolver: ContainerResolver, containerRegistrar: ContainerRegistrar) {
            // Store was registered before any Logger existed, yet the test finds this logger in
            // it, so Store is built when first resolved, not when registered.
            containerRegistrar.registerSingletonInstance(TagLogger(containerResolver.resolve(String::class.java)), Logger::class.java)
        }
    }

    private fun bootstrap(): Container {
        val container = Container()
        // "core" is the String the logger configurator resolves for its tag.
        container.registerSingletonInstance("core", String::class.java)
        val configurators = listOf<ContainerConfigurator>(storeConfigurator, loggerConfigurator)
        configurators.forEach { it.configure(container) }
        configurators.forEach { it.postConfigure(container, container) }
        return container
    }

    @Test
    fun singletonsAreSharedAndTypesTakeLocalArguments() {
        val container = bootstrap()
        val store = container.resolve<Store>()
        assertSame(store, container.resolve(Store::class.java))
        assertEquals("core", (store.logger as TagLogger).tag)

        BridgeModuleMediator.initialize(container)
        // The local arguments are given out of parameter order as 7 and "dark", yet they land on
        // count and theme, so they are matched by type; Store comes from the container.
        val model: ScreenModel = BridgeModuleMediator.resolveWithLog(ScreenModel::class.java, listOf(7, "dark"))
        assertSame(store, model.store)
        assertEquals("dark", model.theme)
        assertEquals(7, model.count)
        // ScreenModel was registered with registerType, so each resolve builds a new instance.
        assertNotSame(model, container.resolve(ScreenModel::class.java, listOf("light", 1)))

        // a later registration replaces the earlier one
        container.registerSingletonInstance(TagLogger("activity"), Logger::class.java)
        // Resolving after the new registration returns the "activity" logger.
        assertEquals("activity", (container.resolve<Logger>() as TagLogger).tag)
    }

    @Test
    fun aMissingDependencyFailsWithItsCause() {
        val container = bootstrap()
        try {
            container.resolve(NeedsMissing::class.java)
            fail()
        } catch (e: ResolveFailedException) {
            // The exception's cause names the interface that had no registration.
            assertTrue(e.cause!!.message!!.contains(Missing::class.java.name))
        }
        // a primitive parameter without a local argument can't be resolved
        try {
            // Only a String is given, so ScreenModel's Int parameter has nothing to bind to, and
            // resolveWithLog fails with a plain RuntimeException.
            container.resolveWithLog(ScreenModel::class.java, listOf("dark"))
            fail()
        } catch (e: RuntimeException) {
            assertEquals("Unable to resolve ${ScreenModel::class.java.name}", e.message)
        }
    }
}
