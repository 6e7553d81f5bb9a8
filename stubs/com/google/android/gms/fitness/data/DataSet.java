// Stand-in for Play services' DataSet: the data points of one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    public void add(DataPoint dataPoint) {
        // Identity check here; Play services compares stream identifiers, accepting an equal
        // source built separately.
        if (dataPoint.getDataSource() != dataSource) throw new IllegalArgumentException("Data point belongs to another data source");
        dataPoints.add(dataPoint);
    }

    public List<DataPoint> getDataPoints() { return Collections.unmodifiableList(dataPoints); }
    public DataSource getDataSource() { return dataSource; }
}
