package payments;

/**
 * Names that contacts are shown under.
 */
public class ContactCache {

    private static final ContactCache INSTANCE = new ContactCache();

    public static ContactCache getInstance() {
        return INSTANCE;
    }

    /** The contact's name, else the number of its jid. */
    public String getDisplayName(Contact contact) {
        return contact.name != null ? contact.name : contact.userJid.raw().split("@")[0];
    }
}
