/*
 * Drives brabelixOmegafit00o through values stored with SpHelper. It checks the colour resource
 * chosen for each saved index, including one out of range. It checks replacing a colour's alpha
 * byte, and the text form of the stored theme colour.
 */
package caldaapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.module.feature.common.util.storage.SpHelper;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.brabelixOmegafit00oO.brabelixOmegafit00o;
import com.dravanex.brabelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Theme colour settings: saved index to colour resource, alpha, "#RRGGBB" text. */
@RunWith(RobolectricTestRunner.class)
public class ThemeColorTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void savedIndexPicksThemeColourResource() {
        // Before any index is saved, the expected resource is theme_03a9f4.
        assertEquals(R.color.theme_03a9f4, brabelixOmegafit00o.INSTANCE.brabelix0Omegafitmegafito(ctx));
        SpHelper.put("sp_key_theme_color_index", 4, 0L, 1);
        assertEquals(R.color.theme_ee5b45, brabelixOmegafit00o.INSTANCE.brabelix0Omegafitmegafito(ctx));
        // an index past the 12 colours falls back to white
        SpHelper.put("sp_key_theme_color_index", 12, 0L, 1);
        // 12 is one past the last of the 12 colours (0 to 11).
        assertEquals(R.color.white, brabelixOmegafit00o.INSTANCE.brabelix0Omegafitmegafito(ctx));
    }

    @Test
    public void alphaAndHexText() {
        // 0x80 replaces the top byte FF and keeps 03A9F4, so 0xFF03A9F4 becomes 0x8003A9F4.
        assertEquals(0x8003A9F4, brabelixOmegafit00o.INSTANCE.brabelixOmegafit00Oo(0xFF03A9F4, 0x80));
        SpHelper.put("theme_color", 0xFF03A9F4, 0L, 1);
        // The alpha byte is left out of the text, so 0xFF03A9F4 shows as #03A9F4.
        assertEquals("#03A9F4", brabelixOmegafit00o.INSTANCE.caldaNix());
    }
}
