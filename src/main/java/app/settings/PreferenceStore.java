/*
 * Opens the private "appConfig" shared preferences through a view's context and keeps a single
 * editor for writes.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class PreferenceStore {

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public void loadPreferences(View view) {
        // Both fields stay null until this method runs.
        this.preferences = view.getContext().getSharedPreferences("appConfig", Context.MODE_PRIVATE);
        // Changes made through this editor reach storage only after apply or commit.
        this.editor = preferences.edit();

    }
}
