package app.module.measure.home.view.fragment

/**
 * 测量页消息条上显示的一条消息
 */
class MeasureMessage
