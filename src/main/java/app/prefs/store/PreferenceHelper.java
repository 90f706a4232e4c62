package app.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.SharedPreferencesCompat;

/**
 * The app's stored settings: the privacy agreement, the cached cover catalogue, the last photo's path.
 */
public final class PreferenceHelper {
    private static PreferenceHelper instance;
    /** The editor of the preferences last handed out by getInstance. */
    public static SharedPreferences.Editor editor;
    public static final SharedPreferencesCompat.EditorCompat editorCompat = SharedPreferencesCompat.EditorCompat.getInstance();

    public final SharedPreferences sp;

    private PreferenceHelper(SharedPreferences sp) {
        this.sp = sp;
        editor = sp.edit();
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        SharedPreferences sp = context.getSharedPreferences("camera", Context.MODE_PRIVATE);
        if (instance == null || instance.sp != sp) {
            instance = new PreferenceHelper(sp);
        }
        return instance;
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        editorCompat.apply(sp.edit().putString(key, value));
    }
}
