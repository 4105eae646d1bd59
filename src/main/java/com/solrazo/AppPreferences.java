/*
 * Wraps the activity's private SharedPreferences file, named after the package, for int and string
 * reads and writes, and picks a storage directory. Each instance method fetches the preferences
 * again and keeps them, with the editor, in static fields shared by all instances. Writes use
 * commit(), which saves before returning.
 */
package com.solrazo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

public class AppPreferences {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private Activity activity;

    public AppPreferences(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null for a null context. Otherwise it returns the app-specific external files
     * directory when external storage reports mounted, or the internal files directory if not, as
     * a path string.
     */
    public static String getStoragePath(Context context) {
        if (context == null) {
            return null;
        }

        String sdCard = android.os.Environment.getExternalStorageState();
        boolean hasSD = sdCard.equals(android.os.Environment.MEDIA_MOUNTED);
        File dir = null;
        if (hasSD && isExternalStorageMounted()) {
            dir = context.getExternalFilesDir(null);
        } else {
            dir = context.getFilesDir();
        }

        return dir.toString();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());
    }

    public int getInt(String key, int defaultValue) {
        preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
