/*
 * Static access to the mod's preferences and to resources found by name, mostly through the shared
 * context ctx that StartPro sets when the application starts. The preference methods open the
 * "com.wapro2_pro" file on each call. The resource helpers resolve ids with getIdentifier against
 * the app's own package, so ctx must be set before any method without a Context parameter is
 * called.
 */
package com.elravex.WAPro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.elravex.PrivacySettings;

/**
 * The mod's preferences ("com.wapro2_pro") and its resources looked up by name.
 */
public class ProRes {

    /**
     * StartPro.onCreate sets this; every method here that takes no Context reads it.
     */
    public static Context ctx;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.wapro2_pro", Context.MODE_PRIVATE);
    }

    public static boolean getBool(Context context, String key) {
        // A key that was never stored reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(String key) {
        return getBool(ctx, key);
    }

    /**
     * Same lookup and result as getBoolean.
     */
    public static boolean getBooleanPriv(String key) {
        return getBool(ctx, key);
    }

    public static void setBooleanPriv(String key, boolean value) {
        // apply writes to disk in the background, but readers of the same preferences see the new
        // value at once.
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    /**
     * Reads a stored int; a key stored as another type throws ClassCastException.
     */
    public static int getColor(String key, int defValue) {
        return prefs(ctx).getInt(key, defValue);
    }

    /** A number kept as text by a list or text preference. */
    public static int getIntfromKeyUP(Context context, String key, int defValue) {
        // The default goes through String.valueOf, so a missing key parses back to it: with
        // defValue 5 a missing key gives "5", then 5. Stored text that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(prefs(context).getString(key, String.valueOf(defValue)));
    }

    public static int getID(String name, String type, Context context) {
        // getIdentifier returns 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResID(String name, String type) {
        return getID(name, type, ctx);
    }

    public static int intId(String name) {
        return getResID(name, "id");
    }

    public static int intLayout(String name) {
        return getResID(name, "layout");
    }

    public static int intString(String name) {
        return getResID(name, "string");
    }

    public static String getString(String name) {
        // An unknown name gives id 0, which getString rejects with Resources.NotFoundException.
        return ctx.getString(intString(name));
    }

    /** True when the device itself is set to Arabic, whatever language the app was given. */
    public static boolean getLanguage() {
        // Only the first locale of the device's list is checked.
        return Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage().equals("ar");
    }

    public static Context getProActivity() {
        return ctx;
    }

    public static String getCurr_sJid() {
        return PrivacySettings.getCurr_sJid();
    }
}
