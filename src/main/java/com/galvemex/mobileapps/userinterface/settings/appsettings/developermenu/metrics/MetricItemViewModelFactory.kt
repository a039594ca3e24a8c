package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics

import com.galvemex.mobileapps.application.Metric
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager

/**
 * All item view models it creates share this one translation manager.
 */
class MetricItemViewModelFactory(
    private val translationManager: TranslationManager
) {

    fun createMetricItemViewModel(metric: Metric): MetricItemViewModel {
        return MetricItemViewModel(translationManager, metric)
    }
}
