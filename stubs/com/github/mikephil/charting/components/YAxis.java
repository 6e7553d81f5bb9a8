// Stand-in for MPAndroidChart's YAxis.
package com.github.mikephil.charting.components;

/**
 * There is no 10% top and bottom space, as MPAndroidChart's YAxis adds.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
}
