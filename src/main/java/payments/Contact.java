/*
 * Immutable pair of a user jid and a name that may be null, in which case ContactCache shows the
 * number instead.
 */
package payments;

import com.whatsapp.jid.UserJid;

public class Contact {

    public final UserJid userJid;
    public final String name;

    public Contact(UserJid userJid, String name) {
        this.userJid = userJid;
        this.name = name;
    }
}
