/*
 * Saves the switch state as the Mode preference, 2 when checked and 1 when not, and sets the same
 * value as the app's default night mode.
 */
package listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.torrovo.alrotra.ui.setting.SettingFragment;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;

    public final void onCheckedChanged(CompoundButton button, boolean check) {
        SharedPreferences.Editor prefs = editor;
        if (check) {
            prefs.putInt("Mode", 2);
            // apply writes asynchronously, and the same editor is reused for every change.
            prefs.apply();
            // In AppCompatDelegate, 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO.
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            prefs.putInt("Mode", 1);
            prefs.apply();
            AppCompatDelegate.setDefaultNightMode(1);
        }
    }

    public ThemeModeListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
}
