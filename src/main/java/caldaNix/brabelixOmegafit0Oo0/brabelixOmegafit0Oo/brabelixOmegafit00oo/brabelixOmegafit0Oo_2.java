package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit00oo;

/**
 * 手环数据同步监听，由 SyncListenerManager 持有
 */
public interface brabelixOmegafit0Oo_2 {
}
