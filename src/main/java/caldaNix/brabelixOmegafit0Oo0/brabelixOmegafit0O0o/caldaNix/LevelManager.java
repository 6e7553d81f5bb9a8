/*
 * A single shared holder of one replaceable LevelAdapter, reached through getInstance. getAdapter
 * returns null until setAdapter has been called.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.caldaNix;

public class LevelManager {
    private LevelAdapter adapter;

    private static class Holder {
        /**
         * Created when Holder is first touched, that is, on the first getInstance call, not when
         * LevelManager loads.
         */
        private static LevelManager INSTANCE = new LevelManager();
    }

    public static LevelManager getInstance() {
        return Holder.INSTANCE;
    }

    public LevelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LevelAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Private, so getInstance is the only way to reach the instance.
     */
    private LevelManager() {

    }
}
