/*
 * Connects to a VA scale as one shared instance and relays its traffic both ways. connect stores
 * the scale and user, points the base connection at the scale's MAC and prepares a VaDataReceiver,
 * and createDecoder then builds a VADecoderImpl from that stored scale and user. Raw
 * characteristic values from VaBleManager go to the decoder. The decoder's results come back
 * through the VADecoderCallback methods and are handed to the receiver for broadcast, and bytes
 * the decoder wants sent go into VaBleManager's write queue. close resets the measuring flag,
 * reports state 0 and drops the shared instance.
 */
package talnevex.lib.scale.measure.ble.va;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.List;
import java.util.UUID;

import sdk.core.base.ble.manager.BaseBleManager;
import sdk.ble.core.connection.base.BaseBleConnection;
import sdk.ble.common.utils.LogUtils;
import talnevex.core.scale.decoder.va.impl.VADecoderImpl;
import talnevex.core.scale.decoder.va.impl.VADecoder;
import talnevex.core.scale.decoder.va.impl.VADecoderCallback;

public class ScaleBleVAManagerService extends BaseBleConnection implements VaBleManager.VaListener, VADecoderCallback {

    private static final String TAG = "ScaleBleVAManagerService";
    /**
     * Shared instance; close and release set it to null, so the next getInstance builds a fresh
     * one.
     */
    private static ScaleBleVAManagerService instance;
    private VADecoder decoder;
    private BleScale bleScale;
    private BleUser bleUser;
    private VaBleManager bleManager;
    private VaDataReceiver dataReceiver;

    private ScaleBleVAManagerService(Context context) {
        super(context);
    }

    /**
     * Lazily creates the instance with the first context passed; later contexts are ignored while
     * that instance exists.
     */
    public static ScaleBleVAManagerService getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleBleVAManagerService(context);
        }
        return instance;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
    }

    @Override
    public void onUserDefinedDeleted(String userId, UserDefinedDeleteResult userDefinedDeleteResult) {
        dataReceiver.broadcastUserDeleted(userId, userDefinedDeleteResult);
    }

    @Override
    public void onWeightResult(double allWeight, double leftWeight) {
        if (dataReceiver != null) {
            dataReceiver.sendRealTimeWeight(allWeight, leftWeight);
        }
    }

    @Override
    public void onUserRegistered(UserRegisterResult userRegisterResult) {
        dataReceiver.broadcastUserRegistered(userRegisterResult);
    }

    @Override
    public void onUserVisited(UserVisitResult userVisitResult) {
        dataReceiver.broadcastUserVisited(userVisitResult);
    }

    /**
     * Only a non-null scale and user start a connection. The early return leaves the final log for
     * the rejected case, where an existing manager is disconnected or, with no manager, the
     * connection is closed.
     */
    public void connect(Context context, BleScale bleScale, BleUser user) {
        if (user != null && bleScale != null) {
            LogUtils.debug(TAG, "VA秤连接的信息 bleUser=" + user);
            LogUtils.debug(TAG, "VA秤连接的信息 bleScale=" + bleScale);
            this.bleUser = user;
            this.bleScale = bleScale;
            deviceAddress = bleScale.getMac();
            // The receiver is reused across connects and only has its address updated, so
            // broadcasts carry the MAC of the latest scale.
            if (dataReceiver == null) {
                dataReceiver = new VaDataReceiver(deviceAddress, this.context);
            } else {
                dataReceiver.setDeviceAddress(deviceAddress);
            }
            super.connect(deviceAddress);
            return;
        } else if (bleManager == null) {
            LogUtils.debug(TAG, "mBleManager为空断开连接");
            close();
        } else {
            bleManager.disconnect();
        }
        LogUtils.debug(TAG, "bleUser=" + user + ",bleScale=" + bleScale);
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bean) {
        if (dataReceiver != null) dataReceiver.sendRealTimeData(bean);
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> storeBeanList) {
        if (dataReceiver != null) dataReceiver.sendStoreData(storeBeanList);
    }

    @Override
    public void onCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Values from the manager are dropped until createDecoder has run.
        if (decoder == null) {
            LogUtils.debug("mDecoder为null 无法解析数据");
            return;
        }
        LogUtils.debug("收到 " + LogUtils.toHexString(characteristic.getValue()));
        decoder.decode(characteristic.getUuid(), characteristic.getValue());
    }

    public void release() {
        close();
        instance = null;
    }

    /**
     * 测量状态改变
     */
    @Override
    public void onStateChanged(int newState) {
        LogUtils.info(TAG, "onMeasureStateChange--newState:" + newState);
        // measuring comes from the base connection; state changes outside a measurement are logged
        // but not forwarded.
        if (!measuring) {
            return;
        }
        if (dataReceiver != null) {
            dataReceiver.sendConnectionState(newState);
        }
    }

    @Override
    public void writeData(UUID characteristicUuid, byte[] bytes) {
        LogUtils.debug("发送 " + LogUtils.toHexString(bytes));
        // The UUID argument is not passed on; the manager writes to the write characteristic found
        // during service discovery, one write at a time.
        bleManager.writeData(bytes);
    }

    @Override
    public void createDecoder() {
        super.createDecoder();
        // Uses the scale and user stored by the latest connect.
        decoder = new VADecoderImpl(bleScale, bleUser, this);
    }

    @Override
    public void close() {
        super.close();
        // The manager is disconnected only while measuring; otherwise only the base close runs.
        if (bleManager != null && measuring) {
            bleManager.disconnect();
        }
        measuring = false;
        if (dataReceiver != null) dataReceiver.sendConnectionState(0);
        instance = null;
    }

    @Override
    protected BaseBleManager createBleManager() {
        // One manager is created and then returned on every later call, so its queue and
        // characteristics persist across reconnects of this instance.
        if (bleManager == null) bleManager = new VaBleManager(context    );
        return bleManager;
    }
}
