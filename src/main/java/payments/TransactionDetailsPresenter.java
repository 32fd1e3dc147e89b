/*
 * Binds a loaded PaymentTransactionInfo into the transaction details screen when the background
 * load finishes. With no transaction it logs and closes the screen. Otherwise it fills the action
 * bar title, amount, counterparty row, short description, status icon and text, linked status
 * message, the extra info rows, the support row and the action buttons, straight into the
 * activity's views. It also writes the note, supportEnabled and loadTask back onto the activity,
 * and may start a sync for pending transactions. The code runs in onPostExecute and uses the views
 * directly, so the activity's layout must already be inflated.
 */
package payments;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wapro2.R;
import com.wapro2.ReadMoreTextView;
import com.wapro2.TextEmojiLabel;
import com.wapro2.WaTextView;
import com.wapro2.payments.ui.PaymentTransactionDetailsActivity;
import com.wapro2.payments.ui.PaymentsIconView;
import com.whatsapp.jid.UserJid;
import com.whatsapp.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class TransactionDetailsPresenter extends BackgroundTask {
    public final PaymentTransactionDetailsActivity activity;
    public final TransactionDetailsListener listener;
    public final String transactionId;

    public TransactionDetailsPresenter(PaymentTransactionDetailsActivity paymentTransactionDetailsActivity, TransactionDetailsListener transactionDetailsListener, String str) {
        this.activity = paymentTransactionDetailsActivity;
        this.listener = transactionDetailsListener;
        this.transactionId = str;
    }

    @Override
    public void onPostExecute(Object result) {
        // The result must be a non-null PaymentTransactionInfo. A null would throw at the
        // transaction check just below.
        PaymentTransactionInfo paymentTransactionInfo = (PaymentTransactionInfo) result;
        // The progress dialog is closed before branching, so it goes away on both the empty and
        // the filled path.
        this.activity.dismissProgressDialog();
        if (paymentTransactionInfo.transaction == null) {
            Log.e("PAY: empty PaymentTransactionInfo");
            // After finishing, control still falls through to clear loadTask at the end of the
            // method.
            this.activity.finish();
        } else {
            PaymentTransaction paymentTransaction = paymentTransactionInfo.transaction;
            // The note is stored on the activity before binding, because the note row and the
            // action buttons later read activity.note. The options menu is rebuilt only when a
            // note exists.
            this.activity.note = paymentTransactionInfo.note;
            UiThreadHelper.post(new TransactionInfoRunnable(this, paymentTransactionInfo));
            if (this.activity.note != null) {
                this.activity.invalidateOptionsMenu();
            }

            // Action bar title
            boolean isRequest = paymentTransactionInfo.transaction.isRequest();
            // The action bar can be missing. In that case the title and up button are skipped and
            // binding continues.
            SupportActionBar actionBar = activity.getCompatActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(activity.resourceHelper.getString(isRequest ? R.string.request_details : R.string.transaction_details));
            }

            // Amount
            // The amount view is made visible only when an amount exists. Otherwise it keeps
            // whatever visibility the layout gave it.
            if (paymentTransaction.amount != null) {
                TextView amountView = (TextView) activity.findViewById(R.id.display_payment_amount);
                // Formatting uses the transaction's own currency, so the same amount renders
                // differently per currency.
                amountView.setText(PaymentAmountFormatter.formatAmount(activity.resourceHelper, paymentTransaction.amount, paymentTransaction.getCurrency()));
                amountView.setVisibility(View.VISIBLE);
            }

            // Sender / receiver info
            int transactionType = paymentTransaction.type;
            String actionLabel;
            // Types 1 and 100 get the receiver label, 2 and 200 the sender label, 10 the requester
            // label and 20 the requestee label. Any other type leaves the label empty, which hides
            // the whole people container below.
            if (transactionType == 1 || transactionType == 100) {
                actionLabel = activity.resourceHelper.getString(R.string.transaction_detail_receiver_label);
            } else if (transactionType == 2 || transactionType == 200) {
                actionLabel = activity.resourceHelper.getString(R.string.transaction_detail_sender_label);
            } else if (transactionType == 10) {
                actionLabel = activity.resourceHelper.getString(R.string.transaction_detail_requester_label);
            } else if (transactionType == 20) {
                actionLabel = activity.resourceHelper.getString(R.string.transaction_detail_requestee_label);
            } else {
                actionLabel = "";
            }
            // The label decides the whole row. When it is empty, no counterparty name, time or
            // avatar is bound and the container is hidden.
            if (!TextUtils.isEmpty(actionLabel)) {
                ((TextView) activity.findViewById(R.id.payment_send_action)).setText(actionLabel);
                ((TextView) activity.findViewById(R.id.payment_people_info)).setText(activity.paymentTextHelper.getCounterpartyName(paymentTransaction));
                // A timestamp of zero or less leaves the time view as the layout set it.
                if (paymentTransaction.timestamp > 0L) {
                    TextView actionTimeView = (TextView) activity.findViewById(R.id.payment_send_action_time);
                    ResourceHelper resourceHelper = activity.resourceHelper;
                    actionTimeView.setText(resourceHelper.getFormattedString(R.string.time_and_date,
                            DateFormatter.format(resourceHelper, TimeUtils.getDate(resourceHelper, paymentTransaction.timestamp), TimeZoneHelper.getTimeZone(activity.resourceHelper, paymentTransaction.timestamp))));
                }
                int peopleType = paymentTransaction.type;
                Contact contact;
                String handle;
                // The avatar side follows the type. Types 1, 100 and 20 show the receiver, and 2,
                // 200 and 10 show the sender. For example, type 20 pairs the requestee label with
                // receiverJid.
                if (peopleType == 1 || peopleType == 100 || peopleType == 20) {
                    UserJid receiverJid = paymentTransaction.receiverJid;
                    // With no receiver jid there is no contact to load. A placeholder avatar is
                    // shown and the handle comes from country data, or stays null when there is
                    // none.
                    if (receiverJid == null) {
                        activity.avatarHelper.setPlaceholder((ImageView) activity.findViewById(R.id.payment_people_icon), R.drawable.avatar_contact);
                        handle = paymentTransaction.countryData != null ? paymentTransaction.countryData.getReceiverHandle() : null;
                        contact = null;
                    } else {
                        contact = activity.contactManager.getContact(receiverJid);
                        activity.contactPhotos.getLoader(activity).display(contact, (ImageView) activity.findViewById(R.id.payment_people_icon));
                        handle = null;
                    }
                } else if (peopleType == 2 || peopleType == 200 || peopleType == 10) {
                    UserJid senderJid = paymentTransaction.senderJid;
                    // This mirrors the receiver branch: a known sender loads the contact photo,
                    // and an unknown one falls back to the placeholder and the sender handle.
                    if (senderJid != null) {
                        contact = activity.contactManager.getContact(senderJid);
                        activity.contactPhotos.getLoader(activity).display(contact, (ImageView) activity.findViewById(R.id.payment_people_icon));
                        handle = null;
                    } else {
                        activity.avatarHelper.setPlaceholder((ImageView) activity.findViewById(R.id.payment_people_icon), R.drawable.avatar_contact);
                        TransactionCountryData countryData = paymentTransaction.countryData;
                        if (countryData != null) {
                            handle = countryData.getSenderHandle();
                        } else {
                            handle = null;
                        }
                        contact = null;
                    }
                } else {
                    contact = null;
                    handle = null;
                }
                // Taps go to the contact first. Failing that, they go to the handle, but only if
                // it is non-empty and settings allow handle clicks. Otherwise the listener is set
                // to null and the container does nothing on tap.
                if (contact != null) {
                    activity.findViewById(R.id.payment_people_container).setOnClickListener(new ContactClickListener(activity, contact));
                } else if (!TextUtils.isEmpty(handle) && activity.paymentSettings.isHandleClickable()) {
                    activity.findViewById(R.id.payment_people_container).setOnClickListener(new HandleClickListener(activity, handle));
                } else {
                    activity.findViewById(R.id.payment_people_container).setOnClickListener(null);
                }
            } else {
                activity.findViewById(R.id.payment_people_container).setVisibility(View.GONE);
            }

            // Short description
            WaTextView waTextView = (WaTextView) activity.findViewById(R.id.short_description_text);
            String str;
            // Requests get a short description only for status 12 or 11, taken from the second
            // element of the getShortStatus pair. Any other request status gives null.
            if (paymentTransaction.isRequest()) {
                int statusCode = paymentTransaction.statusCode;
                if (statusCode == 12 || statusCode == 11) {
                    str = (String) activity.paymentTextHelper.getShortStatus(paymentTransaction).second;
                } else {
                    str = null;
                }
            } else {
                String amountText = activity.paymentTextHelper.getAmountText(paymentTransaction);
                String receiverName = activity.paymentTextHelper.getPayerText(paymentTransaction);
                int statusCode = paymentTransaction.statusCode;
                // For sent payments, status 406 or 407 gives the failed text with the amount.
                // Status 102 gives the pending text with the payer text, but only when the
                // receiver check says the payment was received by you.
                if (statusCode == 406 || statusCode == 407) {
                    str = activity.resourceHelper.getFormattedString(R.string.transaction_short_status_sent_failed, amountText);
                } else if (statusCode == 102 && activity.receiverChecker.isReceivedByYou(paymentTransaction.receiverJid)) {
                    str = activity.resourceHelper.getFormattedString(R.string.transaction_short_status_sent_pending_received_by_you, receiverName);
                } else {
                    str = null;
                }
            }
            int statusCode = paymentTransaction.statusCode;
            // Statuses 405 and 106 hide the description even when text was built. For example, a
            // sent payment with status 406 shows its failed text, while status 405 shows nothing.
            boolean isRefunded = statusCode == 405 || statusCode == 106;
            if (!isRefunded && !TextUtils.isEmpty(str)) {
                waTextView.setText(str);
                waTextView.setVisibility(View.VISIBLE);
            } else {
                waTextView.setVisibility(View.GONE);
            }
            PaymentInfo paymentInfo = paymentTransactionInfo.paymentInfo;

            // Update status icon
            PaymentsIconView paymentsIconView = (PaymentsIconView) activity.findViewById(R.id.status_icon);
            // One color is resolved from the status. It tints the icon background and is reused
            // for the status text below.
            int color = activity.getResources().getColor(PaymentAmountFormatter.getStatusColorRes(paymentTransaction));
            paymentsIconView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The icon shows the currency symbol lowercased for the locale, and uppercased again
            // for statuses 405, 106 and 17. For example, "Rp" shows as "rp", or as "RP" for those
            // statuses.
            String statusDisplayName = paymentTransaction.getCurrency().symbol.toLowerCase(activity.resourceHelper.getLocale());
            if (paymentTransaction.statusCode == 405 || paymentTransaction.statusCode == 106 || paymentTransaction.statusCode == 17) {
                statusDisplayName = statusDisplayName.toUpperCase(activity.resourceHelper.getLocale());
            }
            paymentsIconView.setText(statusDisplayName);
            paymentsIconView.setContentDescription(activity.resourceHelper.getString(paymentTransaction.isRequest() ? R.string.payment_request : R.string.payment));
            TextView textView = (TextView) activity.findViewById(R.id.transaction_status);
            String statusText = activity.paymentTextHelper.getStatusText(paymentTransaction);
            // With no status text, a plain sans-serif generic label in subtitle color stands in,
            // and the time view is emptied.
            if (TextUtils.isEmpty(statusText)) {
                textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                textView.setText(activity.resourceHelper.getString(R.string.transaction_detail_status_label));
                textView.setTextColor(ContextColorHelper.getColor(activity, R.color.settings_item_subtitle_text));
                ((TextView) activity.findViewById(R.id.transaction_time)).setText("");
            } else {
                textView.setTypeface(TypefaceHelper.getTypeface(activity));
                textView.setText(statusText);
                textView.setTextColor(color);
                // The update time is shown only when it is positive and differs from the creation
                // timestamp. An equal value leaves the time view untouched.
                if (paymentTransaction.updateTime > 0 && paymentTransaction.updateTime != paymentTransaction.timestamp) {
                    TextView textView2 = (TextView) activity.findViewById(R.id.transaction_time);
                    ResourceHelper resourceHelper = activity.resourceHelper;
                    textView2.setText(resourceHelper.getFormattedString(R.string.time_and_date, DateFormatter.format(resourceHelper, TimeUtils.getDate(resourceHelper, paymentTransaction.updateTime), TimeZoneHelper.getTimeZone(activity.resourceHelper, paymentTransaction.updateTime))));
                }
            }
            PaymentConfig paymentConfig = activity.appServices.getComponent().getPaymentConfig();
            TextEmojiLabel textEmojiLabel = (TextEmojiLabel) activity.findViewById(R.id.status_text);
            String statusMessage = activity.statusTextHelper.getStatusMessage(paymentTransaction, paymentInfo, paymentConfig);
            // A status message carries named link tags. The map ties each tag to its action, and
            // three learn-more tags share one runnable that reports this transaction and payment
            // info. The accessibility helper is attached before the text is set.
            if (statusMessage != null) {
                textEmojiLabel.accessibilityHelperFactory = new AccessibilityHelperFactory();
                textEmojiLabel.setAccessibilityHelper(new AccessibilityHelper(textEmojiLabel));

                HashMap hashMap = new HashMap<>();
                hashMap.put("forgot-pin", new ForgotPinClickListener(activity, paymentInfo));
                Runnable learnMoreRunnable = () -> activity.onLearnMoreClicked(paymentTransaction, paymentInfo);
                hashMap.put("learn-more", learnMoreRunnable);
                hashMap.put("refund_failed_learn_more", learnMoreRunnable);
                hashMap.put("incoming_payment_limit_learn_more", learnMoreRunnable);
                textEmojiLabel.setText(SpannableHelper.build(statusMessage, hashMap, activity.getResources().getColor(R.color.link_color), null));
            } else {
                // Without a status message, a plain description from the same helper and config is
                // shown, with no links.
                textEmojiLabel.setText(activity.statusTextHelper.getStatusDescription(paymentTransaction, paymentConfig));
            }

            // Extra info rows
            // Rows are collected in a fixed order: note, payment method, transaction id, then the
            // activity's extra rows. A null entry marks a row that is absent.
            ArrayList<View> rows = new ArrayList<>();
            NoteMessage note = activity.note;
            View noteRow;
            // The note row exists only for non-empty note text. The same builder gets mentions
            // applied first, then note formatting, then link handling, so each step sees the
            // previous one's spans.
            if (note != null && !TextUtils.isEmpty(note.getText())) {
                noteRow = LayoutInflater.from(activity).inflate(R.layout.payment_transaction_details_note_row, null);
                ReadMoreTextView noteTextView = (ReadMoreTextView) noteRow.findViewById(R.id.payment_note_text);
                SpannableStringBuilder builder = new SpannableStringBuilder(activity.note.getText());
                activity.mentionFormatter.applyMentions(activity, builder, activity.note.mentionedJids, true);
                activity.formatNoteText(builder, noteTextView, true);
                activity.noteLinkHelper.apply(builder, noteTextView, activity.note.linkData, new NoteLinkCallback(activity, noteTextView));
            } else {
                noteRow = null;
            }
            rows.add(noteRow);
            boolean canClick = paymentTransactionInfo.canClick;
            // The payment method row needs payment info, and the transaction must not hide its
            // method.
            boolean showPaymentMethod = paymentInfo != null && !paymentTransaction.isPaymentMethodHidden();
            View paymentMethodRow;
            if (showPaymentMethod) {
                int methodType = paymentTransaction.type;
                // Types 1 and 100 get the sender payment method label. Every other type, including
                // requests, gets the receiver label.
                String methodLabel = methodType != 1 && methodType != 100
                        ? activity.resourceHelper.getString(R.string.transaction_receiver_payment_method_label)
                        : activity.resourceHelper.getString(R.string.transaction_sender_payment_method_label);
                paymentMethodRow = LayoutInflater.from(activity).inflate(R.layout.payment_transaction_details_row, null);
                ((TextView) paymentMethodRow.findViewById(R.id.title)).setText(methodLabel);
                ((TextView) paymentMethodRow.findViewById(R.id.description))
                        .setText(PaymentUiUtils.getPaymentMethodDescription(activity.appServices, activity.resourceHelper, paymentInfo));
                // The row is clickable only when the loaded info allows clicks. Otherwise it has
                // no listener.
                if (canClick) {
                    paymentMethodRow.setOnClickListener(new PaymentMethodClickListener(activity, paymentInfo));
                }
            } else {
                paymentMethodRow = null;
            }
            rows.add(paymentMethodRow);
            if (!paymentTransaction.isRequest()) {
                PaymentTransaction.isValidId(paymentTransaction.referenceId);
            }
            String transactionIdText = activity.getTransactionIdText(paymentTransaction);
            View idRow;
            // The id row appears only for an id that passes isValidId. Long press is handed to a
            // listener built with that id text.
            if (PaymentTransaction.isValidId(transactionIdText)) {
                idRow = LayoutInflater.from(activity).inflate(R.layout.payment_transaction_details_row, null);
                WaTextView idDescriptionView = (WaTextView) idRow.findViewById(R.id.description);
                ((TextView) idRow.findViewById(R.id.title)).setText(R.string.transaction_payment_method_id);
                idDescriptionView.setText(transactionIdText);
                idRow.setOnLongClickListener(new CopyIdLongClickListener(activity, transactionIdText));
            } else {
                idRow = null;
            }
            rows.add(idRow);
            // The activity's extra rows go last and are not checked here, so they may add nulls
            // too.
            rows.addAll(activity.getExtraRows(paymentTransactionInfo));
            // remove(null) drops one null per call and returns false once none are left. For
            // example, [null, method, null, extra] becomes [method, extra].
            while (rows.remove(null)) {
            }
            View separator = activity.findViewById(R.id.extra_payment_info_separator);
            if (!rows.isEmpty()) {
                LinearLayout container = (LinearLayout) activity.findViewById(R.id.payment_transaction_info_container);
                // The container is emptied before adding, so binding again does not duplicate
                // rows. When no rows remain, the container keeps its current visibility and only
                // the separator is hidden.
                container.removeAllViews();
                for (View row : rows) {
                    container.addView(row);
                }
                container.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
            } else {
                separator.setVisibility(View.GONE);
            }

            // Support row
            int iconColor = ContextColorHelper.getColor(activity, R.color.settings_icon);
            // The support row is always wired, whatever the status, with the transaction and
            // payment info for its click handler.
            PaymentUiUtils.setImageTint((ImageView) activity.findViewById(R.id.payment_support_icon), iconColor);
            activity.findViewById(R.id.payment_support_container).setOnClickListener(new SupportClickListener(activity, paymentTransaction, paymentInfo));

            this.activity.showTransactionInfo(paymentTransactionInfo.transaction);
            // A sync starts only if the transaction is pending or needs sync, settings allow sync,
            // it has a non-empty id, and it is not a request. The sync listener, if any, is told
            // first.
            if (paymentTransactionInfo.transaction.isPending() || paymentTransactionInfo.transaction.isSyncNeeded()) {
                if (activity.paymentSettings.isSyncAllowed() && !TextUtils.isEmpty(paymentTransaction.id) && !paymentTransaction.isRequest()) {
                    LogHelper.appendAndLog(LogHelper.newBuilder("PAY: syncing pending transaction: ").append(paymentTransaction.id).append(" status: "), paymentTransaction.statusCode);
                    PaymentSyncListener syncListener = activity.appServices.getComponent().getSyncListener();
                    if (syncListener != null) {
                        syncListener.onSyncStart();
                    }
                    // The sync-needed flag is passed along, so the sync task can tell a pending
                    // sync from a sync-needed one.
                    new PaymentSyncTask().start(paymentTransaction.id, paymentTransaction.isSyncNeeded(), activity);
                }
            }
            // Support is enabled exactly when the transaction can be cancelled.
            this.activity.supportEnabled = paymentTransactionInfo.transaction.canCancel();
            View findViewById = this.activity.findViewById(R.id.action_buttons_container);
            Button button = (Button) findViewById.findViewById(R.id.request_cancel_button);
            // The buttons are bound with the current note and the cancel button found inside the
            // buttons container.
            activity.actionButtons.bind(findViewById, activity, paymentTransactionInfo.transaction, activity.note, button);
        }
        // Cleared on both the empty and the filled path, so the activity no longer points at this
        // finished task.
        this.activity.loadTask = null;
    }
}
