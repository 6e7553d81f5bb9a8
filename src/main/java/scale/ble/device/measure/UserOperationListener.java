/*
 * Declares two no-argument callbacks: user visit and user-info modification.
 */
package scale.ble.device.measure;

public interface UserOperationListener {
    void onUserVisit();

    void onUserInfoModify();
}
