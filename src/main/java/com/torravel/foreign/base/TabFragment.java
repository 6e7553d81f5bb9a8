package com.torravel.foreign.base;

import androidx.fragment.app.Fragment;

/**
 * TabActivity 的一页, 切换时隐藏或显示
 */
public abstract class TabFragment extends Fragment {
}
