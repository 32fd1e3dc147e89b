package com.elravex;

import android.app.Activity;

/**
 * Base of the mod's own screens.
 */
public class BaseActivity extends Activity {
}
