/*
 * Starts MainActivity under Robolectric on a round 227dp hdpi watch configuration with 24 extra
 * launchable apps. It then checks the grid's staggered and scaled layout, launching an app by
 * touch, the adapter's view types and listener, how far the grid scrolls at each edge and for each
 * device brand, and the service start and Home key receiver. A scroll listener adds every reported
 * dx and dy into scrolled, so a test can compare the grid's own scroll total with where its views
 * end up. The Home key checks steer the receiver by setting the static Throttle.lastTime before
 * each broadcast.
 */
package com.evvitec.launcherforandroidwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ItemInfo;
import app.list.AppListAdapter;
import app.settings.AppConstants;
import app.util.Throttle;

import com.evvitec.launcherforandroidwatch.activity.MainActivity;
import com.evvitec.launcherforandroidwatch.service.MyService;
import com.evvitec.launcherforandroidwatch.viewmanager.WatchLauncherLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch-hdpi")
public class LauncherTest {

    private MainActivity activity;
    private RecyclerView grid;
    private WatchLauncherLayoutManager layout;
    /**
     * Index 0 holds the summed dx and index 1 the summed dy of every onScrolled call after setup.
     */
    private final int[] scrolled = new int[2];

    /**
     * 24 launchable apps beside the launcher itself: 25 icons, more than the 340 px round screen
     * holds. Icons are 72 px (48dp at hdpi) with 6 px spacing on each side: 84 px cells.
     */
    @Before
    public void startLauncher() {
        for (int i = 0; i < 24; i++) {
            // Names run from app.p00 to app.p23, each installed with one activity answering
            // MAIN/LAUNCHER.
            LauncherStart.addLaunchableApp(String.format("app.p%02d", i));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.recycler_view);
        layout = (WatchLauncherLayoutManager) grid.getLayoutManager();
        // Added after setup, so only scrolls made by a test are counted.
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolled[0] += dx;
                scrolled[1] += dy;
            }
        });
    }

    @Test
    public void gridShowsEveryAppStaggeredAndSmallerTowardTheEdge() {
        assertEquals(25, grid.getAdapter().getItemCount());
        View first = layout.findViewByPosition(0);
        View shifted = layout.findViewByPosition(3);
        // Item 3 is staggered by half a cell on both axes: with 84 px cells it sits 42 px right of
        // item 0 and 42 px below it.
        assertEquals(layout.getDecoratedMeasuredWidth(first) / 2, shifted.getLeft() - first.getLeft());
        assertEquals(layout.getDecoratedMeasuredHeight(first) / 2, shifted.getTop() - first.getTop());
        // Item 0, nearer the round screen's edge, is drawn smaller than item 6.
        assertTrue(first.getScaleX() < layout.findViewByPosition(6).getScaleX());
    }

    @Test
    public void touchUpOnACellLaunchesItsApp() {
        View cell = layout.findViewByPosition(2);
        CharSequence title = ((AppListAdapter) grid.getAdapter()).items.get(2).title;
        // A press alone starts nothing; the launch waits for the UP event.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // With no label set, each installed activity's label loads as its class name, so the title
        // names the activity that should start.
        assertEquals(title.toString(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adapterKeepsLevelsApartAndLeavesLevelTwoUnbound() {
        ItemInfo plain = new ItemInfo();
        plain.icon = activity.getDrawable(R.mipmap.ic_launcher);
        ItemInfo levelTwo = new ItemInfo();
        levelTwo.icon = plain.icon;
        // The level-2 item gets view type 2 and the default item gets type 1, as asserted below.
        levelTwo.level = 2;
        List<ItemInfo> items = new ArrayList<>(Arrays.asList(plain, levelTwo));
        AppListAdapter adapter = new AppListAdapter(activity, items);
        List<Integer> touched = new ArrayList<>();
        adapter.setListener((view, position, event) -> touched.add(position));
        grid.setAdapter(adapter);
        // Idles the main looper so the new adapter's rows are laid out and bound before their
        // holders are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View[] rows = new View[2];
        for (int position = 0; position < 2; position++) {
            assertEquals(position + 1, adapter.getItemViewType(position));
            AppListAdapter.AppViewHolder holder =
                    (AppListAdapter.AppViewHolder) grid.findViewHolderForAdapterPosition(position);
            rows[position] = holder.itemView;
            touchUp(rows[position]);
            // Only the first row gets its icon. The level-two row is left unbound, and its touch
            // never reaches the listener, so touched holds just 0.
            assertEquals(position == 0, holder.iconView.getDrawable() != null);
        }
        assertEquals(Arrays.asList(0), touched);

        // An insert does not rebind the row below it: a touch gives the row's position now.
        items.add(0, levelTwo);
        adapter.notifyItemInserted(0);
        touchUp(rows[0]);
        // After the insert, rows[0] sits at adapter position 1, and the listener reports 1: the
        // position at touch time.
        assertEquals(Arrays.asList(0, 1), touched);
        // A null listener is accepted: the next touch reports nothing and throws nothing.
        adapter.setListener(null);
        touchUp(rows[0]);
        assertEquals(2, touched.size());
    }

    private static void touchUp(View row) {
        // Sends only an UP event, at (1, 1) in the row's own coordinates.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void otherBrandsMayPullPastTheTop() {
        // With the default brand the grid can be pulled past its top by at most 300 px. The first
        // scroll moves 250 px and the second only 50, leaving item 0 at 6 + 300 = 306.
        grid.scrollBy(0, -250);
        grid.scrollBy(0, -100);
        assertEquals(306, layout.findViewByPosition(0).getTop());
        // Sideways pulls stop after 200 px: the first moves 150 and the second only 50 of the 100
        // asked. Item 0's left ends 200 px past leftGap plus its 6 px spacing.
        grid.scrollBy(-150, 0);
        grid.scrollBy(-100, 0);
        assertEquals(200 + layout.leftGap + 6, layout.findViewByPosition(0).getLeft());
        assertEquals(-200, scrolled[0]);
        assertEquals(-300, scrolled[1]);
    }

    @Test
    public void xiaomiAndOppoStopAtTheTop() {
        for (String brand : new String[] {"Xiaomi", "Oppo"}) {
            // With either brand the grid does not move above its top: item 0 stays at its 6 px
            // spacing and no vertical scroll is reported.
            ShadowBuild.setBrand(brand);
            grid.scrollBy(0, -150);
            assertEquals(6, layout.findViewByPosition(0).getTop());
        }
        assertEquals(0, scrolled[1]);
    }

    @Test
    public void scrollStopsAtTheBottomOfTheContent() {
        // A 1000 px request is cut short at the end of the content.
        grid.scrollBy(0, 1000);
        // Five rows and the last, shifted item's half cell: 462 px of content in a 340 px view.
        int bottom = layout.contentHeight - layout.getAvailableHeight();
        // 462 px of content minus a 340 px view leaves 122 px of travel.
        assertEquals(122, bottom);
        assertEquals(bottom, scrolled[1]);
        // Item 24 starts 4 × 84 + 42 + 6 = 384 px down, so after 122 px of scrolling its top is at
        // 262.
        assertEquals(4 * 84 + 42 + 6 - bottom, layout.findViewByPosition(24).getTop());
    }

    @Test
    public void startsTheServiceAndListensForTheHomeKey() {
        // onCreate started MyService.
        assertEquals(MyService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        Throttle.lastTime = 0;
        pressHome("homekey");
        Throttle.lastTime = 0;
        pressHome(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        // Setting lastTime to now puts the next press inside the throttle window.
        Throttle.lastTime = System.currentTimeMillis();
        pressHome("homekey");
        assertNull("a press within 100 ms is ignored", shadowOf(activity).getNextStartedActivity());
        Throttle.lastTime = 0;
        // After the reset, a homekey press opens the home activity named in AppConstants.
        pressHome("homekey");
        ComponentName home = shadowOf(activity).getNextStartedActivity().getComponent();
        assertEquals(new ComponentName(AppConstants.wearAppPackage, AppConstants.homeActivityName), home);

        // A recentapps reason shows a toast and starts nothing.
        pressHome("recentapps");
        assertEquals("多任务键被监听", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Sends the broadcast the activity's receiver is registered for, with an optional reason
     * extra. It then idles the main looper so the receiver runs before the caller's assertions.
     */
    private void pressHome(String reason) {
        Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (reason != null) {
            intent.putExtra("reason", reason);
        }
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
