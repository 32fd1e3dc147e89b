/*
 * One shared map from jid to contact; adding a contact whose jid is already present replaces the
 * earlier entry.
 */
package payments;

import com.whatsapp.jid.UserJid;

import java.util.HashMap;
import java.util.Map;

/**
 * The contacts the host knows, by jid.
 */
public class ContactStore {

    private static final ContactStore INSTANCE = new ContactStore();

    /**
     * Not synchronized; lookups depend on UserJid's equals and hashCode.
     */
    private final Map<UserJid, Contact> contacts = new HashMap<>();

    public static ContactStore getInstance() {
        return INSTANCE;
    }

    public void addContact(Contact contact) {
        contacts.put(contact.userJid, contact);
    }

    public Contact getContact(UserJid jid) {
        // Null for a jid that was never added.
        return contacts.get(jid);
    }
}
