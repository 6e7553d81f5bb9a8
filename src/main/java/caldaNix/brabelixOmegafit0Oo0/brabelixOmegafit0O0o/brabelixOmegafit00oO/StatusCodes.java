/*
 * Three int status codes, 0, 1 and 2, as interface constants.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

public interface StatusCodes {

    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
}
