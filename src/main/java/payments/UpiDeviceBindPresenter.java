package payments;

import com.wapro2.payments.ui.IndiaUpiDeviceBindActivity;

/**
 * Background task that keeps a strong reference to the device bind activity it was given.
 */
public class UpiDeviceBindPresenter extends BackgroundTask {
    public final IndiaUpiDeviceBindActivity activity;

    public UpiDeviceBindPresenter(IndiaUpiDeviceBindActivity indiaUpiDeviceBindActivity) {
        this.activity = indiaUpiDeviceBindActivity;
    }
}
