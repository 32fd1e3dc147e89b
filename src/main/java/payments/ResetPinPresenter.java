/*
 * Background task that keeps a strong reference to the reset-PIN activity passed in.
 */
package payments;

import com.wapro2.payments.ui.IndiaUpiResetPinActivity;

public class ResetPinPresenter extends BackgroundTask {
    public final IndiaUpiResetPinActivity activity;

    public ResetPinPresenter(IndiaUpiResetPinActivity indiaUpiResetPinActivity) {
        this.activity = indiaUpiResetPinActivity;
    }
}
