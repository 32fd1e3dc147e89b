package com.elravex.WAPro;

public class WAProDecoding {

    /** The user part of a jid, "123" for "123@s.whatsapp.net"; "" for no jid. */
    public static String getJID_t(String jid) {
        if (jid == null) {
            return "";
        }
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }
}
