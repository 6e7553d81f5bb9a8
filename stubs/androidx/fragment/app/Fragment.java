// Stand-in for AndroidX Fragment: a piece of a screen whose view goes into a container of its host activity and whose lifecycle follows it.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    FragmentActivity host;
    int containerId;
    ViewGroup container;
    String tag;
    boolean added;
    boolean hidden;
    View view;
    private Bundle arguments;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        // This stub throws whenever the fragment is attached, unlike AndroidX, which throws only
        // when the fragment is added and its state has been saved.
        if (host != null) throw new IllegalStateException("Fragment already added and state has been saved");
        this.arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getTag() {
        return tag;
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public void startActivity(Intent intent) {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        host.startActivity(intent);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /** Steps this fragment up or down, one state at a time, to the given state. */
    void moveToState(int target) {
        while (state < target) {
            switch (state) {
                case INITIALIZING:
                    onAttach(host);
                    host.onAttachFragment(this);
                    // This stub always passes null saved state, unlike AndroidX, which passes the
                    // bundle kept across recreation.
                    onCreate(null);
                    break;
                case CREATED:
                    if (containerId != 0) {
                        container = host.findViewById(containerId);
                        if (container == null) {
                            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment " + this);
                        }
                    }
                    view = onCreateView(host.getLayoutInflater(), container, null);
                    if (view != null) {
                        if (container != null) container.addView(view);
                        if (hidden) view.setVisibility(View.GONE);
                        onViewCreated(view, null);
                    }
                    onActivityCreated(null);
                    break;
                case ACTIVITY_CREATED:
                    onStart();
                    break;
                case STARTED:
                    onResume();
                    break;
            }
            state++;
        }
        while (state > target) {
            switch (state) {
                case RESUMED:
                    onPause();
                    break;
                case STARTED:
                    onStop();
                    break;
                case ACTIVITY_CREATED:
                    onDestroyView();
                    if (view != null && container != null) container.removeView(view);
                    view = null;
                    container = null;
                    break;
                case CREATED:
                    onDestroy();
                    onDetach();
                    host = null;
                    break;
            }
            state--;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + (tag != null ? " " + tag : "") + "}";
    }
}
