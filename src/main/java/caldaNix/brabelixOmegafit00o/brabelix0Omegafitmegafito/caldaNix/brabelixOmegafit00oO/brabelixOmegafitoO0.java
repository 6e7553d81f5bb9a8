/*
 * Final, memberless class whose private constructor blocks outside instantiation.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

public final class brabelixOmegafitoO0 {
    private brabelixOmegafitoO0() {
    }
}
