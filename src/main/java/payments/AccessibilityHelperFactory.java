package payments;

/**
 * Makes accessibility helpers for labels with links.
 */
public class AccessibilityHelperFactory {
}
