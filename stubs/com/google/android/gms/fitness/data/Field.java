// Stand-in for Play services' Field: a named value of a Fit data point.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final int FORMAT_FLOAT = 2;
    public static final Field FIELD_WEIGHT = new Field("weight", FORMAT_FLOAT);

    private final String name;
    private final int format;

    private Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public String getName() { return name; }
    public int getFormat() { return format; }
}
