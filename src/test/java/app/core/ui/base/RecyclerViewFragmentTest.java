/*
 * Builds the list fragment from a three-item adapter, adds it to an activity under Robolectric and
 * lays its RecyclerView out by hand so that rows get bound. It then checks what findCachedView
 * returns for a row id: null before the view exists, the bound row once laid out, the same row
 * after it leaves the list, and null again after onDestroyView.
 */
package app.core.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewFragmentTest {

    @Test
    public void listsTheAdapterItemsAndCachesViewsUntilTheViewIsDestroyed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // Id 1 is the container that the fragment transaction below adds into.
        root.setId(1);
        activity.setContentView(root);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each row gets id 100 plus its position, so row 1 is looked up by id 101.
                holder.itemView.setId(100 + position);
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        RecyclerViewFragment fragment = RecyclerViewFragment.factory.create(adapter);

        assertNull(fragment.findCachedView(101));
        activity.getSupportFragmentManager().beginTransaction().add(1, fragment).commit();
        // The commit runs asynchronously, and idling the main looper carries it out so that the
        // fragment's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) fragment.getView();
        // Without this explicit measure and layout at 480 by 800, the RecyclerView would have no
        // bound children to count or look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertSame(adapter, list.getAdapter());
        assertEquals(3, list.getChildCount());
        TextView second = (TextView) fragment.findCachedView(101);
        assertEquals("row 1", second.getText().toString());
        list.removeView(second);
        assertSame(second, fragment.findCachedView(101));
        fragment.onDestroyView();
        assertNull(fragment.findCachedView(101));
    }
}
