/*
 * Checks under Robolectric that launching Main forwards to HomeActivity, and that Home then builds
 * one child view in its home_chats container for each entry of HomeActivity.CHATS.
 */
package com.wapro2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.elravex.WASSEM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void mainLeadsToHomeWithItsChats() {
        WASSEM.Changelog_Link = "http://127.0.0.1:9/version.txt";
        Activity main = Robolectric.buildActivity(Main.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is built from the exact intent that Main started, so anything PassCodePref.notifIn
        // added to that intent reaches it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(HomeActivity.CHATS.length, ((ViewGroup) home.findViewById(R.id.home_chats)).getChildCount());
    }
}
