/*
 * An empty interface that declares no methods or properties.
 */
package app.client.core.device.ui.view

interface DeviceView {
}
