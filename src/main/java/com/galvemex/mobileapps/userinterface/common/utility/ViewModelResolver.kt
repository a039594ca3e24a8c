package com.galvemex.mobileapps.userinterface.common.utility

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.ditutility.ContainerResolver
import com.galvemex.mobileapps.ditutility.ResolveFailedException
import com.galvemex.mobileapps.ditutility.resolveWithLog
import com.galvemex.mobileapps.userinterface.common.framework.ViewModel
import kotlin.jvm.JvmStatic

/**
 * Resolves view models.
 */
object ViewModelResolver {
    /**
     * Null until initialize is called; resolve and analyticsLogger throw a RuntimeException while
     * it is null, and a later initialize replaces the earlier container.
     */
    private var containerResolver: ContainerResolver? = null

    /**
     * Initialize the view model resolver before any view models can be used.
     *
     * @param containerResolver The DI container to use for resolving.
     */
    fun initialize(containerResolver: ContainerResolver) {
        this.containerResolver = containerResolver
    }

    /**
     * Resolve a view model from the DI container.
     * @param viewModelClass View model class.
     * @param localArguments View model constructor arguments.
     * @return The created view model.
     */
    @JvmStatic
    fun <TViewModel : ViewModel> resolve(
        viewModelClass: Class<out TViewModel>,
        vararg localArguments: Any
    ): TViewModel {
        ensureContainerResolverIsInitialized()

        // The vararg arguments are passed on as a List, and the resolved object is cast to
        // TViewModel without a further check here.
        @Suppress("UNCHECKED_CAST")
        return containerResolver!!.resolveWithLog(viewModelClass, localArguments.asList()) as TViewModel
    }

    @JvmStatic
    val analyticsLogger: AnalyticsLogger
        get() {
            ensureContainerResolverIsInitialized()

            // A failed resolution prints its stack trace and is rethrown as a RuntimeException
            // naming AnalyticsLogger.
            return try {
                containerResolver!!.resolve(AnalyticsLogger::class.java)!!
            } catch (e: ResolveFailedException) {
                e.printStackTrace()
                throw RuntimeException("Unable to resolve ${AnalyticsLogger::class.java.name}")
            }
        }

    fun ensureContainerResolverIsInitialized() {
        if (containerResolver == null) {
            throw RuntimeException("ViewModelResolver was not initialized before use.")
        }
    }
}
