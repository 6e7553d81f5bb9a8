/*
 * Declares an empty, package-private final class with no members.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oO;

final class Placeholder {}
