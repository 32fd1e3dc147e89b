package payments;

import android.app.Activity;

import com.whatsapp.util.Log;

/**
 * Asks the payment service for the newest state of a transaction. The service is the host's; this
 * task records what it asked for.
 */
public class PaymentSyncTask extends BackgroundTask {

    public String transactionId;
    public boolean full;

    public void start(String transactionId, boolean full, Activity activity) {
        this.transactionId = transactionId;
        this.full = full;
        Log.i("PAY: sync requested for " + transactionId + (full ? " (full)" : ""));
    }
}
