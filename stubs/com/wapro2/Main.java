// Stand-in for the host messenger app's launcher activity: a plain screen that calls into the mod where the host does.
package com.wapro2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elravex.WAPro.lock.PassCodePref;

/** Opens Home, through the app lock when it is on. */
public class Main extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(PassCodePref.notifIn(new Intent(this, HomeActivity.class)));
        finish();
    }
}
