/*
 * Saves the day/night switch under the "Mode" preference key and applies it app-wide through
 * AppCompatDelegate.
 */
package app.setting;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.torrovo.alrotra.ui.setting.SettingFragment;

import androidx.appcompat.app.AppCompatDelegate;

public final class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;

    public ModeSwitchListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SharedPreferences.Editor editor = this.editor;
        // Stores the chosen mode and applies it right away
        if (z) {
            // The stored number matches the one passed to setDefaultNightMode (2 night, 1 day), so
            // a saved "Mode" can be fed straight back to it; apply() writes in the background.
            editor.putInt("Mode", 2);
            editor.apply();
            AppCompatDelegate.setDefaultNightMode(2);
            return;
        }
        editor.putInt("Mode", 1);
        editor.apply();
        AppCompatDelegate.setDefaultNightMode(1);
    }
}
