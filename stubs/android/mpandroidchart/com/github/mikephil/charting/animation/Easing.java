// Stand-in for MPAndroidChart's easing functions, written from this app's callers. The stand-in
// chart draws its figure at once, so the easing only names the animation the callers ask for.
package com.github.mikephil.charting.animation;

public enum Easing {
    EaseInOutQuad
}
