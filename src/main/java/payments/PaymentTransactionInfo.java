package payments;

/**
 * One transaction with what the details screen shows beside it.
 */
public class PaymentTransactionInfo {

    public PaymentTransaction transaction;
    public NoteMessage note;
    public PaymentInfo paymentInfo;
    public boolean canClick;
}
