/*
 * Makes a master user current and grants both location permissions before the screen opens. The
 * screen must still stay open after creation, and finish only after its open button is pressed and
 * the main looper has run the resulting work.
 */
package com.torravel.foreign.measure.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenLocationPermissionActivityTest {

    @Test
    public void closesOnceLocationPermissionIsGranted() {
        UserModel user = new UserModel();
        user.userId = 7L;
        user.userType = UserModel.TYPE_MASTER;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        Application app = RuntimeEnvironment.getApplication();
        // Granting before the build means the button's permission check already passes, so no
        // request dialog is involved.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        OpenLocationPermissionActivity activity = Robolectric.buildActivity(OpenLocationPermissionActivity.class).setup().get();
        // Having the permissions at start does not close the screen by itself.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.openLocationBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
