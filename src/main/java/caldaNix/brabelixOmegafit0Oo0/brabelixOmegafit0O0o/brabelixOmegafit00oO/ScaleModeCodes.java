/*
 * Five int mode codes from 1 to 5, each equal to the digit in its name.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

public interface ScaleModeCodes {
    int MODE_1 = 0x01;
    int MODE_2 = 0x02;
    int MODE_4 = 0x04;
    int MODE_3 = 0x03;
    int MODE_5 = 0x05;
}
