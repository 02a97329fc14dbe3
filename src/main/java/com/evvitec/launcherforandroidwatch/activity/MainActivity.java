/*
 * Builds the launcher's home grid. It asks the package manager for every activity that answers
 * MAIN with the LAUNCHER category, turns each one into an ItemInfo holding its icon and label, and
 * hands the list to an AppListAdapter shown in a RecyclerView laid out by the watch layout
 * manager. A touch that ends on a cell starts that cell's package. onCreate also registers a
 * receiver for close-system-dialogs broadcasts, which onDestroy unregisters, and starts MyService.
 */
package com.evvitec.launcherforandroidwatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ItemInfo;
import app.decor.SpacingItemDecoration;
import app.list.AppListAdapter;
import app.util.ViewUtils;

import com.evvitec.launcherforandroidwatch.R;
import com.evvitec.launcherforandroidwatch.reciver.InnerRecevier;
import com.evvitec.launcherforandroidwatch.service.MyService;
import com.evvitec.launcherforandroidwatch.viewmanager.WatchLauncherLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's start: shows every launchable app in the watch grid, listens for the Home key
 * and starts the foreground service.
 */
public class MainActivity extends Activity {

    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    public InnerRecevier innerRecevier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final PackageManager packageManager = getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> apps = packageManager.queryIntentActivities(launcherIntent, 0);
        // Items are appended in the order of apps, so adapter position i stands for apps.get(i);
        // the touch callback relies on that match.
        List<ItemInfo> items = new ArrayList<>();
        for (ResolveInfo app : apps) {
            ItemInfo info = new ItemInfo();
            info.icon = app.loadIcon(packageManager);
            info.title = app.loadLabel(packageManager);
            items.add(info);
        }

        AppListAdapter adapter = new AppListAdapter(this, items);
        adapter.setListener(new AppListAdapter.ItemTouchCallback() {
            @Override
            public void onItemTouch(View view, int position, MotionEvent event) {
                // Only the end of a touch launches; a press or a move on its own starts nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The package's own launch intent is used rather than the resolved activity,
                    // so the app opens at whatever activity the package manager gives for that
                    // package.
                    startActivity(packageManager.getLaunchIntentForPackage(
                            apps.get(position).activityInfo.packageName));
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WatchLauncherLayoutManager(5, true));
        // Spacing is passed in pixels: 4dp at hdpi (density 1.5) is 6 px.
        recyclerView.addItemDecoration(new SpacingItemDecoration(ViewUtils.dpToPx(this, 4)));
        recyclerView.setAdapter(adapter);

        innerRecevier = new InnerRecevier();
        // The receiver gets these broadcasts, and their reason extra tells a Home key press apart
        // from other causes.
        registerReceiver(innerRecevier, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        startService(new Intent(this, MyService.class));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(innerRecevier);
        super.onDestroy();
    }
}
