package app.core.ui.adapter

/**
 * description : 标记接口
 */
interface AdapterMarker
