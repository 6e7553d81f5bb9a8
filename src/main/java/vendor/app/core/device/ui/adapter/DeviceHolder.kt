/*
 * Shows each device of the list as one TextView that reads the name, two spaces, then the mac.
 */
package vendor.app.core.device.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder
import vendor.app.core.device.model.bind.DeviceModel

/**
 * 我的设备列表的一行: 设备名和 mac
 */
class DeviceHolder : BaseHolder<DeviceModel>() {

    /**
     * onCreateView must run before initData, because initData writes to this lateinit field.
     */
    private lateinit var nameTv: TextView

    override fun onCreateView(context: Context): View {
        nameTv = TextView(context)
        // Sets 24 pixels of padding above and below the text, and none at the sides.
        nameTv.setPadding(0, 24, 0, 24)
        return nameTv
    }

    override fun initData(data: DeviceModel, index: Int) {
        nameTv.text = data.name + "  " + data.mac
    }
}
