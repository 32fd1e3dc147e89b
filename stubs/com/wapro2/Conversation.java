// Stand-in for the host messenger app's chat screen: a plain screen that calls into the mod where the host does.
package com.wapro2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.elravex.WAPro.lock.PassCodePref;
import com.elravex.WASSEM;

public class Conversation extends Activity {

    public String jid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jid = getIntent().getStringExtra("jid");
        TextView title = new TextView(this);
        title.setText(jid);
        setContentView(title);
        WASSEM.swipe_init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WASSEM.after_conv_onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WASSEM.after_conv_onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WASSEM.after_conv_onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        menu.add(0, 34, 0, PassCodePref.LockString());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PassCodePref.cmenu(item.getItemId(), this);
        return true;
    }
}
