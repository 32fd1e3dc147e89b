/*
 * Immutable currency description: its code, the symbol printed before an amount, and the number of
 * fraction digits used when formatting.
 */
package payments;

public class PaymentCurrency {

    public final String code;
    public final String symbol;
    public final int fractionDigits;

    public PaymentCurrency(String code, String symbol, int fractionDigits) {
        this.code = code;
        this.symbol = symbol;
        this.fractionDigits = fractionDigits;
    }
}
