package com.elravex;

/**
 * The chat that is open now, as the hooks in WASSEM track it.
 */
public class PrivacySettings {

    private static String curr_sJid;

    public static String getCurr_sJid() {
        return curr_sJid;
    }

    public static void setCurr_sJid(String jid) {
        curr_sJid = jid;
    }

    /** Group jids are "<creator>-<time>" or end in "@g.us". */
    public static boolean isGroupJid(String jid) {
        return jid != null && (jid.contains("-") || jid.endsWith("@g.us"));
    }

    /** Adds the current chat, once there is one, to the chats seen since the conversation started. */
    public static void addCurrentJid() {
        if (WASSEM.sessionJids != null && curr_sJid != null) {
            WASSEM.sessionJids.add(curr_sJid);
        }
    }
}
