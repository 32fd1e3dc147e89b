package com.elravex.WAPro.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.elravex.WAPro.ProRes;
import com.elravex.WASSEM;
import com.elravex.pro.DismissClickListener;

/**
 * The shipped changelog, shown once on the first run after an install or update.
 */
public class Changelog {

    private final Activity activity;
    private final SharedPreferences prefs;

    public Changelog(Activity activity) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("com.wapro2_pro", Activity.MODE_PRIVATE);
    }

    public boolean firstRun() {
        return !WASSEM.WAProVersion.equals(prefs.getString("changelog_version", null));
    }

    /** Builds the dialog and records this version as seen. */
    public AlertDialog getLogDialog() {
        prefs.edit().putString("changelog_version", WASSEM.WAProVersion).apply();
        return new AlertDialog.Builder(activity)
                .setTitle(ProRes.intString("wassem_changelog_title"))
                .setMessage(ProRes.intString("wassem_changelog"))
                .setPositiveButton(android.R.string.ok, new DismissClickListener())
                .create();
    }
}
