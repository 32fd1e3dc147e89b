/*
 * Lets a loaded transaction reach the presenter's listener later, for example after being posted
 * to another thread.
 */
package payments;

/**
 * Hands a loaded transaction to the presenter's listener.
 */
public class TransactionInfoRunnable implements Runnable {

    private final TransactionDetailsPresenter presenter;
    private final PaymentTransactionInfo info;

    public TransactionInfoRunnable(TransactionDetailsPresenter presenter, PaymentTransactionInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, so one cleared in the meantime gets nothing.
        if (presenter.listener != null) {
            presenter.listener.onTransactionInfo(info);
        }
    }
}
