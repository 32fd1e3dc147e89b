package payments;

/**
 * A payment method: a bank account or card.
 */
public class PaymentInfo {

    public String credentialId;
    public String name;
    public String number;
}
