/*
 * Controls a wrist band over BLE from an Activity or Context. Connect, disconnect and state calls
 * go straight to WristBleService. Each settings command is instead a local broadcast with action
 * "action_send_cmd", its type under "extra_wrist_cmd_type" and any payload under a key for that
 * command. LocalBroadcastManager keeps these broadcasts inside the app's process.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafitOoOO

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.dravanex.wrist.ble.WristBleService
import com.dravanex.wrist.model.WristDevice

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit00oo.brabelixOmegafit00o
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit00oo.brabelixO00oOoOo

import io.reactivex.functions.Consumer

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Connects to the wrist band with the given MAC, requesting the location permissions first when they are missing.
 */
fun Activity.connectWrist(mac: String, isDirectly: Boolean = false) {
    // The name "QN-Band" and model id "0001" are fixed, so only the address changes between calls.
    val qnDevice = WristDevice()
    qnDevice.setName("QN-Band")
    qnDevice.setModelId("0001")
    qnDevice.setAddress(mac)
    // Connects at once only when the check returns true for both coarse and fine location;
    // otherwise it takes the request path below.
    if (brabelixO00oOoOo.brabelixOmegafit00oO(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) && brabelixO00oOoOo.brabelixOmegafit00oO(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    ) {
        WristBleService.connect(
            this,
            qnDevice,
            isDirectly
        )
    } else {
        // The request's Boolean result arrives in this Consumer; on false nothing happens, so the
        // connect attempt is dropped without any notice.
        brabelixO00oOoOo.brabelixOmegafit0Oo0(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).o00omegafitO(object : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                if (t) {
                    WristBleService.connect(
                        this@connectWrist,
                        qnDevice,
                        isDirectly
                    )
                }
            }
        })
    }
}

///检查ble手环的状态
fun Context.getWristBleState() {
    // Returns nothing, so this function does not hand back whatever state the service reports.
    WristBleService.getState(
        this
    )
}

fun Context.disconnectWrist(mac: String) {
    val qnDevice = WristDevice()
    qnDevice.setName("QN-Band")
    qnDevice.setModelId("0001")
    qnDevice.setAddress(mac)
    WristBleService.disconnect(
        this
    )
}

/**
 * The type is passed through unchanged, and the maximum heart rate goes under
 * "extra_cur_heart_max" as an Int.
 */
fun Context.setWristMaxHeart(type: Int, maxRate: Int) {
    val cmd = Intent()
    cmd.action = "action_send_cmd"
    cmd.putExtra("extra_wrist_cmd_type", type)
    cmd.putExtra("extra_cur_heart_max", maxRate)
    LocalBroadcastManager.getInstance(this)
        .sendBroadcast(cmd)
}

/**
 * Sends a command with no payload, only its type.
 */
fun Context.setWristState(type: Int) {
    val cmd = Intent()
    cmd.action = "action_send_cmd"
    cmd.putExtra("extra_wrist_cmd_type", type)
    // Only type 1006 calls brabelixOmegafit00o, and it does so before the command is sent.
    if (type == 1006) {
        brabelixOmegafit00o.brabelixOmegafit00oO(true)
    }
    LocalBroadcastManager.getInstance(this)
        .sendBroadcast(cmd)
}

/**
 * T must be Parcelable so that putExtra can store it. Its key depends on type: type 2005 puts it
 * under "extra_cur_set_alarm" and type 9999 under "extra_cur_ble_user".
 */
fun <T : Parcelable> Context.setWristState(type: Int, t: T) {
    val cmd = Intent()
    cmd.action = "action_send_cmd"
    cmd.putExtra("extra_wrist_cmd_type", type)
    // The payload goes under the extra key of its command type; any other type is sent as the BLE user
    when (type) {
        2007 -> cmd.putExtra("extra_cur_set_goal", t)
        2002 -> cmd.putExtra("extra_cur_wrist_unit", t)
        2005 -> cmd.putExtra("extra_cur_set_alarm", t)
        2004 -> cmd.putExtra("extra_cur_set_sedentary", t)
        2006 -> cmd.putExtra("extra_cur_set_msg", t)
        2003 -> cmd.putExtra("extra_cur_call_phone", t)
        2016 -> cmd.putExtra("extra_section_set_data", t)
        2015 -> cmd.putExtra("extra_config_disturb_data", t)
        else -> cmd.putExtra("extra_cur_ble_user", t)
    }
    LocalBroadcastManager.getInstance(this)
        .sendBroadcast(cmd)
}

/**
 * Uses the same action and type key as the other commands and adds a Boolean under
 * "extra_cur_set_enable".
 */
fun Context.setWristEnable(type: Int, isOpen: Boolean) {
    val cmd = Intent()
    cmd.action = "action_send_cmd"
    cmd.putExtra("extra_wrist_cmd_type", type)
    cmd.putExtra("extra_cur_set_enable", isOpen)
    LocalBroadcastManager.getInstance(this)
        .sendBroadcast(cmd)
}

/**
 * Makes the same WristBleService.disconnect(this) call as disconnectWrist, but takes no MAC.
 */
fun Context.stopWristService() {
    WristBleService.disconnect(
        this
    )
}
