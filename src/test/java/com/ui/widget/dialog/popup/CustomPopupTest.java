/*
 * Checks that CustomPopup, created through its FACTORY with a layout id, inflates that layout when
 * shown as a drop-down under an anchor. It must pass the inflated view and the popup itself to the
 * view listener.
 */
package com.ui.widget.dialog.popup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.dravanex.brabelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomPopupTest {

    @Test
    public void showHandsTheInflatedViewToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // One-element arrays let the lambda record its arguments, because locals captured by a
        // lambda must be effectively final.
        CustomPopup[] shown = new CustomPopup[1];
        View[] views = new View[1];

        CustomPopup popup = CustomPopup.FACTORY.create(activity);
        popup.setContentView(R.layout.item_guide_step);
        popup.setOnViewListener((view, p) -> { views[0] = view; shown[0] = p; });
        // The assertions follow with no looper idle, so the listener must have run before
        // showAsDropDown returns.
        popup.showAsDropDown(anchor);

        assertSame(popup, shown[0]);
        assertNotNull(views[0].findViewById(R.id.tv_guide_step));
    }
}
