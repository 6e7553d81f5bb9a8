package com.torravel.foreign.wrist.bean

/**
 * 手环首页的步数卡片: 目标步数, 当前步数, 卡路里, 距离(米); 都是文字, 空表示还没有数据
 */
class WristHeaderBean(var stepTarget: String = "",
                      var stepNum: String = "",
                      var calorie: String = "",
                      var distance: String = "")
