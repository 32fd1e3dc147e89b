/*
 * Background task that holds a strong reference to the group participant picker activity passed at
 * construction.
 */
package payments;

import com.wapro2.payments.ui.PaymentGroupParticipantPickerActivity;

public class ParticipantPickerPresenter extends BackgroundTask {
    public final PaymentGroupParticipantPickerActivity activity;

    public ParticipantPickerPresenter(PaymentGroupParticipantPickerActivity paymentGroupParticipantPickerActivity) {
        this.activity = paymentGroupParticipantPickerActivity;
    }
}
