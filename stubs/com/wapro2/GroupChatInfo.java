// Stand-in for the host messenger app's group info screen: a plain screen that calls into the mod where the host does.
package com.wapro2;

import android.app.Activity;
import android.app.ProgressDialog;

public class GroupChatInfo extends Activity {

    /** Shown while the group's invite link is being reset. */
    public ProgressDialog progressDialog;

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
