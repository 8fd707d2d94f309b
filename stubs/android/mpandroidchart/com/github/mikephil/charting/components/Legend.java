// Stand-in for MPAndroidChart's legend, written from this app's callers. The stand-in chart draws
// the legend as they all place it: stacked at the top right, beside the pie.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendVerticalAlignment { TOP }

    public enum LegendOrientation { VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT }

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setDirection(LegendDirection direction) {
    }
}
