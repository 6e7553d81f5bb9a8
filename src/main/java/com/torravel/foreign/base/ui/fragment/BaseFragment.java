/*
 * Base fragment that inflates its layout, binds views and tracks the application's skin id.
 * onCreateView inflates, binds, finds the title bar, runs initListeners then initViews, records
 * the skin and calls onSkinChanged once. Hiding and showing through transactions, and pausing and
 * resuming, both route into onHide and refreshSkin. refreshSkin calls onSkinChanged only when the
 * application's skin id differs from the recorded one.
 */
package com.torravel.foreign.base.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.ui.view.SkinView;
import com.torravel.foreign.titlebar.TitleBar;
import com.dravanex.brabelix.R;

/**
 * @描述: fragment抽取基类
 */

public abstract class BaseFragment extends Fragment implements SkinView {

    protected int currentSkin;

    protected TitleBar titleBar;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initListeners() {

    }

    /**
     * Needs an attached activity whose application is a BaseApplication; otherwise it throws.
     */
    private int getCurrentSkin() {
        return ((BaseApplication) getActivity().getApplication()).getSkinId();
    }

    @Override
    public void startActivityAndFinish(Intent intent) {
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    /**
     * Returns the host activity, which is null while detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void launchActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    protected void onSkinChanged() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            refreshSkin();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only when isHidden() is false.
        if (!isHidden()) {
            onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshSkin();
        }
    }

    public void onHide() {
        //hidden状态
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        titleBar = root.findViewById(R.id.titleBar);
        initListeners();
        initViews();
        // Read after initViews, so onSkinChanged can restyle views that already exist.
        currentSkin = getCurrentSkin();
        onSkinChanged();
        return root;
    }

    public void refreshSkin() {
        // With 1 recorded and the application now at 2, currentSkin becomes 2 and onSkinChanged
        // runs once; a later resume at 2 does nothing.
        if (this.currentSkin != getCurrentSkin()) {
            this.currentSkin = getCurrentSkin();
            onSkinChanged();
        }
    }

    @Override
    public int getSkin() {
        return this.currentSkin;
    }

}
