/*
 * Supplies a HostApi by asking the static HostApiHolder on each call, keeping no state itself.
 */
package app.base.core.common.util.executor;

import sdk.api.HostApi;
import sdk.api.provider.impl.HostApiHolder;

/**
 * Host Api provider implementation.
 */
public class HostApiProviderImpl implements HostApiProvider {

    @Override
    public HostApi hostApi() {
        return HostApiHolder.getHostApi();
    }
}
