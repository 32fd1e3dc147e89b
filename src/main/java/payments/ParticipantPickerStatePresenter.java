/*
 * Background task for the participant picker that keeps the activity and a private copy of the
 * participant list it was handed.
 */
package payments;

import com.wapro2.payments.ui.PaymentGroupParticipantPickerActivity;

import java.util.ArrayList;

public class ParticipantPickerStatePresenter extends BackgroundTask {
    public final PaymentGroupParticipantPickerActivity activity;
    public final ArrayList participants;

    public ParticipantPickerStatePresenter(PaymentGroupParticipantPickerActivity paymentGroupParticipantPickerActivity, ArrayList participants) {
        this.activity = paymentGroupParticipantPickerActivity;
        // The list is copied so the caller's later edits do not reach this task. A null argument
        // stays null.
        this.participants = participants != null ? new ArrayList<>(participants) : null;
    }
}
