/*
 * Hosts tab pages as fragments in a single container, keeping one visible and hiding the rest.
 * setupTabs stores the container id and the fragment array, then clears every fragment already in
 * the fragment manager. onTabChange records the index, runs a transaction through switchFragment,
 * then restyles the status bar for that index. setupTabs must run before any switch, because
 * switchFragment reads tabFragments by index. currentFragment is shared state: switchFragment sets
 * it, and onActivityResult forwards results to it.
 */
package com.torravel.foreign.base.ui.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torravel.foreign.base.TabFragment;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.base.ui.view.OnTabChangeListener;
import com.torravel.foreign.base.config.FeatureFlags;
import com.dravanex.brabelix.R;

import java.util.LinkedList;
import java.util.List;

import sdk.ble.common.utils.LogUtils;
import app.module.feature.common.util.storage.SpHelper;
import com.gyf.immersionbar.ImmersionBar;

public class TabActivity extends BaseActivity implements OnTabChangeListener {


    /**
     * The tab last shown by switchFragment. It is reset to null by setFragments, so the next
     * switch has nothing to hide.
     */
    protected TabFragment currentFragment;
    protected TabFragment[] tabFragments;
    //全部的Fragment
    protected final LinkedList<Fragment> attachedFragments = new LinkedList<>();

    /**
     * Written by onTabChange before setupStatusBar reads it. It starts at 0, so styling before any
     * tab change uses the first-tab look.
     */
    int currentIndex;   //当前选项卡
    int fragmentContainerId;   // Fragment容器id

    /**
     * Removes every fragment the manager holds in one transaction. commitAllowingStateLoss does
     * not throw after state is saved, but the removal can then be lost on restore.
     */
    private void removeAllFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabChange(int index) {
        currentIndex = index;
        //切换fragment
        switchTab(index);
        LogUtils.d("TabActivity", "onTabChange" + ":" + index);
        // Runs after currentIndex is updated, so the styling matches the newly selected tab.
        setupStatusBar();
    }

    @Override
    public void setupStatusBar() {

        // Index 0 uses the theme colour with light text, and index 1 uses white with dark text.
        // Index 2 depends on the debug flag, and any other index falls back to white with dark
        // text.
        switch (currentIndex) {
            case 0:
                ImmersionBar.with(this).statusBarColorInt(getThemeColor()).statusBarDarkFont(false).init();
                break;
            case 1:
                ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                // Tabs 1 and 2 both write true under this key each time they are styled.
                SpHelper.INSTANCE.put("key_is_show_wsp_network_error", Boolean.TRUE, 0L, 0);
                break;
            case 2:
                if (FeatureFlags.isDebugMode()) {
                    ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                } else {
                    ImmersionBar.with(this).statusBarColorInt(getThemeColor()).statusBarDarkFont(false).init();
                }
                SpHelper.INSTANCE.put("key_is_show_wsp_network_error", Boolean.TRUE, 0L, 0);
                break;
            default:
                ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                break;
        }

        // A separate init that applies keyboard handling for every index, after the per-tab
        // colours.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    public TabActivity() {

    }

    public void setupTabs(int fragmentContainerId, TabFragment[] fragments) {
        this.fragmentContainerId = fragmentContainerId;
        setFragments(fragments);
    }

    public void switchTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switchFragment(ft, index);
        // A plain commit, which throws if called after the activity saved its state.
        ft.commit();
    }

    /**
     * Swapping the array also drops currentFragment and removes old fragments, so each new tab is
     * added fresh on its first switch.
     */
    public synchronized void setFragments(TabFragment[] tabFragments) {
        this.tabFragments = tabFragments;
        this.currentFragment = null;
        removeAllFragments();
    }

    public void switchFragment(FragmentTransaction ft, int index) {

        // index must lie within tabFragments, and tabFragments must be set first.
        TabFragment nextFragment = this.tabFragments[index];
        if (this.currentFragment != null) {
            ft.hide(this.currentFragment);
        }
        // With no activity, the fragment is not yet attached, so it is added; otherwise it was
        // hidden earlier and is shown again with its view intact. For example, 1 adds tab1; then 0
        // hides tab1 and adds tab0; then 1 hides tab0 and shows tab1.
        if (nextFragment.getActivity() == null) {
            ft.add(this.fragmentContainerId, nextFragment);
        } else {
            ft.show(nextFragment);
        }
        this.currentFragment = nextFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results reach only the visible tab; with no tab shown, they are dropped.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Appends each fragment the manager attaches; nothing here removes entries.
        this.attachedFragments.add(fragment);
    }

}
