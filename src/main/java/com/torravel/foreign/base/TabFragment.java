package com.torravel.foreign.base;

import com.torravel.foreign.base.ui.fragment.BaseFragment;

/**
 * TabActivity 中一个选项卡的页面
 */
public abstract class TabFragment extends BaseFragment {
}
