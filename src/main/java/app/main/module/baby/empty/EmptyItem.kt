package app.main.module.baby.empty

/**
 * 宝宝历史列表中没有记录时的那一行
 */
class EmptyItem
