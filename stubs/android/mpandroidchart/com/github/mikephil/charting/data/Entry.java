// Stand-in for MPAndroidChart's chart entry, written from this app's callers: a value to plot.
package com.github.mikephil.charting.data;

public class Entry {

    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
