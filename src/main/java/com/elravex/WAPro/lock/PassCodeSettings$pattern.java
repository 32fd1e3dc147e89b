package com.elravex.WAPro.lock;

/**
 * Asks for the app's pattern before a locked chat, or the locked app, opens.
 */
public class PassCodeSettings$pattern extends PassCodeSettings$patternC {

    @Override
    protected boolean isLockScreen() {
        return true;
    }
}
