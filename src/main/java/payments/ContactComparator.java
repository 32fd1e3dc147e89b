package payments;

import java.util.Comparator;

/**
 * Orders contacts by the name they are shown under, ignoring case.
 */
public class ContactComparator implements Comparator<Contact> {

    private final ContactCache contactCache;
    private final ChatStore chatStore;

    public ContactComparator(ContactCache contactCache, ChatStore chatStore) {
        this.contactCache = contactCache;
        this.chatStore = chatStore;
    }

    @Override
    public int compare(Contact a, Contact b) {
        return contactCache.getDisplayName(a).compareToIgnoreCase(contactCache.getDisplayName(b));
    }
}
