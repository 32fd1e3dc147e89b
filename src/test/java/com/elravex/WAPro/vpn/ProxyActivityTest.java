/*
 * Robolectric tests of the proxy VPN screen. They cover the switch starting and stopping
 * UltraVpnService, a refused VPN permission, a proxy failure shown as an error dialog, and the
 * country, proxy and rating dialogs opened from the menu. The main looper is advanced by hand with
 * tick, so status text set by delayed posts is checked only after enough simulated time.
 * Robolectric does not run started services, so runStartedService builds the one the screen asked
 * for.
 */
package com.elravex.WAPro.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.wapro2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.reflect.Field;
import java.time.Duration;

import mobile.Mobile;
import us.ultrasurf.mobile.ultrasurf.UltraVpnService;

@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

    private ProxyActivity screen;

    @Before
    public void setUp() throws Exception {
        // The screen and the engine keep their state in static fields: start each test idle.
        for (String name : new String[]{"switchPending", "switchOn", "restarting"}) {
            // These are private statics, so they are reset through reflection; switchTimeout goes
            // back to zero as well.
            field(name).setBoolean(null, false);
        }
        field("switchTimeout").setInt(null, 0);
        // The engine and the service flags also outlive each screen, so they are cleared here too.
        Mobile.stop();
        UltraVpnService.isRunning = UltraVpnService.vpnFailed = false;
        // VPN permission already granted.
        ShadowVpnService.setPrepareResult(null);
        // The screen is built after the reset so it reads the idle state; one tick runs what it
        // posted on start.
        screen = Robolectric.buildActivity(ProxyActivity.class).setup().get();
        tick(1);
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = ProxyActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void tick(long millis) {
        // idleFor moves the simulated clock forward and runs every task due in that span, so
        // delayed updates arrive without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private CheckBox vpnSwitch() {
        return screen.findViewById(R.id.mySwitch);
    }

    /** Runs the service that the screen asked for, as the system would. */
    private void runStartedService() {
        // Takes the next start request from the application, which must name UltraVpnService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UltraVpnService.class.getName(), service.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 runs the service's start path as a first start.
        Robolectric.buildService(UltraVpnService.class, service).create().startCommand(0, 1);
    }

    private AlertDialog menuDialog(int item) {
        // In these tests, menu item 1 opens the country dialog, 2 the proxy type dialog and 3 the
        // rating dialog.
        shadowOf(screen).clickMenuItem(item);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void switchConnectsShowsFiguresAndDisconnects() {
        assertEquals(screen.getString(R.string.wassem_switch_to_connect), text(R.id.connState));
        // With permission already granted, a click shows the connecting text at once and queues
        // the service start.
        vpnSwitch().performClick();
        assertEquals(screen.getString(R.string.wassem_connecting), text(R.id.connState));
        runStartedService();
        // After two simulated seconds the screen shows connected and zero traffic in each
        // direction.
        tick(2000);
        assertTrue(UltraVpnService.isRunning);
        assertEquals(screen.getString(R.string.wassem_connected), text(R.id.connState));
        assertEquals("0\u2191  0\u2193 ", text(R.id.vpnData));

        // Switching off stops the service at once; the idle text and the empty traffic line appear
        // after a further second.
        vpnSwitch().performClick();
        assertFalse(UltraVpnService.isRunning);
        tick(1000);
        assertEquals(screen.getString(R.string.wassem_switch_to_connect), text(R.id.connState));
        assertEquals("", text(R.id.vpnData));
    }

    @Test
    public void refusedPermissionReturnsToIdle() {
        Intent ask = new Intent("android.net.vpn.PREPARE");
        // A non-null prepare intent means the system must ask for permission, so the screen starts
        // that intent for a result.
        ShadowVpnService.setPrepareResult(ask);
        vpnSwitch().performClick();
        // A cancelled answer returns the screen to idle, starts no service and leaves the switch
        // clickable again.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(screen.getString(R.string.wassem_switch_to_connect), text(R.id.connState));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(vpnSwitch().isClickable());
    }

    @Test
    public void proxyTypeWithoutAddressEndsInTheErrorDialog() {
        // An HTTP proxy with an empty address makes the service fail, and within a second the
        // screen shows the error dialog.
        UltraVpnService.mProxyType = "HTTP";
        UltraVpnService.mProxyAddress = "";
        vpnSwitch().performClick();
        runStartedService();
        tick(1000);
        assertTrue(UltraVpnService.vpnFailed);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(screen.getString(R.string.wassem_error), shadowOf(error).getTitle().toString());
    }

    @Test
    public void chosenCountryIsShownAndKept() {
        AlertDialog dialog = menuDialog(1);
        // Picking Germany closes the dialog and shows the country's name.
        dialog.findViewById(R.id.country_de).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(screen.getString(R.string.Germany), text(R.id.country));

        // With the long name cleared, a new screen still shows Germany from the stored code DE, so
        // the choice outlives the screen.
        UltraVpnService.mCountryLong = "";
        screen = Robolectric.buildActivity(ProxyActivity.class).setup().get();
        assertEquals("DE", UltraVpnService.mCountry);
        assertEquals(screen.getString(R.string.Germany), text(R.id.country));
    }

    @Test
    public void proxyDialogSavesOnOkAndRevertsOnCancel() {
        // Choosing SOCKS5 opens a second dialog for address and port; OK saves them, and the
        // status line then shows the type, address and port.
        menuDialog(2).findViewById(R.id.proxy_socks5).performClick();
        AlertDialog proxy = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) proxy.findViewById(R.id.proxy_address)).setText("proxy.local");
        ((TextView) proxy.findViewById(R.id.proxy_port)).setText("1080");
        proxy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tick(1);
        assertEquals("SOCKS5 Proxy proxy.local:1080", text(R.id.connProxy));

        // Cancel on a new HTTP edit leaves both the shown line and the saved address unchanged.
        menuDialog(2).findViewById(R.id.proxy_http).performClick();
        proxy = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) proxy.findViewById(R.id.proxy_address)).setText("other.local");
        proxy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        tick(1);
        assertEquals("SOCKS5 Proxy proxy.local:1080", text(R.id.connProxy));
        assertEquals("proxy.local", UltraVpnService.mProxyAddress);
    }

    @Test
    public void onlyFiveStarsOpenTheStorePage() {
        ((RatingBar) menuDialog(3).findViewById(R.id.rating_bar)).setRating(3);
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((RatingBar) menuDialog(3).findViewById(R.id.rating_bar)).setRating(5);
        assertEquals("market://details?id=com.wapro2", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
