package payments;

/**
 * Told how a payment-method task ended.
 */
public interface PaymentCallback {
}
