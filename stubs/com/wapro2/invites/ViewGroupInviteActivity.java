// Stand-in for the host messenger app's group invite link screen: a plain screen that calls into the mod where the host does.
package com.wapro2.invites;

import android.app.Activity;
import android.app.AlertDialog;

public class ViewGroupInviteActivity extends Activity {

    public void showMessage(int message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
