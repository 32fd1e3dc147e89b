package payments;

/**
 * The group that an invite is for.
 */
public class InviteGroup {

    public final String groupJid;

    public InviteGroup(String groupJid) {
        this.groupJid = groupJid;
    }
}
