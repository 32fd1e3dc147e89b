/*
 * Background task that keeps a screen activity and its own copy of a bank list.
 */
package payments;

import com.wapro2.payments.ui.IndiaUpiBankPickerActivity;

import java.util.ArrayList;

public class BankPickerPresenter extends BackgroundTask {
    public final IndiaUpiBankPickerActivity activity;
    public final ArrayList banks;

    public BankPickerPresenter(IndiaUpiBankPickerActivity indiaUpiBankPickerActivity, ArrayList banks) {
        this.activity = indiaUpiBankPickerActivity;
        // The copy keeps later changes the caller makes to its list out of this task. A null list
        // stays null.
        this.banks = banks != null ? new ArrayList<>(banks) : null;
    }
}
