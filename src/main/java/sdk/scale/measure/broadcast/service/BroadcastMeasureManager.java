/*
 * Runs a weighing session against a scale that sends its readings in BLE advertisements, with no
 * connection to the scale. A single shared instance registers a local-broadcast receiver for scan
 * events. startMeasure stores the scale and user, starts a scan under a fixed scan id, and picks a
 * decoder by scale category. Advertisements from the matching address go to that decoder, which
 * reports back through this class's two callback interfaces; those results are forwarded to
 * MeasurePresenter only while measuring is set. A five-second silence, a stop broadcast, an error
 * or stop() all end in resetScan, which tears down the receiver, scan, decoder, presenter and the
 * shared instance, so the next getInstance builds a fresh manager.
 */
package sdk.scale.measure.broadcast.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

import talnevex.core.scale.measure.MeasurePresenter;
import com.dravanex.qnble.scanner.BleScanService;
import sdk.ble.core.connection.base.CheckException;
import sdk.ble.scale.broadcast.advertise.AdvertiseManager;
import sdk.ble.scale.listener.AdvertiseStatusListener;
import sdk.scale.measure.decoder.MeasureCallback;
import sdk.scale.measure.decoder.MeasureDecoder;
import sdk.core.ble.scale.decoder.WeightDataDecoder;
import sdk.core.scale.decoder.broadcast.BroadcastDecoder;
import sdk.scale.measure.decoder.broadcast.BroadcastMeasureCallback;
import sdk.core.ble.scale.decoder.BroadcastQS1DecoderImpl;
import sdk.ble.common.utils.LogUtils;

public class BroadcastMeasureManager implements BroadcastMeasureCallback, MeasureCallback {
    /**
     * Tags scan requests to the scan service; start and stop broadcasts are acted on only when
     * their scan id equals this value, so other scans using the same actions are ignored.
     */
    private static final String SCAN_ID = "BROADCAST_SCAN_ID";
    private static final String TAG = "megafitOmegafit00o0";
    private static BroadcastMeasureManager instance = null;
    private BleUser user;
    private BleScale scale;
    private Context context;
    private String deviceMac;
    private Handler handler;
    /**
     * Set from the first matching advertisement until resetScan; the data callbacks drop results
     * while it is false.
     */
    private boolean measuring;
    private MeasurePresenter measurer;
    private MeasureDecoder decoder;
    // Ends the measurement when no data arrived for a while
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Runs 5000 ms after the scan starts or after the last matching advertisement, so five
            // seconds with no data from the scale ends the session.
            BroadcastMeasureManager.this.resetScan();
        }
    };
    private AdvertiseStatusListener advertiseCallback = new AdvertiseStatusListener() {
        @Override
        public void onAdvertiseStartSuccess() {
            LogUtils.log(BroadcastMeasureManager.TAG, "stopAdvertise:onStartSuccess");
        }

        @Override
        public void onAdvertiseStartFailure() {
            LogUtils.log(BroadcastMeasureManager.TAG, "stopAdvertise:onStartFailure");
        }
    };
    /**
     * Registered in the constructor and unregistered in resetScan, so it listens for one session
     * of one instance.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "action_stop_scan": {
                    String scanId = intent.getStringExtra("extra_scan_id");
                    // Because measuring must be set, a stop that arrives before any advertisement
                    // from the scale is ignored here, and the timeout ends that session instead.
                    if (scanId != null && scanId.equals(BroadcastMeasureManager.SCAN_ID) && BroadcastMeasureManager.this.measuring) {
                        BroadcastMeasureManager.this.onMeasureStop();
                    }
                    break;
                }
                case "action_start_scan": {
                    String scanId2 = intent.getStringExtra("extra_scan_id");
                    if (scanId2 != null && scanId2.equals(BroadcastMeasureManager.SCAN_ID)) {
                        // Arms the silence timer as soon as the scan runs, so a scale that never
                        // advertises still ends the session after five seconds.
                        BroadcastMeasureManager.this.handler.postDelayed(BroadcastMeasureManager.this.timeoutTask, 5000);
                    }
                    break;
                }
                case "action_scan_fail": {
                    int failType = intent.getIntExtra("extra_scan_fail_type", 0);
                    // A missing extra reads as 0 and is ignored; any other fail type is reported
                    // through onMeasureError, which also resets.
                    if (failType != 0) {
                        BroadcastMeasureManager.this.onMeasureError("扫描广播秤失败", failType);
                    }
                    break;
                }
                case "action_device_appear": {
                    ScanResult result = (ScanResult) intent.getParcelableExtra("extra_device_appear");
                    if (result == null) {
                        return;
                    }
                    // With no stored address no advertisement can be matched, so the session is
                    // ended at once instead of waiting for the timeout.
                    if (BroadcastMeasureManager.this.scale == null || TextUtils.isEmpty(BroadcastMeasureManager.this.scale.getMac())) {
                        LogUtils.log(BroadcastMeasureManager.TAG, "广播秤中的当前设备信息异常");
                        CheckException.showCheckException(context, 1212);
                        BroadcastMeasureManager.this.resetScan();
                    } else if (result.getAddress().equals(BroadcastMeasureManager.this.scale.getMac())) {
                        byte[] manufacturer = result.getScanRecord().getBytes();
                        if (manufacturer != null && manufacturer.length > 0) {
                            // Removing and then reposting restarts the five-second window; with
                            // adverts at 0 s, 3 s and 7 s the session lasts until 12 s.
                            BroadcastMeasureManager.this.handler.removeCallbacks(BroadcastMeasureManager.this.timeoutTask);
                            BroadcastMeasureManager.this.handler.postDelayed(BroadcastMeasureManager.this.timeoutTask, 5000);
                            if (BroadcastMeasureManager.this.decoder != null) {
                                // Only the raw scan-record bytes are passed; the first argument is
                                // null.
                                BroadcastMeasureManager.this.decoder.decode(null, manufacturer);
                            }
                            // Scale type 124 reports the measurement start itself
                            if (BroadcastMeasureManager.this.scale.getScaleCategory() != 124) {
                                BroadcastMeasureManager.this.onMeasureStart();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The main-looper handler runs the timeout on the main thread.
     */
    private BroadcastMeasureManager(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_start_scan");
        filter.addAction("action_stop_scan");
        filter.addAction("action_scan_fail");
        filter.addAction("action_device_appear");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.context).registerReceiver(this.receiver, filter);
    }

    /**
     * Not synchronized, and the context is kept only when a new instance is made; after resetScan
     * clears the instance, the next call builds a new manager and registers a new receiver.
     */
    public static BroadcastMeasureManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastMeasureManager(context);
        }
        return instance;
    }

    public void stop() {
        resetScan();
    }

    @Override
    public void onWeightResult(double allWeight, double leftWeight) {
        MeasurePresenter dispatcher = this.measurer;
        // Weight updates are dropped once measuring is false, for example after the timeout has
        // fired.
        if (dispatcher != null && this.measuring) {
            dispatcher.sendRealTimeWeight(allWeight, leftWeight);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bean) {
        MeasurePresenter dispatcher = this.measurer;
        if (dispatcher != null && this.measuring) {
            dispatcher.sendRealTimeData(bean);
        }
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> storeBeanList) {
        MeasurePresenter dispatcher = this.measurer;
        if (dispatcher != null && this.measuring) {
            dispatcher.sendStoreData(storeBeanList);
        }
    }

    @Override
    public void onMeasureError(String message, int errorCode) {
        // Errors are forwarded even when not measuring, and every error then ends the session.
        MeasurePresenter dispatcher = this.measurer;
        if (dispatcher != null) {
            dispatcher.sendError(message, errorCode);
        }
        resetScan();
    }

    @Override
    public void onMeasureStateChange(int newState) {
        // State 5 passes through regardless of measuring, while other states pass only during a
        // session; onMeasureStart relies on this because it sends 5 before measuring is set.
        if (newState == 5) {
            MeasurePresenter dispatcher = this.measurer;
            if (dispatcher != null) {
                dispatcher.sendConnectionState(newState);
            }
        } else if (this.measuring) {
            MeasurePresenter dispatcher2 = this.measurer;
            if (dispatcher2 != null) {
                dispatcher2.sendConnectionState(newState);
            }
        }
    }

    @Override
    public void onMeasureStart() {
        // Runs only on the change into measuring and only if a presenter exists, sending state 5
        // and then state 1, so later adverts cost nothing here.
        if (!this.measuring && this.measurer != null) {
            onMeasureStateChange(5);
            this.measurer.sendConnectionState(1);
        }
        this.measuring = true;
    }

    @Override
    public void onMeasureStop() {
        this.handler.removeCallbacks(this.timeoutTask);
        resetScan();
    }

    /**
     * Starts one advertisement through AdvertiseManager and stops advertising straight after,
     * returning the stop result; below API level 21 it does nothing and returns false.
     */
    private boolean startAdvertise() {
        if (Build.VERSION.SDK_INT >= 21) {
            String str = TAG;
            Object[] objArr = new Object[2];
            objArr[0] = str;
            objArr[1] = "发送增强型广播:" + AdvertiseManager.getInstance(this.advertiseCallback).advertise(this.context, "00:00:00:00:00:00", "0000", 1);
            LogUtils.log(objArr);
            boolean stop = AdvertiseManager.getInstance(this.advertiseCallback).stopAdvertising(this.context);
            LogUtils.log(str, "stopAdvertise:" + stop);
            return stop;
        }
        return false;
    }

    public void startMeasure(BleScale bleScale, BleUser bleUser, boolean isNotOpenGPS) {
        this.user = bleUser;
        this.scale = bleScale;
        this.deviceMac = bleScale.getMac();
        // The scan starts before the presenter and decoder exist; the silence timer is armed only
        // when the start broadcast comes back.
        BleScanService.startScan(this.context, SCAN_ID, isNotOpenGPS);
        // An existing presenter or decoder is reused with the new address, scale and user; after
        // resetScan both are null, so new ones are built.
        if (this.measurer == null) {
            this.measurer = new MeasurePresenter(this.deviceMac, this.context);
        } else {
            this.measurer.setDeviceAddress(this.deviceMac);
        }
        if (this.decoder == null) {
            // Categories 120 and 121 share BroadcastDecoder, 122 uses WeightDataDecoder, and 124
            // uses BroadcastQS1DecoderImpl with this object as both callbacks; any other category
            // leaves the decoder null, so matching adverts only refresh the timer and start the
            // session.
            if (bleScale.getScaleCategory() == 121 || bleScale.getScaleCategory() == 120) {
                this.decoder = new BroadcastDecoder(this.context, bleScale, bleUser, this);
            } else if (bleScale.getScaleCategory() == 122) {
                this.decoder = new WeightDataDecoder(this.context, bleScale, bleUser, this);
            } else if (bleScale.getScaleCategory() == 124) {
                this.decoder = new BroadcastQS1DecoderImpl(this.context, bleScale, bleUser, this, this);
            }
        } else {
            this.decoder.setScale(bleScale);
            this.decoder.setUser(bleUser);
        }
    }

    private void cancelScan() {
        BleScanService.stopScan(this.context, SCAN_ID);
    }

    /**
     * Can run more than once: an unregister failure is caught and printed, and the presenter and
     * decoder steps check for null.
     */
    private void resetScan() {
        // Cleared first, so decoder callbacks that arrive during teardown are dropped.
        this.measuring = false;
        try {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelScan();
        this.handler.removeCallbacks(this.timeoutTask);
        MeasurePresenter dispatcher = this.measurer;
        if (dispatcher != null) {
            // The presenter receives state 0 before this object lets go of it.
            dispatcher.sendConnectionState(0);
        }
        if (this.decoder != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                MeasureDecoder currentDecoder = this.decoder;
                // Only the BroadcastDecoder and QS1 decoders trigger the advertise step, and the
                // QS1 decoder is detached before its reference is dropped.
                if (currentDecoder instanceof BroadcastDecoder) {
                    this.decoder = null;
                    startAdvertise();
                } else if (currentDecoder instanceof BroadcastQS1DecoderImpl) {
                    ((BroadcastQS1DecoderImpl) currentDecoder).onDetach();
                    this.decoder = null;
                    startAdvertise();
                } else {
                    LogUtils.log(TAG, "不是需要停止广播的广播秤");
                }
            }
            this.decoder = null;
        } else {
            LogUtils.log(TAG, "mDecoder为null");
        }
        LogUtils.log(TAG, "广播秤测量服务结束");
        if (this.measurer != null) {
            this.measurer = null;
        }
        // Clearing the shared instance makes the next getInstance build a new manager with its own
        // receiver registration.
        instance = null;
    }
}
