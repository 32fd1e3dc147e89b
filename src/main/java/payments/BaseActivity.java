package payments;

import android.app.Activity;

/**
 * Base of the payment screens.
 */
public class BaseActivity extends Activity {

    public final ResourceHelper resourceHelper = new ResourceHelper(this);
}
