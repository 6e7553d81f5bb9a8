/*
 * Decoder that also receives the results of user syncing, visit user lists, status-coded progress
 * and completion.
 */
package sdk.ble.scale.decoder.wsp.user;

import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;

import sdk.ble.scale.decoder.wsp.WspDecoder;

public interface UserCallback extends WspDecoder {
    void onUsersSynced();

    void onVisitUsersReceived(ArrayList<VisitUser> users);

    void onProgress(int status, int progress);

    void onCompleted();
}
