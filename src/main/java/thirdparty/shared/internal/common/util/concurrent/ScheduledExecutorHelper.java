/*
 * Empty package-private class with no members.
 */
package thirdparty.shared.internal.common.util.concurrent;

final class ScheduledExecutorHelper {
}
