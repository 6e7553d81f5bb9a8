package app.shared.core.base.model

/** One stored preference: its key and value. */
data class SpEntry(val key: String, val value: Any?)
