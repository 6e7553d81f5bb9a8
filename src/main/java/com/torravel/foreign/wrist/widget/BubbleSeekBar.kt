package com.torravel.foreign.wrist.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * 进度条，进度 0..100，按主题色着色
 */
class BubbleSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {

    interface OnProgressChangedListener {
        fun onProgressChanged(progress: Int, progressFloat: Float)
        fun onStartTrackingTouch(progress: Int, progressFloat: Float)
        fun onStopTrackingTouch(progress: Int, progressFloat: Float)
    }

    init {
        max = 100
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener.onProgressChanged(progress, progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener.onStartTrackingTouch(progress, progress.toFloat())
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener.onStopTrackingTouch(progress, progress.toFloat())
            }
        })
    }

    fun setBgColor(color: Int) {
        progressBackgroundTintList = ColorStateList.valueOf(color)
    }

    fun setThemeColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
        thumbTintList = ColorStateList.valueOf(color)
    }

    // 小数进度截断为整数
    fun setProgress(progress: Float) {
        setProgress(progress.toInt())
    }
}
