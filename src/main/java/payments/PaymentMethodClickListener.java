/*
 * When the view is tapped, starts the host's payment method details screen with the method's
 * credential id as the "credential_id" extra.
 */
package payments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wapro2.payments.ui.IndonesiaPaymentMethodDetailsActivity;

/**
 * Opens the host's screen of the payment method.
 */
public class PaymentMethodClickListener implements View.OnClickListener {

    private final Activity activity;
    private final PaymentInfo paymentInfo;

    public PaymentMethodClickListener(Activity activity, PaymentInfo paymentInfo) {
        this.activity = activity;
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void onClick(View view) {
        // The id is read when tapped, not when built, so later changes to paymentInfo are seen; a
        // credentialId never set is sent as null.
        activity.startActivity(new Intent(activity, IndonesiaPaymentMethodDetailsActivity.class).putExtra("credential_id", paymentInfo.credentialId));
    }
}
