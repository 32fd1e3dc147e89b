/*
 * Immutable bundle of what one group invite needs: group, jid, code, contacts, expiration and the
 * callback told of the outcome.
 */
package payments;

import com.whatsapp.jid.UserJid;

import java.util.List;

/**
 * An invite to a group for the given contacts.
 */
public class InviteRequest {

    public final InviteGroup group;
    public final UserJid jid;
    public final String code;
    /**
     * The caller's list is stored as given, not copied, so later changes to it show through here.
     */
    public final List<Contact> contacts;
    public final int expiration;
    public final InviteCallback callback;

    public InviteRequest(InviteGroup group, UserJid jid, String code, List<Contact> contacts, int expiration, InviteCallback callback) {
        this.group = group;
        this.jid = jid;
        this.code = code;
        this.contacts = contacts;
        this.expiration = expiration;
        this.callback = callback;
    }
}
