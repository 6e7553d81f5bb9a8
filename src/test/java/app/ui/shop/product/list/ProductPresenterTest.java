/*
 * Runs the product-list presenters against the local AppServer. First a product type is posted to
 * the server. ProductTypePresenter then loads the types into the types list, and the type found by
 * name is passed to ProductPresenter, whose products must include one carrying the type's image
 * URL. The view stubs only collect what they are shown, and waitFor runs the main looper until a
 * list fills. The order is required: the type must exist on the server before it is loaded, and
 * ProductPresenter needs the loaded model.
 */
package app.ui.shop.product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.torravel.foreign.product.model.ProductModel;
import com.torravel.foreign.product.model.ProductTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The view callback fills this list, and waitFor waits until it is no longer empty.
     */
    private final List<ProductTypeModel> types = new ArrayList<>();
    private final List<ProductModel> products = new ArrayList<>();

    /**
     * Gives up after 100 rounds of a 50 ms sleep plus a main-looper idle, about 5 seconds, without
     * failing itself; a list that is still empty makes the lookups after it fail instead.
     */
    private void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 100 && list.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsTypesThenTheProductsOfAType() throws Exception {
        RequestParams params = new RequestParams();
        params.put("name", "Scales");
        params.put("image_url", "http://img/scales.png");
        // Creates the type that is later looked up by name; its image_url is the value expected
        // later on one of its products.
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "products/add_product_type.json", params);

        new ProductTypePresenter(new ProductTypeView() {
            @Override public Context getCtx() { return ctx; }
            @Override public void startActivity(Intent intent) { }
            @Override public void startActivityAndFinish(Intent intent) { }
            @Override public void showProductTypes(List<? extends ProductTypeModel> list) { types.addAll(list); }
            @Override public void showError() { }
        }).loadProductTypes();
        waitFor(types);
        // other tests add types to the same server: find this one among them
        ProductTypeModel scales = null;
        // When several types share the name, the last one in the list is used.
        for (ProductTypeModel type : types) if ("Scales".equals(type.getName())) scales = type;
        // The type was posted without a jump link, and it must come back as an empty string.
        assertEquals("", scales.getJumpLink());

        new ProductPresenter(new ProductView() {
            @Override public Context getCtx() { return ctx; }
            @Override public void startActivity(Intent intent) { }
            @Override public void startActivityAndFinish(Intent intent) { }
            @Override public void showProducts(List<? extends ProductModel> list) { products.addAll(list); }
        }).loadProducts(scales);
        waitFor(products);
        boolean shown = false;
        // shown becomes true if any returned product carries the image URL that was posted with
        // the type.
        for (ProductModel product : products) shown |= "http://img/scales.png".equals(product.getImageUrl());
        assertTrue(shown);
    }
}
