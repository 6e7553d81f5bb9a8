/*
 * Runs one process-wide Bluetooth session with a body scale: startSession stores the user and
 * scale and connects to the scale's address, onConnected picks a decoder, and raw characteristic
 * notifications pass through that decoder, which calls back into this class. Decoded results go to
 * a ScaleDataHandler or out as local broadcast intents tagged with the device address, while
 * body-fat and BMI values are rated by an analyzer and handed back to the decoder. Outgoing bytes
 * are forwarded to the ScaleBleManager through separate command, model and OTA write paths. OTA
 * needs prepareOta after startSession, and the transfer itself runs when onProgress reports
 * versions.
 */
package garsabex.sdk.scale.service.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import garsabex.sdk.ble.base.manager.BaseBleManager;
import garsabex.sdk.ble.base.manager.BleServiceManager;
import garsabex.sdk.ble.util.ScaleLog;
import garsabex.sdk.scale.analysis.AnalyzerProvider;
import garsabex.sdk.scale.analysis.BodyAnalyzer;
import garsabex.sdk.scale.analysis.DefaultBodyAnalyzer;
import garsabex.sdk.scale.measure.MeasureCallback;
import garsabex.sdk.scale.measure.decoder.DecoderCallback;
import garsabex.sdk.scale.measure.decoder.DefaultDecoder;
import garsabex.sdk.scale.measure.decoder.ScaleDecoder;
import garsabex.sdk.scale.measure.decoder.Type130Decoder;
import garsabex.sdk.scale.measure.decoder.Type1Decoder;
import garsabex.sdk.scale.ota.OtaTransfer;
import garsabex.sdk.scale.registry.DecoderRegistry;
import garsabex.sdk.scale.service.ScaleDataHandler;
import garsabex.support.broadcast.content.LocalBroadcaster;

public class ScaleBleServiceManager extends BleServiceManager
        implements ScaleBleManager.Callbacks, DecoderCallback, MeasureCallback {
    private static final String TAG = "ScaleBleServiceManager";
    /**
     * Cleared by close(), so the next getInstance call builds a fresh manager instead of reusing a
     * torn-down one.
     */
    private static ScaleBleServiceManager instance;
    private ScaleBleManager bleManager;
    private ScaleDecoder measurer;
    private BleUser bleUser;
    private BleScale bleScale;
    private boolean ready;
    private boolean isSupportOTA;
    private byte[] otaData;
    /**
     * Counts OTA progress reports; it starts at zero and nothing in this class resets it.
     */
    private int sendCount = 0;
    private OtaTransfer otaSender;
    private ScaleDataHandler scaleDataHandler;

    private ScaleBleServiceManager(Context context) {
        super(context);
    }

    /**
     * The context is used only when no instance exists; later calls return the cached manager and
     * ignore the argument.
     */
    protected static ScaleBleServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleBleServiceManager(context);
        }
        return instance;
    }

    @Override
    public void prepareOta() {
        isSupportOTA = true;
        otaData = bleScale.brabelixOmegafit00Oo();
        otaSender = new OtaTransfer();
    }

    @Override
    public boolean isWifiSupported() {
        // Reports the flag that setReady turns on.
        return ready;
    }

    @Override
    public void startSession(final Context context, BleScale scale, BleUser user) {
        // A missing user or scale ends any current session instead of starting one: with no
        // manager yet the whole service is closed, otherwise only the link is dropped.
        if (user == null || scale == null) {
            if (bleManager == null) {
                ScaleLog.d(TAG, "mBleManager为空断开连接");
                close();
            } else {
                bleManager.disconnect();
            }
            ScaleLog.d(TAG, "bleUser=" + user + ",bleScale=" + scale);
            return;
        }

        ScaleLog.d(TAG, "bleUser=" + user + ",bleScale=" + scale);

        bleUser = user;
        bleScale = scale;
        deviceAddress = bleScale.brabelixOmegafit00oO();

        // The handler is kept across sessions and only retargeted, but close() sets it to null, so
        // a session after close gets a new one.
        if (scaleDataHandler == null) {
            scaleDataHandler = new ScaleDataHandler(deviceAddress, mContext);
        } else {
            scaleDataHandler.setAddress(deviceAddress);
        }

        // Decoder choice is deferred to onConnected, since it needs the link to be up.
        super.connect(deviceAddress);
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> scaleStoreDataList) {
        if (scaleDataHandler != null) {
            scaleDataHandler.handleStoredList(scaleStoreDataList);
        }
    }

    @RequiresApi(api = 18)
    @Override
    public void writeData(UUID serviceUUID, byte[] data) {
        ScaleLog.d("发送 " + ScaleLog.toHex(data));
        // Assumes createBleManager has already run; writeData, sendData and onDataSend each log
        // the bytes as hex but go to different manager methods.
        bleManager.writeCommand(data);
    }

    @Override
    public void onBattery(int battery) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", battery);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onWeightResult(double weightResult, double impendence) {
        if (scaleDataHandler != null) {
            scaleDataHandler.handleWeight(weightResult, impendence);
        }
    }

    @RequiresApi(api = 18)
    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Notifications that arrive before onConnected picks a decoder, or after close clears it,
        // are dropped.
        if (measurer == null) {
            return;
        }
        ScaleLog.d("收到 " + ScaleLog.toHex(characteristic.getValue()));
        measurer.decode(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void setReady() {
        ready = true;
    }

    @RequiresApi(api = 18)
    @Override
    public void readBattery(UUID serviceUUID) {

        // Logs false when no manager exists, so calling this before connecting does nothing else.
        ScaleLog.w(TAG, "readBattery:" + (bleManager != null ? bleManager.readBattery() : false));
    }

    @Override
    public void onHeartSupportChanged(boolean isSupportHeart) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_IS_SUPPORT_DATA");
        intent.putExtra("com.dravanex.scale.constant.IS_SUPPORT_HEART_DATA", isSupportHeart);

        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onMeasureStateChange(int state) {
        ScaleLog.w(TAG, "onMeasureStateChange--" + "newState:" + state);
        // State changes reported after the link is lost are not passed on, so a late callback
        // cannot overwrite the state close() already sent.
        if (!connected){
            return;
        }
        if (scaleDataHandler != null) {
            scaleDataHandler.handleMeasureState(state);
        }
    }

    @Override
    public void onStableWeight(double weight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weight);
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void sendOtaProgress() {
        if (otaSender == null) {
            return;
        }

        // A zero or negative packet count returns early, which also keeps the percentage below
        // from dividing by zero.
        if (otaSender.getPacketCount() <= 0) {
            return;
        }

        ScaleLog.d(TAG, "已发送数量=" + sendCount + "，总数量=" + otaSender.getPacketCount());
        sendCount++;

        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_OTA_PROGRESS");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // sendCount is incremented before this, so with 7 packets the first report is
        // floor(1/7*100) = 14 and the seventh is 100.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_PROGRESS", (int) Math.floor(sendCount * 1.0d / otaSender.getPacketCount() * 100));
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onConnected() {
        // A decoder is picked on every connect from the value returned by brabelixOmegafit0O0o().
        // Only the 0x82 decoder is registered globally, which is why close() unregisters it only
        // for that value.
        super.onConnected();

        if (bleScale.brabelixOmegafit0O0o() == 0x82) {
            measurer = new Type130Decoder(bleScale, bleUser, this);
            DecoderRegistry.getInstance().setDecoder(((Type130Decoder) measurer));
        } else if (bleScale.brabelixOmegafit0O0o() == 0x01) {
            measurer = new Type1Decoder(bleScale, bleUser, this);
        } else {
            measurer = new DefaultDecoder(bleScale, bleUser, this);
        }
    }

    @RequiresApi(api = 18)
    @Override
    public void sendData(UUID serviceUUID, byte[] data) {
        ScaleLog.d("发送 " + ScaleLog.toHex(data));
        bleManager.sendCommand(data);
    }


    @Override
    protected BaseBleManager createBleManager() {
        // Returns the same manager on repeated calls, so the base class and the write methods
        // share one connection object.
        if (bleManager == null) {
            bleManager = new ScaleBleManager(mContext);
        }
        return bleManager;
    }

    @Override
    public void onStart() {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL_SUCCESS");
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void writeScaleModel(String mac, String model) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_MAC", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_INTERNALMODEL", model);
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void disconnect() {
        // A disconnect request does a full teardown, including clearing the singleton.
        close();
    }

    @RequiresApi(api = 18)
    @Override
    public void close() {
        // The decoder is cleared before disconnecting so that notifications arriving during
        // teardown are ignored by onCharacteristicChanged.
        measurer = null;
        if (bleScale != null && bleScale.brabelixOmegafit0O0o() == 0x82) {
            DecoderRegistry.getInstance().setDecoder(null);
        }
        if (bleManager != null) {
            // Disconnect is requested only while connected; the flag is then forced to false
            // whatever the manager reports.
            if (connected) {
                bleManager.disconnect();
            }
        }
        connected = false;
        if (scaleDataHandler != null) {
            // The handler gets state 0 before it is dropped, so its listeners see the measurement
            // end.
            scaleDataHandler.handleMeasureState(0);
        }
        if (otaSender != null) {
            otaSender.release();
            otaSender = null;
        }
        // Address and handler are cleared before super.close(), and instance last, so getInstance
        // hands out a new manager only after the teardown has finished.
        deviceAddress = null;
        scaleDataHandler = null;
        ScaleLog.d("秤连接服务onDestroy");
        super.close();
        instance = null;
    }

    @Override
    public void onMeasured(ScaleMeasuredBean scaleData) {
        if (scaleDataHandler != null) {
            scaleDataHandler.handleMeasured(scaleData);
        }
    }

    @Override
    public void onMeasured(UUID serviceUUID, ScaleMeasuredBean scaleData) {
        // The bean comes from calling brabelixOmegafit00o() on scaleData, and it is read before
        // the decoder check, so scaleData must not be null.
        ScaleMeasuredBean scaleMeasuredBean = scaleData.brabelixOmegafit00o();
        if (measurer != null) {
            // A provider with no analyzer set falls back to DefaultBodyAnalyzer, so the ratings
            // are always computed.
            BodyAnalyzer analyze = AnalyzerProvider.getInstance().getAnalyzer();
            if (analyze == null) {
                analyze = new DefaultBodyAnalyzer();
            }
            // Nothing is forwarded when the session is closed (no decoder) or when
            // brabelixOmegafit00o() returns null.
            if (scaleMeasuredBean != null) {
                BleScaleData bleScaleData = scaleMeasuredBean.brabelixOmegafit00oO();
                // Raw body-fat and BMI go back to the decoder together with the analyzer's
                // ratings, along with the service UUID it reported.
                measurer.onBodyAnalyzed(serviceUUID
                        , bleScaleData.getBodyfat()
                        , analyze.calculateFatResult(bleScaleData)
                        , bleScaleData.getBmi()
                        , analyze.calculateBmiResult(bleScaleData));
            }
        }
    }

    @RequiresApi(api = 18)
    @Override
    public void onDataSend(UUID serviceUUID, byte[] data) {
        ScaleLog.d("发送型号命令" + ": " + ScaleLog.toHex(data));
        bleManager.writeModelCommand(data);
    }

    @Override
    public void onProgress(int softVersion, int versionCode) {
        // Version info is broadcast on every call, whether or not an upload follows.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_SCALE_OTA_INFO");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_SCALE_VERSION", softVersion);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_BLE_VERSION", versionCode);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_SUPPORT_OTA", isSupportOTA);
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);

        //进行OTA升级
        if (otaData != null && isSupportOTA && otaData.length > 0) {
            otaSender.load(otaData);
            byte[] data = new byte[]{0x01, (byte) 0xFF};
            bleManager.writeOtaPacket(data);

            // Every packet is written in this one loop on the calling thread, with no wait between
            // writes.
            while (otaSender.hasNext()) {
                byte[] dat = otaSender.next();
                bleManager.writeOtaPacket(dat);
                if (otaSender.isBlockEnd()) {
                    int crc = otaSender.getCrc();
                    // The end packet is eight bytes: marker 0x02 0xFF, the CRC low byte first,
                    // then its bitwise complement; for crc 0x1234 bytes 2 to 5 are 0x34, 0x12,
                    // 0xCB, 0xED.
                    byte[] endData = new byte[8];
                    endData[0] = 0x02;
                    endData[1] = (byte) 0xFF;
                    endData[2] = (byte) (crc & 0xFF);
                    endData[3] = (byte) ((crc >> 8) & 0xFF);
                    crc = ~crc;
                    endData[4] = (byte) (crc & 0xFF);
                    endData[5] = (byte) ((crc >> 8) & 0xFF);
                    int size = otaSender.getPacketIndex(dat);
                    // Bytes 6 and 7 are still zero here; fillEndPacket receives the array and the
                    // index that getPacketIndex gives for the packet just sent.
                    otaSender.fillEndPacket(endData, size);
                    bleManager.writeOtaPacket(endData);
                }
            }
        }
    }

}
