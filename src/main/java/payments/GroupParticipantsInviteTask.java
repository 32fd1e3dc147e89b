/*
 * Background task that holds a contact and the shared contact cache, and reaches its invite
 * activity only through a weak reference.
 */
package payments;

import com.wapro2.invites.InviteGroupParticipantsActivity;

import java.lang.ref.WeakReference;

public class GroupParticipantsInviteTask extends BackgroundTask {
    /**
     * Taken once from the singleton when the task is built, so every instance shares the same
     * cache.
     */
    public final ContactCache contactCache = ContactCache.getInstance();
    public final Contact contact;
    public final WeakReference<InviteGroupParticipantsActivity> weakRef;

    public GroupParticipantsInviteTask(InviteGroupParticipantsActivity inviteGroupParticipantsActivity, Contact contact) {
        // The weak reference lets the activity be collected while the task lives, so readers must
        // check get() for null.
        this.weakRef = new WeakReference<>(inviteGroupParticipantsActivity);
        this.contact = contact;
    }
}
