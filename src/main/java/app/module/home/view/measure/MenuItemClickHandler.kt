/*
 * Routes a tapped menu label to the matching action by comparing it, in order, against localized
 * string resources. Most matches start an activity built from its own newIntent helper. Share runs
 * only when both the presenter and the compare result are non-null, and otherwise does nothing.
 * Any label that matches none of the known strings falls through to the device branches, which
 * open the my-device, add-bind or bind screen depending on device state.
 */
package app.module.home.view.measure

import android.content.Context
import app.module.measure.home.presenter.MeasurePresenter
import app.module.home.view.device.DeviceManager
import com.torravel.foreign.base.device.canAddBindDevice
import com.torravel.foreign.girth.view.activity.GirthMeasureActivity
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.activity.AddDataActivity
import com.torravel.foreign.measure.view.activity.CorrelationDataActivity
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.activity.UserEditActivity
import com.torravel.foreign.water.view.WaterRecordActivity
import com.dravanex.brabelix.R

/**
 * Function1的匿名类点击Item事件
 */
class MenuItemClickHandler(private val context: Context, private val presenter: MeasurePresenter?, private val compareResult: CompareResultData?, private val user: UserModel?) : (String) -> Unit {
    /**
     * Labels are matched by exact text, so the menu must be built from the same string resources
     * in the same locale, or taps land in the device fallback.
     */
    override fun invoke(item: String) {
        // Each comparison reads the string from resources again, and the first branch that matches
        // wins.
        if (item == context.resources.getString(R.string.share)) {
            //分享
            presenter?.let { presenter ->
                compareResult?.let { compareResult ->
                    MeasureMenuHelper.share(context, compareResult, presenter)
                }
            }
        } else if (item == context.resources.getString(R.string.detection_manually)) {
            //手动输入，启动 AddDataActivity
            context.startActivity(AddDataActivity.newIntent(context))
        } else if (item == context.resources.getString(R.string.water_record)) {
            //饮水记录，启动 WaterRecordActivity
            context.startActivity(WaterRecordActivity.newIntent(context))
        } else if (item == context.resources.getString(R.string.user_modify_user_info)) {
            //修改用户资料，启动 UserEditActivity
            context.startActivity(UserEditActivity.newIntent(context, 0))
        } else if (item == context.resources.getString(R.string.data_comparison)) {
            // Data comparison opens CorrelationDataActivity with no extra arguments.
            context.startActivity(CorrelationDataActivity.newIntent(context))
        } else if (item == context.resources.getString(R.string.health_report_item)) {
            // With no user, the id is left empty, giving health_report_list.html?user_id= as the
            // page passed to Html5Activity.
            context.startActivity(Html5Activity.newIntent(context, "health_report_list.html?user_id=" + (user?.userId
                    ?: ""), false))
        } else if (item == context.resources.getString(R.string.circumference_input)) {
            //围度
            context.startActivity(GirthMeasureActivity.newIntent(context))
        } else if (DeviceManager.hasDevice()) {
            //跳转到我的设备页面
            context.startActivity(MyDeviceActivity.newIntent(context))
        } else if (canAddBindDevice()) {
            //启动 AddBindDeviceActivity
            context.startActivity(AddBindDeviceActivity.newIntent(context))
        } else {
            //启动 BindDeviceActivity
            context.startActivity(BindDeviceActivity.newIntent(context))
        }
    }
}
