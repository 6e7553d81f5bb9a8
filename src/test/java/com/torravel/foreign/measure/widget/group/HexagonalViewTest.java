/*
 * Checks that the hexagon widget takes its value and label text colours from XML attributes and
 * shows the text set on it, building the attribute set by hand instead of inflating a layout.
 */
package com.torravel.foreign.measure.widget.group;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dravanex.brabelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HexagonalViewTest {

    @Test
    public void xmlColoursApplyAndValuesShow() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hexValueColor, "#ff0000")
                .addAttribute(R.attr.hexLabelColor, "#00ff00")
                .build();
        HexagonalView view = new HexagonalView(RuntimeEnvironment.getApplication(), attrs);
        // The test calls this itself because nothing inflates the view, and the id lookups below
        // come after it.
        view.onFinishInflate();
        view.setValueAndName("21.5", "BMI");

        TextView value = view.findViewById(R.id.hexagonal_value_text);
        TextView name = view.findViewById(R.id.hexagonal_name_text);
        assertEquals("21.5", value.getText().toString());
        // The colour strings #ff0000 and #00ff00 parse to Color.RED and Color.GREEN, so the value
        // text must be red and the name green.
        assertEquals(Color.RED, value.getCurrentTextColor());
        assertEquals("BMI", name.getText().toString());
        assertEquals(Color.GREEN, name.getCurrentTextColor());
    }
}
