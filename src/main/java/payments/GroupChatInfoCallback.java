/*
 * Revoke callback for the group info screen that holds that screen only through a weak reference,
 * so a pending callback does not keep a closed screen in memory.
 */
package payments;

import com.wapro2.GroupChatInfo;
import com.whatsapp.jid.UserJid;

import java.lang.ref.WeakReference;

/**
 * The revoke result for the group info screen.
 */
public class GroupChatInfoCallback extends InviteRevokeCallback {

    /**
     * get() returns null once the screen has been garbage-collected; check before use.
     */
    public final WeakReference<GroupChatInfo> activityRef;
    public final Toaster toaster;

    public GroupChatInfoCallback(GroupChatInfo activity, Toaster toaster, InviteGroup group, UserJid jid) {
        super(group, jid);
        this.activityRef = new WeakReference<>(activity);
        this.toaster = toaster;
    }
}
