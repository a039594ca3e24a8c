/*
 * Callback receiving a list of Metric results from a MetricsService request.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public abstract class MetricReceiver {
    public abstract void receive(ArrayList<Metric> result);
}
