/*
 * Loads product types from a local AppServer into ProductTypeFragment, clicks the row of a type
 * the test added, and follows the started intent into ProductActivity to check that activity's
 * list. Each waitFor pumps the main looper until a view group has children, because the rows
 * arrive asynchronously.
 */
package app.client.core.product.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.product.view.activity.ProductActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductTypeFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Gives up after 100 rounds of 50 ms, about five seconds, without failing; a group that is
     * still empty then fails at a lookup or assertion below.
     */
    private static void waitFor(ViewGroup group) throws InterruptedException {
        for (int i = 0; i < 100 && group.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The types load from the server; a type without its own link opens the product list of that type. */
    @Test
    public void typeListOpensTheProductsOfAType() throws Exception {
        UserModel user = new UserModel();
        user.userId = 61L;
        // User 61 is saved and made current before the type is added and the list is loaded.
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        RequestParams params = new RequestParams();
        params.put("name", "Tapes");
        // Adds a type named Tapes on the server, so the list has a known row to click.
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "products/add_product_type.json", params);

        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        // Id 1 is the container that the fragment is added to below.
        root.setId(1);
        host.setContentView(root);
        ProductTypeFragment fragment = new ProductTypeFragment();
        host.getSupportFragmentManager().beginTransaction().add(1, fragment).commit();
        // commit() is asynchronous; idling the main looper runs the transaction so the fragment's
        // views exist.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(fragment.recyclerView);

        ViewGroup row = null;
        // Keeps the last child whose name view reads Tapes. If none matches, row stays null and
        // performClick throws.
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) fragment.recyclerView.getChildAt(i);
            if ("Tapes".equals(((TextView) child.findViewById(R.id.product_type_name)).getText().toString())) row = child;
        }
        row.performClick();
        // Robolectric records started activities instead of launching them; this returns the
        // intent that the click produced.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());

        // Builds ProductActivity from that exact intent, so it sees whatever the click put in it.
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class, next).setup().get();
        LinearLayout list = products.findViewById(R.id.menuFormContent);
        waitFor(list);
        // other tests add types to the same server: the list holds this one among them
        boolean shown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            shown |= "Tapes".equals(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertTrue(shown);
    }
}
