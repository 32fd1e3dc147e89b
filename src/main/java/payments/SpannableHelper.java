package payments;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.util.Map;

public class SpannableHelper {

    /**
     * Turns each link of the message, {@code <a href="key">text</a>}, into a clickable span in the
     * given colour that runs the action kept under its key; a key with no action runs
     * {@code otherLinks}, if any.
     */
    public static CharSequence build(String message, Map links, int color, Runnable otherLinks) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            Runnable action = links.containsKey(span.getURL()) ? (Runnable) links.get(span.getURL()) : otherLinks;
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            text.removeSpan(span);
            if (action == null) {
                continue;
            }
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    action.run();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
