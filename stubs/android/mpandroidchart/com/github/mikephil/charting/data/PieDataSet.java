// Stand-in for MPAndroidChart's pie data set, written from this app's callers: the entries, their
// colours (in entry order, repeating) and how the values outside the slices are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    /** The stand-in chart always draws values outside their slices, as the callers ask. */
    public enum ValuePosition { OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private int valueLineColor = Color.BLACK;
    private float sliceSpace;

    /** The label names the whole set; the stand-in's legend lists the entry labels instead. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.LTGRAY : colors.get(index % colors.size());
    }

    public void setValueLineColor(int valueLineColor) {
        this.valueLineColor = valueLineColor;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    public void setSliceSpace(float sliceSpaceDp) {
        this.sliceSpace = sliceSpaceDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setYValuePosition(ValuePosition position) {
    }

    /** The stand-in chart takes no touches, so there is nothing to highlight. */
    public void setHighlightEnabled(boolean enabled) {
    }
}
