/*
 * Carries a revoke result back to the invite link screen. It holds the screen only weakly, so a
 * pending callback does not keep a closed screen in memory. It also carries a toaster for notices.
 */
package payments;

import com.wapro2.invites.ViewGroupInviteActivity;
import com.whatsapp.jid.UserJid;

import java.lang.ref.WeakReference;

/**
 * The revoke result for the invite link screen.
 */
public class ViewGroupInviteActivityCallback extends InviteRevokeCallback {

    public final WeakReference<ViewGroupInviteActivity> activityRef;
    public final Toaster toaster;

    public ViewGroupInviteActivityCallback(ViewGroupInviteActivity activity, Toaster toaster, InviteGroup group, UserJid jid) {
        super(group, jid);
        this.activityRef = new WeakReference<>(activity);
        this.toaster = toaster;
    }
}
