package payments;

/**
 * Told how an invite request ended.
 */
public interface InviteCallback {
}
