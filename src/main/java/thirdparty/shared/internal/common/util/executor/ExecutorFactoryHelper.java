/*
 * Empty package-private class with no members.
 */
package thirdparty.shared.internal.common.util.executor;

final class ExecutorFactoryHelper {
}
