/*
 * Checks ConfirmDialog as it is configured through its Builder: it shows the content text, puts
 * the second button text on the confirm button, reports index 1 to the click listener when confirm
 * is pressed, and then closes itself.
 */
package brabelix.app.common.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.dravanex.brabelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void confirmReportsButtonOneAndCloses() {
        // A set-up Activity supplies the window context that the dialog is shown in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .setContext(activity)
                .setContent("Delete the account?")
                .setButtonTexts("Cancel", "Delete")
                .setClickListener(clicks::add)
                .build();
        dialog.show();

        assertEquals("Delete the account?", ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());
        // setButtonTexts takes the cancel text first and the confirm text second, so the confirm
        // button shows "Delete".
        assertEquals("Delete", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();

        // clicks::add records each index the listener reports; exactly one click, reporting 1, is
        // expected.
        assertEquals(List.of(1), clicks);
        assertFalse(dialog.isShowing());
    }
}
