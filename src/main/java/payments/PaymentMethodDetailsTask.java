/*
 * Background task that carries a payment method, a callback and a mutable state value. It reaches
 * its details activity only through a weak reference.
 */
package payments;

import com.wapro2.payments.ui.IndonesiaPaymentMethodDetailsActivity;

import java.lang.ref.WeakReference;

public class PaymentMethodDetailsTask extends BackgroundTask {
    public final PaymentCallback callback;
    public final PaymentInfo paymentMethod;
    public final WeakReference<IndonesiaPaymentMethodDetailsActivity> weakRef;
    /**
     * This is the only non-final field, so code using the task can change the state after
     * construction.
     */
    public int state;

    public PaymentMethodDetailsTask(PaymentInfo paymentInfo, IndonesiaPaymentMethodDetailsActivity indonesiaPaymentMethodDetailsActivity, PaymentCallback paymentCallback, int state) {
        this.paymentMethod = paymentInfo;
        this.callback = paymentCallback;
        // The activity is held weakly so it is not kept alive by this task. Users must expect
        // get() to return null.
        this.weakRef = new WeakReference<>(indonesiaPaymentMethodDetailsActivity);
        this.state = state;
    }
}
