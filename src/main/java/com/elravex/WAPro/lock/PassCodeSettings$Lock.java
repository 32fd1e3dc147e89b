package com.elravex.WAPro.lock;

/**
 * Asks for the app's PIN before a locked chat, or the locked app, opens.
 */
public class PassCodeSettings$Lock extends PassCodeSettingsC {

    @Override
    protected boolean isLockScreen() {
        return true;
    }
}
