/*
 * Robolectric tests of chat and app locks. They cover setting a PIN or pattern from the chat menu
 * or from settings, the lock screens that guard a locked chat or the home screen, and the pattern
 * view's styled attributes. Locks live in the pro preference file as wassem_pin, wassem_pattern, a
 * per-chat user_locked flag and Locked for the app; pt_enabled switches setup to patterns. Each
 * screen that another screen starts is rebuilt from its started intent, as the system would.
 */
package com.elravex.WAPro.lock;

import static com.elravex.WAPro.lock.patternlock.mylibrary.R.styleable.PatternView;
import static com.elravex.WAPro.lock.patternlock.mylibrary.R.styleable.PatternView_circleColor;
import static com.elravex.WAPro.lock.patternlock.mylibrary.R.styleable.PatternView_dotColor;
import static com.elravex.WAPro.lock.patternlock.mylibrary.R.styleable.PatternView_gridRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elravex.WAPro.ProRes;
import com.elravex.WASSEM;
import com.wapro2.Conversation;
import com.wapro2.HomeActivity;
import com.wapro2.Main;
import com.wapro2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private static final String JID = "15551230001@s.whatsapp.net";
    private static final String USER = "15551230001";
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Keeps each home screen's update check on a local port.
        WASSEM.Changelog_Link = "http://127.0.0.1:9/version.txt";
        prefs = ProRes.ctx.getSharedPreferences("com.wapro2_pro", 0);
    }

    /** The screen that the given one started, built as the system would. */
    private static Activity startFrom(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Loads the class named in the intent's component and builds it with that same intent, so
        // extras such as the jid reach the new screen.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private Conversation chat() {
        return Robolectric.buildActivity(Conversation.class, new Intent().putExtra("jid", JID)).setup().get();
    }

    private static void enterPin(Activity screen, String pin) {
        ((EditText) screen.findViewById(R.id.lock_code)).setText(pin);
        // The code is typed into lock_code first, so the screen reads it when OK is clicked.
        screen.findViewById(R.id.lock_ok).performClick();
    }

    private static void drawPattern(Activity screen, int... cells) {
        ViewGroup grid = screen.findViewById(R.id.lock_grid);
        for (int cell : cells) {
            // Cells are clicked in the given order, repeats included; the view decides what to
            // keep, as the 0, 4, 8, 4 case shows.
            grid.getChildAt(cell).performClick();
        }
        screen.findViewById(R.id.lock_ok).performClick();
    }

    @Test
    public void chatMenuLocksWithPinRefusesEmptyAndUnlocksAtOnce() throws Exception {
        Conversation chat = chat();
        // Before locking, the menu title is the lock string; afterwards it is the unlock string.
        assertEquals(ProRes.getResID("wassem_lock_enable", "string"), PassCodePref.LockString());
        // Menu item 34 toggles this chat's lock; with no PIN stored yet, it opens PIN setup.
        shadowOf(chat).clickMenuItem(34);
        Activity setUp = startFrom(chat);
        assertEquals(PassCodeSettingsC.class, setUp.getClass());
        // An empty PIN is refused with a toast, the screen stays open and no lock flag is written.
        enterPin(setUp, "");
        assertEquals(setUp.getString(R.string.wassem_lock_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(setUp.isFinishing());
        assertFalse(prefs.contains(USER + "_locked"));
        // A non-empty PIN is stored, the flag keyed by the chat's user part is set, and setup
        // closes.
        enterPin(setUp, "1234");
        assertTrue(setUp.isFinishing());
        assertEquals("1234", prefs.getString("wassem_pin", null));
        assertTrue(prefs.getBoolean(USER + "_locked", false));
        assertEquals(ProRes.getResID("wassem_unlock", "string"), PassCodePref.LockString());

        // On a locked chat the same item unlocks at once without asking for the PIN, and it stores
        // false instead of removing the flag.
        shadowOf(chat).clickMenuItem(34);
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertFalse(prefs.getBoolean(USER + "_locked", true));
    }

    @Test
    public void lockedChatOpensOnlyWithTheRightPin() throws Exception {
        // A stored PIN and a lock flag on the first listed chat make tapping that chat open the
        // PIN lock screen.
        prefs.edit().putString("wassem_pin", "1234").putBoolean(USER + "_locked", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.home_chats)).getChildAt(0).performClick();
        Activity lock = startFrom(home);
        assertEquals(PassCodeSettings$Lock.class, lock.getClass());
        // A wrong PIN shows a toast and keeps the lock screen up.
        enterPin(lock, "0000");
        assertEquals(lock.getString(R.string.wassem_lock_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        enterPin(lock, "1234");
        assertTrue(lock.isFinishing());
        // The right PIN finishes with the user part's hashCode as the result code, the value the
        // chat's unlock hook accepts, and starts the chat with its original jid.
        assertEquals(USER.hashCode(), shadowOf(lock).getResultCode());
        Activity opened = startFrom(lock);
        assertEquals(JID, ((Conversation) opened).jid);
    }

    @Test
    public void patternLocksAChatAndOpensIt() throws Exception {
        // pt_enabled makes setup a pattern screen with nine cells.
        prefs.edit().putBoolean("pt_enabled", true).commit();
        Conversation chat = chat();
        shadowOf(chat).clickMenuItem(34);
        Activity setUp = startFrom(chat);
        assertEquals(PassCodeSettings$patternC.class, setUp.getClass());
        assertEquals(9, ((ViewGroup) setUp.findViewById(R.id.lock_grid)).getChildCount());
        // Drawing 0, 4, 8 and then 4 again stores "048", so a cell already used is not added
        // twice.
        drawPattern(setUp, 0, 4, 8, 4);
        assertEquals("048", prefs.getString("wassem_pattern", null));
        assertTrue(prefs.getBoolean(USER + "_locked", false));

        // isLocked gives the intent that the pattern lock screen is built with here.
        Intent locked = PassCodePref.isLocked(new Intent(chat, Conversation.class).putExtra("jid", JID));
        Activity lock = Robolectric.buildActivity(PassCodeSettings$pattern.class, locked).setup().get();
        // The same cells in reverse order do not match, so order counts.
        drawPattern(lock, 8, 4, 0);
        assertFalse(lock.isFinishing());
        drawPattern(lock, 0, 4, 8);
        assertTrue(lock.isFinishing());
        assertEquals(JID, ((Conversation) startFrom(lock)).jid);
    }

    @Test
    public void appLockSetFromSettingsGuardsHome() throws Exception {
        // PIN setup opened without a chat sets the app-wide Locked flag.
        Activity setUp = Robolectric.buildActivity(PassCodeSettingsC.class).setup().get();
        enterPin(setUp, "4321");
        assertTrue(prefs.getBoolean("Locked", false));

        // The launcher screen then goes through the PIN lock, and the right PIN continues to the
        // home screen.
        Activity main = Robolectric.buildActivity(Main.class).setup().get();
        Activity lock = startFrom(main);
        assertEquals(PassCodeSettings$Lock.class, lock.getClass());
        enterPin(lock, "4321");
        assertEquals(HomeActivity.class, startFrom(lock).getClass());
    }

    @Test
    public void patternViewAttributesReadTheirOwnSlots() {
        // Builds attributes from resolved attr ids, so each styleable index must read its own
        // attribute: the set colour and row count come back, and the unset dot colour falls back
        // to the default 0.
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(ProRes.getResID("circleColor", "attr"), "#ffff0000")
                .addAttribute(ProRes.getResID("gridRows", "attr"), "4").build();
        TypedArray values = ProRes.ctx.obtainStyledAttributes(set, PatternView);
        assertEquals(Color.RED, values.getColor(PatternView_circleColor, 0));
        assertEquals(4, values.getInt(PatternView_gridRows, 0));
        assertEquals(0, values.getColor(PatternView_dotColor, 0));
        values.recycle();
    }
}
