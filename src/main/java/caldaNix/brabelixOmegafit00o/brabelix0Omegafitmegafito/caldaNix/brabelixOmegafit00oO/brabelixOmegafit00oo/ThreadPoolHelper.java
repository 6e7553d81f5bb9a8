/*
 * Empty package-private class with no members.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

final class ThreadPoolHelper {
}
