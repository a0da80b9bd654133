/*
 * Lays out a card's title followed by its hyperlink texts as one spanned string, and uses that
 * same layout to map a character offset back to a link. The builders and findLink all run build
 * and differ only in the colours they pass and whether a lookup is asked. So an offset into text
 * from buildText, buildTitle or createLinkedText finds the matching link when linksOnNewLine is
 * the same. openLink hands a chosen link to TemplateHelper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.List;

/**
 * Card titles followed by their hyperlinks (tags): builds the coloured text, finds the link at a
 * character offset of that text and opens a link through the template actions.
 */
public class CardLinkHandler {
    private static final String DIVIDER = " | ";
    private static final String MANUAL_SPECIAL_TOPIC = "manual_special_topic";

    /** The text the links add after the title (the same text buildText appends). */
    public static String getHyperLinkText(boolean manualSpecial, List<HyperLink> links) {
        StringBuilder sb = new StringBuilder();
        if (links != null) {
            for (HyperLink link : links) {
                if (link == null || TextUtils.isEmpty(link.text)) {
                    continue;
                }
                // A divider goes before each kept link but the first; links with null or empty
                // text are skipped with no divider, as in build.
                sb.append(sb.length() > 0 ? DIVIDER : "").append(manualSpecial ? "#" : "").append(link.text);
            }
        }
        return sb.toString();
    }

    /** Title, then the links in their own colours with dividers in dividerColor. */
    public static CharSequence buildText(Card card, int dividerColor, boolean linksOnNewLine) {
        // A title colour of 0 leaves the title without a colour span.
        return build(card, 0, dividerColor, dividerColor, linksOnNewLine, -1, null);
    }

    /** Title in titleColor, then the links. */
    public static CharSequence buildTitle(Card card, int titleColor, boolean linksOnNewLine) {
        return build(card, titleColor, titleColor, titleColor, linksOnNewLine, -1, null);
    }

    /** Title, then the links in linkColor. */
    public static CharSequence createLinkedText(Card card, int linkColor, boolean linksOnNewLine) {
        return build(card, 0, linkColor, linkColor, linksOnNewLine, -1, null);
    }

    /** The link drawn at the given character offset of the built text, or null. */
    public static HyperLink findLink(int offset, Card card, boolean linksOnNewLine) {
        // The one-slot array lets build report the match; the colours are 0 because only the match
        // is used.
        HyperLink[] found = new HyperLink[1];
        build(card, 0, 0, 0, linksOnNewLine, offset, found);
        return found[0];
    }

    public static HyperLink findLinkAt(int offset, Card card, boolean linksOnNewLine) {
        return findLink(offset, card, linksOnNewLine);
    }

    public static void openLink(Context context, Card card, HyperLink link, String actionSrc, RefreshData refreshData) {
        // Does nothing when there is no context, no link or no action; a null card only makes the
        // channel id null.
        if (context == null || link == null || TextUtils.isEmpty(link.action)) {
            return;
        }
        new TemplateHelper(null, context, card != null ? card.channelId : null, refreshData)
                .openDoc(SingleTemplate.fromHyperLink(link));
    }

    private static CharSequence build(Card card, int titleColor, int defaultLinkColor, int dividerColor,
                                      boolean linksOnNewLine, int offset, HyperLink[] found) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (card == null) {
            return sb;
        }
        if (!TextUtils.isEmpty(card.title)) {
            sb.append(TextFormatter.format(card.title));
            if (titleColor != 0) {
                sb.setSpan(new ForegroundColorSpan(titleColor), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        List<HyperLink> links = card.getHyperLinks();
        if (links == null || links.isEmpty()) {
            return sb;
        }
        // The newline follows only a non-empty title not already ending in one, so with no title
        // the links start at offset 0.
        if (linksOnNewLine && sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
            sb.append('\n');
        }
        // For this card type each link gets a leading '#', which counts as part of that link's
        // range.
        boolean manualSpecial = MANUAL_SPECIAL_TOPIC.equalsIgnoreCase(card.cType);
        boolean first = true;
        for (HyperLink link : links) {
            if (link == null || TextUtils.isEmpty(link.text)) {
                continue;
            }
            if (!first) {
                int start = sb.length();
                sb.append(DIVIDER);
                sb.setSpan(new ForegroundColorSpan(dividerColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            first = false;
            int start = sb.length();
            sb.append(manualSpecial ? "#" : "").append(link.text);
            // If the formatted title is "Hi" and the links "a" and "bc" go on a new line, the text
            // is "Hi", newline, "a | bc". "a" spans 3 up to 4, the divider 4 up to 7 and "bc" 7 up
            // to 9. So offset 8 finds "bc", offset 5 finds nothing, and -1 never matches.
            if (found != null && offset >= start && offset < sb.length()) {
                found[0] = link;
            }
            sb.setSpan(new ForegroundColorSpan(parseColor(link.color, defaultLinkColor)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    private static int parseColor(String color, int fallback) {
        if (!TextUtils.isEmpty(color)) {
            try {
                // A value without a leading '#' gets one, so "ff0000" parses as "#ff0000"; an
                // unparsable or empty value gives the fallback.
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return fallback;
    }
}
