/*
 * Defines fitness-specific status codes as int constants on top of the inherited common status
 * codes. The positive values run from 5000 to 5024, with 5016 and 5017 absent, and four negative
 * values run from -5000 down to -5003.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

/**
 * Declaration order does not follow numeric order: 5006 is deprecated and listed before 5005, so
 * check the value, not the position, when adding a code.
 */
public class brabelixOmegafit0Oo_2 extends com.google.android.gms.common.api.CommonStatusCodes{
   public static final int brabelixO00O00oO=5000; public static final int brabelixO00o0ooo=5001; public static final int brabelixO0O0ooO=5002; public static final int brabelixO0o0Oo=5003; public static final int brabelixOOmegafitOO=5004; @Deprecated public static final int megafito00O0oO0=5006; public static final int brabelixOOO00=5005; public static final int brabelixOOoo0o=5007; public static final int brabelixOo0OoO0=5008; public static final int brabelixOoOO0o0=5009; public static final int OooO00o=5010; public static final int OooO0O0=5011; public static final int OooO0OO=5012; public static final int OooO0Oo=5013; public static final int OooO0o0=5014; public static final int OooO0o=5015; public static final int OooO0oO=5018; public static final int OooO0oo=5019; public static final int OooO=5020; public static final int OooOO0=5021; public static final int OooOO0O=5022; public static final int OooOO0o=5023; public static final int OooOOO0=5024; public static final int brabelixOmegafito0=-5000; public static final int brabelixOmegafitoO0=-5001; public static final int brabelixOmegafitoOoO=-5002; public static final int brabelixOmegafitooo0=-5003;
}
