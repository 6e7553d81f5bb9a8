/*
 * Drives the smart reminder presenter through its view callback and, in the second test, through
 * the adapter's real view holders. With no band or model 0004 bound, the list has 8 entries; model
 * 0005 gives 13, with a different app at index 4. Switch clicks go from the holder to the
 * presenter, which stores each app's flag and the master flag through SpHelper. The master flag
 * reaches the test through the callback.
 */
package app.core.module.wrist.reminder.contract.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import app.core.module.wrist.reminder.ui.ReminderView;
import app.feature.device.reminder.adapter.SmartReminderAdapter;
import app.feature.device.reminder.adapter.holder.item.CommonViewHolder;
import app.module.feature.common.util.storage.SpHelper;
import app.scale.client.core.measure.repository.DeviceRepository;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.wrist.bean.SocialItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The band's smart reminders: which apps are offered, and each switch stored. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentReminderPresenterTest {

    /**
     * Replaced wholesale on each callback, so it holds the latest list; master holds the latest
     * master switch.
     */
    private final ArrayList<SocialItem> shown = new ArrayList<>();
    private boolean master;

    private IntelligentReminderPresenter presenter() {
        Context ctx = RuntimeEnvironment.getApplication();
        return new IntelligentReminderPresenter(new ReminderView() {
            @Override public Context getCtx() { return ctx; }
            @Override public void startActivity(Intent intent) { }
            @Override public void startActivityAndFinish(Intent intent) { }
            @Override public void onSettingList(ArrayList<SocialItem> list, boolean masterSwitch) {
                shown.clear();
                shown.addAll(list);
                master = masterSwitch;
            }
        });
    }

    /**
     * Saves a wrist band for user 5 with the given internal model, which decides the app list.
     */
    private static void bindBand(String internalModel) {
        TorraVelDeviceModel band = new TorraVelDeviceModel();
        band.setMac("BB:01");
        band.setUseId(5L);
        band.setDeviceType(TorraVelDeviceModel.TYPE_WRIST);
        band.setInternalModel(internalModel);
        new DeviceRepository().saveOrReplaceDevice(band, 5L);
    }

    @Test
    public void olderBandsOfferEightAppsAndNewerOnesThirteenWithLineFifth() {
        IntelligentReminderPresenter presenter = presenter();
        presenter.initData();
        assertEquals(8, shown.size());
        assertEquals("WhatsApp", shown.get(4).getName());

        bindBand("0004");
        assertFalse(presenter.checkState());
        bindBand("0005");
        presenter = presenter();
        presenter.initData();
        assertEquals(13, shown.size());
        assertEquals("LINE", shown.get(4).getName());
        // getPosition returns 5 for the app that the older list had at index 4.
        assertEquals(5, presenter.getPosition("WhatsApp"));
    }

    @Test
    public void theListSwitchesStoreEachAppAndTheMasterSwitch() {
        IntelligentReminderPresenter presenter = presenter();
        presenter.initData();
        // Mirrors the adapter's layout: the master flag at position 0, then one row per app, so
        // adapter position 5 is shown.get(4).
        ArrayList<Object> rows = new ArrayList<>();
        rows.add(master);
        rows.addAll(shown);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SmartReminderAdapter adapter = new SmartReminderAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(),
                presenter, 0xFF3AAD76, new CommonViewHolder.OnSmsClickListener() {
                    @Override public void onSmsClick() { }
                });
        adapter.replaceList(rows);

        // A holder is created for the row's own view type and bound before clicking, so the switch
        // is wired to that app.
        RecyclerView.ViewHolder whatsApp = adapter.onCreateViewHolder(parent, adapter.getItemViewType(5));
        adapter.onBindViewHolder(whatsApp, 5);
        ((CommonViewHolder) whatsApp).getSwitchView().performClick();
        assertTrue(SpHelper.getInstance().getBoolean("key_intelligent_reminder_whats_app", false));
        assertTrue(shown.get(4).getChecked());

        RecyclerView.ViewHolder masterRow = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(masterRow, 0);
        // The master row's switch is found by id in the bound holder's item view and clicked the
        // same way.
        masterRow.itemView.findViewById(com.dravanex.brabelix.R.id.smart_reminder_master_switch).performClick();
        assertTrue(master);
        assertTrue(SpHelper.getInstance().getBoolean("key_intelligent_reminder", false));
    }
}
