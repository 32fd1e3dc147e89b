package payments;

/**
 * Sends group invites for the invite screen.
 */
public interface InviteSender {
}
