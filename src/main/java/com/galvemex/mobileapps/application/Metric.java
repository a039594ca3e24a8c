/*
 * Immutable metric made of a type string, a tag string and a list of MetricData values. The list
 * is kept by reference, and toString prints each entry through MetricData.toString, e.g.
 * Metric{type=t,tag=x,values=[MetricData{measurement=1,details=d}]}.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public final class Metric {
    final String type;
    final String tag;
    final ArrayList<MetricData> values;

    public Metric(String type, String tag, ArrayList<MetricData> values) {
        this.type = type;
        this.tag = tag;
        this.values = values;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public ArrayList<MetricData> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "Metric{"
               + "type=" + type + ","
               + "tag=" + tag + ","
               + "values=" + values
               + "}";
    }
}
