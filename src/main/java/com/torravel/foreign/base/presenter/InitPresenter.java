/*
 * Declares a single initData method that implementers must supply.
 */
package com.torravel.foreign.base.presenter;

/**
 * 界面创建后需要初始化数据的presenter
 */
public interface InitPresenter {

    void initData();
}
