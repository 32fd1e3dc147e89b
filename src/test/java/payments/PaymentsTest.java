/*
 * Robolectric tests of the payment transaction details screen, run over the
 * PaymentTransactionDetailsActivity stub, plus the invite-revoke callbacks and the contact list of
 * an invite request. info() builds a transaction with a fixed amount, currency and parties, with
 * the stub's me as sender and ANA as receiver. open() stores it in the stub's static TRANSACTIONS
 * map under tx1 and builds the screen, whose onCreate hands it straight to the presenter. The
 * assertions read the views the presenter filled, the info it passed back through
 * onTransactionInfo, and the flags it set on the stub. Each open puts under the same key,
 * replacing the previous info.
 */
package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wapro2.GroupChatInfo;
import com.wapro2.R;
import com.wapro2.invites.ViewGroupInviteActivity;
import com.wapro2.payments.ui.PaymentTransactionDetailsActivity;
import com.whatsapp.jid.UserJid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    /**
     * ANA appears as "Ana" only in tests that first add her to ContactStore. Otherwise the stub's
     * nameOf falls back to her raw jid.
     */
    private static final UserJid ANA = new UserJid("15551230001@s.whatsapp.net");

    /**
     * The expected amount "Rs150.50" shows how this currency renders 150.5: the symbol Rs comes
     * first, followed by two decimal places.
     */
    private static PaymentTransactionInfo info(int type, int status) {
        PaymentTransaction t = new PaymentTransaction();
        t.id = "tx1";
        t.referenceId = "REF123";
        t.type = type;
        t.statusCode = status;
        t.amount = new BigDecimal("150.5");
        t.currency = new PaymentCurrency("INR", "Rs", 2);
        t.timestamp = 1_700_000_000_000L;
        t.senderJid = PaymentTransactionDetailsActivity.me;
        t.receiverJid = ANA;
        PaymentTransactionInfo info = new PaymentTransactionInfo();
        info.transaction = t;
        return info;
    }

    private static PaymentTransactionDetailsActivity open(PaymentTransactionInfo info) {
        PaymentTransactionDetailsActivity.TRANSACTIONS.put("tx1", info);
        PaymentTransactionDetailsActivity screen = Robolectric.buildActivity(PaymentTransactionDetailsActivity.class,
                new Intent().putExtra("transaction_id", "tx1")).setup().get();
        // Runs anything the presenter posted to the main looper, so the views are filled before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The cast means the id must belong to a TextView.
     */
    private static String text(PaymentTransactionDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void transactionDetailsFillTheScreen() {
        ContactStore.getInstance().addContact(new Contact(ANA, "Ana"));
        // Type 1 is in the stub's receiver set (1, 100, 20), so the counterparty shown is the
        // receiver, ANA. Status 401 maps to "Complete" in the stub's getStatusText.
        PaymentTransactionInfo info = info(1, 401);
        info.note = new NoteMessage();
        info.note.text = "Lunch";
        info.paymentInfo = new PaymentInfo();
        info.paymentInfo.name = "Bank";
        // Only the last four digits are expected to stay visible, after four bullets: "Bank ••••
        // 5678".
        info.paymentInfo.number = "000012345678";
        PaymentTransactionDetailsActivity screen = open(info);
        assertEquals(screen.getString(R.string.transaction_details), screen.getActionBar().getTitle());
        assertEquals("Rs150.50", text(screen, R.id.display_payment_amount));
        assertEquals("To", text(screen, R.id.payment_send_action));
        assertEquals("Ana", text(screen, R.id.payment_people_info));
        assertEquals("Complete", text(screen, R.id.transaction_status));
        assertEquals("Payment", screen.findViewById(R.id.status_icon).getContentDescription());
        ViewGroup rows = screen.findViewById(R.id.payment_transaction_info_container);
        // Three rows are expected in this order: note, payment method, then the transaction id.
        // The id row shows REF123 because the stub's getTransactionIdText prefers referenceId over
        // id.
        assertEquals(3, rows.getChildCount());
        assertEquals("Lunch", ((TextView) rows.getChildAt(0).findViewById(R.id.payment_note_text)).getText().toString());
        assertEquals("Bank \u2022\u2022\u2022\u2022 5678", ((TextView) rows.getChildAt(1).findViewById(R.id.description)).getText().toString());
        assertEquals("REF123", ((TextView) rows.getChildAt(2).findViewById(R.id.description)).getText().toString());
        assertSame(info, screen.shownInfo);
        // Expects loadTask to be cleared once the load has finished.
        assertNull(screen.loadTask);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void missingTransactionClosesTheScreen() {
        // An info whose transaction is null is expected to finish the screen.
        PaymentTransactionDetailsActivity screen = open(new PaymentTransactionInfo());
        assertTrue(screen.isFinishing());
        assertNull(screen.loadTask);
    }

    @Test
    public void requestTitlesAndPeopleLabelsFollowTheType() {
        // Type 10 with status 11, which the stub maps to "Pending", is expected to give the
        // request title, the request icon description and a visible short description.
        PaymentTransactionDetailsActivity screen = open(info(10, 11));
        assertEquals(screen.getString(R.string.request_details), screen.getActionBar().getTitle());
        assertEquals("Payment request", screen.findViewById(R.id.status_icon).getContentDescription());
        assertEquals("Requested by", text(screen, R.id.payment_send_action));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.short_description_text).getVisibility());
        assertEquals("From", text(open(info(2, 401)), R.id.payment_send_action));
        assertEquals("Requested from", text(open(info(20, 401)), R.id.payment_send_action));
        // Type 5 is expected to hide the people row entirely.
        assertEquals(View.GONE, open(info(5, 401)).findViewById(R.id.payment_people_container).getVisibility());
        PaymentTransactionInfo noReceiver = info(1, 401);
        noReceiver.transaction.receiverJid = null;
        // With the receiver null and no countryData, the stub's nameOf returns a null handle. The
        // row is expected to get no click listener.
        assertFalse(open(noReceiver).findViewById(R.id.payment_people_container).hasOnClickListeners());
    }

    @Test
    public void shortDescriptionFollowsTheStatus() {
        // Status 406 is expected to produce a sentence built from the formatted amount.
        assertEquals("Your payment of Rs150.50 failed", text(open(info(1, 406)), R.id.short_description_text));
        PaymentTransactionInfo received = info(2, 102);
        // The receiver is the stub's me, so isReceivedByYou holds. Type 2 is not in the stub's
        // receiver set, so the name comes from the sender jid. me has no contact entry, so the raw
        // jid is printed.
        received.transaction.receiverJid = PaymentTransactionDetailsActivity.me;
        assertEquals("15550000000@s.whatsapp.net is waiting for you to accept", text(open(received), R.id.short_description_text));
        // Statuses 405 (Refunded in the stub) and 401 (Complete) are both expected to hide the
        // short description.
        assertEquals(View.GONE, open(info(1, 405)).findViewById(R.id.short_description_text).getVisibility());
        assertEquals(View.GONE, open(info(1, 401)).findViewById(R.id.short_description_text).getVisibility());
    }

    @Test
    public void unknownStatusShowsTheLabelAndNoRows() {
        // Status 999 is not in the stub's switch, so getStatusText gives null and the generic
        // status label is expected. With an empty id and a referenceId containing a space and "!",
        // the test expects no info rows and no separator.
        PaymentTransactionInfo info = info(1, 999);
        info.transaction.referenceId = "not valid!";
        info.transaction.id = "";
        PaymentTransactionDetailsActivity screen = open(info);
        assertEquals(screen.getString(R.string.transaction_detail_status_label), text(screen, R.id.transaction_status));
        assertEquals("", text(screen, R.id.transaction_time));
        assertEquals(View.GONE, screen.findViewById(R.id.extra_payment_info_separator).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.payment_transaction_info_container).getVisibility());
    }

    @Test
    public void pendingOrFlaggedTransactionSyncs() {
        // The stub records a sync only through onSyncStart, reached via getSyncListener. Status
        // 102 is Pending in the stub and 401 is Complete; a Complete transaction is expected to
        // sync only when syncNeeded is set.
        assertTrue(open(info(1, 102)).syncing);
        assertFalse(open(info(1, 401)).syncing);
        PaymentTransactionInfo info = info(1, 401);
        info.transaction.syncNeeded = true;
        assertTrue(open(info).syncing);
    }

    @Test
    public void revokeResultOnTheInviteScreenAndOnGroupInfo() {
        ViewGroupInviteActivity invite = Robolectric.buildActivity(ViewGroupInviteActivity.class).setup().get();
        // On the invite screen, a failure is expected as an AlertDialog, which the stub's
        // showMessage builds.
        new ViewGroupInviteActivityCallback(invite, new Toaster(invite), new InviteGroup("g"), ANA).onRevokeFailure(401);
        assertEquals(invite.getString(R.string.revoking_invite_failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        new ViewGroupInviteActivityCallback(invite, new Toaster(invite), new InviteGroup("g"), ANA).onRevokeSuccess(null, null);
        assertEquals(invite.getString(R.string.revoking_invite_success), ShadowToast.getTextOfLatestToast());
        assertTrue(invite.isFinishing());

        GroupChatInfo group = Robolectric.buildActivity(GroupChatInfo.class).setup().get();
        // The dialog is assigned so the failure callback has a shown dialog to dismiss. The stub's
        // dismissProgressDialog does nothing while the field is null.
        group.progressDialog = ProgressDialog.show(group, null, "Resetting");
        new GroupChatInfoCallback(group, new Toaster(group), new InviteGroup("g"), ANA).onRevokeFailure(401);
        assertFalse(group.progressDialog.isShowing());
        assertEquals(group.getString(R.string.revoking_invite_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteRequestKeepsKnownContactsInNameOrder() {
        // The expected order, bo before Zoe, implies a case-insensitive comparison. A plain
        // compareTo would put "Zoe" first, because 'Z' (90) sorts before 'b' (98).
        UserJid zoe = new UserJid("15551230009@s.whatsapp.net"), bo = new UserJid("15551230008@s.whatsapp.net");
        ContactStore.getInstance().addContact(new Contact(zoe, "Zoe"));
        ContactStore.getInstance().addContact(new Contact(bo, "bo"));
        // The null arguments mean createInviteRequest must not use them on this path.
        ViewGroupInvitePresenter presenter = new ViewGroupInvitePresenter(null, null, null);
        // The jid with no ContactStore entry is expected to be dropped, leaving two contacts.
        presenter.createInviteRequest(new InviteGroup("g"), ANA, "code", Arrays.asList(zoe, new UserJid("1@s.whatsapp.net"), bo), 7, null);
        assertEquals(2, presenter.pendingRequest.contacts.size());
        assertEquals("bo", presenter.pendingRequest.contacts.get(0).name);
        assertEquals("Zoe", presenter.pendingRequest.contacts.get(1).name);
    }
}
