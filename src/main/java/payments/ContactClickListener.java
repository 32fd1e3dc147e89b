/*
 * When the view is tapped, starts Conversation with the contact's raw jid as the "jid" extra.
 */
package payments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wapro2.Conversation;

/**
 * Opens the chat with the contact.
 */
public class ContactClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Contact contact;

    public ContactClickListener(Activity activity, Contact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        // The raw jid string is passed, so the extra is a String and not the UserJid object.
        activity.startActivity(new Intent(activity, Conversation.class).putExtra("jid", contact.userJid.raw()));
    }
}
