/*
 * Plain mutable record of one transaction, with predicates that classify it by its numeric type
 * and status codes. canCancel combines two of them: only a request still waiting is cancellable.
 * For example, type 10 with status 11 can be cancelled, while type 1 with status 102 cannot, being
 * a payment.
 */
package payments;

import com.whatsapp.jid.UserJid;

import java.math.BigDecimal;

/**
 * A payment (types 1, 2, 100, 200) or a payment request (types 10, 20) and its status.
 */
public class PaymentTransaction {

    public String id;
    public String referenceId;
    public int type;
    public int statusCode;
    public BigDecimal amount;
    public PaymentCurrency currency;
    public long timestamp;
    public long updateTime;
    public UserJid senderJid;
    public UserJid receiverJid;
    public TransactionCountryData countryData;
    public boolean paymentMethodHidden;
    public boolean syncNeeded;

    public boolean isRequest() {
        // Any other type, including an unknown one, counts as a payment.
        return type == 10 || type == 20;
    }

    /** Requests waiting for an answer (11, 12) and payments not yet received (102). */
    public boolean isPending() {
        // A status in neither this set nor isFailed's counts as complete in
        // PaymentAmountFormatter.
        return statusCode == 11 || statusCode == 12 || statusCode == 102;
    }

    /** Failed (406, 407), refunded (405, 106) or declined (17). */
    public boolean isFailed() {
        return statusCode == 406 || statusCode == 407 || statusCode == 405 || statusCode == 106 || statusCode == 17;
    }

    public boolean isSyncNeeded() {
        return syncNeeded;
    }

    public boolean canCancel() {
        return isRequest() && isPending();
    }

    public boolean isPaymentMethodHidden() {
        return paymentMethodHidden;
    }

    public PaymentCurrency getCurrency() {
        return currency;
    }

    public static boolean isValidId(String id) {
        // matches needs the whole string to fit, so an empty id, or one holding a space or '@', is
        // invalid, while "abc-123" passes.
        return id != null && id.matches("[A-Za-z0-9-]+");
    }
}
