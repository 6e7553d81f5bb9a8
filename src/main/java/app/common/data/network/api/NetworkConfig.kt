/*
 * Declares an empty singleton object that has no members or state.
 */
package app.common.data.network.api

object NetworkConfig
