/*
 * Manages one BLE session with a WSP scale as a process-wide singleton. startSession stores the
 * user, scale, MAC address and Wi-Fi settings, prepares the event dispatcher and connects through
 * the base class. init builds the decoder and the command sender and registers the decoder
 * globally. Scale data then goes from onCharacteristicReceived to the decoder, which calls back
 * into this class, and most callbacks pass straight on to the dispatcher when one exists.
 * onDeviceReady chooses what to send first, and close tears everything down and clears the
 * singleton.
 */
package talnevex.core.scale.wsp.manager;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import talnevex.core.ble.connection.service.BaseBleManager;
import talnevex.core.ble.connection.service.BleExceptionReporter;
import talnevex.core.ble.connection.service.BleServiceManager;
import talnevex.core.ble.util.BleLogger;
import talnevex.core.scale.callback.ScaleServiceCallback;
import talnevex.core.scale.data.DecoderRegistry;
import talnevex.core.scale.data.VisitUserCache;
import talnevex.core.scale.wsp.command.WspCommandSender;
import talnevex.core.scale.wsp.decoder.WspDecoder;
import talnevex.core.scale.wsp.decoder.WspDecoderCallback;
import talnevex.core.scale.wsp.decoder.WspEventDispatcher;

public class ScaleNewWspServiceManager extends BleServiceManager implements WspBleManager.Callbacks,
        WspDecoderCallback, ScaleServiceCallback {

    private static final String TAG = "ScaleNewWspServiceManager";
    /**
     * Created lazily by getInstance and set back to null at the end of close, so the first
     * getInstance after a close builds a fresh manager.
     */
    private static ScaleNewWspServiceManager instance;
    private WspCommandSender commandSender;
    private WspEventDispatcher listener;
    private WspBleManager bleManager;
    private WspDecoder protocolHandler;
    private BleUser bleUser;
    private BleScale scale;
    /**
     * Taken from the scale in startSession; whether it is null decides between the immediate and
     * the delayed 2-second path in onDeviceReady.
     */
    private WSPWiFIInfo wifiInfo;

    private ScaleNewWspServiceManager(Context context) {
        super(context);
    }

    /**
     * Only the first Context passed is kept; later calls ignore their context until close clears
     * the instance.
     */
    public static ScaleNewWspServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleNewWspServiceManager(context);
        }
        return instance;
    }

    @Override
    public void onOtaReady() {
    }

    @Override
    public void onOtaStart() {

    }

    @Override
    public void onOtaCompleted() {

    }

    @Override
    public void onSyncStatusFlags(boolean isSupportST, boolean isSupportReset, boolean isSupportDisSwitch) {
    }

    @Override
    public void onReadyToReadBodyData() {

    }

    @Override
    public void onUserInfoReceived(BleUser user) {

        // User info is pushed only when the scale brought no Wi-Fi info, and it uses the bleUser
        // stored by startSession.
        if (wifiInfo == null) {
            //手机不存在网络信息，同步用户信息至秤
            commandSender.syncUserInfo(this.bleUser);
        }

    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // When this scale flag is true, only a Wi-Fi scan starts, with no time sync and no user or
        // visitor push.
        if (scale.brabelixOmegafitOOo()) {
            commandSender.startWifiScan();
            BleLogger.log(TAG, "wsp秤开启了wifi扫描");
        } else {
            commandSender.syncTime(new Date());
            if (wifiInfo == null) {
                List<VisitUser> userList = VisitUserCache.getInstance().getVisitUsers();
                if (userList != null && !userList.isEmpty()) {
                    // The list is copied before clear(), because clear() empties the same list
                    // object the cache returned. Setting the cache to null keeps the same visitors
                    // from being sent again on a later ready; for example, two cached visitors are
                    // sent once and the cache is left empty.
                    ArrayList<VisitUser> visitUsers = new ArrayList<>();
                    visitUsers.addAll(userList);
                    userList.clear();
                    VisitUserCache.getInstance().setVisitUsers(null);
                    commandSender.sendVisitUsers(visitUsers);
                } else {
                    // With no pending visitors, the session user's info is sent instead.
                    commandSender.syncUserInfo(this.bleUser);
                }
            } else {
                //延迟2秒后下发访客用户和WiFi配置信息
                if (handler != null) {
                    // Runs 2000 ms later. It re-checks protocolHandler because close may have
                    // nulled it in the meantime, and it sends the Wi-Fi info even when there are
                    // no visitors.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (protocolHandler != null) {
                                List<VisitUser> userList = VisitUserCache.getInstance().getVisitUsers();
                                if (userList != null && !userList.isEmpty()) {
                                    ArrayList<VisitUser> visitUsers = new ArrayList<>();
                                    visitUsers.addAll(userList);
                                    userList.clear();
                                    VisitUserCache.getInstance().setVisitUsers(null);
                                    commandSender.sendVisitUsers(visitUsers);

                                }
                                protocolHandler.sendWifiInfo(wifiInfo);
                            }
                        }
                    }, 2000);
                }
            }
        }
    }

    @Override
    public void onUserVisitResult(UserVisitResult userVisitResult) {
        if (listener != null) {
            listener.onUserVisitResult(userVisitResult);
        }
    }


    @Override
    public void onWifiInfo(WSPWiFIInfo wifiInfo) {
        if (listener != null) {
            listener.onWifiInfo(wifiInfo);
        }
    }

    @Override
    public void onRealTimeWeight(double allWeight, boolean isPregnantWoman, double leftWeight) {
        if (listener != null) {
            listener.onRealTimeWeight(allWeight, isPregnantWoman, leftWeight);
        }
    }


    @Override
    public void onWeight(double weight) {
        // Final weight is forwarded only when the user's OooO() returns true.
        if (bleUser.OooO() && listener != null) {
            listener.onWeight(weight);
        }
    }

    @Override
    public void onWeightResult(double allWeight, double leftWeight) {
        if (listener != null) {
            listener.onWeightResult(allWeight, leftWeight);
        }
    }

    @Override
    public void onMeasureStateChange(int newState) {
        BleLogger.logInfo(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are dropped while not connected; close sends its own state 0 without this
        // check.
        if (connected && listener != null) {
            listener.onMeasureStateChange(newState);
        }
    }


    @Override
    public void setUnit(int unit) {
        commandSender.setUnit(unit);
    }

    @Override
    public void requestStatus() {
        commandSender.requestStatus();
    }

    @Override
    public void disconnect() {
        close();
    }

    @Override
    public void startSession(Context context, BleScale bleScale, BleUser bleUser) {
        // A missing user or scale ends the call. With no BLE manager yet, a full close also clears
        // the singleton; otherwise only the manager is released and the stored session fields stay
        // as they are.
        if (bleUser == null || bleScale == null) {
            if (null == this.bleManager) {
                close();
            } else {
                bleManager.release();
            }
            return;
        }

        this.bleUser = bleUser;
        scale = bleScale;
        macAddress = bleScale.brabelixOmegafit00oO();
        wifiInfo = bleScale.brabelixOmegafit0Oo0();
        BleLogger.log(TAG, "wsp连接传入的用户信息：" + bleUser.toString());
        BleLogger.log(TAG, "wsp连接传入的秤端信息：" + bleScale.toString());
        // The dispatcher is reused across sessions and only its MAC address is updated; close
        // nulls it, so the next session builds a new one.
        if (listener == null) {
            listener = new WspEventDispatcher(macAddress, this.context);
        } else {
            listener.setMacAddress(macAddress);
        }

        super.connect(macAddress);
    }

    public void sendWifiScanCommand() {
        // The connection state is only logged; the scan command is sent either way.
        BleLogger.log("发送扫描wifi命令时秤端的连接状态: " + connected);
        commandSender.startWifiScan();
    }

    @Override
    public void onReceiveCmd(byte[] receiveCmd) {
        commandSender.handleReceiveCmd(receiveCmd);
    }

    @Override
    public void onBowSn(String sn) {
        if (listener != null) {
            listener.onBowSn(sn);
        }
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> storeBeanList) {
        if (listener != null) {
            // Stored and live measurements are passed along with a value read from the scale given
            // to startSession.
            listener.onMeasuredList(storeBeanList, scale.brabelixOmegafito0());
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bean) {
        if (listener != null) {
            listener.onMeasured(bean, scale.brabelixOmegafito0());
        }
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic, int userIndex) {
        // Drops a null characteristic, an empty payload, or data arriving while no decoder exists,
        // that is before init or after close.
        if (characteristic == null) return;
        byte[] data = characteristic.getValue();
        if (data == null || data.length == 0) return;
        if (protocolHandler == null) return;
        BleLogger.log(TAG, "收到秤数据:" + BleLogger.toHexString(data));
        protocolHandler.handleData(characteristic, userIndex);
    }


    @Override
    public void onUserRegisterResult(UserRegisterResult userRegisterResult) {
        if (listener != null) {
            listener.onUserRegisterResult(userRegisterResult);
        }
    }

    @Override
    public void onBowLocation(boolean success) {
        if (listener != null) {
            listener.onBowLocation(success);
        }
    }


    @Override
    public void onUserDeleteResult(UserDeleteResult userDeleteResult) {
        if (listener != null) {
            listener.onUserDeleteResult(userDeleteResult);
        }
    }

    @Override
    public void onUserDefinedDeleteResult(UserDefinedDeleteResult userDeleteResult) {
        if (listener != null) {
            listener.onUserDefinedDeleteResult(userDeleteResult);
        }
    }

    @Override
    public void onOperationResult(boolean success) {
        if (listener != null) {
            listener.onOperationResult(success);
        }
    }

    @Override
    public void onException(int exceptionCode) {
        // Exception codes go to the reporter, not to the dispatcher.
        BleExceptionReporter.reportException(context, exceptionCode);
    }

    @Override
    public void onWifiConnectStatus(boolean isStart) {

    }

    @Override
    public void onPackInfo(byte packInfo) {
        // Pack info from the decoder is sent back to the scale through the command sender.
        commandSender.sendPackInfo(packInfo);
    }

    @Override
    public void init() {
        super.init();
        // The decoder captures the scale and user held at this moment, so they come from the most
        // recent startSession.
        protocolHandler = new WspDecoder(scale, bleUser, this);
        commandSender = new WspCommandSender(bleManager);
        // Registers the decoder globally; close sets it back to null.
        DecoderRegistry.getInstance().setDataHandler(protocolHandler);
    }

    @Override
    public void close() {
        // The decoder is cleared first so data arriving late is dropped. The dispatcher then gets
        // state 0 before it is nulled, and the singleton is cleared only after super.close().
        protocolHandler = null;
        DecoderRegistry.getInstance().setDataHandler(null);
        if (bleManager != null) {
            bleManager.enableNotifications();
            bleManager.release();
        }
        connected = false;
        if (listener != null) {
            listener.onMeasureStateChange(0);
        }
        macAddress = null;
        listener = null;
        BleLogger.log("秤连接服务onDestroy");
        super.close();
        instance = null;
    }

    public void setSupportST(boolean isSupportST) {

    }

    @Override
    protected BaseBleManager createBleManager() {
        // Built once and then reused; close releases it but keeps the field, so later sessions get
        // the same manager object.
        if (bleManager == null) {
            bleManager = new WspBleManager(context);
        }
        return bleManager;
    }

}
