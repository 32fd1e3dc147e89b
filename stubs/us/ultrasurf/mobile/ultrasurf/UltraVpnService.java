// Stand-in for the VPN service of the tunnelling engine: it runs the engine stand-in (mobile.Mobile)
// with the settings that ProxyActivity gives it and establishes no VPN interface.
package us.ultrasurf.mobile.ultrasurf;

import android.content.Intent;
import android.net.VpnService;
import android.util.Log;

import mobile.Mobile;

public class UltraVpnService extends VpnService {

    public static String mCountry = "";
    public static String mCountryLong = "";
    public static String mProxyAddress = "";
    public static String mProxyPort = "";
    public static String mProxyUsername = "";
    public static String mProxyPassword = "";
    public static String mProxyType = "";
    public static boolean isRunning;
    public static boolean vpnFailed;
    public static boolean userStopped;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        userStopped = false;
        Mobile.onStop = () -> {
            isRunning = false;
            stopSelf();
        };
        String error = Mobile.start(mProxyType, mProxyAddress, mProxyPort);
        if (error != null) {
            Log.e("UltraVpnService", error);
            vpnFailed = true;
            stopSelf();
            return START_NOT_STICKY;
        }
        isRunning = true;
        return START_STICKY;
    }
}
