/*
 * Exposes Bluetooth LE device operations of the fitness API as tasks. The claim, unclaim,
 * register, remove and list calls go through the static BLE_API. Each hands it the value from
 * brabelixOmegafit00Oo() and turns the returned result into a task. Scans work differently: the
 * callback is wrapped in a listener holder, and a StartBleScanCall is paired with an
 * UnregisterBleScanCall built on that same holder. When brabelixOOoo0o.brabelixOmegafit0O0o()
 * returns false, both scan methods return a failed task and no scan starts.
 */
package sdk.fitness.core.api.clients;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.o00O0O;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.OooO0OO;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.BleDevicesResult;
import com.google.android.gms.internal.fitness.o0O0OOOo;
import com.google.android.gms.internal.fitness.o0OoOoOo;
import com.google.android.gms.internal.fitness.omegafitO0Oo;

import java.util.List;

public class BleClient extends com.google.android.gms.common.api.brabelixOmegafit0Oo_2<ClientOptions> {
    // The implementation depends on the platform version check.
    private static final BleApi BLE_API = com.google.android.gms.common.util.brabelixOOoo0o.brabelixOmegafit0O0o() ? new omegafitO0Oo() : new o0OoOoOo();

    /**
     * Package-private, so instances are created from within this package. Both constructors pass
     * the same o0O0OOOo.OooOO0O and settings value; only the first argument differs.
     */
    BleClient(@androidx.annotation.OooOOOO Context context, @androidx.annotation.OooOOOO ClientOptions options) {
        super(context, o0O0OOOo.OooOO0O, options, com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> claimBleDevice(BleDevice device) {
        // caldaNix yields a Void task, so callers see only success or failure, never a value.
        return OooO0OO.caldaNix(BLE_API.claimBleDevice(this.brabelixOmegafit00Oo(), device));
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> unclaimBleDevice(String deviceAddress) {
        return OooO0OO.caldaNix(BLE_API.unclaimBleDevice(this.brabelixOmegafit00Oo(), deviceAddress));
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> registerBleDevice(BleDevice device) {
        return OooO0OO.caldaNix(BLE_API.registerBleDevice(this.brabelixOmegafit00Oo(), device));
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<List<BleDevice>> listClaimedBleDevices() {
        // Unlike the Void calls, the result is mapped through BleDevicesResult::brabelixOo0OoO0,
        // so the task carries the list of devices.
        return OooO0OO.brabelixOmegafit00Oo(BLE_API.listClaimedBleDevices(this.brabelixOmegafit00Oo()), BleDevicesResult::brabelixOo0OoO0);
    }

    @o00O0O("android.permission.BLUETOOTH_ADMIN")
    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> startBleScan(List<DataType> dataTypes, int timeout, com.google.android.gms.fitness.request.brabelix0Omegafitmegafito_2 callback) {
        // This is the same check that chose BLE_API. When it is false, the task fails at once with
        // an ApiException built from o0OoOoOo.brabelix0Omegafitmegafito, before any listener is
        // registered.
        if (!com.google.android.gms.common.util.brabelixOOoo0o.brabelixOmegafit0O0o()) {
            return com.google.android.gms.tasks.brabelixOmegafitooo0.brabelixOmegafit00oo(new ApiException(o0OoOoOo.brabelix0Omegafitmegafito));
        } else {
            // The holder is tagged with the callback type's simple name. stopBleScan looks the
            // callback up under that same tag, so the two must stay in step.
            com.google.android.gms.common.api.internal.brabelixOmegafito0 listenerHolder = this.brabelixOmegafitooo0(callback, com.google.android.gms.fitness.request.brabelix0Omegafitmegafito_2.class.getSimpleName());
            // The start call and the unregister call share the holder, and the unregister call is
            // keyed by listenerHolder.brabelixOmegafit00Oo(). This pairing ties the registration
            // to its later removal.
            return this.brabelixOmegafit0Oo0(new StartBleScanCall(this, listenerHolder, listenerHolder, dataTypes, timeout), new UnregisterBleScanCall(this, listenerHolder.brabelixOmegafit00Oo(), listenerHolder));
        }
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Boolean> stopBleScan(com.google.android.gms.fitness.request.brabelix0Omegafitmegafito_2 callback) {
        if (!com.google.android.gms.common.util.brabelixOOoo0o.brabelixOmegafit0O0o()) {
            return com.google.android.gms.tasks.brabelixOmegafitooo0.brabelixOmegafit00oo(new ApiException(o0OoOoOo.brabelix0Omegafitmegafito));
        } else {
            // Rebuilds the lookup from the callback and the same simple-name tag used in
            // startBleScan. If startBleScan changes its tag, this lookup must change too.
            return this.brabelixOmegafit0OoO(com.google.android.gms.common.api.internal.brabelixOmegafitoO0.brabelixOmegafit00Oo(callback, com.google.android.gms.fitness.request.brabelix0Omegafitmegafito_2.class.getSimpleName()));
        }
    }

    public com.google.android.gms.tasks.brabelixOmegafitOoOO<Void> removeBleDevice(String deviceAddress) {
        // Takes only an address string, like unclaimBleDevice, and likewise yields a Void task.
        return OooO0OO.caldaNix(BLE_API.removeBleDevice(this.brabelixOmegafit00Oo(), deviceAddress));
    }

    BleClient(@androidx.annotation.OooOOOO Activity activity, @androidx.annotation.OooOOOO ClientOptions options) {
        super(activity, o0O0OOOo.OooOO0O, options, com.google.android.gms.common.api.brabelixOmegafit0Oo_2.brabelix0Omegafitmegafito_2.brabelix0Omegafitmegafito);
    }
}
