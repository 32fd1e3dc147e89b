// Stand-in for the host messenger app's payment transaction details screen: it keeps the host's
// transactions in a map, and its helpers (one inner class under the field names the presenter
// reads) give plain texts for them.
package com.wapro2.payments.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wapro2.R;
import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import payments.BaseActivity;
import payments.Contact;
import payments.ContactCache;
import payments.ContactStore;
import payments.NoteLinkCallback;
import payments.NoteMessage;
import payments.PaymentAmountFormatter;
import payments.PaymentConfig;
import payments.PaymentInfo;
import payments.PaymentSyncListener;
import payments.PaymentTransaction;
import payments.PaymentTransactionInfo;
import payments.SupportActionBar;
import payments.TransactionDetailsListener;
import payments.TransactionDetailsPresenter;

public class PaymentTransactionDetailsActivity extends BaseActivity implements TransactionDetailsListener, PaymentSyncListener {

    /** The host's transactions, by id. */
    public static final Map<String, PaymentTransactionInfo> TRANSACTIONS = new HashMap<>();
    /** The user's own jid. */
    public static UserJid me = new UserJid("15550000000@s.whatsapp.net");

    public final Helpers paymentTextHelper = new Helpers();
    public final Helpers avatarHelper = paymentTextHelper;
    public final Helpers contactPhotos = paymentTextHelper;
    public final Helpers paymentSettings = paymentTextHelper;
    public final Helpers receiverChecker = paymentTextHelper;
    public final Helpers appServices = paymentTextHelper;
    public final Helpers statusTextHelper = paymentTextHelper;
    public final Helpers mentionFormatter = paymentTextHelper;
    public final Helpers noteLinkHelper = paymentTextHelper;
    public final Helpers actionButtons = paymentTextHelper;
    public final ContactStore contactManager = ContactStore.getInstance();

    public NoteMessage note;
    public boolean supportEnabled;
    public TransactionDetailsPresenter loadTask;
    public PaymentTransactionInfo shownInfo;
    public boolean syncing;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_transaction_details);
        progressDialog = ProgressDialog.show(this, null, "Loading…");
        String id = getIntent().getStringExtra("transaction_id");
        loadTask = new TransactionDetailsPresenter(this, this, id);
        loadTask.onPostExecute(TRANSACTIONS.getOrDefault(id, new PaymentTransactionInfo()));
    }

    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    public SupportActionBar getCompatActionBar() {
        return getActionBar() == null ? null : new SupportActionBar(getActionBar());
    }

    public void onLearnMoreClicked(PaymentTransaction transaction, PaymentInfo paymentInfo) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://faq.example/payments#" + transaction.statusCode)));
    }

    public void formatNoteText(SpannableStringBuilder builder, TextView textView, boolean allowLinks) {
    }

    public String getTransactionIdText(PaymentTransaction transaction) {
        return transaction.referenceId != null ? transaction.referenceId : transaction.id;
    }

    public List<View> getExtraRows(PaymentTransactionInfo info) {
        return new ArrayList<>();
    }

    public void showTransactionInfo(PaymentTransaction transaction) {
    }

    @Override
    public void onTransactionInfo(PaymentTransactionInfo info) {
        shownInfo = info;
    }

    @Override
    public void onSyncStart() {
        syncing = true;
    }

    public class Helpers {

        public boolean handleClickable = true;
        public boolean syncAllowed = true;
        public final PaymentConfig config = new PaymentConfig();

        private String nameOf(UserJid jid, String handle) {
            Contact contact = jid == null ? null : contactManager.getContact(jid);
            return contact != null ? ContactCache.getInstance().getDisplayName(contact) : jid != null ? jid.raw() : handle;
        }

        public String getCounterpartyName(PaymentTransaction t) {
            boolean toReceiver = t.type == 1 || t.type == 100 || t.type == 20;
            String handle = t.countryData == null ? null : toReceiver ? t.countryData.getReceiverHandle() : t.countryData.getSenderHandle();
            return nameOf(toReceiver ? t.receiverJid : t.senderJid, handle);
        }

        public String getPayerText(PaymentTransaction t) {
            return nameOf(t.senderJid, t.countryData == null ? null : t.countryData.getSenderHandle());
        }

        public String getAmountText(PaymentTransaction t) {
            return PaymentAmountFormatter.formatAmount(resourceHelper, t.amount, t.getCurrency());
        }

        /** Null for a status the host has no word for. */
        public String getStatusText(PaymentTransaction t) {
            switch (t.statusCode) {
                case 401: return "Complete";
                case 11: case 12: case 102: return "Pending";
                case 406: case 407: return "Failed";
                case 405: case 106: return "Refunded";
                case 17: return "Declined";
                default: return null;
            }
        }

        public Pair<String, String> getShortStatus(PaymentTransaction t) {
            return new Pair<>(getStatusText(t), "Request to " + getCounterpartyName(t) + ": " + getStatusText(t));
        }

        public String getStatusMessage(PaymentTransaction t, PaymentInfo paymentInfo, PaymentConfig config) {
            if (t.statusCode == 406 || t.statusCode == 407) {
                return "The payment did not go through. <a href=\"learn-more\">Learn more</a>" + (paymentInfo != null ? " <a href=\"forgot-pin\">Forgot PIN?</a>" : "");
            }
            return t.statusCode == 405 ? "The refund failed. <a href=\"refund_failed_learn_more\">Learn more</a>" : null;
        }

        public String getStatusDescription(PaymentTransaction t, PaymentConfig config) {
            return "Transaction " + t.id;
        }

        public void setPlaceholder(ImageView view, int drawable) {
            view.setImageResource(drawable);
        }

        public Helpers getLoader(Activity activity) {
            return this;
        }

        public void display(Contact contact, ImageView view) {
            view.setImageResource(R.drawable.avatar_contact);
            view.setContentDescription(contact == null ? null : contact.name);
        }

        public boolean isHandleClickable() {
            return handleClickable;
        }

        public boolean isSyncAllowed() {
            return syncAllowed;
        }

        public boolean isReceivedByYou(UserJid jid) {
            return me.equals(jid);
        }

        public Helpers getComponent() {
            return this;
        }

        public PaymentConfig getPaymentConfig() {
            return config;
        }

        public PaymentSyncListener getSyncListener() {
            return PaymentTransactionDetailsActivity.this;
        }

        /** Writes "@name" for each mentioned "@number". */
        public void applyMentions(Context context, SpannableStringBuilder text, List<UserJid> jids, boolean bold) {
            for (UserJid jid : jids) {
                String tag = "@" + jid.raw().split("@")[0];
                int at = text.toString().indexOf(tag);
                if (at >= 0) {
                    text.replace(at, at + tag.length(), "@" + nameOf(jid, null));
                }
            }
        }

        public void apply(SpannableStringBuilder text, TextView view, List<String> linkData, NoteLinkCallback callback) {
            Linkify.addLinks(text, Linkify.WEB_URLS);
            view.setText(text);
        }

        public void bind(View container, Activity activity, PaymentTransaction t, NoteMessage note, Button cancel) {
            container.setVisibility(t.canCancel() ? View.VISIBLE : View.GONE);
            cancel.setOnClickListener(v -> activity.finish());
        }
    }
}
