// Stand-in for MPAndroidChart's chart description, written from this app's callers. They set no
// description text and turn it off, so the stand-in chart draws none.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
