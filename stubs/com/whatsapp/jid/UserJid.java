// Stand-in for the host messenger app's user jid.
package com.whatsapp.jid;

/** A user's jid, such as "15551230001@s.whatsapp.net". */
public record UserJid(String raw) {
}
