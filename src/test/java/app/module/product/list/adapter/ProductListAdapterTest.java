/*
 * Checks under Robolectric that ProductListAdapter puts a product parsed from JSON into a row, and
 * that tapping the row starts Html5Activity with the product's url. A FirstProductView built on a
 * real, set-up Activity lets the presenter start activities through the host, so the host's shadow
 * records the Intent. Data goes from JSON through Gson into FirstProductModel and updateFromModel,
 * then into a holder that is created and bound by hand at position 0.
 */
package app.module.product.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.module.product.list.presenter.ProductListPresenter;
import app.ui.shop.product.first.FirstProductView;
import com.dravanex.brabelix.R;
import com.google.gson.Gson;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.product.model.FirstProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListAdapterTest {

    /** A product row shows its name, hides an empty tag, and a tap opens the product's page. */
    @Test
    public void tappedProductOpensItsPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only startActivity does any work here, forwarding to host so the Intent reaches the
        // host's shadow queue; the other callbacks are left empty because the tap path does not
        // use them.
        FirstProductView view = new FirstProductView() {
            @Override public Context getCtx() { return host; }
            @Override public void startActivity(Intent intent) { host.startActivity(intent); }
            @Override public void startActivityAndFinish(Intent intent) { }
            @Override public void showFirstProduct(FirstProductModel bean) { }
        };
        ProductListAdapter adapter = new ProductListAdapter(host, new RecyclerView(host), new ProductListPresenter(view));
        adapter.updateFromModel(new Gson().fromJson(
                "{\"products\":[{\"id\":7,\"name\":\"Body scale\",\"tag\":\"\",\"url\":\"http://shop.test/p7\"}]}", FirstProductModel.class));

        // The holder is created and bound directly, so the row exists without any layout pass on
        // the RecyclerView given to the constructor.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("Body scale", ((TextView) holder.itemView.findViewById(R.id.product_name)).getText().toString());
        // The empty tag string is the case under test: with "" the badge view must be GONE, not
        // merely INVISIBLE.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.product_new).getVisibility());
        holder.itemView.performClick();
        // getNextStartedActivity takes the oldest recorded Intent off the queue; null here means
        // the click started nothing, and the next line would then throw.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://shop.test/p7", page.getStringExtra("extra_url"));
    }
}
