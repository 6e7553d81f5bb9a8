/*
 * Declares sixteen int command codes. Each value equals the number in its name, and the codes are
 * not declared in numeric order.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

public interface CommandCodes {
    int CMD_20 = 20;
    int CMD_31 = 31;
    int CMD_21 = 21;
    int CMD_22 = 22;
    int CMD_23 = 23;
    int CMD_24 = 24;
    int CMD_25 = 25;
    int CMD_28 = 28;
    int CMD_26 = 26;
    int CMD_29 = 29;
    int CMD_30 = 30;
    int CMD_32 = 32;
    int CMD_34 = 34;
    int CMD_35 = 35;
    int CMD_201 = 201;
    int CMD_202 = 202;
}
