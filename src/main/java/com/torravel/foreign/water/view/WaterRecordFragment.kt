package com.torravel.foreign.water.view

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.feature.health.data.db.water.WaterRecordDao
import com.dravanex.brabelix.R
import com.torravel.foreign.user.model.UserStore
import com.torravel.foreign.water.bean.WaterRecord

/**
 * 饮水记录: 输入一次喝水量 (ml), 存为当前用户的一条记录, 待上传
 */
class WaterRecordFragment : Fragment() {

    companion object {
        fun newInstance() = WaterRecordFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val amountEt = EditText(context)
        amountEt.id = R.id.menuWaterEt
        amountEt.setHint(R.string.menu_water_hint)
        amountEt.inputType = InputType.TYPE_CLASS_NUMBER
        root.addView(amountEt)
        val saveBtn = Button(context)
        saveBtn.id = R.id.menuSaveBtn
        saveBtn.setText(R.string.save)
        saveBtn.setOnClickListener {
            val amount = amountEt.text.toString().toFloatOrNull()
            val user = UserStore.getCurrentUser()
            if (amount != null && amount > 0f && user != null) {
                val record = WaterRecord()
                record.userId = user.userId
                record.waterWeight = amount
                record.recordAt = System.currentTimeMillis() / 1000
                WaterRecordDao.save(record)
                amountEt.setText("")
            }
        }
        root.addView(saveBtn)
        return root
    }
}
