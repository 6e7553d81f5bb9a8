/*
 * Runs the whole connection lifecycle of one wrist device as a process-wide singleton driven by
 * local broadcasts. connectDevice connects either at once, or after a scan finds the saved
 * address. onConnected builds the send manager, decoder and receive manager that command handling
 * needs. The rest of the app sends "action_send_cmd" broadcasts, which handleCommand routes to the
 * send manager. Results come back on "action_wrist_state" and connection changes on
 * "action_ble_state". Firmware upgrade is a self-driven broadcast loop in otaReceiver. close tears
 * everything down and drops the singleton.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravanex.qnble.scanner.ScanConfigManager;
import com.dravanex.qnble.scanner.ScanConfig;
import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

import java.text.NumberFormat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import sdk.ble.core.connection.base.BaseBleConnection;
import sdk.core.base.ble.manager.BaseBleManager;
import sdk.scale.common.util.BleUtils;
import sdk.ble.common.utils.LogUtils;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.WristBleUtils;
import selnerex.core.wrist.util.CmdListenerHolder;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.OtaUpgradeManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.SyncSettings;
import sdk.wrist.device.ido.IdoSendManager;
import app.wrist.ble.ido.IdoReceiveManager;
import app.wrist.ble.ido.DecodeHelper;
import app.wrist.ble.util.DecodeCallbackManager;

public class WristBleService extends BaseBleConnection implements WristBleManager.BleCallback {

    private static final int ERROR_CODE = 10004;

    /**
     * Every static entry point goes through getInstance, so calling one after close creates a new
     * instance.
     */
    public static void connect(Context context, WristDevice device, boolean isDirectly) {
        getInstance(context).connectDevice(device, isDirectly);
    }

    public static void disconnect(Context context) {
        getInstance(context).disconnectDevice();
    }

    public static int getState(Context context) {
        return getInstance(context).getBleState();
    }

    private final static String TAG = "WristBleService";

    private OtaUpgradeManager otaUpgrader = null;

    /**
     * Tags the scans this service starts, so start and stop broadcasts of other scans are ignored.
     */
    private final static String SCAN_ID = "wristble_scan_id";

    /**
     * Cleared by close; getInstance recreates it lazily.
     */
    private static WristBleService sInstance;

    /**
     * Main-looper handler, so delayed scan starts, the scan timeout and every OTA step run on the
     * main thread, and close can cancel them all at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pause in milliseconds between OTA steps posted on handler.
     */
    private final static long OTA_CMD_DELAY = 10;
    /**
     * Scan duration handed to the scanner configuration in doConnect.
     */
    private final long scanDuration = 20000;
    // 当前状态：0 空闲，1 已连接，2 连接中，3 断开中，7 扫描中，8 停止扫描
    private static int sCurrentState = 0;
    /**
     * True from the delayed scan start until stopScan or a stop broadcast; device-appear
     * broadcasts are ignored while false.
     */
    private boolean isScanning;
    /**
     * Posted 10 seconds after a scan starts unless a scan result cancels it. It stops the scan and
     * reports state 202 for command type 0.
     */
    private Runnable scanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.info(TAG, "没有扫描到设备");
            stopScan();
            sendWristState(0, 202);
        }
    };

    /**
     * Created once by createBleManager and reused for every connection of this instance.
     */
    private WristBleManager bleManager;
    /**
     * syncController, dataHandler and sportData exist only between onConnected and close. While
     * they are null, commands are refused with 206.
     */
    private IdoSendManager syncController;
    private IdoReceiveManager dataHandler;
    private WristDevice wristDevice;
    private DecodeHelper sportData;
    /**
     * Set by command 2001 and handed to the decoder built in onConnected, so a user sent before
     * connecting is used for decoding.
     */
    private WristBleUser bleUser;

    /**
     * Reused for OTA progress text and formats with the default locale.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * A matching device triggers doConnect; scan start and stop broadcasts for this service's
     * SCAN_ID update the state.
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "action_device_appear":
                    // Results that arrive while no scan of this service is running are dropped.
                    if (!isScanning) {
                        return;
                    }
                    ScanResult result = intent.getParcelableExtra("extra_device_appear");
                    if (result == null) {
                        return;
                    }
                    // Any parcelled result cancels the scan timeout, before the name and address
                    // checks, so a non-matching device also stops the 10-second timeout.
                    handler.removeCallbacks(scanTimeoutRunnable);
                    // Only the one expected device name is accepted; other names are logged and
                    // skipped.
                    if (!"QN-Band".equals(result.getDeviceName())) {
                        LogUtils.info(TAG, "扫描到的设备不是公司手环:" + result.getDeviceName());
                        return;
                    }
                    String mac = result.getAddress();
                    if (TextUtils.isEmpty(mac)) {
                        LogUtils.info(TAG, "扫描到的设备没有mac地址:" + result.getDevice().getName());
                        return;
                    }
                    LogUtils.debug(TAG,result.getAddress() + "---" + result.getDevice().getName());
                    if (wristDevice == null) {
                        return;
                    }
                    LogUtils.info(TAG, "手环服务扫描到的设备:" + result.getDevice().getName() + "----" + mac);
                    // An exact address match connects. An address equal to incrementMac of the
                    // saved address reports state 10 for command 0 instead. Any other address is
                    // ignored.
                    if (mac.equalsIgnoreCase(wristDevice.getAddress())) {
                        doConnect();
                    } else if (mac.equalsIgnoreCase(WristBleUtils.incrementMac(wristDevice.getAddress()))) {
                        sendWristState(0, 10);
                    }
                    break;
                case "action_start_scan":
                    // Only scans tagged with SCAN_ID change this service's state.
                    if (!intent.getStringExtra("extra_scan_id").equals(SCAN_ID)) {
                        return;
                    }
                    isScanning = true;
                    sCurrentState = 7;
                    setBleState(sCurrentState);
                    break;
                case "action_stop_scan":
                    if (!intent.getStringExtra("extra_scan_id").equals(SCAN_ID)) {
                        return;
                    }
                    isScanning = false;
                    sCurrentState = 8;
                    setBleState(sCurrentState);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles the system adapter broadcast. OFF only resets the stored state, while TURNING_OFF
     * also closes the service.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_OFF) {
                    sCurrentState = 0;
                } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    sCurrentState = 0;
                    close();
                }
            }
        }
    };
    /**
     * Copies the connection state for the saved device only, defaulting to 0. It updates
     * sCurrentState without rebroadcasting action_ble_state.
     */
    private BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                    String device = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                    LogUtils.debug(TAG, "mStateReceiver--mWristDev：" + device);
                    if (wristDevice == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(device) || !device.equalsIgnoreCase(wristDevice.getAddress())) {
                        return;
                    }
                    LogUtils.debug(TAG, "mStateReceiver--before：" + sCurrentState);
                    sCurrentState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                    LogUtils.debug(TAG, "mStateReceiver--after：" + sCurrentState);
                    break;
            }
        }
    };
    /**
     * Serves two requests from the rest of the app: a state query, and commands carrying their
     * type in extra_wrist_cmd_type.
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
                case "action_get_ble_state":
                    // A state query rebroadcasts the current state and closes the service when no
                    // device is set.
                    setBleState(sCurrentState);
                    if (wristDevice == null) {
                        close();
                        return;
                    }
                    break;
                case "action_send_cmd":
                    int cmdType = intent.getIntExtra("extra_wrist_cmd_type", 0);
                    // Commands need state 1 and the objects created in onConnected. Otherwise the
                    // caller gets state 206 for that command type.
                    if (sCurrentState != 1 || syncController == null || dataHandler == null) {
                        sendWristState(cmdType, 206);
                        LogUtils.info(TAG, "发送手环交互命令，但是手环没有连接:" + sCurrentState);
                        return;
                    }
                    LogUtils.debug(TAG, "发送手环交互命令:" + cmdType);
                    handleCommand(intent, cmdType);
                    break;
                default:
                    break;
            }
        }
    };

    //添加对于OTA回调所发广播的监听，以便后续逻辑发送OTA数据
    private BroadcastReceiver otaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String upgradeType = intent.getStringExtra("EXTRA_OTA_UPGRADE_TYPE");
            switch (upgradeType) {
                // START builds a section packet from the supplied bytes. If one exists, it is
                // queued, and 10 ms later a PROGRESS broadcast starts the data packets. If none
                // exists, FINISH is broadcast only when every packet has been sent.
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START":
                    byte[] content = intent.getByteArrayExtra("EXTRA_OTA_UPGRADE_DATA");
                    WristCmd command = otaUpgrader.buildSectionPacket(content);
                    if (command != null) {
                        syncController.addCmd(command);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OtaUpgradeManager.sendOtaUpgradeBroadcast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS", null);
                            }
                        }, OTA_CMD_DELAY);
                    } else {
                        if (otaUpgrader.getSentPacketNum() == otaUpgrader.getTotalPacketNum()) {
                            OtaUpgradeManager.sendOtaUpgradeBroadcast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_FINISH", null);
                        }
                    }
                    break;
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS":
                    // Progress is reported before the packet is checked, so a report also goes out
                    // on the step that finds no packet left.
                    WristCmd nextCommand = otaUpgrader.buildNextDataPacket(context); //---------------获取OTA进度数据------------------//
                    sendOtaAction("ACTION_OTA_PROGRESS");
                    // With no packet left, the upgrade start command is queued after 10 ms once
                    // sent equals total; otherwise the loop just stops.
                    if (nextCommand == null) {
                        if (otaUpgrader.getSentPacketNum() == otaUpgrader.getTotalPacketNum()) {
                            LogUtils.info(TAG, "全部发送完毕");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    syncController.addCmd(otaUpgrader.buildUpgradeStart());
                                }
                            }, OTA_CMD_DELAY);
                        }
                        return;
                    }
                    syncController.addCmd(nextCommand);
                    // Every 205 packets end a section. The loop then queues the upgrade start
                    // command instead of posting the next PROGRESS, so sending resumes only when
                    // another FW_WRITE_START broadcast arrives. Example: after packet 410, 410 %
                    // 205 is 0 and section 2 is logged; after packet 411 the loop continues.
                    if (otaUpgrader.getSentPacketNum() % 205 == 0) {
                        LogUtils.info(TAG, "一段发送完毕");
                        LogUtils.info(TAG, "Section:" + Integer.toString(otaUpgrader.getSentPacketNum() / 205));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                syncController.addCmd(otaUpgrader.buildUpgradeStart());
                            }
                        }, OTA_CMD_DELAY);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OtaUpgradeManager.sendOtaUpgradeBroadcast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS", null);
                            }
                        }, OTA_CMD_DELAY);
                    }
                    break;
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_FINISH": //---------------发送完毕------------------//
                    // FINISH queues the upgrade end command and tells listeners the upgrade is
                    // complete.
                    WristCmd finishCommand = otaUpgrader.buildUpgradeEnd();
                    syncController.addCmd(finishCommand);
                    sendOtaAction("ACTION_OTA_COMPLETE");
                    break;
            }
        }
    };

    private WristBleService() {
    }

    /**
     * The constructor registers all receivers, so each instance built after a close listens again.
     */
    public static WristBleService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WristBleService(context);
        }
        return sInstance;
    }

    /**
     * Broadcasts state 3 first, then returns whether a disconnect was started; false when there is
     * no manager.
     */
    private boolean disconnectWrist() {
        setBleState(3);
        return bleManager != null && bleManager.disconnect();
    }

    /**
     * Checks the adapter first: 201 when it is missing, 200 when it is disabled, both for command
     * 0. It then clears any bond, sets the scan duration and starts the GATT connection with state
     * 2. wristDevice must be set; both callers check it first.
     */
    private void doConnect() {
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(this.context);
        if (adapter == null) {
            LogUtils.info(TAG, "doConnect--adapter为null");
            sendWristState(0, 201);
            return;
        } else if (!adapter.isEnabled()) {
            LogUtils.info(TAG, "doConnect--ble not open");
            sendWristState(0, 200);
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(wristDevice.getAddress());
        // A bonded or bonding device has its bond removed before connecting; the result is only
        // logged.
        if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            LogUtils.info(TAG, "开始连接设备时，设备是绑定状态:" + removeBond(device));
        }
        ScanConfig config = ScanConfig.builder().duration(scanDuration).build();
        ScanConfigManager.getInstance().setScanConfig(config);
        // Before createBleManager has run, nothing connects and the state stays unchanged.
        if (bleManager != null) {
            stopScan();
            bleManager.connect(device);
            setBleState(2);
            LogUtils.info(TAG, "开始连接设备:" + device.getAddress());
        }
    }

    /**
     * Routes one command type to the send manager. Types that need a payload check it first and
     * answer with state 205 for that type when it is missing or zero. Unknown types do nothing.
     */
    private void handleCommand(Intent intent, int type) {
        switch (type) {
            case 1001:
                syncController.fetchWristInfo();
                break;
            case 1002:
                syncController.fetchWristMac();
                break;
            case 1003:
                long millis = intent.getLongExtra("extra_cur_set_mills", 0);
                // 0 is the default when the extra is absent, so a missing time is rejected.
                if (millis == 0) {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置手环时间，但是获取传递的毫秒数错误");
                    return;
                }
                syncController.syncTime(millis);
                break;
            case 1004:
                // The flag defaults to true and is stored in SyncSettings before the sync call.
                boolean todayAll = intent.getBooleanExtra("extra_syn_today_data_all", true);
                SyncSettings.getInstance().setSyncTodayAllData(todayAll);
                syncController.syncTodayData();
                break;
            case 1005:
                boolean historyAll = intent.getBooleanExtra("extra_syn_history_data_all", true);
                SyncSettings.getInstance().setSyncHistoryAllData(historyAll);
                syncController.onDataFinished();
                break;
            case 1006:
                syncController.syncAllData2();
                break;
            case 1007:
                syncController.restart();
                break;
            case 1008:
                String userId = intent.getStringExtra("extra_bind_device_user");
                if (TextUtils.isEmpty(userId)) { //绑定用户为空时，重置绑定用户
                    syncController.onSyncEnd();
                    return;
                }
                // IDs longer than 18 characters are cut to the first 18 before binding; a
                // 20-character ID loses its last 2.
                if (userId.length() > 18) {
                    LogUtils.info(TAG, "绑定手环，但是传递的用户ID长度大于18（最长只能为18）,先做截取处理，让其为18位");
                    userId = userId.substring(0, 18);
                    syncController.bindWrist(userId);
                    return;
                }
                syncController.bindWrist(userId);
                break;
            case 1009:
                userId = intent.getStringExtra("extra_unbind_device_user");
                if (TextUtils.isEmpty(userId)) { //如果绑定用户为空，则解绑用户
                    syncController.unbindWrist();
                    return;
                }
                // Same 18-character cut as for binding.
                if (userId.length() > 18) {
                    LogUtils.info(TAG, "解绑手环，但是传递的用户ID参数错误，长度大于18（最长只能为18）,先做截取处理，让其为18位");
                    userId = userId.substring(0, 18);
                    syncController.unbindWrist(userId);
                    return;
                }
                syncController.unbindWrist(userId);
                break;
            case 1010:
                syncController.bindPhone();
                break;
            case 1011:
                syncController.onSyncStart();
                break;
            case 1012:
                syncController.startOTA();
                break;
            case 1015:
                syncController.hangUpPhone();
                break;
            case 1033:
                syncController.cancelBindWrist();
                break;
            case 1016:
                // -1 marks a missing status; the result defaults to 0.
                int sportStatus = intent.getIntExtra("extra_sport_status", -1);
                int result = intent.getIntExtra("extra_sport_result", 0);
                if (sportStatus != -1) {
                    syncController.setSportStatus(sportStatus, result);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置运动状态时，传入的对象为空");
                }
                break;
            case 1017:
            case 1018:
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
            case 1024:
                // Types 1017 to 1024 pass the command type itself as the argument; 1025 to 1032 do
                // the same for history data.
                syncController.syncTodayDataWithType(type);
                break;
            case 1025:
            case 1026:
            case 1027:
            case 1028:
            case 1029:
            case 1030:
            case 1031:
            case 1032:
                syncController.syncHistoryDataWithType(type);
                break;
            case 2001:
                WristBleUser user = intent.getParcelableExtra("extra_cur_ble_user");
                // bleUser is replaced even by a null. The 205 path leaves the live decoder and
                // send manager with the previous user.
                bleUser = user;
                if (user != null) {
                    sportData.setUser(bleUser);
                    syncController.setWristUser(bleUser);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置手环用户，但是传递的用户对象为空");
                }
                break;
            case 2002:
                WristUnit unit = intent.getParcelableExtra("extra_cur_wrist_unit");
                if (unit != null) {
                    syncController.setWristUnit(unit);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置手环单位，但是传递的对象为空");
                }
                break;
            case 2003:
                WristCallPhone callPhone = intent.getParcelableExtra("extra_cur_call_phone");
                if (callPhone != null) {
                    syncController.callPhone(callPhone);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置来电提醒，但是传递的对象为空");
                }
                break;
            case 2004:
                WristSedentary sedentary = intent.getParcelableExtra("extra_cur_set_sedentary");
                if (sedentary != null) {
                    syncController.onSedentaryReceived(sedentary);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置久坐提醒，但是传递的对象为空");
                }
                break;
            case 2005:
                WristAlarm alarm = intent.getParcelableExtra("extra_cur_set_alarm");
                if (alarm != null) {
                    syncController.alarmRemind(alarm);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置闹钟提醒，但是传递的对象为空");
                }
                break;
            case 2006:
                WristMsg msg = intent.getParcelableExtra("extra_cur_set_msg");
                if (msg != null) {
                    syncController.msgRemind(msg);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置通知消息提醒，但是传递的对象为空");
                }
                break;
            case 2007:
                WristGoal goal = intent.getParcelableExtra("extra_cur_set_goal");
                if (goal != null) {
                    syncController.onGoalReceived(goal);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置手环目标，但是传递的对象为空");
                }
                break;
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
                // Types 2008 to 2012 share one boolean extra, defaulting to false, and pass the
                // type along with it.
                boolean enable = intent.getBooleanExtra("extra_cur_set_enable", false);
                syncController.onResultReceived(type, enable);
                break;
            case 2013:
                int heartMax = intent.getIntExtra("extra_cur_heart_max", 0);
                // 0 is both the default and the rejected value.
                if (heartMax != 0) {
                    syncController.setHeartMax(heartMax);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置心率区间，但是传递的对象值错误");
                }
                break;
            case 2014:
                WristClearData clearData = intent.getParcelableExtra("extra_clear_set_data");
                if (clearData != null) {
                    syncController.clearSet(clearData);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "清除手环设置，但是传递的对象为空");
                }
                break;
            case 2015:
                WristNoDisturb disturb = intent.getParcelableExtra("extra_config_disturb_data");
                if (disturb != null) {
                    syncController.configNoDisturb(disturb);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置手环勿扰模式时，传递的对象为空");
                }
                break;
            case 2016:
                WristSectionState sectionState = intent.getParcelableExtra("extra_section_set_data");
                if (sectionState != null) {
                    syncController.configSectionState(sectionState);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置手环部分设置时，传递的对象为空");
                }
                break;
            case 2017:
                syncController.fetchWristSupportFunction();
                break;
            case 2018:
                WristHeartModel modelInterval = intent.getParcelableExtra("extra_heart_model_with_interval");
                if (modelInterval != null) {
                    syncController.setHeartModel(modelInterval);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置心率模式和间隔时，传入的对象为空");
                }
                break;
            case 2019:
                WristHeartRemind remind = intent.getParcelableExtra("extra_heart_rate_remind");
                if (remind != null) {
                    syncController.onHeartRemindReceived(remind);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "设置心率提醒时，传入的对象为空");
                }
                break;
            case 2020:
                WristSport sport = intent.getParcelableExtra("extra_send_sport_data");
                if (sport != null) {
                    syncController.sendSportData(sport);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "发送运动数据时，传入的运动数据对象为空");
                }
                break;
            case 2021: //-----------发送OTA数据----------------//
                byte[] data = intent.getByteArrayExtra("extra_ota_data");
                // The data is stored even when null or empty; only non-empty data starts the
                // upgrade.
                OtaUpgradeManager.getInstance().setOtaData(data);
                if (data != null && data.length > 0) {
                    // The erase command goes out first. START is broadcast 3 seconds later, which
                    // hands control to otaReceiver.
                    syncController.sendEraseCommand();
                    sendOtaAction("ACTION_OTA_START");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OtaUpgradeManager.sendOtaUpgradeBroadcast(context, "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START", null);
                        }
                    }, 3000);
                } else {
                    sendWristState(type, 205);
                    LogUtils.info(TAG, "未传递升级所需数据");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Four receivers are registered with LocalBroadcastManager. The adapter-state receiver is
     * registered with the context, since that action comes from the system. close unregisters all
     * five.
     */
    private WristBleService(Context context) {
        super(context);
        otaUpgrader = OtaUpgradeManager.getInstance();

        IntentFilter connectionfilter = new IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(connectionStateReceiver, connectionfilter);


        IntentFilter bluetoothfilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.context.registerReceiver(bluetoothStateReceiver, bluetoothfilter);

        // 用于接收升级模式回调///
        IntentFilter otaFilter = new IntentFilter("ACTION_OTA_UPGRADE");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(otaReceiver, otaFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_device_appear");
        filter.addAction("action_start_scan");
        filter.addAction("action_stop_scan");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(scanReceiver, filter);

        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("action_send_cmd");
        localFilter.addAction("action_get_ble_state");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(commandReceiver, localFilter);
    }

    public static int getCurrentState() {
        return sCurrentState;
    }

    /**
     * Reports a result code for a command type on action_wrist_state; sendBroadcastSync delivers
     * to receivers before returning.
     */
    private void sendWristState(int cmd, int state) {
        Intent intent = new Intent();
        intent.setAction("action_wrist_state");
        if (wristDevice != null) {
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", wristDevice.getAddress());
        }
        intent.putExtra("extra_wrist_cmd_type", cmd);
        intent.putExtra("extra_wrist_state", state);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }


    /**
     * Clearing isScanning first makes late device-appear broadcasts be ignored.
     */
    private void stopScan() {
        isScanning = false;
        BleScanService.stopScan(context, SCAN_ID);
    }

    /**
     * Waits 200 ms, then starts the tagged scan and arms the 10-second timeout.
     */
    private void startScanDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isScanning = true;
                BleScanService.startScan(context, SCAN_ID);
                handler.postDelayed(scanTimeoutRunnable, 10000);
                LogUtils.info(TAG, "开始扫描设备");
            }
        }, 200);
    }

    private void sendOtaAction(String action) {
        Intent intent = new Intent(action);
        if (action.equals("ACTION_OTA_PROGRESS")) {
            // Casting to float before dividing avoids integer division. Example: 1 of 3 packets
            // gives 33.333, so the string is 33.33% (at most two decimals, locale separator) and
            // the int is 33 after truncation.
            numberFormat.setMaximumFractionDigits(2);
            String progressString = numberFormat.format((float) otaUpgrader.getSentPacketNum() / otaUpgrader.getTotalPacketNum() * 100) + "%";
            int progressInt = (int) ((float) otaUpgrader.getSentPacketNum() / otaUpgrader.getTotalPacketNum() * 100);
            intent.putExtra("EXTRA_OTA_PROGRESS_STRING", progressString);
            intent.putExtra("EXTRA_OTA_PROGRESS_INT", progressInt);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Updates the shared state and broadcasts it asynchronously, with the device address when
     * known.
     */
    private void setBleState(int state) {
        sCurrentState = state;
        Intent intent = new Intent("action_ble_state");
        intent.putExtra("extra_ble_state", state);
        if (wristDevice != null) {
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", wristDevice.getAddress());
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Uses syncController, which only onConnected creates; it resets the sync state, then calls
     * syncTime with no argument.
     */
    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        syncController.resetSyncState();
        syncController.syncTime();
    }

    /**
     * Raw bytes from notifications or indications go to dataHandler; null or empty values are
     * dropped.
     */
    @Override
    public void onCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        byte[] data = characteristic.getValue();
        if (data == null || data.length == 0) {
            return;
        }
        LogUtils.info(TAG, "收到手环数据:" + LogUtils.toHexString(data));
        dataHandler.receive(data);
    }

    @Override
    public void onError(String message, int errorCode) {
        super.onError(message, errorCode);
    }

    /**
     * Each connection gets a fresh send manager wired to bleManager, a decoder built with the
     * current bleUser, and a receive manager joining them. Commands are accepted only after this.
     */
    @Override
    public void onConnected() {
        super.onConnected();
        setBleState(1);
        syncController = new IdoSendManager(context, bleManager);
        sportData = new DecodeHelper(bleUser);
        dataHandler = new IdoReceiveManager(context, syncController, sportData);
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        close();
    }

    /**
     * action_ondestroy is delivered synchronously before anything is torn down. Then come
     * disconnect (state 3), scan stop, task cancellation and state 0.
     */
    @Override
    public void close() {
        LogUtils.debug(TAG, "手环服务结束");
        Intent intent = new Intent("action_ondestroy");
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
        disconnectWrist();
        stopScan();
        // Cancels every pending handler task: the scan timeout, a delayed scan start and queued
        // OTA steps.
        handler.removeCallbacksAndMessages(null);
        setBleState(0);
        sCurrentState = 0;
        // Wrapped because close can run more than once, and context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is no longer registered.
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(scanReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(connectionStateReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(commandReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(otaReceiver);
            context.unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        wristDevice = null;
        syncController = null;
        sportData = null;
        DecodeCallbackManager.getInstance().removeListener(dataHandler);
        dataHandler = null;
        wristDevice = null;

        CmdListenerHolder.getInstance().setCmdListener(null);

        super.close();
        // The next getInstance builds a new instance with freshly registered receivers.
        sInstance = null;
    }

    public void connectDevice(WristDevice device, boolean isDirectly) {
        // The device is stored before the busy check. A call while connected, connecting or
        // scanning therefore replaces the target without starting anything.
        wristDevice = device;
        if (sCurrentState == 1
                || sCurrentState == 2
                || sCurrentState == 7) {
            LogUtils.info(TAG, "连接手环，但是手环正在连接:" + sCurrentState);
        } else if (device != null) {
            deviceAddress = device.getAddress();
            if (deviceAddress == null) {
                LogUtils.info(TAG, "连接手环，手环地址错误:" + deviceAddress);
                return;
            }
            // Direct mode runs doConnect and also the base connect with the same address;
            // otherwise the device is found by scanning first.
            if (isDirectly) {
                doConnect();
                super.connect(deviceAddress);
            } else {
                startScanDelayed();
            }
        } else {
            // A null device reports 205 for command 0 and closes the service.
            sendWristState(0, 205);
            LogUtils.info(TAG, "连接手环，传递的连接手环对象为空");
            close();
        }
    }

    /**
     * When the disconnect could not be started, the service closes at once. When it was started,
     * close is left to later callbacks such as onDisconnected.
     */
    public void disconnectDevice() {
        boolean connecting = disconnectWrist();
        wristDevice = null;
        if (!connecting) {
            close();
        }
    }

    /**
     * Rebroadcasts the state, and with no device set it also closes, so the result is then 0.
     * Through the static getState this can create an instance only to close it again.
     */
    public int getBleState() {
        LogUtils.debug(TAG, "curWristBleState" + sCurrentState);
        setBleState(sCurrentState);
        if (wristDevice == null) {
            close();
        }
        return sCurrentState;
    }

    /**
     * Created at most once per instance and shared with the send manager built in onConnected.
     */
    @Override
    protected BaseBleManager createBleManager() {
        if (bleManager == null) {
            bleManager = new WristBleManager(context);
        }
        return bleManager;
    }
}
