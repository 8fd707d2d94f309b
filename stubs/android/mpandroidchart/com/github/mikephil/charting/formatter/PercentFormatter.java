// Stand-in for MPAndroidChart's percent formatter, written from this app's callers: one decimal,
// followed by " %" when the chart shows its values as percentages.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    public String getFormattedValue(float value) {
        return format.format(value) + (chart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
