/*
 * Tests the share screens for user 5. setUp maps the first picture inserted into MediaStore images
 * to an in-memory stream, so every test can check that a PNG was written there. The data card must
 * show the formatted weight, save a picture, and offer an image/png share through a chooser. The
 * image share screen must turn a tall source image into one picture and share its MediaStore URI.
 * The measure page's share menu item must open the data card for the latest measurement.
 */
package com.torravel.foreign.measure.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import app.core.base.unit.UnitUtils;
import app.core.data.measure.store.MeasuredDataStore;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.app.Activity;
import app.module.home.view.measure.MenuItemClickHandler;
import app.module.measure.home.presenter.MeasurePresenter;
import com.torravel.foreign.measure.bean.CompareResultData;

@RunWith(RobolectricTestRunner.class)
public class ShareActivitiesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Receives the bytes written to the image with id 1.
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        UserModel u = new UserModel();
        u.userId = 5L;
        u.nickName = "Dan";
        UserStore.saveUser(u);
        CurUser.updateCurrentUser(u);
        // the first picture inserted gets id 1; its bytes land in "written"
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);
    }

    /**
     * A PNG starts with an 8-byte signature whose first bytes are 0x89 and 'P', so a written image
     * must be longer than that.
     */
    private void assertPngWritten() {
        byte[] png = written.toByteArray();
        assertTrue(png.length > 8);
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
    }

    @Test
    public void savedDataCardIsWrittenAsPictureAndSharedCardIsOffered() {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(5L);
        // The timestamp is in seconds and the measure time in milliseconds of the same instant.
        // The card's intent looks the measurement up by user 5 and this timestamp.
        md.setTimestamp(1700000000L);
        md.setMeasureTime(new Date(1700000000000L));
        md.setWeight(60.5f);
        MeasuredDataStore.saveMeasuredDataModel(app, md);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareDataActivity activity = Robolectric.buildActivity(ShareDataActivity.class,
                ShareDataActivity.Companion.newIntent(app, 5L, 1700000000L)).setup().visible().get();
        // The expected text is built by the same unit formatter, so it matches whatever weight
        // unit is set.
        assertEquals(UnitUtils.formatWithLabel(60.5f, app), ((TextView) activity.findViewById(R.id.tv_share_weight)).getText().toString());

        // Saving needs the storage permission granted above, and it writes the picture into the
        // registered stream.
        activity.findViewById(R.id.share_save_btn).performClick();
        assertPngWritten();

        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action is wrapped in a chooser, and the inner send intent carries the PNG
        // type.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("image/png", send.getType());
    }

    @Test
    public void sharedScrollViewIsWrittenAsOnePicture() {
        Uri image = Uri.parse("content://pictures/1");
        ByteArrayOutputStream source = new ByteArrayOutputStream();
        // A 40 × 900 bitmap, far taller than wide, is compressed to PNG and served as the source
        // image.
        Bitmap.createBitmap(40, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, source);
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(source.toByteArray()));
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class,
                ShareImageActivity.Companion.newIntent(app, image)).setup().visible().get();
        // Idling lets the activity finish loading the source image before the share button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.share_btn).performClick();
        assertPngWritten();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The shared stream is the MediaStore image with id 1, the same one whose bytes were
        // checked.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void theMeasurePagesShareItemOpensTheLatestMeasurementsCard() {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(5L);
        md.setTimestamp(1700000000L);
        md.setWeight(60.5f);
        MeasuredDataStore.saveMeasuredDataModel(app, md);
        // Marks that a latest measurement exists and supplies it as the last data.
        CompareResultData latest = new CompareResultData();
        latest.setHasLastMd(true);
        latest.setLastData(md);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler picks its action by the item's label, so the share string selects sharing.
        new MenuItemClickHandler(host, new MeasurePresenter(), latest, null).invoke(host.getString(R.string.share));

        // The card is built from the intent the handler started, which proves that intent carries
        // the measurement's user and timestamp.
        ShareDataActivity card = Robolectric.buildActivity(ShareDataActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(UnitUtils.formatWithLabel(60.5f, app), ((TextView) card.findViewById(R.id.tv_share_weight)).getText().toString());
    }
}
