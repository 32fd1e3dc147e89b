/*
 * Turns a transaction's amount into display text and its status into a color resource.
 */
package payments;

import com.wapro2.R;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class PaymentAmountFormatter {

    /** The symbol and the amount with the currency's digits, "Rp10,000.00" in English. */
    public static String formatAmount(ResourceHelper resourceHelper, BigDecimal amount, PaymentCurrency currency) {
        NumberFormat format = NumberFormat.getNumberInstance(resourceHelper.getLocale());
        // Equal minimum and maximum fix the digit count: with 2 digits, 10000 shows as
        // "10,000.00"; with 0 digits, 12.5 rounds half-even to "12".
        format.setMinimumFractionDigits(currency.fractionDigits);
        format.setMaximumFractionDigits(currency.fractionDigits);
        return currency.symbol + format.format(amount);
    }

    public static int getStatusColorRes(PaymentTransaction transaction) {
        // Failure is checked first; any status that is neither failed nor pending shows in the
        // complete color.
        if (transaction.isFailed()) {
            return R.color.payment_status_failed;
        }
        return transaction.isPending() ? R.color.payment_status_pending : R.color.payment_status_complete;
    }
}
