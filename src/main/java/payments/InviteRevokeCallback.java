/*
 * Base for the callbacks of a group invite revoke, which report the outcome to whichever screen
 * started it. Two screen variants are told apart by their runtime type. Each outcome first checks
 * that the screen's weak reference still resolves, and does nothing if the screen is gone. The
 * group, jid, retry count and participant collections are plain mutable fields shared with
 * subclasses. Settings comes from its singleton.
 */
package payments;

import android.widget.Toast;

import com.wapro2.GroupChatInfo;
import com.wapro2.R;
import com.wapro2.invites.ViewGroupInviteActivity;
import com.whatsapp.jid.UserJid;

import java.util.Map;
import java.util.Set;

public abstract class InviteRevokeCallback extends BackgroundTask {
    public InviteGroup group;
    public UserJid jid;
    public int retryCount;
    public Map participantMap;
    public Set participantSet;

    public final Settings settings = Settings.getInstance();

    public InviteRevokeCallback(InviteGroup group, UserJid jid) {
        this.group = group;
        this.jid = jid;
    }

    /**
     * On the invite screen, success shows a short toast and finishes that activity. The set and
     * map arguments are not used here.
     */
    public void onRevokeSuccess(Set set, Map map) {
        if (this instanceof ViewGroupInviteActivityCallback) {
            ViewGroupInviteActivityCallback inviteCallback = (ViewGroupInviteActivityCallback) this;
            ViewGroupInviteActivity activity = inviteCallback.activityRef.get();
            if (activity != null) {
                inviteCallback.toaster.show(R.string.revoking_invite_success, Toast.LENGTH_SHORT);
                activity.finish();
                return;
            }
            return;
        }
        // Any subclass that is not a ViewGroupInviteActivityCallback is taken to be a
        // GroupChatInfoCallback, and any other type would fail this cast.
        GroupChatInfoCallback groupInfoCallback = (GroupChatInfoCallback) this;
        GroupChatInfo groupChatInfo = groupInfoCallback.activityRef.get();
        if (groupChatInfo != null) {
            // The group info screen keeps running, so its progress dialog is closed before the
            // toast appears.
            groupChatInfo.dismissProgressDialog();
            groupInfoCallback.toaster.show(R.string.revoking_invite_success, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Failure on the invite screen shows a message inside the activity and leaves it open. The
     * error code is not read.
     */
    public void onRevokeFailure(int i) {
        if (this instanceof ViewGroupInviteActivityCallback) {
            ViewGroupInviteActivity activity = ((ViewGroupInviteActivityCallback) this).activityRef.get();
            if (activity != null) {
                activity.showMessage(R.string.revoking_invite_failure);
            }
            return;
        }
        // The same cast rule as on success applies. On the group info screen the dialog is
        // dismissed and a failure toast appears instead.
        GroupChatInfoCallback groupInfoCallback = (GroupChatInfoCallback) this;
        GroupChatInfo groupChatInfo = groupInfoCallback.activityRef.get();
        if (groupChatInfo != null) {
            groupChatInfo.dismissProgressDialog();
            groupInfoCallback.toaster.show(R.string.revoking_invite_failure, Toast.LENGTH_SHORT);
        }
    }
}
