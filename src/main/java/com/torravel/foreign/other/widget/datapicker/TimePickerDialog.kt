/*
 * Shows a 24-hour TimePicker above an OK text button in a plain dialog and reports the picked hour
 * and minute when OK is tapped. Builder collects the context, listener, button color and start
 * time, and build hands itself to the private constructor, which reads it once while creating the
 * views.
 */
package com.torravel.foreign.other.widget.datapicker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

/**
 * 时间选择对话框（24小时制），点确定后回调所选时分
 */
class TimePickerDialog private constructor(context: Context, builder: Builder) : Dialog(context) {

    interface OnTimeSetListener {
        fun onTimeSet(hour: Int, minute: Int)
    }

    init {
        val picker = TimePicker(context)
        picker.setIs24HourView(true)
        // The picker starts at the builder's hour and minute, which are 0:00 unless set.
        picker.hour = builder.hour
        picker.minute = builder.minute
        val confirm = TextView(context)
        confirm.text = context.getString(android.R.string.ok)
        confirm.gravity = Gravity.CENTER
        confirm.setTextColor(builder.themeColor)
        confirm.setPadding(0, 30, 0, 30)
        confirm.setOnClickListener {
            // The dialog is dismissed first, then the listener is called; with no listener, OK
            // only closes the dialog.
            dismiss()
            builder.listener?.onTimeSet(picker.hour, picker.minute)
        }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(picker)
        root.addView(confirm)
        setContentView(root)
    }

    class Builder {
        internal var context: Context? = null
        internal var listener: OnTimeSetListener? = null
        internal var themeColor = Color.BLACK
        internal var hour = 0
        internal var minute = 0

        fun setContext(context: Context) = apply { this.context = context }
        fun setOnTimeSetListener(listener: OnTimeSetListener) = apply { this.listener = listener }

        /** 确定按钮的颜色 */
        fun setTheme(color: Int) = apply { themeColor = color }

        /**
         * setContext must be called first; a null context throws at context!!.
         */
        fun build(): TimePickerDialog = TimePickerDialog(context!!, this)
    }
}
