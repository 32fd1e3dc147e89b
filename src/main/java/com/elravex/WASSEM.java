/*
 * Static hooks that the app's activities call to read feature switches, mostly from the
 * "com.wapro2_pro" shared preferences directly or through ProRes, and to apply them. They adjust
 * menu items, list dividers, media and status limits, bar colors, the launcher icon, the locale
 * and the theme. The conversation hooks share state through static fields: after_conv_onStart or
 * after_conv_onResume must run first to store the Conversation and publish its jid to
 * PrivacySettings. Only then can after_conv_onActivityResult close that conversation when the
 * privacy unlock for request 717 does not return the expected code. Most other methods are
 * independent one-line preference reads or resource-id lookups by name.
 */
package com.elravex;

import payments.AppContext;
import payments.ContextColorHelper;
import payments.TrackedItem;
import payments.WaJobConsumer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.wapro2.Conversation;
import com.wapro2.Main;
import com.wapro2.R;
import com.elravex.WAPro.ProActivity;
import com.elravex.WAPro.ProRes;
import com.elravex.WAPro.StartPro;
import com.elravex.WAPro.WAProDecoding;
import com.elravex.WAPro.swipe.SwipeBackController$2;
import com.elravex.WAPro.update.Changelog;
import com.elravex.WAPro.update.WVersionManager;
import com.elravex.pro.DismissClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public class WASSEM {

    /**
     * Last result code seen for request 717; stays -1 until such a result arrives.
     */
    private static int savedResultCode = -1;
    public static String datafolder;

    public static ArrayList<TrackedItem> pendingItems;
    public static LinkedHashSet<TrackedItem> listeners;
    /**
     * Set only through setWaJobConsumer.
     */
    public static WaJobConsumer jobConsumer;
    public static LinkedHashSet<String> pendingJids;

    /**
     * Index-to-digit table: position n (0 to 15) holds the uppercase hex character for n.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Theme applied by setDarkModsThemes when "wassem_dark_mode" is on.
     */
    public static int WAProDarkMode = R.style.WAProDarkMode;

    /**
     * These fields copy R ids once, at class load, so callers can read them without touching R. Go
     * by the resource on the right of each line, not by the field name, because several names
     * point at differently named resources.
     */
    public static int conversation_actionbar_layout = R.layout.conversation_actionbar;
    public static int conversations_row_layout = R.layout.conversations_row;
    /**
     * home_layout and wassem_home_stock_old are the two layouts Wassem_UI_2014 chooses between.
     */
    public static int home_layout = R.layout.home;
    public static int telegram_conversations_row_layout = R.layout.storage_usage_detail_row;
    public static int yowa_conversations_row_layout = R.layout.tos_update;
    public static int wamod_conversation_actionbar_layout = R.layout.wamod_conversation_actionbar;
    public static int wapro_new_chat_icon = R.drawable.wapro_new_chat_icon;
    public static int wapro_status_icon = R.drawable.wapro_status_icon;
    public static int wassem_conversation_actionbar_h = R.layout.walite_conversation_actionbar_h;
    public static int wassem_conversation_actionbar_l = R.layout.storage_usage_row_item;
    public static int wassem_conversations_row_hide_ev = R.layout.walite_conversation_actionbar_l;
    public static int wassem_conversations_row_hide_mess = R.layout.suspicious_link_indicator;
    public static int wassem_conversations_row_hide_name = R.layout.system_status;
    public static int wassem_privacy_icon = R.drawable.wassem_privacy_icon;
    public static int wassem_privacy_string = R.string.wassem_privacy;
    public static int status_settings_id = R.id.wassem_status_settings_id;
    public static int statuses_row = R.layout.statuses_row;
    public static int wassem_save_status_id = R.id.wassem_save_status_id;
    public static int wassem_save_status_string = R.string.wassem_save_status;
    public static int wassem_status_string = R.string.wassem_status;
    public static int wassem_start_new_chat_id = R.id.wassem_start_new_chat;
    public static int wassem_statuses_row_center_n_d = R.layout.walite_statuses_row_center_n_d;
    public static int wassem_copy_status = R.string.wassem_copy_status;

    public static int wassem_home_stock_old = R.layout.wassem_home_stock_old;
    public static int wassem_statuses_row_hide_n = R.layout.walite_statuses_row_hide_n;
    public static int wassem_settings = R.xml.wassem_settings;
    public static int wassem_open_new_chat = R.string.wassem_open_new_chat;
    public static int wassem_restart_string = R.string.wassem_restart;
    public static int wassem_internet_disabled_listview = R.string.wassem_internet_disabled_listview;
    public static int launcher_app_name = R.string.launcher_app_name;



    /**
     * Raw shared map that getT hands out as is; callers mutate this same instance.
     */
    public static HashMap cache = new HashMap<>();
    public static int counter = 0;
    public static String hideJidCode = "hidech";
    /**
     * The Conversation most recently passed to after_conv_onStart or after_conv_onResume; null
     * until one of them runs. updateCurrentJid and after_conv_onActivityResult dereference it.
     */
    static Conversation conversation;
    /**
     * Replaced by a fresh empty set on every after_conv_onStart.
     */
    static HashSet<String> sessionJids;
    public static String C4U_Link = "https://raw.githubusercontent.com/example-dev/WhatsAppPro/master/app_c4u.txt";
    /**
     * Version-content source handed to WVersionManager in Wverion.
     */
    public static String Changelog_Link = "https://raw.githubusercontent.com/example-dev/WhatsAppPro/master/app_changelog.txt";
    /**
     * Used both as the update target in Wverion and as the page OldVUrl opens.
     */
    public static String WAProLink = "http://app-site.example/wapro/com_wapro.php";
    public static String WAProVersion = "3.00";
    public static String WebsiteLink = "http://app-site.example";
    public static TextView textView = null;
    public static Activity currentActivity = null;
    public static Vibrator vibrator = null;
    public static Ringtone ringtone;
    public static MenuItem menuItem;
    public static boolean changed = false;
    public static boolean pendingRefresh = false;


    public static int AudioSize(Context ctx) {
        // Integer preference "wassem_upload_audio_limit", 16 when unset; ProRes.getIntfromKeyUP
        // does the lookup.
        return ProRes.getIntfromKeyUP(ctx, "wassem_upload_audio_limit", 16);
    }




    public static void CreateShortcut(Activity context) {
        // NEW_TASK plus CLEAR_TOP make the shortcut start Main in a task, or bring an existing
        // Main forward and drop the activities above it.
        Intent ProIntent = new Intent(context, Main.class);
        ProIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ProIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent IntentProw = new Intent();
        IntentProw.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ProIntent);
        IntentProw.putExtra(Intent.EXTRA_SHORTCUT_NAME, WAPro());
        Intent.ShortcutIconResource ShortCutIconRp = Intent.ShortcutIconResource.fromContext(context, getIconApp(context));
        IntentProw.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, ShortCutIconRp);
        // Uses the legacy launcher broadcast; the launcher receiving it decides whether a shortcut
        // is really created.
        IntentProw.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        context.sendBroadcast(IntentProw);
        // Records "wassem_shortcut_created" only after the broadcast is sent; the overload that
        // takes a name does not record it.
        setCreateShortcut(context);

    }

    /**
     * Same broadcast as CreateShortcut(Activity), but the label comes from the caller and the
     * created flag is not stored.
     */
    public static void CreateShortcut(Activity context, String ShortcutName) {
        Intent ProIntent = new Intent(context, Main.class);
        ProIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ProIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent IntentProw = new Intent();
        IntentProw.putExtra(Intent.EXTRA_SHORTCUT_INTENT, ProIntent);
        IntentProw.putExtra(Intent.EXTRA_SHORTCUT_NAME, ShortcutName);
        Intent.ShortcutIconResource ShortCutIconRp = Intent.ShortcutIconResource.fromContext(context, getIconApp(context));
        IntentProw.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, ShortCutIconRp);
        IntentProw.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        context.sendBroadcast(IntentProw);


    }

    /** The icon of the launcher alias chosen in "wassem_icons", else the app's own. */
    public static int getIconApp(Context context) {
        // The stored icon number is appended to "ic_launcher_", e.g. "3" gives "ic_launcher_3".
        // getIdentifier returns 0 when no drawable has that name, which triggers the fallback.
        int icon = context.getResources().getIdentifier(GetIcon("ic_launcher_"), "drawable", context.getPackageName());
        return icon != 0 ? icon : context.getApplicationInfo().icon;
    }

    public static void setCreateShortcut(Activity context) {
        // apply() writes to disk asynchronously, so the flag is visible in memory at once, but a
        // crash right after may lose it.
        context.getSharedPreferences("com.wapro2_pro", Context.MODE_PRIVATE).edit().putBoolean("wassem_shortcut_created", true).apply();
    }

    public static int GetIcon(Context context) {
        // The context argument is not used; preferences come from AppContext.instance. The default
        // comes from color(). Integer.parseInt throws NumberFormatException if the stored string
        // is not a number.
        return Integer.parseInt(AppContext.instance.context.getSharedPreferences("com.wapro2_pro", Context.MODE_PRIVATE).getString("wassem_icons", color()));
    }

    public static int GetNIcon(Context context) {
        // Reads through ProRes.getProActivity() rather than the argument; "3" is the default
        // notification icon index.
        String notificationIconTypePre = ProRes.getProActivity().getSharedPreferences("com.wapro2_pro", Context.MODE_PRIVATE).getString("wassem_notifybar_icons", "3");
        return Integer.parseInt(notificationIconTypePre);
    }



    public static int SMore() {
        return 100;

    }

    /**
     * Same key as GetIcon but defaults to "0" instead of color(). When the key is unset in a
     * package containing ".wapro2", GetIcon yields 11 while this yields 0.
     */
    public static int GetPrefsIconApp(Context ProPref) {
        return Integer.parseInt(ProPref.getSharedPreferences("com.wapro2_pro", Context.MODE_PRIVATE).getString("wassem_icons", "0"));

    }


    public static void StartActivity(Class<?> NewActi, Activity context) {
        // Plain explicit intent with no flags, so the new activity joins the caller's task.
        Intent ProIntent = new Intent(context, NewActi);
        context.startActivity(ProIntent);
    }

    public static int StartChatActivity() {
        return wassem_open_new_chat;
    }


    /**
     * Shows a bundled HTML asset inside a dialog through a WebView. Any exception, such as the
     * WebView failing to initialise, is swallowed, and then no dialog appears.
     */
    public static void StartThanks(Activity context) {
        try {
            WebView wv = new WebView(context);
            wv.loadUrl("file:///android_asset/elravex/wassem_thanks.html");
            AlertDialog.Builder Dialog = new AlertDialog.Builder(context);
            Dialog.setCancelable(true);
            Dialog.setPositiveButton("OK", new DismissClickListener());
            Dialog.setTitle("Thanks");
            Dialog.setView(wv);
            Dialog.create().show();
        } catch (Exception wapro) {

        }
    }

    public static void StatusIncreaseAlert(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so only the OK button dismisses it.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DismissClickListener());
        builder.setTitle(ProRes.getString("wassem_alert"));
        builder.setMessage(ProRes.getID("wassem_increase_status_msg", "string", activity));
        builder.create().show();

    }

    public static void Wverion(Activity context) {
        // Configures the version manager with the changelog source, localized labels and update
        // target, then starts the check. A missing string resource or any other exception is
        // swallowed, and then no check runs.
        try {
            WVersionManager wvm = new WVersionManager(context);
            wvm.setVersionContentUrl(WASSEM.Changelog_Link);
            wvm.setUpdateNowLabel(context.getResources().getString(ProRes.intString("wassem_update_now")));
            wvm.setRemindMeLaterLabel(context.getResources().getString(ProRes.intString("wassem_remind_me_later")));
            wvm.setIgnoreThisVersionLabel(context.getResources().getString(android.R.string.cancel));
            wvm.setUpdateUrl(WAProLink);
            wvm.checkVersion();
        } catch (Exception wapro) {

        }
    }

    public static void toast_read(Activity context) {
        try {
            AlertDialog.Builder Dialog = new AlertDialog.Builder(context);
            Dialog.setCancelable(false);

            Dialog.setPositiveButton(android.R.string.ok, new DismissClickListener());
            Dialog.setTitle("WAPro");
            // true from ProRes.getLanguage() selects the Arabic text; anything else gets English.
            if (ProRes.getLanguage()) {
                Dialog.setMessage("ملاحظة : لإخفاء صحين القراءة إذهب إلى شاشة المحادثات الرئيسية ثم إضغط زر الخيارات ثم الخصوصية ثم صحين القراءة");
            } else {
                Dialog.setMessage("Note: to hide blue ticks Go to chats - Options - Privacy - blue ticks");
            }
            Dialog.create().show();
        } catch (Exception wapro) {

        }
    }

    /**
     * Preference-key builders: CHECK("x") gives "x_check", ENDCOLOR("x") gives "x_GC",
     * ISGRADIENT("x") gives "x_Gactive", and ORIENTATION below gives "x_orient".
     */
    public static String CHECK(String check) {
        return check + "_check";

    }

    public static String ENDCOLOR(String endcolor) {
        return endcolor + "_GC";

    }

    public static String ISGRADIENT(String gradient) {
        return gradient + "_Gactive";
    }

    // Request 717 returns the hash of the unlocked jid; any other result closes the chat.
    public static void after_conv_onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes are ignored.
        if (requestCode == 717) {
            savedResultCode = resultCode;
            // The chat stays open only when the returned code equals the current jid's
            // String.hashCode(). A null current jid, or a canceled result, closes it. conversation
            // must already be set by an earlier onStart or onResume hook.
            if (PrivacySettings.getCurr_sJid() == null || resultCode != PrivacySettings.getCurr_sJid().hashCode()) {
                conversation.finish();
            }
        }
    }


    /**
     * Runs on every resume because the static conversation may now refer to a different chat, so
     * the jid and group flag are recomputed.
     */
    public static void after_conv_onResume(Conversation a) {
        conversation = a;

        // Must come before addCurrentJid so PrivacySettings registers the freshly resolved jid,
        // not the previous chat's.
        updateCurrentJid();
        PrivacySettings.addCurrentJid();
        getGroupBoolean();
    }


    public static void after_conv_onStart(Conversation a) {
        conversation = a;
        updateCurrentJid();
        PrivacySettings.addCurrentJid();
        // Per-start set; any jids gathered in an earlier start are discarded here.
        sessionJids = new HashSet<>();
        PrivacySettings.addCurrentJid();
    }

    private static void updateCurrentJid() {
        // The jid decoded from the conversation takes priority. An empty string means none was
        // available, and the intent extras are consulted instead.
        String jid = WAProDecoding.getJID_t(conversation.jid);
        if (!jid.equals("")) {
            PrivacySettings.setCurr_sJid(jid);
            // In this branch the group flag comes from the decoded jid; in the fallback,
            // getJidFromIntent sets it.
            setGroupBoolean(PrivacySettings.isGroupJid(jid));
            return;
        }
        PrivacySettings.setCurr_sJid(getJidFromIntent(conversation));
    }

    /**
     * A "gid" extra wins over "jid" and always marks a group. A "jid" extra is classified by
     * PrivacySettings.isGroupJid. With neither extra the result is null and the flag is set to
     * false. A null intent returns null and leaves the flag untouched. On an exception the trace
     * is printed and whatever was read so far is returned.
     */
    private static String getJidFromIntent(Activity a) {
        String jidFromIntent = null;
        try {
            Intent intent = a.getIntent();
            if (intent != null) {
                boolean isGroupFromIntent = false;
                if (intent.hasExtra("gid")) {
                    jidFromIntent = intent.getStringExtra("gid");
                    isGroupFromIntent = true;
                } else if (intent.hasExtra("jid")) {
                    jidFromIntent = intent.getStringExtra("jid");
                    isGroupFromIntent = PrivacySettings.isGroupJid(jidFromIntent);
                }
                setGroupBoolean(isGroupFromIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jidFromIntent;
    }


    public static int getMediaQuality(int qua, Context context) {
        // Either the original-image or the HD-image switch forces quality 100; otherwise the
        // caller's value passes through.
        if (ProRes.getBool(context, "wassem_send_original_img")) {
            return 100;
        }
        if (ProRes.getBool(context, "wassem_send_hd_img")) {
            return 100;
        }
        return qua;
    }


    public static int getImageMaxSize(int size, Context context) {
        // 8000 replaces the caller's size only when original images are enabled.
        return ProRes.getBool(context, "wassem_send_original_img") ? 8000 : size;
    }


    public static boolean chat_disable_sensor_action_2() {
        return ProRes.getBoolean("wassem_disable_sensor_2");
    }

    public static boolean chat_disable_sensor_action_check() {
        return ProRes.getBoolean("wassem_disable_sensor");
    }


    public static void checkVersion(Activity context) {
        // Starts the remote version check first, then shows the local changelog dialog only when
        // Changelog reports a first run.
        Wverion(context);

        Changelog cl = new Changelog(context);
        if (cl.firstRun()) {
            cl.getLogDialog().show();
        }

    }


    public static int contact_status() {
        // The contact_status, conversation_contact_online and conversation_last_seen helpers
        // resolve string ids by name at run time through ProRes.getResID.
        return ProRes.getResID("wassem_change_status", "string");
    }

    public static int conversation_contact_online() {
        return ProRes.getResID("wassem_online", "string");
    }

    public static int conversation_last_seen() {
        return ProRes.getResID("wassem_last_seen", "string");
    }

    public static boolean isSwipeBackEnabled() {
        // Returns the value stored under "wassem_disable_swipe" unchanged.
        return ProRes.getBoolean("wassem_disable_swipe");
    }

    public static boolean isOnline(Context context) {
        // Any non-null active network counts as online; NetworkInfo.isConnected is not checked.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    public static boolean dis_audioHeds() {
        try {
            // Any exception while reading the private preference yields false.
            return ProRes.getBooleanPriv("wassem_disable_audio_heads");
        } catch (Exception e) {

        }
        return false;
    }

    public static void setKeyboardMode(Window window, int type) {
        // When the switch is on, the caller's mode is skipped and the window keeps whatever
        // soft-input mode it already had.
        if (!ProRes.getBool(AppContext.instance.context, "wassem_disable_open_keyboard")) {
            window.setSoftInputMode(type);
        }
    }


    public static void redirectToWebsite(Activity context) {
        OldVUrl(context);
    }

    public static void OldVUrl(Activity context) {
        // Opens the link through ProActivity.ActionView, then finishes the calling activity.
        ProActivity.ActionView(WAProLink, context);
        context.finish();
    }


    public static int getAudioSizeLimit(int Limit, Context c) {
        // The Limit argument is ignored; the result is always the stored audio limit.
        return AudioSize(c);
    }


    public static Intent multiChats(Intent nwIntent) {
        // Document-style tasks need API 21, so older devices get the intent back untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return nwIntent;
        }
        if (ProRes.getBoolean("wassem_multichat")) {
            // NEW_DOCUMENT plus MULTIPLE_TASK let each chat open as its own task in recents. The
            // caller's intent is modified in place and also returned.
            nwIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            nwIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        return nwIntent;
    }


    public static int forward_more(int i) {
        // 180 replaces the caller's value when the private "wassem_forward_more" switch is on.
        return ProRes.getBooleanPriv("wassem_forward_more") ? 180 : i;
    }


    public static String ORIENTATION(String Landscape) {
        return Landscape + "_orient";
    }


    public static int GetProfileName() {
        return ProRes.getResID("wassem_profile_name", "string");
    }


    public static void HideArchived(TextView view, Context context) {
        // Both branches set visibility, so a view hidden earlier becomes visible again when the
        // switch is off.
        if (ProRes.getBool(context, "wassem_archived_chats")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    public static void paintDelIcon(TextView t) {
        // -11 is the "no color chosen" default; a stored color equal to -11 is therefore treated
        // as unset.
        int iconColor = ProRes.getColor("wassem_mods", -11);
        if (iconColor != -11) {
            // Index 0 of getCompoundDrawables is the left drawable; only that one is tinted.
            Drawable d = t.getCompoundDrawables()[0];
            if (d != null) d.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static HashMap getT() {
        // Returns the live shared map, so changes by the caller affect every other user of cache.
        return cache;
    }


    public static int profile_photo_updated() {
        return ProRes.getResID("wassem_profile_photo_updated", "string");
    }


    public static void setDelIcon(TextView t, boolean white) {
        // The drawable is looked up by name through the pro activity and may be null if that
        // resource is absent.
        Drawable d = ContextColorHelper.getDrawable(ProRes.getProActivity(), ProRes.getResID("message_got_receipt_revoked", "drawable"));
        if (t == null || d == null) {
            return;
        }
        if (white) {
            d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        // Sets the icon on the left and clears any top, right and bottom drawables the view had.
        t.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }


    public static int getMessageCounterLimit(Context context, int defMsgCounterLimit) {
        // 0 replaces the caller's limit when the counter is disabled.
        if (ProRes.getBool(context, "wassem_disable_messages_counter")) {
            return 0;
        }

        return defMsgCounterLimit;
    }


    public static void setGroupBoolean(boolean b) {
        // The group flag lives in private preferences, so it persists across activities.
        // updateCurrentJid and getJidFromIntent overwrite it on every conversation start and
        // resume.
        ProRes.setBooleanPriv("is_group_chat", b);
    }

    public static boolean getGroupBoolean() {
        return ProRes.getBooleanPriv("is_group_chat");
    }


    public static int getStatusLimit(Context context, int currentLimit) {
        // 3600 replaces the caller's limit when the increase switch is on.
        if (ProRes.getBool(context, "wassem_increase_status_limit")) {
            return 3600;
        }
        return currentLimit;
    }


    public static int readlogrow() {
        return ProRes.getResID("wassem_readlog_row", "layout");
    }


    public static void hideDiv(ListView view) {
        if (ProRes.getBoolean("wassem_hide_div")) {
            // Height 0 hides the dividers. hideDiv and hideStatusDivider never restore a height,
            // so a list reused after the switch is turned off keeps height 0.
            view.setDividerHeight(0);
        }
    }


    public static void hideStatusDivider(ListView view) {
        if (ProRes.getBoolean("wassem_hide_status_divider")) {
            view.setDividerHeight(0);
        }
    }


    public static int HidePlaySumC() {
        return ProRes.getResID("wassem_hidebluemiccsum", "string");
    }


    public static void setIcon(Context c) {
        try {
            PackageManager pm = c.getPackageManager();
            ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            // An index of 46 or more matches no alias, and the loop then disables all of them.
            int setIconName = GetIcon(c);
            for (int i = 0; i < 46; i++) {
                ComponentName componentName = new ComponentName(c, WAPro1() + ".Main" + i);
                if (setIconName == i) {
                    // Activity aliases named prefix + ".Main" + i, for i from 0 to 45: exactly the
                    // chosen one is enabled. DONT_KILL_APP keeps this process alive while
                    // components change.
                    pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                } else {
                    pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                }
            }

            // Restart launchers so the new icon shows up.
            Intent ProReaIntent = new Intent(Intent.ACTION_MAIN);
            ProReaIntent.addCategory(Intent.CATEGORY_HOME);
            ProReaIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // Every installed home app is found by resolving the HOME intent.
            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission. Any
            // exception in this method is swallowed.
            List<ResolveInfo> resolved = pm.queryIntentActivities(ProReaIntent, 0);
            for (ResolveInfo res : resolved) {
                am.killBackgroundProcesses(res.activityInfo.packageName);
            }
        } catch (Exception e) {

        }


    }

    public static void setStatusBarView(Activity context, int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window view = context.getWindow();
                // DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and TRANSLUCENT_STATUS cleared, for
                // setStatusBarColor to take effect.
                view.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                view.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                view.setStatusBarColor(color);
                view.setNavigationBarColor(color);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isDarken(color)) {
                        // For a light color the whole system UI flag set is replaced by the
                        // light-status-bar flag, giving dark icons. For a dark color only that
                        // flag is cleared and the other flags are kept.
                        view.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        view.getDecorView().setSystemUiVisibility(view.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Repeats the light-color branch on API 26 and above; it does nothing for dark
                    // colors.
                    if (!isDarken(color)) {
                        view.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }

        } catch (Exception ProPro) {
            ProPro.printStackTrace();
        }
    }

    public static boolean isDarken( int getColor)
    {
        // Weighted luminance 0.299 R + 0.587 G + 0.114 B, scaled to 0 to 1 and inverted; alpha is
        // ignored. Pure red: 1 - 0.299 = 0.701, so dark. White gives 0, so light. Gray 128: 1 -
        // 128/255 ≈ 0.498, so light.
        return 1-(0.299*Color.red(getColor) + 0.587*Color.green(getColor) + 0.114* Color.blue(getColor))/255 >= 0.5;
    }

    public static void setWaJobConsumer(WaJobConsumer waJobConsumer) {

        jobConsumer = waJobConsumer;
    }


    public static boolean Hide_Other_contacts() {
        return ProRes.getBoolean("Hide_contact_picker_section_other_contacts");
    }

    public static boolean Hide_Recent_chats() {
        return ProRes.getBoolean("Hide_contact_picker_section_recent_chats");
    }

    public static boolean Hide_Frequently_contacted() {
        return ProRes.getBoolean("Hide_contact_picker_section_frequent_chats");
    }


    public static int Pop_Heds_O(int a) {
        // On API 26 and above with the switch on, every importance becomes DEFAULT, which does not
        // peek as heads-up. HIGH is lowered, and LOW or MIN are raised to DEFAULT. Below API 26
        // the caller's value is returned.
        boolean isDisabled = ProRes.getBoolean("disable_headsup_notification_check");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isDisabled)
            return NotificationManager.IMPORTANCE_DEFAULT;

        return a;
    }


    public static int submenu_limit() {
        // The submenu_* helpers resolve view ids by name at run time through ProRes.getResID.
        return ProRes.getResID("wassem_submenu_limit", "id");
    }

    public static int submenu_hidelastseen() {
        return ProRes.getResID("wassem_submenu_hidelastseen", "id");
    }

    public static int submenu_hideonline() {
        return ProRes.getResID("wassem_submenu_hideonline", "id");
    }

    public static int submenu_showall() {
        return ProRes.getResID("wassem_submenu_showall", "id");
    }

    public static int submenu_showname() {
        return ProRes.getResID("wassem_submenu_showname", "id");
    }


    public static void UnderMaintenanceAlert(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so only the OK button dismisses it.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DismissClickListener());
        builder.setTitle(ProRes.getString("wassem_alert"));
        builder.setMessage(ProRes.getID("wassem_under_maintenance_msg", "string", activity));
        builder.create().show();

    }

    public static boolean WAProRecentUpdates() {
        return ProRes.getBoolean("wassem_h_mvs_s");
    }

    public static boolean WAProViewedUpdates() {
        return ProRes.getBoolean("wassem_h_vs_s");
    }

    public static boolean WAProMutedUpdates() {
        return ProRes.getBoolean("wassem_h_ms_s");
    }


    public static int wassem_hide_read_more(int readMore) {
        // 0 replaces the caller's value when "wassem_read_more" is on.
        return ProRes.getBool(AppContext.instance.context, "wassem_read_more") ? 0 : readMore;
    }


    public static int getNIcon() {
        // The stored index is appended to "wassem_notifybar_", e.g. "3" gives
        // "wassem_notifybar_3". getIdentifier returns 0 when no such drawable exists.
        int ref = GetNIcon(ProRes.getProActivity());
        return ProRes.getProActivity().getResources().getIdentifier("wassem_notifybar_" + ref, "drawable", ProRes.getProActivity().getPackageName());
    }


    // The resource id's lowest bit is what gets returned as the flag.
    public static boolean LockStyle() {
        // The switch only picks which drawable's id is tested: black when on, red when off.
        if (ProRes.getBoolean("wassem_lock_wallpaper")) {
            if ((ProRes.getResID("wassem_lock_black_wallpaper", "drawable") & 1) != 0) {
                return true;
            }
        } else {
            if ((ProRes.getResID("wassem_lock_red_wallpaper", "drawable") & 1) != 0) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }


    public static boolean LockStyleLayout() {
        // Both branches test the same layout id, so the result depends only on the low bit of that
        // id.
        if (ProRes.getBoolean("wassem_lock_style")) {
            if ((ProRes.getResID("wassem_lock_pin", "layout") & 1) != 0) {
                return true;
            }
        } else {
            if ((ProRes.getResID("wassem_lock_pin", "layout") & 1) != 0) {
                return true;
            } else {
                return false;
            }
        }

        return false;

    }

    public static boolean LockStylePaLayout() {
        // As in LockStyleLayout, both branches test the same id, here the pattern layout.
        if (ProRes.getBoolean("wassem_lock_style")) {
            if ((ProRes.getResID("wassem_lock_pattern", "layout") & 1) != 0) {
                return true;
            }
        } else {
            if ((ProRes.getResID("wassem_lock_pattern", "layout") & 1) != 0) {
                return true;
            } else {
                return false;
            }
        }

        return false;

    }


    public static boolean old_ui_2014() {
        if (ProRes.getBoolean("wassem_ui_fix_2014")) {
            return true;
        } else {
            return false;
        }

    }

    public static int Wassem_UI_2014(int Layout_2014) {

        int Home_Layout = 0;
        // The layout argument is ignored. A stored "0" gives home_layout and "1" gives the old
        // stock home. Any other number returns 0, which names no layout, and a non-numeric value
        // throws NumberFormatException.
        switch (Integer.parseInt(AppContext.instance.context.getSharedPreferences("com.wapro2_pro", Context.MODE_PRIVATE).getString("wassem_ui_2014", "0"))) {

            case 0:
                Home_Layout = home_layout;
                break;
            case 1:
                Home_Layout = wassem_home_stock_old;
                break;


        }

        return Home_Layout;

    }


    public static void setDarkModsThemes(Activity context) {
        try {
            if (ProRes.getBool(context, "wassem_dark_mode")) {
                // setTheme affects only views inflated afterwards, so this must run before the
                // activity sets its content. Exceptions are swallowed.
                context.setTheme(WAProDarkMode);
            }

        } catch (Exception ProPro) {

        }

    }


    public static void swipe_init(Conversation a) {
        SwipeBackController$2.initConvo(a);
    }


    public static String GetIcon(String icon) {
        // The stored icon number is appended to the prefix, e.g. "ic_launcher_" with 11 gives
        // "ic_launcher_11". The default comes from color().
        int iconNumber = Integer.parseInt(AppContext.instance.context.getSharedPreferences("com.wapro2_pro", Context.MODE_PRIVATE).getString("wassem_icons", color()));
        return icon + iconNumber;
    }


    public static void TxtSelect(TextView id_home_text) {
        if (ProRes.getBoolean("wassem_text_select")) {
            id_home_text.setTextIsSelectable(true);
        }
    }


    public static String WAPro() {
        // A StartPro.IsPro other than "WAPro" returns the first label before any package check.
        // The ".wapro3" check runs before the ".whatsapp" one, so a package matching both gets the
        // ".wapro3" label.
        if (!StartPro.IsPro.equals("WAPro")) {
            return "WhatsApp Pro";
        }
        if (AppContext.instance.context.getPackageName().contains(".wapro3")) {
            return "WhatsApp Pro 3";
        }
        if (AppContext.instance.context.getPackageName().contains(".whatsapp")) {
            return "WhatsApp";
        }
        return "WhatsApp Pro 2";
    }

    public static String WAPro1() {
        // Prefix for the launcher alias names that setIcon builds. Packages containing ".whatsapp"
        // and unmatched packages get the same prefix. A null AppContext.instance selects the last
        // fallback instead of throwing.
        if (AppContext.instance != null) {
            if (AppContext.instance.context.getPackageName().contains(".wapro3")) {
                return "com.wapro3";
            }
            if (AppContext.instance.context.getPackageName().contains(".whatsapp")) {
                return "com.wapro2";
            }
            return "com.wapro2";
        }
        return "com.wapro";

    }

    public static String color() {
        // Default "wassem_icons" value per package: ".wapro2" gives "11", ".whatsapp" gives "2",
        // others "0". Both GetIcon methods use it, so they agree when the key is unset.
        if (AppContext.instance.context.getPackageName().contains(".wapro2")) {
            return "11";
        }
        if (AppContext.instance.context.getPackageName().contains(".whatsapp")) {
            return "2";
        }
        return "0";
    }

    public static int wapro_status_settings_id() {
        return status_settings_id;
    }

    public static int wapro_new_chat_icon() {
        return wapro_new_chat_icon;
    }

    public static int wapro_status_icon() {
        return wapro_status_icon;
    }

    public static int wapro_status_settings() {
        return wassem_status_string;
    }

    public static void setLanguage(Context base) {
        // Configuration.setLocale needs API 17, so older devices keep the system language.
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }

        // Index 0 keeps the system language, 1 to 7 select a language code, and any other number
        // also leaves locale null, so nothing changes. A non-numeric value throws
        // NumberFormatException.
        int strntype = Integer.parseInt(base.getSharedPreferences("com.wapro2_pro", Context.MODE_PRIVATE).getString("wassem_languages", "0"));
        Locale locale = null;

        if (strntype == 0) {
            locale = null;
        }

        if (strntype == 1) {
            locale = new Locale("ar");
        }


        if (strntype == 2) {
            locale = new Locale("en");
        }
        if (strntype == 3) {
            locale = new Locale("pt");
        }

        if (strntype == 4) {
            locale = new Locale("hi");
        }
        if (strntype == 5) {
            locale = new Locale("es");
        }
        if (strntype == 6) {
            locale = new Locale("de");
        }

        if (strntype == 7) {
            locale = new Locale("it");
        }

        if (locale != null) {

            Configuration configuration = base.getResources().getConfiguration();
            // Sets both the JVM default locale and this context's resource configuration. Strings
            // loaded after this call use the new language; views already inflated keep their text.
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            base.getResources().updateConfiguration(configuration, base.getResources().getDisplayMetrics());
        }
    }


    public static boolean getHideInfo()
    {

        return ProRes.getBoolean("wassem_hide_info");
    }


    public static int wassem_start_new_chat_id() {
        return wassem_start_new_chat_id;
    }

    public static void wassem_conversation_actionbar_hide_call_btn(MenuItem menuItem) {
        // Each of these menu helpers moves the item to the overflow menu when its switch is on.
        // With the switch off, the item's current placement is left as it is, not restored.
        if (ProRes.getBoolean("wassem_hide_call_btn")) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public static void wassem_hide_dnd_icon(MenuItem menuItem) {
        if (ProRes.getBoolean("wassem_hide_dnd_icon")) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public static void wassem_hide_search_icon(MenuItem menuItem) {
        if (ProRes.getBoolean("wassem_hide_search_icon")) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public static void wassem_conversation_actionbar_hide_group_call_btn(MenuItem menuItem) {
        if (ProRes.getBoolean("wassem_hide_group_call_btn")) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public static void wapro_hide_and_move_new_chat_item_to_options(MenuItem menuItem) {
        if (ProRes.getBoolean("wassem_hide_move_new_chat_item")) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        }
    }

    public static void wapro_hide_and_move_pro_settings_item_to_options(MenuItem menuItem) {
        if (ProRes.getBoolean("wassem_hide_move_settings_item")) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public static void wapro_hide_and_move_status_settings_item_to_options(MenuItem menuItem) {
        if (ProRes.getBoolean("wassem_hide_move_status_s_item")) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }
}
