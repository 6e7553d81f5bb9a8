// Stand-in for AndroidX FragmentManager: keeps the added fragments of an activity and runs committed transactions on the main thread.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    private int state = Fragment.INITIALIZING;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public Fragment findFragmentById(int id) {
        // This stub returns the earliest added match, unlike AndroidX, which searches the most
        // recently added fragment first.
        for (Fragment fragment : added) if (fragment.containerId == id) return fragment;
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        // Same oldest-first order here; AndroidX returns the latest added fragment with the tag.
        for (Fragment fragment : added) if (tag != null && tag.equals(fragment.tag)) return fragment;
        return null;
    }

    void enqueue(FragmentTransaction transaction) {
        handler.post(transaction::run);
    }

    void add(Fragment fragment) {
        if (destroyed) return;
        if (added.contains(fragment)) throw new IllegalStateException("Fragment already added: " + fragment);
        added.add(fragment);
        fragment.added = true;
        fragment.host = host;
        fragment.moveToState(state);
    }

    void remove(Fragment fragment) {
        if (!added.remove(fragment)) return;
        fragment.added = false;
        fragment.moveToState(Fragment.INITIALIZING);
        fragment.host = null;
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.hidden == hidden) return;
        fragment.hidden = hidden;
        if (fragment.view != null) fragment.view.setVisibility(hidden ? android.view.View.GONE : android.view.View.VISIBLE);
        fragment.onHiddenChanged(hidden);
    }

    void dispatch(int newState) {
        state = newState;
        if (newState == Fragment.INITIALIZING) destroyed = true;
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.moveToState(state);
        }
        if (destroyed) added.clear();
    }
}
