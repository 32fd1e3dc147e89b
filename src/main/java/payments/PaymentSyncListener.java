package payments;

/**
 * Told when a transaction starts to sync with the payment service.
 */
public interface PaymentSyncListener {

    void onSyncStart();
}
