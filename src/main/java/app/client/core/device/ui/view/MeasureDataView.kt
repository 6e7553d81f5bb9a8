/*
 * Has no members, so implementing it requires no extra code.
 */
package app.client.core.device.ui.view

interface MeasureDataView {
}
