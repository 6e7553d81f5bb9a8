/*
 * Turns BLE scan broadcasts into kitchen-scale weight reports for a MeasurePresenter. One shared
 * instance registers a local broadcast receiver when it is built, and startScan creates the
 * presenter and starts a scan under SCAN_ID after 500 ms. Each matching scan result sets the
 * scale's address, category and model, builds a decoder and feeds it the advertisement bytes. The
 * decoder calls back into this object, which passes weights, measurements, errors and state codes
 * to the presenter or sends them on as local broadcasts. release stops the scan, drops the
 * presenter, decoder and handler, unregisters the receiver and clears the instance, so getInstance
 * must be called again afterwards.
 */
package talnevex.ble.scale.measure.foodscale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import talnevex.ble.scale.device.ScaleDataCallback;
import sdk.core.scale.decoder.BaseBroadcastDecoder;
import sdk.core.scale.decoder.broadcast.BroadcastDoubleDecoder;
import talnevex.ble.scale.device.kitchen.KitchenScaleCallback;
import sdk.core.scale.decoder.broadcast.BroadcastWeightDecoder;
import talnevex.core.scale.measure.MeasurePresenter;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo.brabelixOmegafit00o_2;

public class KitchenScaleManager implements ScaleDataCallback, KitchenScaleCallback {
    private static final String SCAN_ID = "FOODFIT_BROADCAST_SCAN_ID";
    private static final String TAG = "megafitOmegafit0O0o";
    private BleScale scale = new BleScale();
    private BleUser user = new BleUser();
    /**
     * Delay after the latest onMeasureResult before timeoutRunnable runs; each result reposts it,
     * so results at 0 ms and 2000 ms end the measurement at 5000 ms.
     */
    protected long timeoutMillis = 3000;
    // No weight data arrived within the timeout: the measurement is over
    protected Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag lets the next onMeasureResult send state 1 again.
            KitchenScaleManager.this.isMeasuring = false;
            KitchenScaleManager.this.onStateChanged(0);
        }
    };
    /**
     * Only passed on to BroadcastDoubleDecoder; set by each startScan call.
     */
    private boolean isUserDoubleFunction = false;
    /**
     * Set from every matching scan result and cleared to "" by onMeasured; startScan hands its
     * current value, possibly null before any result, to the new presenter.
     */
    private String deviceAddress;
    private Context context = null;
    /**
     * Replaced by a new decoder on every matching advertisement, so no decoder state carries over
     * between advertisements.
     */
    private BaseBroadcastDecoder connector = null;
    private Handler handler = null;
    /**
     * True from the first onMeasureResult until the timeout, release or onError; it decides
     * whether state 1, state 5 or a final state 0 is sent.
     */
    private boolean isMeasuring = false;
    private MeasurePresenter listener = null;
    private Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            KitchenScaleManager.this.release();
        }
    };
    /**
     * LocalBroadcastManager delivers to this receiver on the main thread, the same thread the
     * handler's timeout runs on, so these fields are read and written on one thread.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast with no action is ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "action_stop_scan": {
                    String stringExtra = intent.getStringExtra("extra_scan_id");
                    if (stringExtra != null && !stringExtra.equals(KitchenScaleManager.SCAN_ID)) {
                    }
                    break;
                }
                case "action_start_scan": {
                    String stringExtra = intent.getStringExtra("extra_scan_id");
                    // State 5 is sent only for a start broadcast that carries this class's own
                    // scan id, so scans started with another id do not change the presenter's
                    // state.
                    if (stringExtra != null && stringExtra.equals(KitchenScaleManager.SCAN_ID)) {
                        KitchenScaleManager.this.onStateChanged(5);
                    }
                    break;
                }
                case "action_scan_fail":
                    if (intent.getIntExtra("extra_scan_fail_type", 0) == 0) {
                        return;
                    }
                    break;
                case "action_device_appear": {
                    ScanResult scanResult = (ScanResult) intent.getParcelableExtra("extra_device_appear");
                    if (scanResult == null) {
                        return;
                    }
                    // Only results whose getDeviceName() equals "KitchenScale" are decoded
                    // here. Every other scan result is handed on through onScanResult.
                    if ("KitchenScale".equals(scanResult.getDeviceName())) {
                        // The address is stored before it is checked, so a result with an empty
                        // address still overwrites the previous one.
                        KitchenScaleManager.this.deviceAddress = scanResult.getAddress();
                        if (TextUtils.isEmpty(KitchenScaleManager.this.deviceAddress)) {
                            return;
                        }
                        // Before startScan or after release there is no presenter, and the result
                        // is dropped before any decoder is built.
                        if (KitchenScaleManager.this.listener == null) {
                            return;
                        }
                        KitchenScaleManager.this.listener.setDeviceAddress(KitchenScaleManager.this.deviceAddress);
                        KitchenScaleManager.this.scale.setMac(KitchenScaleManager.this.deviceAddress);
                        KitchenScaleManager.this.scale.setScaleCategory(brabelixOmegafit00o_2.brabelixOmegafit00Oo(scanResult));
                        KitchenScaleManager.this.scale.setModelId(brabelixOmegafit00o_2.brabelixOmegafit00oo(scanResult));
                        // A category of 125 selects the double decoder, which gets this object as
                        // both of its callbacks and receives isUserDoubleFunction; any other
                        // category gets the weight decoder with a single callback.
                        if (KitchenScaleManager.this.scale.getScaleCategory() == 125) {
                            KitchenScaleManager manager = KitchenScaleManager.this;
                            Context context2 = manager.context;
                            BleScale bleScale = KitchenScaleManager.this.scale;
                            BleUser bleUser = KitchenScaleManager.this.user;
                            boolean z = KitchenScaleManager.this.isUserDoubleFunction;
                            KitchenScaleManager callback = KitchenScaleManager.this;
                            manager.connector = new BroadcastDoubleDecoder(context2, bleScale, bleUser, z, callback, callback);
                        } else {
                            KitchenScaleManager manager = KitchenScaleManager.this;
                            Context context3 = manager.context;
                            BleScale bleScale2 = KitchenScaleManager.this.scale;
                            BleUser bleUser2 = KitchenScaleManager.this.user;
                            KitchenScaleManager callback = KitchenScaleManager.this;
                            manager.connector = new BroadcastWeightDecoder(context3, bleScale2, bleUser2, callback);
                        }
                        if (TextUtils.isEmpty(KitchenScaleManager.this.deviceAddress) || !scanResult.getAddress().equals(KitchenScaleManager.this.deviceAddress)) {
                            return;
                        }
                        // Until the first onMeasureResult sets isMeasuring, state 5 is sent again
                        // for every matching advertisement.
                        if (!KitchenScaleManager.this.isMeasuring) {
                            KitchenScaleManager.this.onStateChanged(5);
                        }
                        byte[] data = scanResult.getScanRecord().getBytes();
                        // A null or empty payload is not decoded, but state 5 may already have
                        // been sent above.
                        if (data != null && data.length > 0) {
                            KitchenScaleManager.this.connector.decodeBroadcast(data, scanResult);
                        }
                    } else {
                        KitchenScaleManager.this.onScanResult(scanResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private static KitchenScaleManager instance = null;

    /**
     * The handler is bound to the main looper, so the delayed scan start and the measurement
     * timeout both run on the main thread.
     */
    private KitchenScaleManager(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_device_appear");
        intentFilter.addAction("action_start_scan");
        intentFilter.addAction("action_stop_scan");
        LocalBroadcastManager.getInstance(context).registerReceiver(this.receiver, intentFilter);
    }

    /**
     * Only the Context from the first call is kept; later calls return the existing instance and
     * ignore their argument until release clears it.
     */
    public static KitchenScaleManager getInstance(Context context) {
        if (instance == null) {
            instance = new KitchenScaleManager(context);
        }
        return instance;
    }

    public void release() {
        // The final state 0 is sent only if a measurement was in progress, and only while the
        // presenter is still set.
        MeasurePresenter listener = this.listener;
        if (listener != null && this.isMeasuring) {
            listener.sendConnectionState(0);
        }
        this.isMeasuring = false;
        // The scan is stopped before the presenter and decoder are dropped, so no later callback
        // can reach them.
        com.dravanex.qnble.scanner.BleScanService.stopScan(this.context);
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.connector != null) {
            this.connector = null;
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        // A failure to unregister is printed and does not stop the shared instance from being
        // cleared below.
        try {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = null;
    }

    // Forwards a scale that is not a kitchen scale to the other listeners
    @Override
    public void onScanResult(ScanResult scanResult) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_FOOD_GET_SCALE");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA", scanResult);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    /**
     * Each call replaces the presenter, so state and data go only to the newest one.
     */
    public void startScan(boolean isUserDoubleFunction) {
        this.isUserDoubleFunction = isUserDoubleFunction;
        this.listener = new MeasurePresenter(this.deviceAddress, this.context);
        // The scan starts 500 ms later, using SCAN_ID, which is the id the receiver checks in
        // action_start_scan.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                com.dravanex.qnble.scanner.BleScanService.startScan(KitchenScaleManager.this.context, KitchenScaleManager.SCAN_ID);
            }
        }, 500L);
    }

    @Override
    public void onWeightResult(double allWeight, double leftWeight) {
        MeasurePresenter listener = this.listener;
        if (listener != null) {
            listener.sendRealTimeWeight(allWeight, leftWeight);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bean) {
        // Clearing the address makes the next broadcast from onMeasureResult carry "" until a new
        // scan result sets it again.
        this.deviceAddress = "";
        MeasurePresenter listener = this.listener;
        if (listener != null) {
            listener.sendRealTimeData(bean);
        }
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> storeBeanList) {
        MeasurePresenter listener = this.listener;
        if (listener != null) {
            listener.sendStoreData(storeBeanList);
        }
    }

    @Override
    public void onMeasureResult(boolean isPeel, boolean isNegative, boolean isOverload, double weight, int scaleVersion, boolean isSteady, ScanResult scanResult, double weightRadio, boolean isSupportStandby, ArrayList<Integer> supportUnitList) {
        // Only the first result of a measurement sends state 1; later results only push back the
        // timeout.
        if (!this.isMeasuring) {
            this.isMeasuring = true;
            onStateChanged(1);
        }
        // The pending timeout is removed before it is posted again, so only one is ever queued and
        // the measurement ends timeoutMillis after the latest result.
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
        // Every decoded result is sent as a local broadcast with all decoder fields and the
        // current device address, even if there is no presenter.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL", isPeel);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_NEGATIVE", isNegative);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD", isOverload);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE_VERSION", scaleVersion);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_STEADY", isSteady);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA", scanResult);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHTRADIO", weightRadio);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_STANDBY", isSupportStandby);
        intent.putIntegerArrayListExtra("com.dravanex.scale.constant.EXTRA_SUPPORT_UNIT_LIST", supportUnitList);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void onError(String message, int errorCode) {
        MeasurePresenter listener = this.listener;
        if (listener != null) {
            // The error reaches the presenter before release, which may then send state 0 if a
            // measurement was running.
            listener.sendError(message, errorCode);
        }
        release();
    }

    @Override
    public void onStateChanged(int newState) {
        MeasurePresenter listener = this.listener;
        if (listener != null) {
            listener.sendConnectionState(newState);
        }
    }

    @Override
    public void onScaleConnected() {
        // During a measurement this callback changes nothing, so it cannot send state 5 between a
        // state 1 and the timeout's state 0.
        if (this.isMeasuring) {
            return;
        }
        if (this.listener != null) {
            onStateChanged(5);
        }
    }

    @Override
    public void onScaleOccupied() {
        // Any pending releaseRunnable is removed so that release runs once, right now, rather than
        // again later.
        this.handler.removeCallbacks(this.releaseRunnable);
        release();
    }
}
