/*
 * A single shared instance, created when the class loads, that holds no state.
 */
package payments;

/**
 * The host's groups.
 */
public class GroupStore {

    private static final GroupStore INSTANCE = new GroupStore();

    public static GroupStore getInstance() {
        return INSTANCE;
    }
}
