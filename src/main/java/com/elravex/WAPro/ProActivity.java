/*
 * Shows the mod's preference screen built from the wassem_settings XML, and offers a static helper
 * that opens a URL in whichever app handles viewing it.
 */
package com.elravex.WAPro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.wapro2.R;

/**
 * The mod's settings screen, kept in the "com.wapro2_pro" preferences that the hooks read.
 */
public class ProActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before addPreferencesFromResource, so the preferences inflated from XML read
        // and write this named file instead of the default one.
        getPreferenceManager().setSharedPreferencesName("com.wapro2_pro");
        addPreferencesFromResource(R.xml.wassem_settings);
    }

    /**
     * WVersionManager's update button uses this; startActivity throws ActivityNotFoundException
     * when no app can view the URI.
     */
    public static void ActionView(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
