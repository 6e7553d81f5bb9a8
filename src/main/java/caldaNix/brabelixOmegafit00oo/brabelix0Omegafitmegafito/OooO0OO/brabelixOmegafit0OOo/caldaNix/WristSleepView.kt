package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

/**
 * 手环睡眠界面: 按周分组的睡眠列表, 以及某一天的睡眠
 */
interface WristSleepView : SleepDataListCallback, SleepDataCallback
