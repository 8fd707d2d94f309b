// Stand-in for MPAndroidChart's pie chart, written from this app's callers. It keeps what they set
// and draws it plainly: the slices in their colours from the rotation angle, an optional hole, each
// slice's value (its share when percent values are on) outside the slice on a short line, and a
// legend of the entry labels at the top right. No touch, rotation, highlight or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    /**
     * The text shown without data starts empty in this stub; in MPAndroidChart it starts as "No
     * chart data available.".
     */
    private String noDataText = "";
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;
    private final float[] extraOffsets = new float[4];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    /** In degrees, clockwise from three o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Room kept free around the figure, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    // The stand-in draws no transparent circle and no centre text, takes no touches and draws the
    // figure at once, so these settings have nothing to change.
    public void setTransparentCircleRadius(float radius) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void animateY(int durationMillis, Easing easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        List<PieEntry> entries = data == null ? null : data.getDataSet().getEntries();
        float total = 0;
        if (entries != null) {
            for (PieEntry entry : entries) {
                total += entry.getY();
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (total <= 0) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();

        // Legend: a colour square and the label of each entry, stacked at the top right.
        float legendWidth = 0;
        if (legend.isEnabled()) {
            paint.setTextSize(11 * dp);
            paint.setTextAlign(Paint.Align.LEFT);
            for (PieEntry entry : entries) {
                legendWidth = Math.max(legendWidth, paint.measureText(String.valueOf(entry.getLabel())) + 16 * dp);
            }
            float x = getWidth() - legendWidth;
            float y = extraOffsets[1] * dp;
            for (int i = 0; i < entries.size(); i++) {
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, y + 3 * dp, x + 8 * dp, y + 11 * dp, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(String.valueOf(entries.get(i).getLabel()), x + 12 * dp, y + 11 * dp, paint);
                y += 16 * dp;
            }
        }

        // The pie, centred in what the offsets and the legend leave, with room for the values.
        float left = extraOffsets[0] * dp;
        float top = extraOffsets[1] * dp;
        float right = getWidth() - extraOffsets[2] * dp - legendWidth;
        float bottom = getHeight() - extraOffsets[3] * dp;
        float textSize = data.getValueTextSize() * dp;
        float radius = Math.min(right - left, bottom - top) / 2f - textSize * 2;
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = (float) Math.toDegrees(set.getSliceSpace() * dp / radius);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / total * 360f;
            if (sweep > gap) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius / 2, paint);
        }

        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getY() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            angle += sweep;
            if (entry.getY() <= 0) {
                continue;
            }
            if (data.isDrawValues()) {
                float value = usePercentValues ? entry.getY() / total * 100f : entry.getY();
                String text = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                paint.setColor(set.getValueLineColor());
                paint.setStrokeWidth(dp);
                canvas.drawLine(cx + cos * radius, cy + sin * radius,
                        cx + cos * (radius + 8 * dp), cy + sin * (radius + 8 * dp), paint);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(textSize);
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, cx + cos * (radius + 10 * dp), cy + sin * (radius + 10 * dp) + textSize / 3, paint);
            }
            if (drawEntryLabels) {
                float labelRadius = drawHole ? radius * 0.75f : radius * 0.6f;
                paint.setColor(Color.WHITE);
                paint.setTextSize(11 * dp);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(entry.getLabel()), cx + cos * labelRadius, cy + sin * labelRadius, paint);
            }
        }
    }
}
