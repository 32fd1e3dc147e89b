package payments;

/**
 * The payment handles (such as UPI addresses) of the two sides, for counterparts with no jid.
 */
public class TransactionCountryData {

    public String senderHandle;
    public String receiverHandle;

    public String getSenderHandle() {
        return senderHandle;
    }

    public String getReceiverHandle() {
        return receiverHandle;
    }
}
