/*
 * Routes the user to the home screen, a conversation or a lock screen, based on boolean
 * preferences read through ProRes. A global "Locked" flag gates the home screen, conversations and
 * notification intents. Per-chat "<jid>_locked" flags gate single chats. Whenever a lock applies,
 * the pattern screen is chosen if "pt_enabled" is set, and the passcode screen otherwise. Locking
 * a chat opens a setup screen, while unlocking only clears the chat's flag in the "com.wapro2_pro"
 * preferences.
 */
package com.elravex.WAPro.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wapro2.Conversation;
import com.wapro2.HomeActivity;
import com.elravex.WAPro.ProRes;

public class PassCodePref {


    public static int LockString() {
        // Picks the menu label resource: the unlock string when the current chat is locked, the
        // lock-enable string otherwise.
        return ProRes.getBoolean(ProRes.getCurr_sJid() + "_locked") ? ProRes.getResID("wassem_unlock", "string") : ProRes.getResID("wassem_lock_enable", "string");
    }

 
    public static boolean SetLock() {
        return ProRes.getBoolean("Locked");
    }

 
    public static Class getHomeLockClass() {
        return !ProRes.getBoolean("Locked") ? HomeActivity.class : ProRes.getBoolean("pt_enabled") ? PassCodeSettings$pattern.class : PassCodeSettings$Lock.class;
    }

  
    // Menu item 34 toggles the lock of the current chat
    public static void cmenu(int itemId, Activity activity) {
        if (itemId == 34)
            setLock(activity);
    }
 

    public static Intent isLocked(Intent intent) {
        String jid = intent.getStringExtra("jid");
        // Keeps only the part before "@", so a jid of "123@host" gives the key prefix "123".
        String user = jid.substring(0, jid.indexOf("@"));
        if (ProRes.getBoolean(user + "_locked")) {
            if (ProRes.getBoolean("pt_enabled"))
                return new Intent(ProRes.ctx, PassCodeSettings$pattern.class).putExtra("jid", user).putExtra("intent", intent);
            return new Intent(ProRes.ctx, PassCodeSettings$Lock.class).putExtra("jid", user).putExtra("intent", intent);
        }
        return intent;
    }

  
    public static Class getConversationLockClass() {
        return !ProRes.getBoolean("Locked") ? Conversation.class : ProRes.getBoolean("pt_enabled") ? PassCodeSettings$pattern.class : PassCodeSettings$Lock.class;
    }

  
    public static Intent notifIn(Intent intent) {
        if (ProRes.getBoolean("Locked"))
            return new Intent(ProRes.ctx, getHomeLockClass()).putExtra("intent", intent);
        return intent;
    }

  
    public static void setLock(Activity activity) {
        String jid = ProRes.getCurr_sJid();
        if (ProRes.getBoolean(jid + "_locked")) {
            // Unlocking needs no lock screen: it writes false directly, and apply() saves
            // asynchronously.
            ProRes.ctx.getSharedPreferences("com.wapro2_pro", Context.MODE_PRIVATE).edit().putBoolean(jid + "_locked", false).apply();
            return;
        }
        // Locking does not set the flag here; it only opens a setup activity carrying the chat's
        // jid.
        if (ProRes.getBoolean("pt_enabled"))
            activity.startActivity(new Intent(activity, PassCodeSettings$patternC.class).putExtra("jid", jid));
        else
            activity.startActivity(new Intent(activity, PassCodeSettingsC.class).putExtra("jid", jid));
    }
}
