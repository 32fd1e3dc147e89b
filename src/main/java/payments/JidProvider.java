package payments;

/**
 * Gives the invite tasks the user's own jid.
 */
public interface JidProvider {
}
