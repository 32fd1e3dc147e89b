package payments;

/**
 * The payment settings of the user's country, handed to the status texts.
 */
public class PaymentConfig {
}
