/*
 * Y-axis label formatter that renders each value as currency in the device's default locale, with
 * that locale's symbol and decimal rules.
 */
package com.telvorix.solitairesdk.activities.fragments;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.NumberFormat;

/**
 * Formatter for putting the money values on the Y-Axis
 */
public class ChartYAxisValueFormatterMoney implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        return format.format(value);
    }
}
