/*
 * Background task that reaches its group invite activity through a weak reference. It keeps a jid
 * provider, the shared settings, a retry counter starting at zero, and an InviteGroup in the field
 * named callback.
 */
package payments;

import com.wapro2.invites.ViewGroupInviteActivity;

import java.lang.ref.WeakReference;

public class ViewGroupInviteTask extends BackgroundTask {
    public final JidProvider jidProvider;
    public final WeakReference<ViewGroupInviteActivity> weakRef;
    public int retryCount;
    public InviteGroup callback;

    public final Settings settings = Settings.getInstance();

    public ViewGroupInviteTask(ViewGroupInviteActivity viewGroupInviteActivity, JidProvider jidProvider) {
        // The weak reference lets the activity be collected while the task is alive, so users must
        // check get() for null.
        this.weakRef = new WeakReference<>(viewGroupInviteActivity);
        this.jidProvider = jidProvider;
    }
}
