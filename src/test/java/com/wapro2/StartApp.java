/*
 * Starts an HttpServer on a free loopback port and points WASSEM.Changelog_Link at it before any
 * screen exists. It then builds up to five activities one after another, each from the intent the
 * previous one started. After each screen is set up, the test waits in real time and drains the
 * main looper. It then prints visible texts from the decor view and from any dialog still showing,
 * and saves the decor view as a PNG if it has been laid out. The server is stopped only after the
 * loop ends, so every screen's update check can reach it.
 */
package com.wapro2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elravex.WASSEM;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The start: launches com.wapro2.Main (or -Dopen=<activity class>), follows the screens it opens,
 * prints each screen's texts and writes its picture to target/<screen>.png. The update check reads
 * its version text from a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the link is built. A
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The property is read on every request, so each path gets the same body. The header
            // length is the UTF-8 byte count, not the character count, so non-ASCII text in
            // versionText still matches it.
            byte[] body = System.getProperty("versionText", "3.00\nNothing new").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        WASSEM.Changelog_Link = "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt";
        // The -Dopen value must be a fully qualified class name. It is loaded with Class.forName,
        // and asSubclass throws ClassCastException if that class is not an Activity.
        Intent intent = new Intent().setClassName("com.wapro2", System.getProperty("open", Main.class.getName()));
        // Ends when a screen starts nothing (getNextStartedActivity gives null) or after five
        // screens, so a chain of screens that start each other cannot loop forever.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The real-time pause gives work running off the main thread time to finish. idle()
            // then runs whatever that work posted to the paused main looper, so the results are on
            // screen before printing.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            String name = activity.getClass().getSimpleName();
            System.out.println("== " + name);
            View decor = activity.getWindow().getDecorView();
            print(decor);
            // This is the latest dialog created anywhere in the run, not only on this screen. The
            // isShowing check skips one that has already been dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog");
                print(dialog.getWindow().getDecorView());
            }
            // A width of 0 means the decor view was never laid out, and createBitmap throws for a
            // zero width.
            if (decor.getWidth() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // FileOutputStream does not create directories, so target/ must already exist. The
                // file is named after the activity's simple name, so revisiting the same activity
                // overwrites its picture.
                try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   picture: target/" + name + ".png");
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // A delay of 0 closes the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /**
     * Walks the tree depth first in child order. A view that is INVISIBLE or GONE cuts off its
     * whole subtree. Empty texts are skipped. Any TextView subclass, such as a Button, is printed
     * too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
