package payments;

/**
 * Told of each transaction that the details screen has been filled with.
 */
public interface TransactionDetailsListener {

    void onTransactionInfo(PaymentTransactionInfo info);
}
