package com.elravex.WAPro.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.elravex.WAPro.ProRes;

/**
 * Sets the app's PIN. With a "jid" extra it then locks that chat, without one it turns the app
 * lock on. The lock screens and the pattern screens build on this one.
 */
public class PassCodeSettingsC extends Activity {

    protected String jid;
    protected SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jid = getIntent().getStringExtra("jid");
        prefs = getSharedPreferences("com.wapro2_pro", MODE_PRIVATE);
        setContentView(ProRes.intLayout(layoutName()));
        findViewById(ProRes.intId("lock_ok")).setOnClickListener(v -> onCode(enteredCode()));
    }

    protected String layoutName() {
        return "wassem_lock_pin";
    }

    /** The preference that holds this kind of code. */
    protected String codeKey() {
        return "wassem_pin";
    }

    protected String enteredCode() {
        return ((EditText) findViewById(ProRes.intId("lock_code"))).getText().toString();
    }

    protected boolean isLockScreen() {
        return false;
    }

    protected void onCode(String code) {
        if (isLockScreen()) {
            unlock(code);
            return;
        }
        if (code.isEmpty()) {
            Toast.makeText(this, ProRes.intString("wassem_lock_empty"), Toast.LENGTH_SHORT).show();
            return;
        }
        prefs.edit().putString(codeKey(), code).putBoolean(jid != null ? jid + "_locked" : "Locked", true).apply();
        finish();
    }

    /** The right code opens what was asked for and returns the jid's hash (request 717). */
    private void unlock(String code) {
        if (!code.equals(prefs.getString(codeKey(), null))) {
            Toast.makeText(this, ProRes.intString("wassem_lock_wrong"), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent next = getIntent().getParcelableExtra("intent");
        if (next != null) {
            startActivity(next);
        }
        if (jid != null) {
            setResult(jid.hashCode());
        }
        finish();
    }
}
