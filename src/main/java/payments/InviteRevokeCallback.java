package payments;

import com.wapro2.GroupChatInfo;
import com.wapro2.R;
import com.wapro2.invites.ViewGroupInviteActivity;
import com.whatsapp.jid.UserJid;

import java.util.Map;
import java.util.Set;

/**
 * Revoke result handling for two screens. Any instance that is not a
 * ViewGroupInviteActivityCallback is cast to GroupChatInfoCallback, so any other subclass throws
 * ClassCastException here.
 */
public abstract class InviteRevokeCallback extends BackgroundTask {
    public InviteGroup group;
    public UserJid jid;
    public int retryCount;
    public Map participantMap;
    public Set participantSet;

    public final Settings settings = Settings.getInstance();

    public InviteRevokeCallback(InviteGroup group2, UserJid jid2) {
        this.group = group2;
        this.jid = jid2;
    }

    /**
     * On the invite screen, a success toast is shown and the screen is closed. On group info, the
     * progress dialog is dismissed and then the toast is shown. Nothing happens if the activity is
     * gone.
     */
    public void onRevokeSuccess(Set set, Map map) {
        if (this instanceof ViewGroupInviteActivityCallback) {
            ViewGroupInviteActivityCallback qi = (ViewGroupInviteActivityCallback) this;
            ViewGroupInviteActivity activity = (ViewGroupInviteActivity) qi.activityRef.get();
            if (activity != null) {
                qi.toaster.show(R.string.revoking_invite_success, 0);
                activity.finish();
                return;
            }
            return;
        }
        GroupChatInfoCallback st = (GroupChatInfoCallback) this;
        GroupChatInfo activity2 = (GroupChatInfo) st.activityRef.get();
        if (activity2 != null) {
            activity2.dismissProgressDialog();
            st.toaster.show(R.string.revoking_invite_success, 0);
        }
    }

    /**
     * On the invite screen, the failure is shown through showMessage. On group info, the dialog is
     * dismissed and a failure toast is shown. Nothing happens if the activity is gone.
     */
    public void onRevokeFailure(int i) {
        if (this instanceof ViewGroupInviteActivityCallback) {
            ViewGroupInviteActivity activity = (ViewGroupInviteActivity) ((ViewGroupInviteActivityCallback) this).activityRef.get();
            if (activity != null) {
                activity.showMessage(R.string.revoking_invite_failure);
            }
            return;
        }
        GroupChatInfoCallback st = (GroupChatInfoCallback) this;
        GroupChatInfo activity2 = (GroupChatInfo) st.activityRef.get();
        if (activity2 != null) {
            activity2.dismissProgressDialog();
            st.toaster.show(R.string.revoking_invite_failure, 0);
        }
    }
}
