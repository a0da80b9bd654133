/*
 * Shows a news card's title in a text view, colours it by read state, current audio and channel,
 * and appends the card's hyperlink tags built by CardLinkHandler. onBindData stores the card and
 * then sets colour, text, size and wrap in that order. Each onDraw reads the laid-out Layout and
 * may prefix one tag's text with "\n" and rebuild the text; the checks for tags that already start
 * with "\n" keep the redraws that follow from adding more breaks. A down touch records tvX/tvY and
 * claims the gesture if it lands on a tag, and the matching up touch opens that tag. These
 * rewrites change the bound Card's HyperLink texts and title in place, so they stay on that card
 * object.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.widget.YdBaseTextView;
import com.wellatro.player.bean.base.BaseMusicItem;

import java.util.List;

import unnamed.AccountManager2;
import unnamed.AudioPlayManager;
import unnamed.CardLinkHandler;
import unnamed.FontSizeManager;
import unnamed.Logger2;
import unnamed.ResourceUtils;
import unnamed.TextFormatter;
import unnamed.ThemeAwareView;
import unnamed.ThemeManager;

/**
 * Registers itself with FontSizeManager in init so font size changes reapply the size and rebuild
 * the text.
 */
public class ReadStateTitleView extends YdBaseTextView implements FontSizeManager.FontSizeListener, ThemeAwareView {

    /**
     * Day divider colour passed to CardLinkHandler.buildText; getDividerColor picks this or the
     * night value.
     */
    private int dividerColor;

    private int dividerColorNight;

    /**
     * Cached read flag from the last hasBeenRead(Card) or changeReadState call; setTheme reuses it
     * to recolour.
     */
    private boolean hasBeenRead;
    private boolean useListTextSize = true;
    private boolean useTitleInCard = true;

    /**
     * Set on bind and on every size update, and cleared by updateWrap only after it moves the last
     * characters, so that fix runs at most once per bind or size change.
     */
    private boolean shouldCheckWrapLine = false;
    private String origContent = null;//标题处理之前的内容
    /**
     * Position of the last ACTION_DOWN seen in dispatchTouchEvent; onTouchEvent tests tvX against
     * the line's right edge.
     */
    public float tvX;
    public float tvY;
    /**
     * True only when updateText found tags while useTitleInCard is on; gates both onDraw
     * tag-layout helpers.
     */
    private boolean mHasHpyerLinks = false;
    @Nullable
    public Card mCard;

    /**
     * With no attributes, the divider colours are read from resources here, and useListTextSize
     * and useTitleInCard keep their default of true.
     */
    public ReadStateTitleView(final Context context) {
        super(context);
        dividerColor = ResourceUtils.getColor(R.color.news_list_title_divider);
        dividerColorNight = ResourceUtils.getColor(R.color.news_list_title_divider_night);
        init();
    }

    public ReadStateTitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.ReadStateTitleView, 0, 0);
        initTypedArray(ta, attrs);
        ta.recycle();

        // init runs after the attributes are read, so the useListTextSize it checks comes from
        // XML.
        init();
    }

    public ReadStateTitleView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.ReadStateTitleView, defStyle, 0);
        initTypedArray(ta, attrs);
        ta.recycle();

        init();
    }

    /**
     * For titled cards updateText ends the title with "\n", so the tags start on the second line
     * (index 1). Inserts at most one break: it returns at once if any tag already starts with
     * "\n".
     */
    private void addNewLineForHyperLinkIn2ndLine() {
        if (mCard == null) {
            return;
        }
        if (!mHasHpyerLinks) {
            return;
        }

        for (int nIter = 0; nIter < mCard.getHyperLinks().size(); ++nIter) {
            if (mCard.getHyperLinks().get(nIter).text.startsWith("\n")) {
                //已经加入了分隔符了
                return;
            }
        }

        //拼标题
        final Layout layout = getLayout();
        int line2End = layout.getLineEnd(1);//第2行的结束位置
        if (line2End - layout.getLineStart(1) - mCard.getHyperLinks().get(0).text.length() < 0) {
            //第2行放不下标签了。不处理
            return;
        }


        if (mCard.getHyperLinks() != null && mCard.getHyperLinks().size() >= 2 && (mCard.getHyperLinks().get(0).text + " | ").contains(layout.getText().toString().substring(layout.getLineStart(1), line2End))) {
            //第2行只放得下第1个标签，第2个标签换到下一行
            mCard.getHyperLinks().get(1).text = "\n" + mCard.getHyperLinks().get(1).text;
            setText(CardLinkHandler.buildText(mCard, getDividerColor(), false));

            return;
        }


        if (layout.getText().toString().substring(0, line2End).equalsIgnoreCase(mCard.title)) {
            //标题已经超过2行，不处理
            return;
        }


        //是否可以拿最后一个作为第三行
        int actualLine3Len = line2End - layout.getLineEnd(0);

        for (int nIter = 0; nIter < mCard.getHyperLinks().size(); ++nIter) {
            actualLine3Len -= mCard.getHyperLinks().get(nIter).text.length();

            actualLine3Len -= (nIter == mCard.getHyperLinks().size() - 1) ? 0 : 3;

            if (actualLine3Len < 0) {
                //从这个开始放到第3行
                mCard.getHyperLinks().get(nIter).text = "\n" + mCard.getHyperLinks().get(nIter).text;
                setText(CardLinkHandler.buildText(mCard, getDividerColor(), false));

                break;
            }
        }
    }

    private static boolean cardHasHyperLinks(Card card) {
        // True only for a non-null card with a non-null, non-empty link list.
        return card != null && card.getHyperLinks() != null && card.getHyperLinks().size() != 0;
    }

    @ColorInt
    private int getDividerColor() {
        return ThemeManager.getInstance().isNightMode() ? dividerColorNight : dividerColor;
    }

    //返回需要换行的标签序号，-1为不处理
    private int getLine1Pos() {
        //获得第1个标签是否占满第一行
        if (mCard == null) {
            return -1;
        }

        // Separators cost 2 extra characters for cards whose cType is manual_special_topic, the
        // same test updateText uses when calling getHyperLinkText.
        int divideNum = ("manual_special_topic".equalsIgnoreCase(mCard.cType)) ? 2 : 0;

        Layout layout = getLayout();
        List<HyperLink> links = mCard.getHyperLinks();
        if (links.get(0).text.length() >= layout.getLineStart(1)) {
            return -1;
        }

        if (links.get(0).text.length() + 3 + divideNum >= layout.getLineStart(1)) {
            //第1个之后一个都放不下
            return 1;
        }

        // Any tag that already begins with "\n" means a break exists; this method then chooses
        // nothing.
        final int n = getNCountInHyperLinks(links);
        if (n >= 1) {
            return -1;
        }

        //正常处理
        int nRemainLineLen = layout.getLineEnd(0);

        for (int nIter = 0; nIter < mCard.getHyperLinks().size(); ++nIter) {
            nRemainLineLen -= mCard.getHyperLinks().get(nIter).text.length();

            nRemainLineLen -= (nIter == mCard.getHyperLinks().size() - 1) ? 0 : 3 + divideNum;

            if (nRemainLineLen < 0) {
                //从这个开始往后就不能放了
                return nIter;
            }
        }

        return -1;
    }

    //返回需要换到第3行的标签序号，-1为不处理
    private int getLine2Pos() {
        if (mCard == null) {
            return -1;
        }

        int divideNum = ("manual_special_topic".equalsIgnoreCase(mCard.cType)) ? 2 : 0;

        Layout layout = getLayout();
        List<HyperLink> links = mCard.getHyperLinks();
        int nLineNbr = getNCountInHyperLinks(links);
        int nIsFirstNeedRn = 0;
        if (links.get(0).text.length() >= layout.getLineStart(1)) {
            //第1个标签比第1行还长，多算一个换行
            nLineNbr += 1;
            nIsFirstNeedRn = 1;
        }

        if (links.get(0).text.length() >= layout.getLineStart(2)) {
            //第1个标签比前两行还长，不处理
            return -1;
        }

        if (nLineNbr >= 2) {
            //需要\n数已经大于1
            return -1;
        }

        if (nIsFirstNeedRn != 0) {
            //正常处理
            int nRemainLineLen = layout.getLineEnd(1);//第2行结束位置

            for (int nIter = 0; nIter < mCard.getHyperLinks().size(); ++nIter) {
                nRemainLineLen -= mCard.getHyperLinks().get(nIter).text.length();

                nRemainLineLen -= (nIter == mCard.getHyperLinks().size() - 1) ? 0 : 3 + divideNum;

                if (nRemainLineLen < 0) {
                    //从这个开始往后就不能放了
                    return nIter;
                }
            }
        } else {
            //找到第一个以\n开始的标签
            int nRNCash = -1;
            for (int nIter = 0; nIter < links.size(); ++nIter) {
                if (links.get(nIter).text.startsWith("\n")) {
                    nRNCash = nIter;
                    break;
                }
            }

            if (nRNCash < 0) {
                return -1;
            }

            int nRemainLineLen = layout.getLineEnd(1) - layout.getLineStart(1);//第2行长度
            for (int nIter = nRNCash; nIter < links.size(); ++nIter) {
                nRemainLineLen -= mCard.getHyperLinks().get(nIter).text.length();

                nRemainLineLen -= (nIter == mCard.getHyperLinks().size() - 1) ? 0 : 3 + divideNum;

                if (nRemainLineLen < 0) {
                    //从这个开始往后就不能放了
                    if (nIter == nRNCash) {
                        if (layout.getLineEnd(1) - layout.getLineStart(1) > links.get(nIter).text.length()) {
                            //容不下xx | xx
                            return nIter + 1;
                        }
                        return -1;
                    } else {
                        return nIter;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Counts tags whose text begins with "\n", that is, tags already forced onto a new line.
     */
    private int getNCountInHyperLinks(List<HyperLink> links) {
        int nCN = 0;
        for (int nIter = 0; nIter < links.size(); ++nIter) {
            if (links.get(nIter).text.startsWith("\n")) {
                nCN += 1;
            }
        }

        return nCN;
    }


    private boolean hasBeenRead(final Card card) {
        // Sticky cards are looked up by their stickied doc id, other cards by id; the result also
        // updates the cached field.
        hasBeenRead = AccountManager2.getInstance().isRead(card.isSticky() ? card.getStickiedDocId() : card.id);
        return hasBeenRead;
    }

    /**
     * updateTextSize returns early while mCard is null, so during construction registering the
     * listener is the step that has effect.
     */
    private void init() {
        if (useListTextSize) {
            updateTextSize();
        }
        FontSizeManager.register(this);
    }

    private void initTypedArray(TypedArray ta, @Nullable AttributeSet attrs) {
        useListTextSize = ta.getBoolean(R.styleable.ReadStateTitleView_useListTextSize, true);
        useTitleInCard = ta.getBoolean(R.styleable.ReadStateTitleView_useTitleInCard, true);
        dividerColor = ResourceUtils.getColor(R.color.news_list_title_divider);
        dividerColorNight = ResourceUtils.getColor(R.color.news_list_title_divider_night);
    }

    public void onAttach() {
    }

    /**
     * Stores the flag for later setTheme calls and recolours the bound card; with no card only the
     * flag changes.
     */
    public void changeReadState(final boolean hasBeenRead) {
        this.hasBeenRead = hasBeenRead;
        updateTextColor(hasBeenRead, mCard);
    }

    /**
     * Recomputes the read state from AccountManager2 for the given card, which need not be the
     * bound one.
     */
    public void changeReadStateWith(@Nullable Card card) {
        if (null == card) {
            return;
        }
        updateTextColor(hasBeenRead(card), card);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Handles only ACTION_DOWN. Returning true without calling super claims the gesture, so
        // the matching ACTION_UP is sent to this view and, through super, reaches onTouchEvent,
        // which opens the link.
        if (mCard == null || !cardHasHyperLinks(mCard)) {
            return super.dispatchTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tvX = event.getX();
            tvY = event.getY();

            final Layout layout = getLayout();
            if (layout == null) {
                return super.dispatchTouchEvent(event);
            }

            int line = layout.getLineForVertical((int) tvY);
            int offset = layout.getOffsetForHorizontal(line, (int) tvX);

            //判断 dy dx…… 还有什么条件可以，如果xy不满足直接返回 super.
            if (tvX > layout.getLineRight(line) + 20) {
                return super.dispatchTouchEvent(event);
            }

            HyperLink link = CardLinkHandler.findLink(offset, this.mCard, false);
            if (link != null) {
                return true;
            }

        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * A null card still replaces mCard, but the text and colour stay as they were, because later
     * steps return early on a null card. updateText must run before updateTextSize, which re-sets
     * the text from the card or origContent.
     */
    public void onBindData(@Nullable Card card) {
        shouldCheckWrapLine = true;
        this.mCard = card;
        mHasHpyerLinks = false;
        if (null != card) {
            updateTextColor(hasBeenRead(card), card);
            updateText(card);
        }
        updateTextSize();
        updateWrap();
    }

    /**
     * Shows the read colour at once on click, without querying AccountManager2.
     */
    @Override
    public void onClick() {
        updateTextColor(true, mCard);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layout is only valid after drawing, so the wrap and tag fixes run here. Each setText
        // they make lays out and draws again, where the "\n" checks stop repeat changes.
        updateWrap();
        if (null != mCard && ! TextUtils.isEmpty(mCard.title)) {
            addNewLineForHyperLinkIn2ndLine();
        } else {
            //有了hyperlink，却没有title,则可能会有一个标签放在第一行
            processForEmptyTitle();
        }
    }

    private void processForEmptyTitle() {
        if (mCard == null) {
            return;
        }
        if (!mHasHpyerLinks) {
            return;
        }

        if (mCard.getHyperLinks().size() == 1) {
            //就一个不处理
            return;
        }

        //是否为专题
        int divideNum = ("manual_special_topic".equalsIgnoreCase(mCard.cType)) ? 2 : 0;

        //放不下就要处理
        Layout layout = getLayout();

        final int nLineCount = layout.getLineCount();
        if (nLineCount == 1) {
            //只有一行就不处理了
            return;
        }

        int nNo = getLine1Pos();
        // Rejects an out-of-range index or a tag already broken, falling back to the line-2 check.
        if (nNo < 0 || nNo >= mCard.getHyperLinks().size() || mCard.getHyperLinks().get(nNo).text.startsWith("\n")) {
            nNo = -1;
        }

        if (nNo < 0) {
            //第一行放不进去一个给第二行是否可以
            nNo = getLine2Pos();
            if (nLineCount < 3) {
                nNo = -1;
            }
        } else {
            //第一行放的进，给第一行
        }

        if (nNo < 0 || nNo >= mCard.getHyperLinks().size()) {
            return;
        }
        if (mCard.getHyperLinks().get(nNo).text.startsWith("\n")) {
            return;
        }

        // The prefix stays on the card's HyperLink, so later rebuilds and the checks above see it.
        mCard.getHyperLinks().get(nNo).text = "\n" + mCard.getHyperLinks().get(nNo).text;

        setText(CardLinkHandler.buildText(mCard, getDividerColor(), false));
    }

    public void onDetach() {
    }

    @Override
    public void onFontSizeChange() {
        updateTextSize();
    }

    /**
     * On ACTION_UP maps the touch to a character offset and opens the tag found there, passing an
     * empty string and the card's RefreshData. Returns true to consume the release; other touches
     * go to the base class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mCard == null || !cardHasHyperLinks(mCard)) {
            return super.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();

            final Layout layout = getLayout();
            int line = layout.getLineForVertical((int) y);
            int offset = layout.getOffsetForHorizontal(line, (int) x);

            //判断 dy dx…… 还有什么条件可以，如果xy不满足直接返回 super.
            if (tvX > layout.getLineRight(line) + 20) {
                return super.onTouchEvent(event);
            }

            final HyperLink link = CardLinkHandler.findLink(offset, this.mCard, false);
            // Pass back to parent ViewHolder if we didn't find a match
            if (link != null) {
                CardLinkHandler.openLink(getContext(), mCard, link, "", RefreshData.fromCard(mCard));

                return true;
            }
        }

        return super.onTouchEvent(event);
    }


    /**
     * Only stores the colours; they take effect at the next buildText call.
     */
    public void setDividerColor(@ColorInt int dividerColor, @ColorInt int dividerColorNight) {
        this.dividerColor = dividerColor;
        this.dividerColorNight = dividerColorNight;
    }

    /**
     * Recolours with the cached read flag so day and night colours follow the new theme.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        updateTextColor(hasBeenRead, mCard);
    }

    /**
     * 当实际需求和fontsizemanager中提供的做不太一致时，则自己直接重新设计吧。否则setTextSize。
     */
    public void setUseListTextSize(boolean useListTextSize) {
        // Passing false keeps the current size; true reapplies the FontSizeManager size when a
        // card is bound.
        this.useListTextSize = useListTextSize;
        if (useListTextSize) {
            updateTextSize();
        }
    }

    /**
     * Only stored; it applies at the next bind or size update.
     */
    public void setUseTitleInCard(boolean useTitleInCard) {
        this.useTitleInCard = useTitleInCard;
    }

    /**
     * When useTitleInCard is false the text is left untouched. origContent keeps the title plus
     * tag text as it was before the "\n" is appended.
     */
    private void updateText(final Card card) {
        if (mCard == null) {
            return;
        }
        if (useTitleInCard) {
            setText(TextFormatter.format(card.title));
            this.origContent = card.title;
            if (cardHasHyperLinks(card)) {
                final String tTag = card.cType;
                boolean tIsManualSpecial = "manual_special_topic".equalsIgnoreCase(tTag);
                origContent += CardLinkHandler.getHyperLinkText(tIsManualSpecial, card.getHyperLinks());
                mHasHpyerLinks = true;

                setMaxLines(3);
                // Appends "\n" to the card's title once so the tags start on a new line; the
                // endsWith check stops it adding a second one when the same card is bound again.
                if (!TextUtils.isEmpty(mCard.title) && !mCard.title.endsWith("\n")) {
                    mCard.title = mCard.title + "\n";
                }
                setText(CardLinkHandler.buildText(mCard, getDividerColor(), false));
            } else {
                mHasHpyerLinks = false;
            }
        }
    }

    /**
     * Priority order: a title whose docid or actionParamsDocid matches the playing audio item,
     * then the Olympic channel's forced red, then read or unread in night or day colours.
     */
    private void updateTextColor(final boolean read, Card card) {
        if (card == null) {
            return;
        }

        BaseMusicItem baseMusicItem = AudioPlayManager.INSTANCE.getCurrentMusic();
        if (baseMusicItem != null
                && (baseMusicItem.getMusicId().equals(card.docid) || baseMusicItem.getMusicId().equals(card.actionParamsDocid))) {
            setTextColor(getResources().getColor(R.color.news_list_title_color_playing));
        } else if (TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
            addStableAttrs(2L);
            //强制变色
            setTextColor(getResources().getColor(R.color.obi_red));
        } else {
            if (read) {
                if (ThemeManager.getInstance().isNightMode()) {
                    setTextColor(getResources().getColor(R.color.news_list_card_title_color_read_night));
                } else {
                    setTextColor(getResources().getColor(R.color.news_list_card_title_color_read));
                }
            } else {
                if (ThemeManager.getInstance().isNightMode()) {
                    setTextColor(getResources().getColor(R.color.news_list_card_title_color_night));
                } else {
                    setTextColor(getResources().getColor(R.color.news_list_card_title_color));
                }
            }
        }
    }

    /**
     * Rebuilds the text first, so a size change lays out the current tags again. ReBangCard titles
     * use a fixed 17 scaled by FontSizeManager; other cards use FontSizeManager's size. Size is
     * set only when it differs.
     */
    private void updateTextSize() {
        if (mCard == null) {
            return;
        }

        shouldCheckWrapLine = true;

        if (useTitleInCard && cardHasHyperLinks(mCard)) {
            setText(CardLinkHandler.buildText(mCard, getDividerColor(), false));
        } else if (useTitleInCard) {
            setText(TextFormatter.format(origContent));
        }

        float currectFontSize = FontSizeManager.getFontSize();
        if (Float.compare(getTextSize(), currectFontSize) != 0) {
            if (mCard instanceof ReBangCard) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scale(17));
            } else {
                setTextSize(currectFontSize);
            }
        }
    }

    /**
     * Works only on 2- or 3-line layouts and checks whether the last line holds a single
     * character.
     */
    public void updateWrap() {
        if (mCard == null) {
            return;
        }

        if (shouldCheckWrapLine == false) {
            //只需要判断一次，不需要反复判断
            return;
        }

        if (origContent == null) {
            return;
        }

        final int lineCount = getLineCount();
        Layout layout = getLayout();

        if (lineCount == 2 || lineCount == 3) {
            int nLine = 0;
            if (lineCount == 2) {
                nLine = layout.getLineEnd(0) - layout.getLineStart(0);// line1 结束位置
                nLine = layout.getLineEnd(1) - nLine;// 最后一行长度
            } else {

                nLine = layout.getLineEnd(1);// line2 结束位置
                nLine = layout.getLineEnd(2) - nLine;

            }
            if (nLine == 1) {
                //最后一行只有一个字符：把最后两个字符换到下一行
                String str2Modify = origContent;
                int nStrLen = str2Modify.length();
                try {
                    // Moves the last two characters of origContent to a new line, e.g. "abcdef"
                    // becomes "abcd\nef". A string shorter than 2 characters throws, and the error
                    // is logged. With tags the text is built by buildText with its flag set to
                    // true instead.
                    String str = str2Modify.substring(0, nStrLen - 2) + "\n" + str2Modify.substring(nStrLen - 2);
                    if (mHasHpyerLinks) {
                        //这里需要显示tag

                        setText(CardLinkHandler.buildText(mCard, getDividerColor(), true));
                    } else {
                        setText(TextFormatter.format(str));
                    }
                } catch (Exception e) {
                    Logger2.e("ReadStateTitleView", "wrap title error:" + e.getMessage());
                }

                shouldCheckWrapLine = false;

            }
        }

    }
}
