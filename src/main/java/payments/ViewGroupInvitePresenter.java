/*
 * Background task for a group invite screen, reached through a weak reference. It holds shared
 * stores taken from their singletons, plus the invite sender and jid provider passed in. Its one
 * method turns a collection of jids into a sorted contact list and stores it, with the other
 * arguments, as the pending InviteRequest. The retryCount and pendingRequest fields stay mutable
 * for later use.
 */
package payments;

import com.wapro2.invites.ViewGroupInviteActivity;
import com.whatsapp.jid.UserJid;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ViewGroupInvitePresenter extends BackgroundTask {
    public final WeakReference<ViewGroupInviteActivity> activityRef;
    public final InviteSender inviteSender;
    public final ContactCache contactCache = ContactCache.getInstance();
    public final Settings settings = Settings.getInstance();
    public final ContactStore contactStore = ContactStore.getInstance();
    public final GroupStore groupStore = GroupStore.getInstance();
    public final ChatStore chatStore = ChatStore.getInstance();
    public final ParticipantStore participantStore = ParticipantStore.getInstance();

    public final JidProvider jidProvider;

    public int retryCount;
    public InviteRequest pendingRequest;

    public ViewGroupInvitePresenter(ViewGroupInviteActivity viewGroupInviteActivity, InviteSender inviteSender, JidProvider jidProvider) {
        this.activityRef = new WeakReference<>(viewGroupInviteActivity);
        this.inviteSender = inviteSender;
        this.jidProvider = jidProvider;
    }

    /**
     * The jids collection must be non-null, since its size is read first. Every element must be a
     * UserJid, or the loop throws ClassCastException.
     */
    public final void createInviteRequest(InviteGroup group, UserJid jid, String str, Collection jids, int i, InviteCallback callback) {
        ArrayList groupContacts = new ArrayList<>(jids.size());
        for (UserJid userJid : (Collection<UserJid>) jids) {
            Contact contact = contactStore.getContact(userJid);
            // A jid with no stored contact, or whose contact has a null userJid, is skipped. A
            // duplicate jid adds its contact twice.
            if (contact != null && contact.userJid != null) {
                groupContacts.add(contact);
            }
        }
        // Sorting uses ContactComparator backed by the contact cache and chat store. An empty or
        // fully filtered list still yields a request.
        Collections.sort(groupContacts, new ContactComparator(contactCache, chatStore));
        // Each call replaces any earlier pending request.
        this.pendingRequest = new InviteRequest(group, jid, str, groupContacts, i, callback);
    }
}
