package com.torravel.foreign.base.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.OooOo00;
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
     * The application must be a BaseApplication, or this cast throws.
     */
    private int getCurrentSkin() {
        return ((BaseApplication) o00O00().getApplication()).getSkinId();
    }

    @Override
    public void startActivityAndFinish(Intent intent) {
        o00O00().startActivity(intent);
        o00O00().finish();
    }

    @Override
    public void finish() {
        o00O00().finish();
    }

    @Override
    public Context getContext() {
        return o00O00();
    }

    @Override
    public void launchActivity(Intent intent) {
        o00O00().startActivity(intent);
    }

    protected void onSkinChanged() {

    }

    @Override
    public void o00Oo0o0(boolean hidden) {
        super.o00Oo0o0(hidden);
        if (hidden) {
            onHide();
        } else {
            refreshSkin();
        }
    }

    @Override
    public void o00OoO00() {
        super.o00OoO00();
        // Only when o00OO0o() is false.
        if (!o00OO0o()) {
            onHide();
        }
    }

    @Override
    public void o00OoOO() {
        super.o00OoOO();
        if (!o00OO0o()) {
            refreshSkin();
        }
    }

    public void onHide() {
        //hidden状态
    }

    @OooOo00
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before initListeners and initViews, so those two can use the bound
        // fields.
        ButterKnife.bind(this, root);
        titleBar = root.findViewById(R.id.titleBar);
        initListeners();
        initViews();
        // The current skin is recorded and applied once, so the first layout matches it.
        currentSkin = getCurrentSkin();
        onSkinChanged();
        return root;
    }

    public void refreshSkin() {
        // onSkinChanged runs only when the skin id has changed since it was last recorded.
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
