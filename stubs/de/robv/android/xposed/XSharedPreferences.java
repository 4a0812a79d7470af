// Stand-in for the Xposed framework.
package de.robv.android.xposed;

import android.content.SharedPreferences;

public class XSharedPreferences {
    private final String name;
    private SharedPreferences preferences;

    /**
     * Ignores packageName and reads the running app's own preferences, unlike Xposed.
     */
    public XSharedPreferences(String packageName, String prefFileName) {
        name = prefFileName;
        reload();
    }

    public void makeWorldReadable() {
    }

    public void reload() {
        preferences = android.app.ActivityThread.currentApplication().getSharedPreferences(name, 0);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
