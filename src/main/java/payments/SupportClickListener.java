/*
 * Opens a mail composer whose subject names the transaction and, when known, its payment method.
 */
package payments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Writes to payment support about the transaction.
 */
public class SupportClickListener implements View.OnClickListener {

    private final Activity activity;
    private final PaymentTransaction transaction;
    private final PaymentInfo paymentInfo;

    public SupportClickListener(Activity activity, PaymentTransaction transaction, PaymentInfo paymentInfo) {
        this.activity = activity;
        this.transaction = transaction;
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void onClick(View view) {
        // For id 42 and a method named Bank the subject is "Transaction 42 (Bank)"; with no
        // payment info it is just "Transaction 42".
        String about = "Transaction " + transaction.id + (paymentInfo != null ? " (" + paymentInfo.name + ")" : "");
        // The bare mailto URI leaves the recipient empty; only the subject is filled in.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, about));
    }
}
