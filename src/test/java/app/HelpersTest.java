/*
 * Exercises, under Robolectric, the small helpers the launcher depends on: dialog touch handling,
 * tint filters, dp conversion and measure-spec resolution, preference storage and a per-id lazy
 * cache. Each test builds its own objects and shares no state with the others.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import app.cache.LazyCache;
import app.settings.PreferenceStore;
import app.util.ViewUtils;

import dialog.touch.DialogTouchListener;

import drawable.tint.ColorTintHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void dialogTouchInsideTheContentPassesAndOutsideCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new TextView(activity));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Runs the main looper's pending work so the shown dialog is laid out and content has its
        // real bounds before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        DialogTouchListener listener = new DialogTouchListener(dialog, new Rect());

        // The centre of content: a press there is not consumed, so onTouch returns false and the
        // dialog stays up.
        float x = content.getLeft() + content.getWidth() / 2f;
        float y = content.getTop() + content.getHeight() / 2f;
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
        assertTrue(dialog.isShowing());

        // This point is 50 px below content's bottom edge. The DOWN there leaves the dialog
        // showing; only the UP that follows is consumed and dismisses it.
        float outside = content.getBottom() + 50;
        listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, outside, 0));
        assertTrue("a press outside does not cancel yet", dialog.isShowing());
        assertTrue(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, outside, 0)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tintFilterFollowsTheDrawableState() {
        ColorDrawable drawable = new ColorDrawable();
        // Specs are matched in order: the pressed state maps to red, and the empty spec after it
        // matches any state and gives blue.
        ColorStateList tint = new ColorStateList(
                new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {Color.RED, Color.BLUE});
        // A null tint or a null mode yields no filter at all.
        assertNull(ColorTintHelper.createColorFilter(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(ColorTintHelper.createColorFilter(drawable, tint, null));
        drawable.setState(new int[] {android.R.attr.state_pressed});
        // With the drawable pressed, the filter takes red from the tint list and keeps the given
        // mode; PorterDuffColorFilter equality compares both color and mode.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN),
                ColorTintHelper.createColorFilter(drawable, tint, PorterDuff.Mode.SRC_IN));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void viewUtilsRoundResolveAndReverse() {
        Context context = RuntimeEnvironment.getApplication();
        // hdpi has density 1.5, so 1dp is 1.5 px and is rounded away from zero: 1 gives 2 and -1
        // gives -2, where Math.round(-1.5) would give -1.
        assertEquals(2, ViewUtils.dpToPx(context, 1));
        assertEquals(-2, ViewUtils.dpToPx(context, -1));

        // EXACTLY returns the spec size whatever size is wanted. AT_MOST gives the smaller of the
        // spec and the wanted size: 50 against 80, 30 against 30. UNSPECIFIED returns the wanted
        // 80.
        assertEquals(50, ViewUtils.resolveSize(MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY), 80));
        assertEquals(50, ViewUtils.resolveSize(MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST), 80));
        assertEquals(30, ViewUtils.resolveSize(MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST), 30));
        assertEquals(80, ViewUtils.resolveSize(MeasureSpec.makeMeasureSpec(50, MeasureSpec.UNSPECIFIED), 80));

        // reverse returns the elements in reverse order and passes null through as null.
        assertArrayEquals(new Integer[] {3, 2, 1}, ViewUtils.reverse(new Integer[] {1, 2, 3}));
        assertNull(ViewUtils.reverse(null));
    }

    @Test
    public void preferenceStoreWritesTheViewContextsAppConfig() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = new PreferenceStore();
        // loadPreferences takes the view's context to open the "appConfig" preferences. The
        // committed value is then read back both through the store and straight from the context
        // with mode 0 (MODE_PRIVATE).
        store.loadPreferences(new View(context));
        assertTrue(store.editor.putString("size", "small").commit());
        assertEquals("small", store.preferences.getString("size", null));
        assertEquals("small", context.getSharedPreferences("appConfig", 0).getString("size", null));
    }

    @Test
    public void lazyCacheCreatesOncePerIdUnlessItStoredNull() {
        int[] created = new int[1];
        // The factory counts its calls and returns an object only on the first call, null on every
        // later one.
        LazyCache<Object> cache = new LazyCache<>(() -> ++created[0] == 1 ? new Object() : null);
        Object first = cache.getOrCreate(7);
        // Id 7 is created once, and the second lookup returns the same object without calling the
        // factory again.
        assertSame(first, cache.getOrCreate(7));
        assertEquals(1, created[0]);
        // Id 8 gets null from the second factory call. A stored null does not count as cached, so
        // the next lookup calls the factory a third time.
        assertNull(cache.getOrCreate(8));
        cache.getOrCreate(8);
        assertEquals(3, created[0]);
    }
}
