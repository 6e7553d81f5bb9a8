/*
 * Checks that the measure page's title-bar menu opens AddDataActivity through its manual-input
 * entry. A user is saved and made current before MainActivity starts; the test finds the
 * EleventhMeasureFragment among the activity's fragments, clicks the title bar's right image, then
 * clicks the popup entry whose text equals R.string.detection_manually.
 */
package app.module.home.view.measure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.module.measure.home.view.fragment.EleventhMeasureFragment;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuItemClickHandlerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void measurePageMenuOpensManualInput() {
        // A stored, current user is set up before the activity is built, so the main screen starts
        // with a user.
        UserModel user = new UserModel();
        user.userId = 31L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work posted during setup, such as fragment transactions, before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        EleventhMeasureFragment page = null;
        // Keeps the last EleventhMeasureFragment found; if there is none, page stays null and the
        // lookup below throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EleventhMeasureFragment) page = (EleventhMeasureFragment) f;
        }
        TitleBar bar = page.getView().findViewById(R.id.titleBar);
        bar.getRightIv().performClick();

        // The popup shown by the click is read back from the application's shadow as the latest
        // popup window.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String label = activity.getString(R.string.detection_manually);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every child of the menu is cast to TextView, so another kind of child would make the
            // test throw.
            TextView item = (TextView) menu.getChildAt(i);
            // Matching by text instead of position keeps the test independent of the menu's order;
            // every matching entry is clicked.
            if (label.equals(item.getText().toString())) item.performClick();
        }
        // The started intent is read from the activity's shadow, so the click must start the
        // screen from the activity.
        assertEquals(AddDataActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
