/*
 * Listener for the outcomes of user operations on the scale, such as registering, deleting by a
 * defined value and visiting, and for bytes written to a characteristic UUID.
 */
package sdk.ble.scale.decoder.wsp.user;

import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.UUID;

import sdk.ble.scale.decoder.ScaleCallback;

public interface UserEventListener extends ScaleCallback {
    void onUserRegistered(UserRegisterResult result);

    void onUserDefinedDeleted(String defined, UserDefinedDeleteResult result);

    void onUserVisited(UserVisitResult result);

    void onDataWritten(UUID uuid, byte[] data);
}
