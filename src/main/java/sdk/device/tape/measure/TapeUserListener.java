/*
 * Told when a tape user is bound, with a Context, and when the user is unbound.
 */
package sdk.device.tape.measure;

import android.content.Context;

import com.dravanex.tape.model.TapeUser;

public interface TapeUserListener {

    void onUserBound(Context context, TapeUser tapeUser);

    void onUserUnbound();

}
