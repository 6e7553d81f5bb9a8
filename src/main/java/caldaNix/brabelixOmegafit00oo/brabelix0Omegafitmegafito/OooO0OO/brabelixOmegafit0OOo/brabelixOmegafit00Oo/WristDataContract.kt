/*
 * A memberless interface, so implementers supply nothing and it holds no state or methods.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo

interface WristDataContract
