/*
 * Mutable holder of a payment note's text, mentioned jids and link data.
 */
package payments;

import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.List;

/**
 * The note sent with a payment.
 */
public class NoteMessage {

    /**
     * Has no default, so it stays null until set; the two lists start empty, not null.
     */
    public String text;
    public List<UserJid> mentionedJids = new ArrayList<>();
    public List<String> linkData = new ArrayList<>();

    public String getText() {
        return text;
    }
}
