/*
 * Drives a VPN control screen. A checkbox starts or stops UltraVpnService, and a Handler loop
 * polls Mobile.connState() once a second to refresh the status text, the traffic counters and the
 * switch. Country and proxy settings live in static fields of UltraVpnService. Dialogs edit them,
 * and saveParams writes them to the activity's preferences; if the service is running, it also
 * stops the tunnel, which UpdateUI then restarts once the state falls to 0. The listener, the poll
 * loop and onResume share the static flags, so those flags outlive one activity instance.
 */
package com.elravex.WAPro.vpn;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.wapro2.R;
import com.elravex.BaseActivity;
import com.elravex.WAPro.ProRes;

import java.lang.reflect.Field;

import mobile.Mobile;

import us.ultrasurf.mobile.ultrasurf.UltraVpnService;

public class ProxyActivity extends BaseActivity {

    public static final String BROADCAST_ACTION = "us.ultrasurf.mobile.ultrasurf";
    private static final String TAG = "MainActivity";
    private static final int NOTIFICATION_ID = 9666;
    /**
     * When set, the next onCheckedChanged call is swallowed and clears the flag, so a programmatic
     * setChecked does not start or stop the service; UpdateUI also clears it once the state
     * matches the switch.
     */
    private static boolean switchPending;
    private static boolean switchOn;
    private static boolean restarting;
    /**
     * Counts poll ticks of about one second each; when it goes from 1 to 0 the switch becomes
     * clickable again, so a value of 3 locks it for roughly three seconds.
     */
    private static int switchTimeout;
    /**
     * Accumulated seconds reported by Mobile.getSec() while connected, persisted with Rated by
     * saveRateParams.
     */
    private static long TotalTime;
    private static int Rated;

    private Intent intent;
    private GoogleApiClient client;

    private TextView ProxyAddress;
    private TextView ProxyPort;
    private TextView ProxyUsername;
    private TextView ProxyPassword;
    private AlertDialog proxyType;
    private AlertDialog rateAlert;
    private AlertDialog country;
    private Button start;
    private Button stop;
    private RatingBar ratingBar;
    TextView proxyInfo;
    TextView connState;
    TextView vpnCountry;
    TextView vpnData;
    CheckBox mySwitch;

    private final Handler handler = new Handler();
    /**
     * Reschedules itself every 1000 ms until UltraVpnService.vpnFailed is seen; then it shows the
     * error dialog and the loop ends.
     */
    private Runnable updateUI = new Runnable() {
        @Override
        public void run() {
            UpdateUI();
            if (UltraVpnService.vpnFailed) {
                show_alert();
            } else
                handler.postDelayed(this, 1000);
        }
    };

    /**
     * Maps the polled state to the UI: 2 shows the traffic counters and the connected text, 1 the
     * connecting text, and 0 with the service stopped the idle text. Only the last check can
     * uncheck the switch by itself.
     */
    private void UpdateUI() {
        String vpnData_info;
        long state = Mobile.connState();
        if (switchTimeout > 0) {
            Log.d(TAG, "switchTimeout");
            switchTimeout--;
            if (switchTimeout == 0) {
                Log.d(TAG, "switchTimeout, setClickable");
                mySwitch.setClickable(true);
            }
        }
        int Res_connecting = ProRes.intString("wassem_connecting");
        // While a settings change restarts the tunnel, everything below is skipped. The loop waits
        // until state is 0 and the service is no longer running, then performs the same steps as a
        // user switching on.
        if (restarting) {
            if ((state == 0) && (!UltraVpnService.isRunning)) {
                restarting = false;
                switchPending = true;
                mySwitch.setClickable(false);
                switchTimeout = 3;
                switchOn = true;
                connState.setText(getString(Res_connecting));
                mySwitch.setChecked(true);
                startVpnService();
            } else {
                connState.setText(getString(Res_connecting));
            }
            return;
        }
        int Res_switch_connect = ProRes.intString("wassem_switch_to_connect");
        if (switchOn && state == 2) {
            vpnData_info = Mobile.getUp() + "\u2191  " + Mobile.getDown() + "\u2193 ";
            // Rated is checked before the time is added. Once TotalTime exceeds 9 * 3600 = 32400
            // seconds, the next tick sets Rated to 1, still adds that tick's seconds, and later
            // ticks stop counting. Each counting tick commits the preferences.
            if (Rated == 0) {
                if (TotalTime > 9 * 3600) Rated++;
                TotalTime += Mobile.getSec();
                saveRateParams();
                Log.d(TAG, "TotalTime " + TotalTime);
            }
            switchPending = false;
            connState.setText(getString(ProRes.intString("wassem_connected")));
            mySwitch.setClickable(true);
            vpnData.setText(vpnData_info);
        } else if (switchOn && state == 1) {
            switchPending = false;
            connState.setText(getString(Res_connecting));
            mySwitch.setClickable(true);
        } else if ((!switchOn && state == 0) && (!UltraVpnService.isRunning)) {
            switchPending = false;
            connState.setText(getString(Res_switch_connect));
            mySwitch.setClickable(true);
            vpnData.setText("");
        }
        // Fires when the tunnel drops to 0 while the switch is on and nothing is pending;
        // unchecking then runs the listener's normal OFF path, which sets userStopped and calls
        // Mobile.stop().
        if (!switchPending && switchOn && state == 0) {
            mySwitch.setChecked(false);
            connState.setText(getString(Res_switch_connect));
            vpnData.setText("");
        }
    }

    /**
     * VpnService.prepare returns an Intent only when the user still has to grant VPN consent.
     * Otherwise onActivityResult is called directly with RESULT_OK, so both paths start the
     * service in one place.
     */
    private void startVpnService() {
        Log.i(TAG, "Start VPN Service");
        Intent vpnIntent = VpnService.prepare(ProxyActivity.this);
        if (vpnIntent != null) {
            startActivityForResult(vpnIntent, 0);
        } else {
            onActivityResult(0, RESULT_OK, null);
        }
    }

    public void cancelNotification() {
        NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.cancelAll();
    }

    /**
     * Copies saved settings into UltraVpnService's static fields, with an empty string as the
     * default for each, then refreshes the labels. It therefore needs proxyInfo and vpnCountry to
     * be bound already.
     */
    protected void loadParams() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        UltraVpnService.mCountry = prefs.getString("Country", "");
        UltraVpnService.mCountryLong = prefs.getString("CountryLong", "");
        UltraVpnService.mProxyAddress = prefs.getString("ProxyAddress", "");
        UltraVpnService.mProxyPort = prefs.getString("ProxyPort", "");
        UltraVpnService.mProxyUsername = prefs.getString("ProxyUsername", "");
        UltraVpnService.mProxyPassword = prefs.getString("ProxyPassword", "");
        UltraVpnService.mProxyType = prefs.getString("ProxyType", "");
        TotalTime = prefs.getLong("TotalTime", 0);
        Rated = prefs.getInt("Rated", 0);
        updateDisplay();
    }

    /**
     * The request code is ignored. Any non-OK result, such as the user refusing VPN consent, puts
     * the screen back into the idle state and unlocks the switch.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        if (result == RESULT_OK) {
            getPackageName();
            Intent intent = new Intent(this, UltraVpnService.class);
            startService(intent);
        } else {
            switchPending = false;
            connState.setText(getString(ProRes.intString("wassem_switch_to_connect")));
            mySwitch.setClickable(true);
            vpnData.setText("");
        }
    }

    /**
     * Expects the clicked view to be a RadioButton from the country dialog. It saves and dismisses
     * the dialog even for an unrecognised id; saveParams may restart a running tunnel with the new
     * country.
     */
    public void onCountryClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.country_auto:
                if (checked) {
                    UltraVpnService.mCountry = "";
                    UltraVpnService.mCountryLong = "";
                }
                break;
            case R.id.country_de:
                if (checked) {
                    UltraVpnService.mCountry = "DE";
                    UltraVpnService.mCountryLong = getString(R.string.Germany);
                }
                break;
            case R.id.country_jp:
                if (checked) {
                    UltraVpnService.mCountry = "JP";
                    UltraVpnService.mCountryLong = getString(R.string.Japan);
                }
                break;
            case R.id.country_uk:
                if (checked) {
                    UltraVpnService.mCountry = "UK";
                    UltraVpnService.mCountryLong = getString(R.string.UK);
                }
                break;
            case R.id.country_us:
                if (checked) {
                    UltraVpnService.mCountry = "US";
                    UltraVpnService.mCountryLong = getString(R.string.US);
                }
                break;
            default:
                break;
        }
        saveParams();
        country.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting ViewConfiguration's private sHasPermanentMenuKey to false makes the action bar
        // show its overflow menu even on devices with a hardware menu key. Any reflection failure
        // is ignored, leaving the default behaviour.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            // Ignore
        }

        setContentView(ProRes.intLayout("wassem_vpn"));
        mySwitch = (CheckBox) findViewById(ProRes.intId("mySwitch"));
        mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "CheckedChanged");
                // A pending programmatic change, for example from onResume or a restart, consumes
                // exactly one callback here and does nothing else.
                if (switchPending) {
                    switchPending = false;
                    return;
                }
                if (isChecked) {
// switch ON
                    if (UltraVpnService.isRunning) return;
                    // Starting is skipped if the service already runs. The switch is then locked
                    // for three ticks and switchOn tells UpdateUI to expect states 1 and 2.
                    switchPending = true;
                    mySwitch.setClickable(false);
                    switchTimeout = 3;
                    switchOn = true;
                    connState.setText(getString(ProRes.intString("wassem_connecting")));
                    startVpnService();
                } else {
// switch OFF
                    int Res_disconnect;
                    if (UltraVpnService.isRunning) {
                        mySwitch.setClickable(false);
                        Res_disconnect = ProRes.intString("wassem_disconnecting");
                        connState.setText(getString(Res_disconnect));
                    } else
                        connState.setText(getString(ProRes.intString("wassem_switch_to_connect")));
                    // The OFF path marks the stop as user-initiated and calls Mobile.stop() even
                    // when the service is not running. UpdateUI shows the idle text once the state
                    // is 0.
                    UltraVpnService.userStopped = true;
                    switchPending = true;
                    switchTimeout = 3;
                    switchOn = false;
                    Mobile.stop();
                }
            }

        });
        // These views must be found before loadParams, because its updateDisplay call writes to
        // proxyInfo and vpnCountry.
        connState = (TextView) findViewById(ProRes.intId("connState"));
        proxyInfo = (TextView) findViewById(ProRes.intId("connProxy"));
        vpnCountry = (TextView) findViewById(ProRes.intId("country"));
        vpnData = (TextView) findViewById(ProRes.intId("vpnData"));
        loadParams();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item ids 1, 2 and 3 are the values onOptionsItemSelected compares against.
        menu.add(0, 1, 0, R.string.wassem_country);
        menu.add(0, 2, 0, R.string.wassem_proxy_type);
        menu.add(0, 3, 0, R.string.action_rate);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) showCountry();
        if (item.getItemId() == 2) showProxyType();
        if (item.getItemId() == 3) showRate();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the poll loop while the activity is not visible; onResume starts it again.
        handler.removeCallbacks(updateUI);
    }

    /**
     * Choosing no proxy saves at once. The other types are stored only in memory and open the
     * address dialog, whose OK saves everything and whose Cancel reloads preferences, dropping the
     * unsaved type.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.proxy_none:
                if (checked) {
                    UltraVpnService.mProxyType = "";
                    saveParams();
                }
                break;
            case R.id.proxy_socks4:
                if (checked) {
                    UltraVpnService.mProxyType = "SOCKS4";
                    showProxy();
                }
                break;
            case R.id.proxy_socks5:
                if (checked) {
                    UltraVpnService.mProxyType = "SOCKS5";
                    showProxy();
                }
                break;
            case R.id.proxy_http:
                if (checked) {
                    UltraVpnService.mProxyType = "HTTP";
                    showProxy();
                }
                break;
            default:
                break;
        }
        // The type dialog is dismissed in every case, including before the proxy address dialog is
        // answered.
        proxyType.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        // Removing the callback first keeps a single poll loop running even when onResume follows
        // a resume without a pause.
        handler.removeCallbacks(updateUI);
        handler.postDelayed(updateUI, 1);
        if (switchPending) return;
// onResume, sync checkbox
        switchPending = true;
        if (UltraVpnService.isRunning)
            mySwitch.setChecked(true);
        else
            mySwitch.setChecked(false);
    }

    /**
     * Only stops the tunnel and raises restarting; UpdateUI starts the service again once the
     * state reports stopped.
     */
    protected void restartVpnService() {
        Mobile.stop();
        restarting = true;
    }

    /**
     * Uses commit, so the values are on disk before a running tunnel is stopped for its restart.
     */
    protected void saveParams() {
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putString("Country", UltraVpnService.mCountry);
        editor.putString("CountryLong", UltraVpnService.mCountryLong);
        editor.putString("ProxyAddress", UltraVpnService.mProxyAddress);
        editor.putString("ProxyPort", UltraVpnService.mProxyPort);
        editor.putString("ProxyUsername", UltraVpnService.mProxyUsername);
        editor.putString("ProxyPassword", UltraVpnService.mProxyPassword);
        editor.putString("ProxyType", UltraVpnService.mProxyType);
        editor.commit();
        if (UltraVpnService.isRunning) restartVpnService();
        updateDisplay();
    }

    /**
     * Stores only the rating counters, so the per-tick call from UpdateUI does not trigger a
     * restart.
     */
    protected void saveRateParams() {
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putLong("TotalTime", TotalTime);
        editor.putInt("Rated", Rated);
        editor.commit();
    }

    protected void showCountry() {
        int itemId;
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.country, null, false);
        RadioGroup group = (RadioGroup) alertLayout;
        // Maps the stored country code to its radio button; the empty string selects automatic.
        switch (UltraVpnService.mCountry) {
            case "":
                itemId = R.id.country_auto;
                break;
            case "DE":
                itemId = R.id.country_de;
                break;
            case "JP":
                itemId = R.id.country_jp;
                break;
            case "UK":
                itemId = R.id.country_uk;
                break;
            case "US":
                itemId = R.id.country_us;
                break;
            default:
                itemId = -1;
        }
        // unknown values leave the group untouched
        if (itemId != -1) group.check(itemId);
        country = new AlertDialog.Builder(this).create();
        country.setView(alertLayout);
        country.show();
    }

    /**
     * The four text views are kept in fields so the OK listener can read what the user typed. OK
     * copies them into UltraVpnService and saves; Cancel reloads everything from preferences.
     */
    protected void showProxy() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.proxy, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(ProxyActivity.this);
        builder.setView(view);
        ProxyAddress = (TextView) view.findViewById(R.id.proxy_address);
        ProxyPort = (TextView) view.findViewById(R.id.proxy_port);
        ProxyUsername = (TextView) view.findViewById(R.id.proxy_username);
        ProxyPassword = (TextView) view.findViewById(R.id.proxy_password);
        ProxyAddress.setText(UltraVpnService.mProxyAddress);
        ProxyPort.setText(UltraVpnService.mProxyPort);
        ProxyUsername.setText(UltraVpnService.mProxyUsername);
        ProxyPassword.setText(UltraVpnService.mProxyPassword);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                UltraVpnService.mProxyAddress = ProxyAddress.getText().toString();
                UltraVpnService.mProxyPort = ProxyPort.getText().toString();
                UltraVpnService.mProxyUsername = ProxyUsername.getText().toString();
                UltraVpnService.mProxyPassword = ProxyPassword.getText().toString();
                saveParams();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                loadParams();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    protected void showProxyType() {
        int itemId;
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.proxy_type, null, false);
        RadioGroup group = (RadioGroup) alertLayout;
        // Reloads settings first, so a type chosen earlier but never confirmed through the address
        // dialog does not appear selected.
        loadParams();
        switch (UltraVpnService.mProxyType) {
            case "":
                itemId = R.id.proxy_none;
                break;
            case "SOCKS4":
                itemId = R.id.proxy_socks4;
                break;
            case "SOCKS5":
                itemId = R.id.proxy_socks5;
                break;
            case "HTTP":
                itemId = R.id.proxy_http;
                break;
            default:
                itemId = -1;
        }
        // unknown values leave the group untouched
        if (itemId != -1) group.check(itemId);
        proxyType = new AlertDialog.Builder(this).create();
        proxyType.setView(alertLayout);
        proxyType.show();
    }

    protected void showRate() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.rate, null, false);
        final TextView rateMsg = (TextView) view.findViewById(R.id.rate_message);
        rateMsg.setTextColor(rateMsg.getTextColors().getDefaultColor());
        rateMsg.setText(R.string.rate_message);
        rateAlert = new AlertDialog.Builder(ProxyActivity.this).create();
        rateAlert.setIcon(R.layout.abc_action_bar_title_item);
        rateAlert.setTitle(R.string.action_rate);
        rateAlert.setView(view);
        rateAlert.show();
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar rbar, float rating, boolean fromUser) {
                rateAlert.dismiss();
                // Any rating change closes the dialog, but only a value above 4.5, such as 5
                // stars, opens the store page.
                if (rating > 4.5) {
                    String pkgName = getPackageName();
                    try {
                        // The market: scheme is tried first; if no activity handles it, the web
                        // page for the same package id is opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
                    }
                }
            }
        });
    }

    /**
     * Shown once by the poll loop after vpnFailed. Its only button ends the process with
     * System.exit(0).
     */
    protected void show_alert() {
        AlertDialog show = new AlertDialog.Builder(this)
                .create();
        show.setTitle(getString(ProRes.intString("wassem_error")));
        show.setMessage(getString(ProRes.intString("wassem_error")));
        show.setButton(AlertDialog.BUTTON_NEUTRAL, getString(ProRes.intString("wassem_ok")), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);
            }
        });
        show.show();
    }

    public void updateDisplay() {
        String info = UltraVpnService.mProxyType;
        if (info.length() > 0)
            info = info + " Proxy " + UltraVpnService.mProxyAddress + ":" + UltraVpnService.mProxyPort;
        proxyInfo.setText(info);
        vpnCountry.setText(UltraVpnService.mCountryLong);
    }
}
