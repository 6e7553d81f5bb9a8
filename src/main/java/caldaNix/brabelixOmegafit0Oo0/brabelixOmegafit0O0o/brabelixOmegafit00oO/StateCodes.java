/*
 * Int state codes, mostly written in hex, with names that give the decimal value, for example
 * STATE_130 = 0x82 = 8*16+2 = 130; STATE_NEG_ONE is -1.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO;

public interface StateCodes {

    int STATE_NEG_ONE = -1;

    int STATE_101 = 0x65;
    int STATE_ONE = 0x01;
    int STATE_130 = 0x82;
    int STATE_100 = 0x64;

    int STATE_120 = 0x78;
    int STATE_121 = 0x79;

    int STATE_122 = 0x7A;
    int STATE_123 = 0x7B;

    int STATE_132 = 0x84;
    int STATE_131 = 0x83;
    int STATE_124 = 0x7C;
    int STATE_125 = 0x7D;
    int STATE_126 = 0x7E;
    int STATE_127 = 0x7F;
    int STATE_128 = 0x80;
}
