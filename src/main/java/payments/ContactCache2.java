package payments;

/**
 * The host's second contact cache.
 */
public class ContactCache2 {

    private static final ContactCache2 INSTANCE = new ContactCache2();

    public static ContactCache2 getInstance() {
        return INSTANCE;
    }
}
