/*
 * Single-bit int masks 1, 2, 4, 8 and 16; the trailing comments number bits from one.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

public interface MeasureFlags {

    int MEASURE_FLAG_1 = 0b00000001;//bit1
    int MEASURE_FLAG_2 = 0b00000010;//bit2
    int MEASURE_FLAG_8 = 0b00001000;
    int MEASURE_FLAG_4 = 0b00000100;
    int MEASURE_FLAG_16 = 0b00010000;
}
