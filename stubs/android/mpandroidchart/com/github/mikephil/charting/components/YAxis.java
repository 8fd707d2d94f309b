// Stand-in for MPAndroidChart's Y axis, written from this app's callers, which only declare a field
// of this type.
package com.github.mikephil.charting.components;

public class YAxis {
}
