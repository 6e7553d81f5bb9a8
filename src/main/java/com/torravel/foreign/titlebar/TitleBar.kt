/*
 * Builds a title bar in code. It holds a back button on the left, a single-line centred title, an
 * icon and a text button both aligned to the right edge, a small loading spinner left of the icon,
 * and a hidden one-pixel line. The back button and the icon are squares whose side is the bar
 * height from TitleBarHeight. The back button finishes the hosting activity unless setBackAction
 * replaces its action, and backBtnFlag tells callers whether that happened.
 */
package com.torravel.foreign.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.common.util.UIUtils
import com.dravanex.brabelix.R

/**
 * 标题栏：返回键、居中标题、右侧图标、加载圈和底部分割线
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    val backBtn: ImageView = ImageView(context)
    val titleTv: TextView = TextView(context)
    val rightIv: ImageView = ImageView(context)
    val bottomLineView: View = View(context)
    private val loadingView: ProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)

    /** 默认是应用的主题色, 白色标题在上面看得清 */
    var themeColor: Int = UIUtils.getThemeColor(context)
        private set

    /** 标题栏的固定高度(px) */
    val TITLE_BAR_HEIGHT: Int = TitleBarHeight(context)()

    /** 返回键已由 setBackAction 另设动作时为true，界面就不再给它挂关闭 */
    var backBtnFlag: Boolean = false
        private set

    init {
        val height = TITLE_BAR_HEIGHT
        // This is a minimum height, not an exact one, so taller content can still grow the bar.
        minimumHeight = height
        setBackgroundColor(themeColor)

        backBtn.id = R.id.title_bar_back
        backBtn.setImageResource(R.drawable.btn_back)
        backBtn.scaleType = ImageView.ScaleType.CENTER
        // No horizontal rule is added, so the button sits at the left edge, centred vertically.
        addView(backBtn, RelativeLayout.LayoutParams(height, height).apply { addRule(CENTER_VERTICAL) })
        // 默认返回即关闭所在界面
        setBackAction(Runnable { (context as? android.app.Activity)?.finish() })
        // setBackAction always sets the flag, so it is reset here: the default finish action does
        // not count as one set by a screen. If the context is not an Activity, the default click
        // does nothing.
        backBtnFlag = false

        titleTv.gravity = Gravity.CENTER
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleTv.setTextColor(Color.WHITE)
        titleTv.setSingleLine()
        addView(titleTv, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })

        // The id is needed so that loadingView can be placed LEFT_OF this icon.
        rightIv.id = R.id.title_bar_right
        rightIv.scaleType = ImageView.ScaleType.CENTER
        addView(rightIv, RelativeLayout.LayoutParams(height, height).apply {
            addRule(ALIGN_PARENT_RIGHT)
            addRule(CENTER_VERTICAL)
        })

        loadingView.visibility = View.GONE
        addView(loadingView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(LEFT_OF, R.id.title_bar_right)
            addRule(CENTER_VERTICAL)
        })

        bottomLineView.setBackgroundColor(Color.LTGRAY)
        bottomLineView.visibility = View.GONE
        // The line is one pixel high and spans the full width, with AlignParentBottomRule applied
        // to its layout params. It stays hidden until a caller shows bottomLineView.
        addView(bottomLineView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1).also(AlignParentBottomRule))
    }

    /**
     * 标题栏背景使用主题色
     */
    fun applyThemeColor(color: Int) {
        // Outside init, only this method changes themeColor, so it stays in step with the
        // background.
        themeColor = color
        setBackgroundColor(color)
    }

    fun setTitle(title: CharSequence?) {
        titleTv.text = title
    }

    /**
     * 点击返回键时执行；传null则点击无反应
     */
    fun setBackAction(action: Runnable?) {
        // Each call replaces the earlier click listener on the back button.
        backBtn.setOnClickListener(NullableRunOnClick(action))
        backBtnFlag = true
    }

    fun setRightImage(resId: Int) {
        rightIv.setImageResource(resId)
    }

    /**
     * 点击右侧图标时执行
     */
    fun setRightClickAction(action: () -> Unit) {
        // Each call replaces the earlier listener. The icon shows nothing until setRightImage
        // gives it an image.
        rightIv.setOnClickListener(CallbackOnClick1(action))
    }

    /** 右侧的文字按钮 (如 同意/撤销同意) */
    val rightTv: TextView = TextView(context)

    /**
     * Kotlin runs property initialisers and init blocks in declaration order. This block therefore
     * runs after the first one and after rightTv exists, and rightTv is added last, over the other
     * children.
     */
    init {
        rightTv.setTextColor(Color.WHITE)
        // The right padding is a quarter of the bar height, so a 48px bar gives 12px.
        rightTv.setPadding(0, 0, TITLE_BAR_HEIGHT / 4, 0)
        addView(rightTv, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_RIGHT)
            addRule(CENTER_VERTICAL)
        })
    }

    /**
     * 点击右侧文字时执行
     */
    fun setRightAction(action: () -> Unit) {
        rightTv.setOnClickListener(CallbackOnClick1(action))
    }

    /**
     * The spinner starts as GONE. These two calls only toggle visibility and do not count nested
     * calls.
     */
    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }
}
