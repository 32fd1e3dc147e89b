/*
 * Background task that keeps a strong reference to the change-PIN activity it was given.
 */
package payments;

import com.wapro2.payments.ui.IndiaUpiChangePinActivity;

public class ChangePinPresenter extends BackgroundTask {
    public final IndiaUpiChangePinActivity activity;

    public ChangePinPresenter(IndiaUpiChangePinActivity indiaUpiChangePinActivity) {
        this.activity = indiaUpiChangePinActivity;
    }
}
