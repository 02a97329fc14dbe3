package com.evvitec.launcherforandroidwatch;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.AppListAdapter;

import com.evvitec.launcherforandroidwatch.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Starts the launcher on Robolectric, which stands in for the watch: run it with
 * {@code mvn test -Dtest=LauncherStart [-Dapps=pkg.one,pkg.two]}. It installs a launchable
 * activity for each named package (a dozen placeholders without -Dapps), prints where the grid
 * put each icon and writes the window to target/launcher.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        String apps = System.getProperty("apps", "");
        // Without -Dapps this is 12 nulls, each named placeholder.app1 to placeholder.app12. Names
        // from -Dapps are split on commas and used untrimmed.
        String[] packages = apps.isEmpty() ? new String[12] : apps.split(",");
        for (int i = 0; i < packages.length; i++) {
            addLaunchableApp(packages[i] != null ? packages[i] : "placeholder.app" + (i + 1));
        }

        // setup runs the activity through create, start and resume, so the grid is laid out before
        // it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        AppListAdapter adapter = (AppListAdapter) grid.getAdapter();
        // Only attached children are printed. getChildAdapterPosition maps each back to its item.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View icon = grid.getChildAt(i);
            CharSequence title = adapter.items.get(grid.getChildAdapterPosition(icon)).title;
            System.out.printf("%s left=%d top=%d scale=%.2f%n",
                    title, icon.getLeft(), icon.getTop(), icon.getScaleX());
        }

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size. NATIVE graphics mode gives real drawing into
        // it.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist.
        try (OutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The host's part: installs a package whose activity NAME.Main answers MAIN/LAUNCHER. */
    static void addLaunchableApp(String name) {
        ShadowPackageManager packageManager =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(name, name + ".Main");
        // A repeated name adds no second activity. The MAIN/LAUNCHER filter is what makes
        // queryIntentActivities return it.
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, filter);
    }
}
