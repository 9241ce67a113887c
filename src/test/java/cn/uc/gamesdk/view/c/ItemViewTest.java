/*
 * Checks e as built from one d descriptor: its text, paddings and icon, how selection swaps the
 * label colour and background, the container width each constructor gives, and how a column count
 * resizes it inside a parent. Sizes in dp are compared through a_2.a, so the checks hold at any
 * screen density.
 */
package cn.uc.gamesdk.view.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import cn.uc.gamesdk.f.a.a.d;
import cn.uc.gamesdk.view.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemViewTest
{
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The left and right paddings differ (4 and 6), so a swap of the two fails the checks.
     */
    private final d item = new d(4, 6, "examples/icon.png", "Bag", 14, Color.DKGRAY, Color.BLUE, "examples/selected.png");

    @Test
    public void selectedAndNormalLooks()
    {
        e view = new e(activity, item);
        assertEquals("Bag", view.c().getText().toString());
        // a_2.a rounds dp times density: for example, 4 dp at density 1.5 is 4*1.5+0.5 = 6.5, cut
        // to 6 px.
        assertEquals(a_2.a(4), view.a().getPaddingLeft());
        assertEquals(a_2.a(6), view.a().getPaddingRight());
        Drawable icon = view.b().getDrawable();
        assertNotNull(icon);

        view.a(true);
        assertEquals(Color.BLUE, view.c().getCurrentTextColor());
        assertNotNull(view.getBackground());

        view.a(false);
        assertEquals(Color.DKGRAY, view.c().getCurrentTextColor());
        assertNull(view.getBackground());
        // Selection is expected to leave the icon's Drawable object as it was.
        assertSame(icon, view.b().getDrawable());
    }

    @Test
    public void aCountGivesTheContainerAFixedWidth()
    {
        assertEquals(a_2.a(60), new e(activity, item, 4).a().getLayoutParams().width);
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, new e(activity, item).a().getLayoutParams().width);
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, new e(activity, item, "").a().getLayoutParams().width);
    }

    @Test
    public void columnsShareTheShortSide()
    {
        e view = new e(activity, item, 4);
        new LinearLayout(activity).addView(view, new LinearLayout.LayoutParams(10, 10));
        // The shorter of width and height, so the expected value is the same in either
        // orientation.
        int shortSide = Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        view.a(4);
        assertEquals(shortSide / 4, view.getLayoutParams().width);
        // A count of 0 is expected to keep the previous width unchanged.
        view.a(0);
        assertEquals(shortSide / 4, view.getLayoutParams().width);
    }
}
