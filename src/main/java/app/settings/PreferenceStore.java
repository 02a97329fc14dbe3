package app.settings;

import android.content.SharedPreferences;
import android.view.View;

public class PreferenceStore {

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public void loadPreferences(View view) {
        // Mode 0 is MODE_PRIVATE. Both fields stay null until this method runs.
        this.preferences = view.getContext().getSharedPreferences("appConfig", 0);
        // Edits made through this editor take effect only after apply or commit.
        this.editor = preferences.edit();

    }
}
