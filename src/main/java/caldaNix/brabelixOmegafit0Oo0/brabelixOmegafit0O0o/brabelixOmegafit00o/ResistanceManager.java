/*
 * Singleton holder for one ResistanceAdapter, built on the first getInstance call through the
 * nested holder class. Callers supply the adapter through setResistanceAdapter; the getter returns
 * null until then, and each set replaces the previous adapter.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

/**
 * 阻抗测量部分的类,采用单例模式进行管理
 */
public class ResistanceManager {

    private ResistanceManager() {

    }

    private static class SingletonHolder {
        private static ResistanceManager instance = new ResistanceManager();
    }

    public static ResistanceManager getInstance() {
        return SingletonHolder.instance;
    }

    private ResistanceAdapter resistanceAdapter;

    public ResistanceAdapter getResistanceAdapter() {
        return resistanceAdapter;
    }

    /**
     * 设置阻抗测量适配器
     *
     * @param resistanceAdapter
     */
    public void setResistanceAdapter(ResistanceAdapter resistanceAdapter) {
        this.resistanceAdapter = resistanceAdapter;
    }
}
