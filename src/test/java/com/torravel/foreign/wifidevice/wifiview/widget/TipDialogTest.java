/*
 * Checks TipDialog built through its Builder. The dialog shows the given content, and the button
 * bar's child at index 1 is hidden. Pressing the button at index 1 of getButtons calls
 * onPositiveClick only and closes the dialog.
 */
package com.torravel.foreign.wifidevice.wifiview.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {

    @Test
    public void buttonsReportAndCloseTheDialog() {
        // The listener records each callback, so the test can assert both which callback ran and
        // that exactly one did.
        List<String> clicks = new ArrayList<>();
        TipDialog.Builder builder = new TipDialog.Builder();
        builder.content("Reset the scale?").themeColor(Color.BLUE).context(RuntimeEnvironment.getApplication())
                .buttonClickListener(new CustomTextDialog.ButtonClickListener() {
                    @Override public void onPositiveClick() { clicks.add("ok"); }
                    @Override public void onNegativeClick() { clicks.add("cancel"); }
                });
        TipDialog dialog = builder.build();
        dialog.show();

        assertEquals("Reset the scale?", dialog.getMTextView().getText().toString());
        // getDialogBtnBar().getChildAt(1) and getButtons().get(1) are read from different
        // collections. One is hidden, while the other is pressed below.
        assertEquals(View.GONE, dialog.getDialogBtnBar().getChildAt(1).getVisibility());
        dialog.getButtons().get(1).performClick();
        assertEquals(List.of("ok"), clicks);
        // The click alone dismisses the dialog, without any looper idling.
        assertFalse(dialog.isShowing());
    }
}
