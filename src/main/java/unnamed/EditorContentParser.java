/*
 * Converts between the editor's styled text and its saved string. parse(Editable) walks the text
 * one position at a time. A book or image span starting at the current position becomes a marker
 * and its placeholder is skipped; any other char is copied, HTML-escaped. parse(String, int, int)
 * and parseResult go the other way, cutting the saved text to maxLines and rendering it with
 * Html.fromHtml.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.torbedor.iReader.ui.view.widget.editor.bean.ParserResultInfo;

/**
 * Turns the editor text into its saved form and back. Saved form: the text, with each inserted
 * book written as [B id] and each image as [img n] (n counts from 0); the books and images go to
 * the result's lists.
 */
public class EditorContentParser {

    public static ParserResultInfo parse(Editable text) {
        ParserResultInfo info = new ParserResultInfo();
        // Null text yields an empty result whose content is left unset.
        if (text == null) {
            return info;
        }
        StringBuilder sb = new StringBuilder();
        int imgCount = 0;
        int i = 0;
        while (i < text.length()) {
            // getSpans also returns spans that began earlier and cover i. Only a span starting
            // exactly at i counts, and if several do, the last one wins.
            EditorSpan[] spans = text.getSpans(i, i + 1, EditorSpan.class);
            EditorSpan span = null;
            for (EditorSpan s : spans) {
                if (text.getSpanStart(s) == i) {
                    span = s;
                }
            }
            if (span instanceof BookInsertWrapper) {
                if (info.addBook((BookInsertWrapper) span) > 0) {
                    sb.append("[B").append(((BookInsertWrapper) span).getBookInfo().bookId).append(']');
                }
                // The jump past the span happens even when addBook returns 0 or less, so such a
                // book leaves no marker.
                i = text.getSpanEnd(span);
            } else if (span instanceof ImgInsertWrapper) {
                info.addImg((ImgInsertWrapper) span);
                // Markers are numbered in the order addImg receives the images, so two images give
                // [img0] and [img1].
                sb.append("[img").append(imgCount++).append(']');
                i = text.getSpanEnd(span);
            } else {
                char c = text.charAt(i);
                if (c == '<') {
                    sb.append("&lt;");
                } else if (c == '>') {
                    sb.append("&gt;");
                } else if (c == '&') {
                    sb.append("&amp;");
                } else if (c == ' ' && i + 1 < text.length() && text.charAt(i + 1) == ' ') {
                    sb.append("&nbsp;");
                } else {
                    sb.append(c);
                }
                i++;
            }
        }
        info.content = sb.toString();
        info.contentBuilder = new StringBuilder(info.content);
        return info;
    }

    /** The saved (html) text as styled text, cut after maxLines lines when maxLines > 0. */
    public static Spanned parse(String content, int mode, int maxLines) {
        if (content == null) {
            return new SpannableStringBuilder();
        }
        String text = content;
        if (maxLines > 0) {
            // The -1 limit keeps trailing empty lines in the count. With maxLines 2, "a\nb\nc"
            // becomes "a\nb".
            String[] lines = text.split("\n", -1);
            if (lines.length > maxLines) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < maxLines; i++) {
                    sb.append(i == 0 ? "" : "\n").append(lines[i]);
                }
                text = sb.toString();
            }
        }
        // fromHtml treats a raw newline as plain whitespace, so each newline is turned into <br>
        // first.
        return new SpannableStringBuilder(Html.fromHtml(text.replace("\n", "<br>")));
    }

    public static Spanned parseResult(ParserResultInfo info, int mode, int maxLines) {
        return parse(info == null ? null : info.content, mode, maxLines);
    }
}
