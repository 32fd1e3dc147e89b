// Stand-in for the host messenger app's home screen (the chat list): a plain screen that calls into the mod where the host does.
package com.wapro2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elravex.WAPro.ProActivity;
import com.elravex.WAPro.lock.PassCodePref;
import com.elravex.WAPro.vpn.ProxyActivity;
import com.elravex.WASSEM;

public class HomeActivity extends Activity {

    public static final String[] CHATS = {"15551230001@s.whatsapp.net", "15551230002@s.whatsapp.net", "15551230001-1600000000@g.us"};

    @Override
    protected void attachBaseContext(Context base) {
        WASSEM.setLanguage(base);
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WASSEM.setDarkModsThemes(this);
        super.onCreate(savedInstanceState);
        setContentView(WASSEM.Wassem_UI_2014(0));
        ViewGroup chats = findViewById(R.id.home_chats);
        for (String jid : CHATS) {
            TextView chat = new TextView(this);
            chat.setText(jid);
            chat.setTextSize(20);
            chat.setPadding(0, 24, 0, 24);
            chat.setOnClickListener(v -> startActivity(WASSEM.multiChats(PassCodePref.isLocked(new Intent(this, Conversation.class).putExtra("jid", jid)))));
            chats.addView(chat);
        }
        WASSEM.checkVersion(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.wassem_settings_title);
        menu.add(0, 2, 0, R.string.wassem_vpn_title);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, item.getItemId() == 1 ? ProActivity.class : ProxyActivity.class));
        return true;
    }
}
