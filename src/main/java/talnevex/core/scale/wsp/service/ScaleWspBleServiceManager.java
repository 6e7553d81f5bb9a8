/*
 * Runs one BLE session with a WSP scale, from connect to teardown. startSession stores the user
 * and scale, sets up the callback dispatcher and connects. onInitialize builds the WspProtocol
 * parser and the WspCommandSender. onDeviceReady then runs the setup steps in order: OTA if a file
 * is supplied, otherwise a Wi-Fi scan, otherwise time sync, serial and location, and finally
 * either the user visit or a delayed Wi-Fi connect. Incoming characteristic data goes either to
 * the parser or to the OTA manager, and parser results come back through the listener methods,
 * which mostly forward to the dispatcher. Local broadcasts with action "action_send_wsp_cmd" let
 * other components send commands while connected, and close() tears everything down and clears the
 * singleton.
 */
package talnevex.core.scale.wsp.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.model.WspOTAInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.dravanex.scale.wsp.model.send.SyncTime;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.model.send.VoiceBroadcastConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import talnevex.core.base.log.ScaleLogger;
import talnevex.core.base.service.ble.BaseBleManager;
import talnevex.core.base.service.ble.BaseBleServiceManager;
import talnevex.core.base.service.ble.BleExceptionNotifier;
import talnevex.core.scale.common.ScaleEventListener;
import talnevex.core.scale.common.ota.ble.BleOtaManager;
import talnevex.core.scale.common.ota.ble.OtaListener;
import talnevex.core.scale.common.ota.ble.OtaManager;
import talnevex.core.scale.constant.OtaUuids;
import talnevex.core.scale.manager.OfflineUserManager;
import talnevex.core.scale.manager.ScaleConfigManager;
import talnevex.core.scale.manager.WspProtocolHolder;
import talnevex.core.scale.wsp.cmd.WspCommandSender;
import talnevex.core.scale.wsp.protocol.WspCallbackDispatcher;
import talnevex.core.scale.wsp.protocol.WspProtocol;
import talnevex.core.scale.wsp.protocol.WspProtocolListener;
import talnevex.core.scale.wsp.util.WspUtils;

public class ScaleWspBleServiceManager extends BaseBleServiceManager
        implements WspBleManager.Callback, WspProtocolListener, ScaleEventListener, OtaListener {
    /**
     * Log tag used by every ScaleLogger.log call in this class.
     */
    private static final String TAG = "ScaleWspBleServiceManager";

    /**
     * Shared instance, created lazily by getInstance and set back to null at the end of close(),
     * so each session after a close gets a new object.
     */
    private static ScaleWspBleServiceManager instance;

    private ScaleWspBleServiceManager() {}

    /**
     * The command receiver is registered here and unregistered in close(), so it lives exactly as
     * long as one singleton instance.
     */
    private ScaleWspBleServiceManager(Context mContext) {
        super(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_send_wsp_cmd");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(commandReceiver, filter);

    }

    /**
     * Does anything only when bleScale is set and brabelixOmegafitOoOO() holds. It pushes the user
     * key and indicate config to the scale and is reached through finishUserSession after a visit
     * or a user-info update.
     */
    private void syncUserConfig(){
        if(bleScale != null){
            if (bleScale.brabelixOmegafitOoOO()){
                // The key is sent only when OooO0O0() is positive and brabelixOOoo0o() is non-null.
                // Its length is passed as the string's length().
                if (bleUser.OooO0O0() > 0 && bleUser.brabelixOOoo0o() != null) {
                    scaleController.setUserKey(bleUser.OooO0O0(), bleUser.brabelixOOoo0o().length(), bleUser.brabelixOOoo0o());
                }

                // The indicate config is sent with first argument 0 whenever brabelixO0O0ooO() is
                // non-null, whether or not the key above was sent.
                IndicateConfig indicateConfig = bleUser.brabelixO0O0ooO();
                if (indicateConfig != null) {
                    scaleController.setIndicateConfig(0, indicateConfig);
                }
            }
        }
    }

    /**
     * 处理用户访问，这里包括注册，访问，以及先注册后访问的逻辑
     */
    private void handleUserVisit() {
        // A null user skips both the visit and the unit step below, so the scale keeps its current
        // unit.
        if (bleUser == null) {
            ScaleLogger.logText("wsp传入用户对象为空,不进行用户访问等操作");
            return;
        }

        // Four cases are tested in order: OooO() true, then OooO0O0() not -1, then OooO0Oo() not
        // -1, else none of them. Only the first two call finishUserSession; the last two may first
        // delete pending offline users.
        if (bleUser.OooO()){
            if (bleUser.OooO0o()){
                // The user fields are overwritten with 170 and 9999 through Oooo00o and Oooo0
                // before buildUserInfo reads them. The visit path uses the same pair directly.
                bleUser.Oooo00o(170);
                bleUser.Oooo0(9999);
                scaleController.updateUserInfo(WspUtils.buildUserInfo(bleUser));
            } else {
                scaleController.visitUser(170, 9999);
            }
            finishUserSession();
        } else if (bleUser.OooO0O0() != -1) {
            // If OooO0O0() is set but OooO0Oo() is -1, nothing is sent to the scale here, yet
            // finishUserSession still runs.
            if (bleUser.OooO0Oo() != -1){
                if (bleUser.OooO0o()){
                    scaleController.updateUserInfo(WspUtils.buildUserInfo(bleUser));
                } else {
                    scaleController.visitUser(bleUser.OooO0O0(), bleUser.OooO0Oo());
                }
            }
            finishUserSession();
        } else if (bleUser.OooO0Oo() != -1) {
            // Pending offline users are copied into a new list before the shared list is cleared,
            // so the command keeps its own copy. The holder is then set to null so the same users
            // are not sent twice. Registration is not sent in this case; onUserDefinedDeleteResult
            // registers OooO0Oo() afterwards when brabelixOmegafitOoOO() is false.
            List<VisitUser> visitUsers = OfflineUserManager.getInstance().getVisitUsers();
            if(visitUsers != null && !visitUsers.isEmpty()){
                // 有待删除的离线用户时先删除，否则注册用户
                ArrayList<VisitUser> userArrayList = new ArrayList<>();
                userArrayList.addAll(visitUsers);
                visitUsers.clear();
                OfflineUserManager.getInstance().setVisitUsers(null);
                scaleController.deleteUsersUserDefined(userArrayList);
            }else{
                scaleController.registerUser(bleUser.OooO0Oo());
            }
        } else {
            // Same delete step as above, but no registration follows it here.
            List<VisitUser> visitUsers = OfflineUserManager.getInstance().getVisitUsers();
            if(visitUsers != null && !visitUsers.isEmpty()){
                ArrayList<VisitUser> userArrayList = new ArrayList<>();
                userArrayList.addAll(visitUsers);
                visitUsers.clear();
                OfflineUserManager.getInstance().setVisitUsers(null);
                scaleController.deleteUsersUserDefined(userArrayList);
            }
        }

        // Runs after every branch with a non-null user. Either the scale is asked for its
        // supported info, and its reply in onSyncStatusFlags sets the unit, or the unit is set
        // right away from the stored config.
        if (bleScale.brabelixOmegafitoO0()) {
            ScaleLogger.log(TAG, "秤端支持读取设备信息, 准备读取支持的具体信息");
            scaleController.readSupportedInfo();
        } else {
            ScaleLogger.log(TAG, "秤端不支持读取设备信息，如果设置了仅显示st单位，默认转lb");
            BleScaleConfig scaleConfig = ScaleConfigManager.getInstance().getConfig();
            if (scaleConfig != null) {
                // displayStOnly is false here, so a configured unit of 16 becomes 2 and 8 becomes
                // 3.
                setUnit(convertUnit(scaleConfig.caldaNix(), false));
            }
        }

    }

    /**
     * 获取单例模式
     *
     * @param mContext 上下文参数
     *
     * @return 单例模式实例
     */
    public static ScaleWspBleServiceManager getInstance(Context mContext) {
        // The context argument is used only when no instance exists; later calls return the
        // instance built with the first context.
        if (instance == null) {
            instance = new ScaleWspBleServiceManager(mContext);
        }
        return instance;
    }

    /**
     * Shared tail of the visit and update branches: send key and indicate config, then request the
     * body feature.
     */
    private void finishUserSession() {
        syncUserConfig();
        scaleController.readBodyFeature();
    }

    /**
     * Last value reported by onInitResult; onOtaStart passes it on unchanged.
     */
    private boolean initResult;
    @Override
    public void onInitResult(boolean isSuccess) {
        initResult = isSuccess;
    }

    /**
     * Copied from the scale in startSession. When non-null, onDeviceReady connects Wi-Fi instead
     * of visiting the user, and onOtaReady does the visit later.
     */
    private WSPWiFIInfo wifiInfo;

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // OTA has priority: with a non-null file and a version above 0, the rest of setup (Wi-Fi,
        // time, serial, location, user visit) is skipped for this connection.
        WspOTAInfo otaInfo = bleScale.brabelixOmegafit0OOo();
        if(otaInfo != null){
            byte[] otaFileData = otaInfo.brabelixOmegafit00oO();
            int otaVersion = otaInfo.brabelixOmegafit00oo();
            if(otaFileData != null && otaVersion > 0){
                startOta(otaVersion, otaFileData);
                return;
            }
        }

        // WSP扫描wifi设备
        if (bleScale.brabelixOmegafitOOo()) {
            // Returning after the scan also skips the time sync, serial, location and user visit
            // for this connection.
            scaleController.scanWifi();
            ScaleLogger.log(TAG, "wsp秤开启了wifi扫描");
            return;
        }

        // 给秤设置时间
        scaleController.syncTime(new Date());

        // Serial and location are sent only when brabelixOmegafitOoOO() holds; the serial also
        // needs brabelixOmegafit0oOo().
        if (bleScale != null){
            if (bleScale.brabelixOmegafitOoOO() && bleScale.brabelixOmegafit0oOo()) {
                scaleController.sendIotSn();
            }

            // 发送经纬度
            if (bleScale.brabelixOmegafitOoOO()){
                // caldaNix() is read as latitude and brabelixOmegafit00o() as longitude, and
                // sendLocation takes longitude first. Both values must be non-empty and pass
                // isValidCoordinate, or they are only logged.
                String latitude = bleScale.caldaNix();
                String longitude = bleScale.brabelixOmegafit00o();
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)){
                    if (WspUtils.isValidCoordinate(latitude) && WspUtils.isValidCoordinate(longitude)){
                        scaleController.sendLocation(longitude, latitude);
                    } else {
                        ScaleLogger.log(TAG, "wsp秤bow定制版收到的经纬度格式错误，lat=" + latitude + ",lon=" + longitude);
                    }
                }
            }
        }

        // wifi为空，直接用户访问
        if (wifiInfo == null) {
            handleUserVisit();
        } else {
            // With no handler, nothing is posted, so this branch sends neither the Wi-Fi connect
            // nor the user visit.
            if (handler != null){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again after the 2000 ms delay, since close() may have nulled
                        // wspProtocol meanwhile. Pending offline-user deletes are sent before
                        // connectWifi. The user visit then comes from onOtaReady when wifiInfo is
                        // set and brabelixOmegafitOoOO() holds.
                        if (wspProtocol != null){
                            List<VisitUser> visitUsers = OfflineUserManager.getInstance().getVisitUsers();
                            if(visitUsers != null && !visitUsers.isEmpty()){
                                ArrayList<VisitUser> userArrayList = new ArrayList<>();
                                userArrayList.addAll(visitUsers);
                                visitUsers.clear();
                                OfflineUserManager.getInstance().setVisitUsers(null);
                                scaleController.deleteUsersUserDefined(userArrayList);
                            }
                            wspProtocol.connectWifi(wifiInfo);
                        }

                    }
                }, 2 * 1000);
            }
        }

    }

    /**
     * 用户注册和访问结果
     * @param result
     */
    @Override
    public void onUserVisitResult(UserVisitResult result){
        // Like the other listener callbacks that forward, this does nothing once close() has
        // nulled the dispatcher, so late results are dropped.
        if (wspCallback != null){
            wspCallback.onUserVisitResult(result);
        }
    }

    @Override
    public void onWifiInfo(WSPWiFIInfo info){
        if (wspCallback != null){
            wspCallback.onWifiInfo(info);
        }
    }

    /**
     * A protocol signal that starts the same user visit sequence as the path without Wi-Fi in
     * onDeviceReady.
     */
    @Override
    public void onReadyToReadBodyData(){
        handleUserVisit();
    }

    @Override
    public void onWifiConnectStatus(boolean isStart){
        // Only refreshes the BLE manager; isStart is not read.
        bleManager.refresh();
    }

    @Override
    public void onOtaReady(){

        // Finishes the setup that onDeviceReady's Wi-Fi branch put off, but only for scales where
        // brabelixOmegafitOoOO() holds.
        if (wifiInfo != null && bleScale.brabelixOmegafitOoOO()){
            handleUserVisit();
        }

    }

    @Override
    public void onSectorSent(){
        if (wspCallback != null){
            wspCallback.onSectorSent();
        }
    }

    /**
     * 回传称重结果，包括总体重和左脚体重
     */
    @Override
    public void onRealTimeWeight(double allWeight, boolean isPregnantWoman, double leftWeight) {
        if (wspCallback != null){
            wspCallback.onRealTimeWeight(allWeight, isPregnantWoman, leftWeight);
        }
    }

    @Override
    public void onWeightResult(double allWeight, double leftWeight) {
        if(wspCallback != null){
            wspCallback.onWeightResult(allWeight, leftWeight);
        }
    }

    /**
     * 注册用户结果
     * @param result
     */
    @Override
    public void onUserRegisterResult(UserRegisterResult result){
        if (wspCallback != null){
            wspCallback.onUserRegisterResult(result);
        }
    }

    @Override
    public void onCommandDone() {
        if (wspCallback != null) {
            wspCallback.onCommandDone();
        }
    }

    /**
     * ble数据发送
     * @param characteristicUuid
     * @param data
     */
    @Override
    public void sendData(UUID characteristicUuid, byte[] data) {
        // Writes the given bytes to the characteristic through WspBleManager, with no check of the
        // connection state here.
        bleManager.writeData(characteristicUuid, data);
    }


    @Override
    public void onUserDeleteResult(UserDeleteResult result){
        if (wspCallback != null){
            wspCallback.onUserDeleteResult(result);
        }
    }

    @Override
    public void onBowSn(String iotSn){
        if (wspCallback != null){
            wspCallback.onBowSn(iotSn);
        }
    }

    @Override
    public void onBowLocation(boolean isSuccess){
        if (wspCallback != null){
            wspCallback.onBowLocation(isSuccess);
        }
    }

    public void sendWifiScanCommand(){
        // The scan is sent whatever isConnected is; the state is only logged.
        ScaleLogger.logText("发送扫描wifi命令时秤端的连接状态: " + isConnected);
        scaleController.scanWifi();
    }

    @Override
    public void onUserDefinedDeleteResult(UserDefinedDeleteResult result){
        // The dispatcher is told first, then the registration put off by handleUserVisit's
        // offline-delete branch is sent.
        if (wspCallback != null){
            wspCallback.onUserDefinedDeleteResult(result);
        }
        // 离线状态下删除后再注册用户
        if (bleScale != null && !bleScale.brabelixOmegafitOoOO() && bleUser.OooO0Oo() != -1) {
            scaleController.registerUser(bleUser.OooO0Oo());
        }
    }

    @Override
    public void startSession(Context context, BleScale bleScale, BleUser bleUser) {
        // A missing user or scale aborts the session: with no BLE manager the whole service is
        // closed, otherwise only bleManager.disconnect() is called.
        if (bleUser == null || bleScale == null){
            if (bleManager == null){
                close();
            } else {
                bleManager.disconnect();
            }
            return;
        }

        this.bleUser = bleUser;
        this.bleScale = bleScale;
        this.mac = bleScale.brabelixOmegafit00oO();
        // Captured once per session; it decides which branch onDeviceReady and onOtaReady take
        // later.
        this.wifiInfo = bleScale.brabelixOmegafit0Oo0();
        ScaleLogger.log(TAG, "wsp连接传入的用户信息：" + bleUser.toString());
        ScaleLogger.log(TAG, "wsp连接传入的秤端信息：" + bleScale.toString());

        // The dispatcher is reused across sessions with its MAC updated. Because close() nulls it,
        // the first session after a close builds a new one with this context.
        if(wspCallback == null) {
            wspCallback = new WspCallbackDispatcher(mac, context);
        } else {
            wspCallback.setMac(mac);
        }

        super.connect(mac);
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bleScaleData) {
        if (wspCallback != null){
            // When brabelixOmegafit0OoO() holds, the measurement is confirmed to the scale before
            // the result is forwarded with brabelixOmegafito0().
            if (bleScale != null && bleScale.brabelixOmegafit0OoO()){
                scaleController.confirmMeasure();
            }
            wspCallback.onMeasured(bleScaleData, bleScale.brabelixOmegafito0());
        }
    }

    /**
     * 历史称重数据
     * @param storeBeanList
     */
    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> storeBeanList) {
        if (wspCallback != null) {
            // Also reached from flushStoredData, which passes the parser's stored history.
            wspCallback.onMeasuredList(storeBeanList, bleScale.brabelixOmegafito0());
        }
    }

    private boolean bleOtaSupported;

    @Override
    public void onReadyChanged(boolean isSupportBleOTA){
        // Stored from the protocol's ready callback.
        this.bleOtaSupported = isSupportBleOTA;
    }

    @Override
    public void onOtaStart(){
        // The scale is always told to prepare OTA. The dispatcher hears of the start only when
        // OooO0o() holds, together with brabelixOOoo0o(), OooO0O0() and the last init result.
        scaleController.prepareOta();

        if(bleUser.OooO0o()){
            if(wspCallback != null) {
                wspCallback.onOtaStart(bleUser.brabelixOOoo0o(), bleUser.OooO0O0(), initResult);
            }
        }
    }

    @Override
    public void onOtaResult(boolean isCmdStatus){
        if (wspCallback != null){
            wspCallback.onOtaResult(isCmdStatus);
        }
    }

    @Override
    public void onOtaCompleted() {
        // Sends the finish command once the OTA manager reports completion.
        scaleController.finishOta();
    }

    /**
     * Set in onSyncStatusFlags; resetScale does nothing until the scale has reported reset
     * support.
     */
    private boolean supportReset;
    private boolean supportDisSwitch;

    @Override
    public void onSyncStatusFlags(boolean isSupportST, boolean isSupportReset, boolean isSupportDisSwitch){
        // Both flags are replaced on every reply, so a later reply that reports no support turns
        // reset off again.
        supportReset = isSupportReset;
        supportDisSwitch = isSupportDisSwitch;

        ScaleLogger.log(TAG, "秤端回复支持读取设备信息, 准备改变秤体单位");
        BleScaleConfig scaleConfig = ScaleConfigManager.getInstance().getConfig();
        if (scaleConfig != null) {
            // The scale's own ST flag is used here, so a configured unit of 16 becomes 5 when
            // isSupportST is true and 2 when it is false.
            setUnit(convertUnit(scaleConfig.caldaNix(), isSupportST));
        }
    }

    /**
     * 设置秤端单位
     * @param unit
     */
    @Override
    public void setUnit(int unit){
        scaleController.setUnit(unit);
    }

    /**
     * 读设备信息
     */
    @Override
    public void readDeviceInfo() {
        scaleController.readDeviceInfo();
    }

    @Override
    public void onWeight(double weight) {
        // Weight is forwarded only while OooO() holds for the user.
        if (bleUser.OooO()){
            if (wspCallback != null) {
                wspCallback.onWeight(weight);
            }
        }
    }

    @Override
    public void onMtuChanged(int mtuSize) {
        // mtu修改成功后开始传输
        if(otaManager != null){
            // The MTU is set before start(). The transfer therefore begins only after the MTU
            // change callback, and only if startOta has created a manager.
            otaManager.setMtu(mtuSize);
            otaManager.start();
        }

    }

    @Override
    public void onDisconnected() {
        // Any disconnect tears down the whole service and the singleton, so a new session must
        // call getInstance again.
        close();
    }

    @Override
    public void onMeasureStateChange(int newState){
        ScaleLogger.logVerbose(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are dropped while isConnected is false, including after close().
        if(!isConnected) {
            return;
        }

        if (wspCallback != null) {
            wspCallback.onMeasureStateChange(newState);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Passed to the OTA manager only once startOta has created one.
        if(otaManager != null){
            otaManager.onCharacteristicWrite(gatt, characteristic);
        }
    }


    /**
     * 命令字返回
     */
    @Override
    public void onCommandReceived(byte[] data) {
        // Raw command bytes are handed to the sender for handling.
        scaleController.handleCommand(data);
    }

    /**
     * 发生异常
     *
     * @param exceptionConst Ble连接发生的异常码
     */
    @Override
    public void onException(int exceptionConst) {
        // The BLE exception code is sent on through BleExceptionNotifier with this service's
        // context.
        BleExceptionNotifier.sendException(context, exceptionConst);
    }

    @Override
    public void onPackInfo(byte pack) {
        // Pack info is handed straight to the sender.
        scaleController.setPackInfo(pack);
    }

    @Override
    public void onInitialize() {
        // The protocol and sender are rebuilt on each initialize from the current bleScale and
        // bleUser, so startSession must have set both beforehand. The holder exposes the active
        // protocol elsewhere, and close() sets it back to null.
        super.onInitialize();
        wspProtocol = new WspProtocol(bleScale, bleUser, this);
        scaleController = new WspCommandSender(bleManager);
        // WSP协议对象传入
        WspProtocolHolder.getInstance().setProtocol(wspProtocol);
    }

    /**
     * 收到秤端数据，OTA相关的特征值交给OTA处理，其余走WSP协议解析
     */
    @Override
    public void onDataReceived(BluetoothGattCharacteristic characteristic, int userIndex) {
        // Null characteristics and empty values are ignored, as is all data after close() has
        // nulled wspProtocol.
        if (characteristic == null) {
            return;
        }
        byte[] value = characteristic.getValue();
        if (value != null && value.length != 0) {
            if (wspProtocol == null) {
                return;
            }
            ScaleLogger.log(TAG, "收到秤数据:" + ScaleLogger.toHexString(value));
            UUID uuid = characteristic.getUuid();
            // Any of the four OTA UUIDs sends the bytes to the OTA manager; every other
            // characteristic goes to the WSP parser with its user index.
            if (!OtaUuids.OTA_SERVICE.equals(uuid)
                    && !OtaUuids.OTA_WRITE.equals(uuid)
                    && !OtaUuids.OTA_NOTIFY.equals(uuid)
                    && !OtaUuids.OTA_CONTROL.equals(uuid)) {
                ScaleLogger.log(TAG, "进入wsp解析逻辑");
                wspProtocol.parseData(characteristic, userIndex);
            } else {
                ScaleLogger.log(TAG, "进入ota解析逻辑：" + uuid.toString());
                otaManager.handleData(uuid, characteristic.getValue());
            }
        }
    }

    @Override
    public void flushStoredData() {
        // Stored history is delivered in one onMeasuredList call and then cleared, so a later
        // flush does not repeat it. Nothing is sent for an empty list.
        super.flushStoredData();
        if (wspProtocol != null) {
            List<ScaleMeasuredBean> storeBeanList = wspProtocol.getStoredBeans();
            if (!storeBeanList.isEmpty()) {
                onMeasuredList(storeBeanList);
                wspProtocol.getStoredBeans().clear();
            }
        }
    }

    /**
     * Handles one action. The command code comes from extra_wsp_cmd_type with default 0, which
     * matches no case. Every command is dropped while disconnected, before onInitialize, or after
     * close().
     */
    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case "action_send_wsp_cmd":
                    int cmdType = intent.getIntExtra("extra_wsp_cmd_type", 0);
                    if (!isConnected || scaleController == null || wspProtocol == null) {
                        ScaleLogger.log(TAG, "发送双模称交互命令，但是双模称未连接");
                        return;
                    }

                    switch (cmdType) {
                        case 801:
                            // A missing extra gives -1 and is only logged. Otherwise the index is
                            // registered and also stored on bleUser through Oooo0.
                            int userIndex = intent.getIntExtra("extra_type_user_register", -1);
                            if (userIndex != -1) {
                                scaleController.registerUser(userIndex);
                                bleUser.Oooo0(userIndex);
                            } else {
                                ScaleLogger.log(TAG, "注册用户，但是传递参数为空");
                            }
                            break;
                        case 802:
                            VisitUser visitUser = intent.getParcelableExtra("extra_type_user_visit");
                            if (visitUser != null) {
                                // The visit uses brabelixOmegafit00Oo() and
                                // brabelix0Omegafitmegafito() from the parcel, in that order.
                                scaleController.visitUser(visitUser.brabelixOmegafit00Oo(), visitUser.brabelix0Omegafitmegafito());
                            } else {
                                ScaleLogger.log(TAG, "访问用户，但是传递参数为空");
                            }
                            break;
                        case 800:
                            SyncTime time = intent.getParcelableExtra("extra_type_sync_time");
                            if (time != null) {
                                // The time to sync is read from the parcel's
                                // brabelix0Omegafitmegafito().
                                scaleController.syncTime(time.brabelix0Omegafitmegafito());
                            } else {
                                ScaleLogger.log(TAG, "设置时间，但是传递的对象为空");
                            }
                            break;
                        case 809:
                            scaleController.readWeightFeature();
                            ScaleLogger.log(TAG, "读取用户体重特征值");
                            break;
                        case 810:
                            scaleController.readBodyFeature();
                            ScaleLogger.log(TAG, "读取人体成分特征值");
                            break;
                        case 814:
                            UserInfo userInfo = intent.getParcelableExtra("extra_type_user_info_modify");
                            if (userInfo != null) {
                                scaleController.updateUserInfo(userInfo);
                            } else {
                                ScaleLogger.log(TAG, "修改用户信息，但是传递对象为空");
                            }
                            break;
                        case 815:
                            scaleController.completeDelete();
                            break;
                        case 817:
                            scaleController.confirmMeasure();
                            break;
                        case 813:
                            // 813 and 816 differ in extra key and in the delete command used; an
                            // empty list is treated the same as a missing one.
                            ArrayList<VisitUser> userArrayList = intent.getParcelableArrayListExtra("extra_type_user_list_delete");
                            if (userArrayList != null && !userArrayList.isEmpty()) {
                                ScaleLogger.log(TAG, "删除多个用户，userArrayList=" + userArrayList.toString());
                                scaleController.deleteUsers(userArrayList);
                            } else {
                                ScaleLogger.log(TAG, "删除多个用户，但是传递对象为空");
                            }
                            break;
                        case 816:
                            ArrayList<VisitUser> deleteUserArrayList = intent.getParcelableArrayListExtra("EXTRA_TYPE_USER_DEFINED_LIST_DELETE");
                            if (deleteUserArrayList != null && !deleteUserArrayList.isEmpty()) {
                                ScaleLogger.log(TAG, "自定义删除多个用户，deleteUserArrayList=" + deleteUserArrayList.toString());
                                scaleController.deleteUsersUserDefined(deleteUserArrayList);
                            } else {
                                ScaleLogger.log(TAG, "自定义删除多个用户，但是传递对象为空");
                            }
                            break;
                        case 818:
                            // A weight of exactly 0 is also the default when the extra is absent,
                            // so it is treated as missing. Otherwise the record is updated for
                            // bleUser.OooO0O0().
                            double allWeight = intent.getDoubleExtra("EXTRA_TYPE_UPDATE_MEASURE_RECORD", 0);
                            if (0 != allWeight) {
                                scaleController.updateMeasureRecord(bleUser.OooO0O0(), allWeight);
                            } else {
                                ScaleLogger.log(TAG, "自定义更新用户最新测量记录，但是传递体重为0");
                            }
                            break;
                        case 819:
                            // Both values must be non-zero. If either extra is absent it reads 0,
                            // and the command is only logged with both values.
                            int ota_version = intent.getIntExtra("EXTRA_TYPE_START_OTA_VERSION", 0);
                            long ota_other = intent.getLongExtra("EXTRA_TYPE_START_OTA_OTHER", 0);
                            if(ota_version != 0 && 0L != ota_other){
                                scaleController.startUserDefinedOta(ota_version, ota_other);
                            }else{
                                ScaleLogger.log(TAG, "自定义OTA升级命令参数错误，version="+ota_version+",other="+ota_other);
                            }
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void close() {
        // 回调对象移除
        wspProtocol = null;
        WspProtocolHolder.getInstance().setProtocol(null);
        if (bleManager != null) {
            // Queued commands are cleared whether or not the link is up; disconnect is called only
            // while connected.
            bleManager.clearCommands();
        }
        if (isConnected && bleManager != null){
            bleManager.disconnect();
        }
        isConnected = false;
        // 页面监听移除
        if (wspCallback != null){
            // Listeners get a final state of 0 before the dispatcher is dropped.
            wspCallback.onMeasureStateChange(0);
        }
        mac = null;
        wspCallback = null;
        // Unregistered here because the next getInstance registers the receiver again in its
        // constructor.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(commandReceiver);
        ScaleLogger.logText("秤连接服务onDestroy");

        super.close();

        // Cleared last, so a new getInstance call after this point builds a fresh manager.
        instance = null;
    }

    /**
     * 设置语音播报
     *
     * @param config 语音播报的设置对象
     */
    public void setVoiceBroadcast(VoiceBroadcastConfig config) {
        // Forwards the config to the sender; onInitialize must have run first.
        scaleController.setVoiceBroadcast(config);
    }
    /**
     * 重置操作
     */
    public void resetScale(){
        // Silently does nothing unless onSyncStatusFlags reported reset support.
        if(supportReset){
            scaleController.resetScale();
        }
    }

    /**
     * 主动选择切换用户
     * @param curUserId 切换为此用户
     */
    public void selectUser(int curUserId){
        // Asks the scale to switch to the given user id through the sender.
        scaleController.selectUser(curUserId);
    }

    @Override
    public void onSyncComplete(){
        if(wspCallback != null) {
            wspCallback.onSyncComplete();
        }
    }

    @Override
    public void onOtaPrepared() {
        if(wspCallback != null) {
            wspCallback.onOtaPrepared();
        }
    }

    @Override
    public void onOtaProgress(int progress) {
        if(wspCallback != null) {
            wspCallback.onOtaProgress(progress);
        }
    }

    /**
     * Created in startSession and nulled in close(); every forwarding callback checks it first.
     */
    private WspCallbackDispatcher wspCallback;
    /**
     * Built in onInitialize and nulled first in close(); a null value makes data handling and
     * commands stop.
     */
    private WspProtocol wspProtocol;
    /**
     * Created only by startOta; the MTU, characteristic and data callbacks use it only once it
     * exists.
     */
    private OtaManager otaManager;
    private BleUser bleUser;
    private BleScale bleScale;
    /**
     * Built in onInitialize around the BLE manager; most public methods here call it without a
     * null check.
     */
    private WspCommandSender scaleController;
    private WspBleManager bleManager;

    /**
     * 启动ota
     * @param ota_version
     * @param otaFile
     */
    public void startOta(int ota_version, byte[] otaFile){
        // The OTA manager is created before the start command is sent, so it is ready for the
        // replies and the MTU callback that starts the transfer. The scale receives the version
        // and the file size in bytes.
        otaManager = new BleOtaManager(bleScale, otaFile, this);
        scaleController.startOta(ota_version, otaFile.length);
    }

    @Override
    protected BaseBleManager createBleManager() {
        // The same WspBleManager is returned on repeated calls within one instance.
        if(bleManager == null) {
            bleManager = new WspBleManager(context);
        }
        return bleManager;
    }


    /**
     * Maps only 8 and 16. For example, 8 gives 3; 16 gives 5 when displayStOnly is true and 2 when
     * it is false; any other value, such as 1, comes back unchanged.
     */
    private int convertUnit(int fromUnit, boolean displayStOnly){
        if (fromUnit == 8){
            return 3;
        } else if (fromUnit == 16){
            if (displayStOnly){
                return 5;
            }
            return 2;
        }else{
            return fromUnit;
        }
    }

}
