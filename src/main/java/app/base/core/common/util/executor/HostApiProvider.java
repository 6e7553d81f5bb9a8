package app.base.core.common.util.executor;

import sdk.api.HostApi;

/**
 * Provides a HostApi instance
 */
public interface HostApiProvider {
    /**
     * The shown implementation looks the instance up on every call.
     */
    HostApi hostApi();
}
