package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.Bindable;

import com.galvemex.mobileapps.application.Metric;
import com.galvemex.mobileapps.application.MetricData;
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager;
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase;

/** Class MetricItemViewModel represents a metric line item in a metrics list view. */
public final class MetricItemViewModel extends ViewModelBase {

    private TranslationManager translationManager;
    private Metric metric;
    private boolean isExpanded = false;
    private boolean hasDetailedInfo;

    /**
     * Constructs a new MetricItemViewModel for a given translation manager and metric model.
     *
     * @param translationManager lets us translate any text to display
     * @param metric the metric represented by this list item
     */
    public MetricItemViewModel(TranslationManager translationManager, Metric metric) {
        this.translationManager = translationManager;
        this.metric = metric;
        // Computed only once here, so later changes to the metric's values do not update
        // hasDetailedInfo.
        initializeHasDetailedInfo();
    }

    /**
     * Metric type translated to the current language.
     *
     * @return the translated metric type.
     */
    @Bindable
    public String getMetricType() {
        return translationManager.translate(metric.getType());
    }

    /**
     * Logging tag (i.e. name for the metric).
     *
     * @return the logging tag.
     */
    public String getMetricTag() {
        return metric.getTag();
    }

    /**
     * Measurements of the metric as styled text. When collapsed only the first measurement is shown;
     * when expanded every value that has details is shown with its details and measurement.
     *
     * @return the styled metric text.
     */
    @Bindable
    public Spanned getMetricData() {

        // Expanded example with one value whose details are "L" and measurement "40": "[L]" is
        // gray at 0 to 3, then a newline, then "40" is black at 4 to 6, then a blank line.
        SpannableStringBuilder result = new SpannableStringBuilder();

        // The collapsed view needs at least one value, because an empty value list throws on
        // get(0).
        if (!isExpanded) {
            // Only use first value
            String data = metric.getValues().get(0).getMeasurement();

            result.append(data);
            int endIndex = result.length();

            // The builder is empty here, so startIndex is always 0. For example, "12 dB" gives
            // endIndex 5 and startIndex 0.
            int startIndex = endIndex - data.length();

            result.setSpan(
                    new ForegroundColorSpan(Color.BLACK), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            result.append("\n");

        } else {
            // Loop through all values for the Metric and pull data from each @MetricData
            // Let's build our spannable string to make it look pretty
            for (MetricData data : metric.getValues()) {
                // Values without details are skipped
                if (data.getDetails().isEmpty()) {
                    // Expanded output may be empty if every value lacks details, but a click only
                    // expands when hasDetailedInfo is true.
                    continue;
                }
                String smallData = "[" + data.getDetails() + "]";
                result.append(smallData);
                int endIndex = result.length();
                int startIndex = endIndex - smallData.length();
                result.setSpan(
                        new ForegroundColorSpan(Color.GRAY), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                result.append('\n');
                String info = data.getMeasurement();
                result.append(info);
                endIndex = result.length();
                startIndex = endIndex - info.length();
                result.setSpan(
                        new ForegroundColorSpan(Color.BLACK), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                result.append("\n\n");
            }
        }
        return result;
    }

    /**
     * Gets whether the metric has values with details.
     *
     * @return true if any value of the metric has details, false if not.
     */
    @Bindable
    public boolean getHasDetailedInfo() {
        return hasDetailedInfo;
    }

    /**
     * Gets the expanded state of the view model.
     *
     * @return true if the metric is expanded, false if not.
     */
    @Bindable
    public boolean getIsExpanded() {
        return isExpanded;
    }

    /**
     * Event Handler for when the list item is clicked (for the root View of the Derived view item in
     * development menu list.) Expands list item if collapsed and collapses list item if expanded.
     */
    public void onLayoutClicked(View view) {
        // A metric without details never expands, so the click leaves the state and bindings
        // unchanged.
        if (!hasDetailedInfo) {
            return;
        }
        // Toggling changes both the flag and the output of getMetricData, so both bound properties
        // must be notified.
        isExpanded = !isExpanded;
        // Data binding ids of isExpanded and metricData
        notifyPropertyChanged(91);
        notifyPropertyChanged(72);
    }

    /**
     * Stops at the first value with non-empty details. An empty value list leaves the flag false.
     */
    private void initializeHasDetailedInfo() {
        for (MetricData data : metric.getValues()) {
            if (!data.getDetails().isEmpty()) {
                hasDetailedInfo = true;
                return;
            }
        }

        hasDetailedInfo = false;
    }
}
