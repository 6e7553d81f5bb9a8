/*
 * Callbacks a firmware-update presenter uses to report start, percent progress, completion and
 * failure.
 */
package com.torravel.foreign.wrist.dfu

import com.torravel.foreign.base.BasePresenter

/**
 * 手环固件升级界面
 */
interface WristUpdateView : BasePresenter.View {
    fun showUpdating()
    fun setProgress(percent: Int)
    fun dismissProgress()
    fun onUpdateFailed()
}
