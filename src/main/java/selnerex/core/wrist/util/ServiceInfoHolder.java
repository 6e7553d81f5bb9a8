/*
 * A single eagerly created holder keeps one WristServiceInfo that any code can store and later
 * read back through getInstance.
 */
package selnerex.core.wrist.util;

import com.dravanex.wrist.model.WristServiceInfo;

/**
 * @brief：Save the service information
 */
public class ServiceInfoHolder {

    private static final ServiceInfoHolder INSTANCE = new ServiceInfoHolder();
    /**
     * Null until setServiceInfo is called; each later call replaces the stored object.
     */
    private WristServiceInfo serviceInfo;

    private ServiceInfoHolder() {
    }

    public static ServiceInfoHolder getInstance() {
        return INSTANCE;
    }

    public WristServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(WristServiceInfo mServiceInfo) {
        serviceInfo = mServiceInfo;
    }

}
