/*
 * Declared without a body, so it has no members.
 */
package app.client.core.device.ui.view

interface DeviceSettingView
