package payments;

/**
 * An item the host asks the hooks to keep track of.
 */
public class TrackedItem {
}
