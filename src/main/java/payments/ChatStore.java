/*
 * A single shared instance, created when the class loads, that holds no state.
 */
package payments;

/**
 * The host's chats.
 */
public class ChatStore {

    private static final ChatStore INSTANCE = new ChatStore();

    public static ChatStore getInstance() {
        return INSTANCE;
    }
}
