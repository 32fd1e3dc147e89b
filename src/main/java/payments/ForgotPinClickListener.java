package payments;

import android.app.Activity;
import android.content.Intent;

import com.wapro2.payments.ui.IndiaUpiResetPinActivity;

/**
 * The "forgot PIN" link of a status message: opens the host's PIN reset.
 */
public class ForgotPinClickListener implements Runnable {

    private final Activity activity;
    private final PaymentInfo paymentInfo;

    public ForgotPinClickListener(Activity activity, PaymentInfo paymentInfo) {
        this.activity = activity;
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, IndiaUpiResetPinActivity.class).putExtra("credential_id", paymentInfo.credentialId));
    }
}
