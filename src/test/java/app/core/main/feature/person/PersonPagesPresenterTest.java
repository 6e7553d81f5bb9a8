/*
 * Checks the pages the person presenter builds: false gives the goal pages and true the
 * sport-ability pages. Each page carries title, image and description resources and a type; goal
 * pages are type 0 and ability pages type 1.
 */
package app.core.main.feature.person;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.PersonItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonPagesPresenterTest {

    /**
     * The view only supplies the context; starting activities is ignored.
     */
    private final PersonPagesView view = new PersonPagesView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
    };

    @Test
    public void goalAndAbilityPages() {
        List<PersonItem> goals = new PersonPagesPresenter(view, false).getPages();
        assertEquals(3, goals.size());
        assertEquals(R.string.question_goal_two, goals.get(1).getTitleRes());
        assertEquals(R.drawable.img_keep_health, goals.get(2).getImageRes());
        assertEquals(0, goals.get(0).getType());

        List<PersonItem> abilities = new PersonPagesPresenter(view, true).getPages();
        assertEquals(R.string.question_sport_three, abilities.get(2).getTitleRes());
        // The first ability page reports -1 as its description resource rather than a resource id.
        assertEquals(-1, abilities.get(0).getDescRes());
        assertEquals(1, abilities.get(0).getType());
    }
}
