/*
 * Text and tint helpers for payment screens: a masked payment-method label and a colour filter for
 * icons.
 */
package payments;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public class PaymentUiUtils {

    /** The method's name and the last four digits of its number, "Bank •••• 1234". */
    public static String getPaymentMethodDescription(Object appServices, ResourceHelper resourceHelper, PaymentInfo paymentInfo) {
        String number = paymentInfo.number == null ? "" : paymentInfo.number;
        // Keeps the last four characters, or all of a shorter number; a null number gives the name
        // and dots alone, and appServices and resourceHelper are never read.
        return paymentInfo.name + " \u2022\u2022\u2022\u2022 " + number.substring(Math.max(0, number.length() - 4));
    }

    public static void setImageTint(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
