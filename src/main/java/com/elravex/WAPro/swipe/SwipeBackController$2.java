/*
 * Attaches a gesture detector to a conversation's content view. A fling that moves more than 100
 * pixels to the right, faster across than up or down, closes the conversation when
 * WASSEM.isSwipeBackEnabled allows it.
 */
package com.elravex.WAPro.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elravex.WASSEM;
import com.wapro2.Conversation;

/**
 * Swipe back: a left-to-right fling on the chat closes it when the setting allows.
 */
public class SwipeBackController$2 extends GestureDetector.SimpleOnGestureListener {

    private final Conversation conversation;

    SwipeBackController$2(Conversation conversation) {
        this.conversation = conversation;
    }

    public static void initConvo(Conversation a) {
        GestureDetector detector = new GestureDetector(a, new SwipeBackController$2(a));
        a.findViewById(android.R.id.content).setOnTouchListener((view, event) -> {
            detector.onTouchEvent(event);
            // Returning true claims each gesture from its down event, which a ViewGroup needs in
            // order to keep sending the moves and the up event that make a fling.
            return true;
        });
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 can be null when the down event was not seen. A 150px move with velocity (900, 200)
        // closes the chat; the same move with (300, 900) does not.
        if (e1 != null && e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > Math.abs(velocityY) && WASSEM.isSwipeBackEnabled()) {
            conversation.finish();
            return true;
        }
        return false;
    }
}
