/*
 * A single shared instance, created when the class loads, that holds no state of its own.
 */
package payments;

/**
 * The host's group participants.
 */
public class ParticipantStore {

    private static final ParticipantStore INSTANCE = new ParticipantStore();

    public static ParticipantStore getInstance() {
        return INSTANCE;
    }
}
