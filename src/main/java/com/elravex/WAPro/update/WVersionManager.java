/*
 * Configured through the setters; checkVersion then reads the version text on a new thread and
 * posts the result to the main thread, where offer decides whether to show a dialog. The dialog
 * shows only for a version above WASSEM.WAProVersion that is not the ignored one, once any
 * remind-later time has passed, and while the activity is not finishing. Its buttons open
 * updateUrl, put the offer off for a day, or store the version as ignored; both choices live in
 * "com.wapro2_pro".
 */
package com.elravex.WAPro.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.elravex.WAPro.ProActivity;
import com.elravex.WAPro.ProRes;
import com.elravex.WASSEM;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads the version text (first line the newest version, the rest what is new) and offers an
 * update for a version newer than this one that the user neither ignored nor put off.
 */
public class WVersionManager {

    /**
     * One day: 24×60×60×1000 = 86,400,000 ms.
     */
    static final long REMIND_LATER_MS = 24 * 60 * 60 * 1000L;

    private final Activity activity;
    private final SharedPreferences prefs;
    /**
     * Set before checkVersion; a null URL makes the fetch throw, and the catch then ends the check
     * quietly.
     */
    private String versionContentUrl;
    private String updateUrl;
    private String updateNowLabel;
    private String remindMeLaterLabel;
    private String ignoreThisVersionLabel;

    public WVersionManager(Activity activity) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("com.wapro2_pro", Activity.MODE_PRIVATE);
    }

    public void setVersionContentUrl(String url) {
        versionContentUrl = url;
    }

    public void setUpdateUrl(String url) {
        updateUrl = url;
    }

    public void setUpdateNowLabel(String label) {
        updateNowLabel = label;
    }

    public void setRemindMeLaterLabel(String label) {
        remindMeLaterLabel = label;
    }

    public void setIgnoreThisVersionLabel(String label) {
        ignoreThisVersionLabel = label;
    }

    /** Fetches the version text off the main thread, then shows the dialog on it. */
    public void checkVersion() {
        // A handler on the main looper, so the dialog is built on the UI thread whichever thread
        // calls checkVersion.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(versionContentUrl).openStream(), StandardCharsets.UTF_8))) {
                // With an empty response readLine returns null and trim throws; the catch treats
                // that as nothing to offer.
                String version = in.readLine().trim();
                StringBuilder news = new StringBuilder();
                for (String line; (line = in.readLine()) != null; ) {
                    // Each line keeps its newline; the trim when posting drops the last one.
                    news.append(line).append('\n');
                }
                main.post(() -> offer(version, news.toString().trim()));
            } catch (Exception e) {
                // Offline or no version text: nothing to offer.
            }
        }).start();
    }

    void offer(String version, String news) {
        // wvm_remind_at defaults to 0, so with no stored time that check passes. isFinishing keeps
        // the dialog off an activity that is closing.
        if (compare(version, WASSEM.WAProVersion) <= 0 || version.equals(prefs.getString("wvm_ignored_version", null))
                || System.currentTimeMillis() < prefs.getLong("wvm_remind_at", 0) || activity.isFinishing()) {
            return;
        }
        // wassem_new_version is used as a format string, with the version as its argument.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(ProRes.intString("wassem_new_version"), version))
                .setMessage(news)
                .setPositiveButton(updateNowLabel, (dialog, which) -> ProActivity.ActionView(updateUrl, activity))
                .setNeutralButton(remindMeLaterLabel, (dialog, which) -> prefs.edit().putLong("wvm_remind_at", System.currentTimeMillis() + REMIND_LATER_MS).apply())
                .setNegativeButton(ignoreThisVersionLabel, (dialog, which) -> prefs.edit().putString("wvm_ignored_version", version).apply())
                .show();
    }

    /** Compares dotted versions part by part as numbers, "3.10" after "3.9". */
    static int compare(String a, String b) {
        // split takes a regex, so the dot is escaped.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0: "3.9" against "3.10" compares 3 with 3, then 9 with 10,
            // giving -1; "3.1" against "3.1.0" gives 0.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
