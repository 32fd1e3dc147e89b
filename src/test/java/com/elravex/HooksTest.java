/*
 * Robolectric tests of the host hooks. Each test drives real activities through WASSEM, ProRes and
 * the pro preference file, then checks what the hooks leave behind: the tracked chat and group
 * flag, unlock results, the settings screen, send limits, theme, swipe-to-close, launcher aliases
 * and shortcut, locale, the update offer and alert dialogs. Activities are built with setup(), so
 * hooks on create, start and resume have all run before any assertion.
 */
package com.elravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.elravex.WAPro.ProActivity;
import com.elravex.WAPro.ProRes;
import com.elravex.WAPro.lock.PassCodeSettingsC;
import com.sun.net.httpserver.HttpServer;
import com.wapro2.Conversation;
import com.wapro2.HomeActivity;
import com.wapro2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HooksTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Every home screen built fetches this link, so pointing it at a local port keeps the
        // fetch off the network unless a test serves the file itself.
        WASSEM.Changelog_Link = "http://127.0.0.1:9/version.txt";
        // This is the same preference file the hooks read, so edits made here change hook
        // behaviour on their next read.
        prefs = ProRes.ctx.getSharedPreferences("com.wapro2_pro", 0);
    }

    private static Conversation chat(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so every lifecycle hook has
        // fired when this returns.
        return Robolectric.buildActivity(Conversation.class, intent).setup().get();
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void chatTrackingFollowsTheOpenChat() {
        // For a one-to-one jid the tracked id is the part before the @; the group flag is off and
        // that id joins the session set.
        chat(new Intent().putExtra("jid", "15551230001@s.whatsapp.net"));
        assertEquals("15551230001", ProRes.getCurr_sJid());
        assertFalse(WASSEM.getGroupBoolean());
        assertTrue(WASSEM.sessionJids.contains("15551230001"));

        // A group jid keeps everything before the @, dash and suffix included, and turns the group
        // flag on; here the result is read through PrivacySettings.
        chat(new Intent().putExtra("jid", "15551230001-1600000000@g.us"));
        assertEquals("15551230001-1600000000", PrivacySettings.getCurr_sJid());
        assertTrue(WASSEM.getGroupBoolean());
    }

    @Test
    public void chatWithNoJidFieldTakesTheIntentsGidOrNothing() {
        // With no jid extra, the gid is kept whole, domain included, and still counts as a group.
        chat(new Intent().putExtra("gid", "1203630001@g.us"));
        assertEquals("1203630001@g.us", ProRes.getCurr_sJid());
        assertTrue(WASSEM.getGroupBoolean());

        // With neither extra, the tracked jid and the group flag are cleared, and the gid chat's
        // id is not in the session set.
        chat(new Intent());
        assertNull(ProRes.getCurr_sJid());
        assertFalse(WASSEM.getGroupBoolean());
        assertFalse(WASSEM.sessionJids.contains("1203630001@g.us"));
    }

    @Test
    public void unlockResultKeepsOnlyTheRightChatOpen() {
        Conversation chat = chat(new Intent().putExtra("jid", "15551230002@s.whatsapp.net"));
        // With request 717, a result code equal to the open chat's user-part hashCode leaves the
        // chat open, while a cancelled result finishes it.
        WASSEM.after_conv_onActivityResult(717, "15551230002".hashCode(), null);
        assertFalse(chat.isFinishing());
        WASSEM.after_conv_onActivityResult(717, Activity.RESULT_CANCELED, null);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void settingsScreenShowsTheHookKeysAndOpensLinks() {
        HomeActivity home = home();
        // Menu item 1 on the home screen starts the settings screen; the started intent is
        // replayed to build it.
        shadowOf(home).clickMenuItem(1);
        Intent open = shadowOf(home).getNextStartedActivity();
        ProActivity settings = Robolectric.buildActivity(ProActivity.class, open).setup().get();
        assertEquals("com.wapro2_pro", settings.getPreferenceManager().getSharedPreferencesName());
        assertNotNull(settings.findPreference("wassem_dark_mode"));
        PreferenceScreen screen = settings.getPreferenceScreen();
        // The first preference entry opens the PIN setup screen.
        assertEquals(PassCodeSettingsC.class.getName(), screen.getPreference(0).getIntent().getComponent().getClassName());

        // ActionView starts a view intent with the link as its data.
        ProActivity.ActionView("https://app-site.example/help", settings);
        assertEquals("https://app-site.example/help", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void sendingLimitsFollowTheSettings() {
        // With default settings the values passed in come back unchanged, and the audio limit is
        // 16.
        assertEquals(70, WASSEM.getMediaQuality(70, ProRes.ctx));
        assertEquals(1600, WASSEM.getImageMaxSize(1600, ProRes.ctx));
        assertEquals(16, WASSEM.AudioSize(ProRes.ctx));
        // After turning on original images and forwarding more, and storing 64, quality rises from
        // 70 to 100, image size from 1600 to 8000, forward_more(5) gives 180 and the audio limit
        // reads 64.
        prefs.edit().putBoolean("wassem_send_original_img", true).putBoolean("wassem_forward_more", true)
                .putString("wassem_upload_audio_limit", "64").commit();
        assertEquals(100, WASSEM.getMediaQuality(70, ProRes.ctx));
        assertEquals(8000, WASSEM.getImageMaxSize(1600, ProRes.ctx));
        assertEquals(180, WASSEM.forward_more(5));
        assertEquals(64, WASSEM.AudioSize(ProRes.ctx));
    }

    @Test
    public void darkThemeAndOldHomeLayout() {
        // Dark mode picks the pro dark theme, and wassem_ui_2014 set to "1" gives the chat list a
        // plain opaque colour background.
        prefs.edit().putBoolean("wassem_dark_mode", true).putString("wassem_ui_2014", "1").commit();
        HomeActivity home = home();
        assertEquals(R.style.WAProDarkMode, home.getThemeResId());
        assertEquals(0xFFECE5DD, ((ColorDrawable) home.findViewById(R.id.home_chats).getBackground()).getColor());
    }

    /**
     * Sends a three-event horizontal drag at y 100 over 100 ms; from 10 to 300 the move event
     * lands at 155.
     */
    private static void fling(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void swipeRightClosesTheChatOnlyWhenEnabled() {
        Conversation chat = chat(new Intent().putExtra("jid", "15551230001@s.whatsapp.net"));
        View content = chat.findViewById(android.R.id.content);
        // A rightward fling does nothing while wassem_disable_swipe is unset.
        fling(content, 10, 300);
        assertFalse(chat.isFinishing());
        // Once it is set, a leftward fling still leaves the chat open; only the rightward one
        // after it finishes the chat.
        prefs.edit().putBoolean("wassem_disable_swipe", true).commit();
        fling(content, 300, 10);
        assertFalse(chat.isFinishing());
        fling(content, 10, 300);
        assertTrue(chat.isFinishing());
    }

    private static int aliasState(int index) {
        // Each icon choice is an activity alias named Main plus its index, and its enabled setting
        // shows which launcher icon is active.
        return ProRes.ctx.getPackageManager().getComponentEnabledSetting(new ComponentName(ProRes.ctx, "com.wapro2.Main" + index));
    }

    @Test
    public void iconAliasShortcutAndNotificationIcon() {
        // Choice 5 enables Main5 and leaves the others, such as Main11, disabled.
        prefs.edit().putString("wassem_icons", "5").commit();
        WASSEM.setIcon(ProRes.ctx);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(5));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(11));

        Activity home = home();
        // CreateShortcut broadcasts an install-shortcut intent carrying the app name and the
        // chosen ic_launcher_5 drawable, then records wassem_shortcut_created; the notification
        // icon is resolved by name.
        WASSEM.CreateShortcut(home);
        Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("WhatsApp Pro 2", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.wapro2:drawable/ic_launcher_5", icon.resourceName);
        assertTrue(prefs.getBoolean("wassem_shortcut_created", false));
        assertEquals(ProRes.getResID("wassem_notifybar_3", "drawable"), WASSEM.getNIcon());

        // With choice 46, the loop checks that Main0 through Main45 all end disabled.
        prefs.edit().putString("wassem_icons", "46").commit();
        WASSEM.setIcon(ProRes.ctx);
        for (int i = 0; i < 46; i++) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(i));
        }
    }

    @Test
    public void languageSettingSetsTheLocale() {
        // The default locale is global to the JVM, so it is saved here and put back at the end.
        Locale before = Locale.getDefault();
        // Language choice 6 gives German, seen both in the default locale and in the framework's
        // cancel string.
        prefs.edit().putString("wassem_languages", "6").commit();
        HomeActivity home = home();
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("Abbrechen", home.getString(android.R.string.cancel));
        Locale.setDefault(before);
    }

    /**
     * Polls up to 40 times, 50 ms apart, for about 2 seconds. Each round idles the main looper so
     * dialogs posted after the background fetch can show. It returns the first showing alert with
     * a matching title, or null.
     */
    private static AlertDialog waitForDialog(String title) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                    return (AlertDialog) dialog;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedUntilIgnoredAndChangelogShowsOnce() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the link.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The first line is the version and the rest are notes; the offer dialog puts them in
            // its title and message.
            byte[] body = "3.10\n- Faster chats".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            WASSEM.Changelog_Link = "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt";
            HomeActivity home = home();
            // The first home screen shows the changelog dialog as well as the offer.
            assertNotNull(waitForDialog(home.getString(R.string.wassem_changelog_title)));
            AlertDialog offer = waitForDialog("New version 3.10");
            assertEquals("- Faster chats", shadowOf(offer).getMessage().toString());
            // The positive button opens WAProLink.
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(WASSEM.WAProLink, shadowOf(home).getNextStartedActivity().getDataString());

            // reset clears the record of shown dialogs, so the next home screen's dialogs are
            // counted on their own.
            ShadowDialog.reset();
            home();
            offer = waitForDialog("New version 3.10");
            // On the second start only the offer shows; the changelog is not shown again.
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            // The negative button ignores this version, so a third start offers nothing and shows
            // no dialog at all.
            offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.reset();
            home();
            assertNull(waitForDialog("New version 3.10"));
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void thanksPageAndAlerts() {
        Activity home = home();
        // StartThanks shows a dialog around a WebView that loads the thanks page from the app's
        // assets.
        WASSEM.StartThanks(home);
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Thanks", shadowOf(thanks).getTitle().toString());
        WebView page = (WebView) shadowOf(thanks).getView();
        assertEquals("file:///android_asset/elravex/wassem_thanks.html", shadowOf(page).getLastLoadedUrl());

        // toast_read shows its note as a dialog, not as a toast.
        WASSEM.toast_read(home);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("Note: to hide blue ticks"));
        WASSEM.StatusIncreaseAlert(home);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.wassem_alert), shadowOf(alert).getTitle().toString());
        // The status alert cannot be dismissed with Back.
        assertFalse(shadowOf(alert).isCancelable());
    }
}
