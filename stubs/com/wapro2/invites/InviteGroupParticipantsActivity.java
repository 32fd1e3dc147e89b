// Stand-in for the host messenger app's screen InviteGroupParticipantsActivity: a plain screen that calls into the mod where the host does.
package com.wapro2.invites;

import android.app.Activity;

public class InviteGroupParticipantsActivity extends Activity {
}
