/*
 * Shows the guide choice dialog with a blue colour, presses continue, and checks that the choice
 * closes and a guide dialog opens whose step pager holds five pages.
 */
package com.torravel.foreign.other.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;
import com.dravanex.brabelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideChoiceDialogTest {

    @Test
    public void continueOpensGuideWithFiveSteps() {
        GuideChoiceDialog choice = new GuideChoiceDialog(RuntimeEnvironment.getApplication(), Color.BLUE);
        choice.show();
        choice.findViewById(R.id.tv_guide_continue).performClick();
        assertFalse(choice.isShowing());

        // The newest dialog Robolectric has recorded is taken as the guide, so the click must have
        // shown it by the time performClick returns.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog);
        ViewPager pager = guide.findViewById(R.id.vp_guide_step);
        assertEquals(5, pager.getAdapter().getCount());
    }
}
