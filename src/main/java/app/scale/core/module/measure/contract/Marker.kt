/*
 * Declares no members, so implementing it only tags a type.
 */
package app.scale.core.module.measure.contract

interface Marker
