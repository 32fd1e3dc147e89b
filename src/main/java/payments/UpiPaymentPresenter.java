package payments;

import com.wapro2.payments.ui.IndiaUpiPaymentActivity;

/**
 * Background task that keeps a strong reference to the UPI payment activity it was given.
 */
public class UpiPaymentPresenter extends BackgroundTask {
    public final IndiaUpiPaymentActivity activity;

    public UpiPaymentPresenter(IndiaUpiPaymentActivity indiaUpiPaymentActivity) {
        this.activity = indiaUpiPaymentActivity;
    }
}
