/*
 * Re-parses a TextView's text as HTML and swaps each URLSpan for a clickable span. The new span
 * opens the link in the app's web view activity and is drawn in the paint's link colour,
 * underlined or not.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Turns the links of a text view's HTML text (the privacy policy, the user agreement) into spans that
 * open the linked page in the app's web view.
 */
public class TextStyler {

    public static void applyLinkText(TextView textView, final Context context, final boolean underline) {
        // toString drops any spans the view already had, so the view's text must still hold the
        // raw HTML markup.
        CharSequence html = Html.fromHtml(textView.getText().toString());
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // The URLSpan is removed so that only the new span covers that range. It is still
            // captured so its URL can be read on click.
            text.removeSpan(span);
            text.setSpan(new LinkClickableSpan() {
                @Override
                public void onClick(View widget) {
                    HipuWebViewActivity.start(context, span.getURL(), null, null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
