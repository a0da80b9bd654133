/*
 * An EditText that holds bold and red styling, emoticons, images and book cards as spans over its
 * text. It tracks the style waiting at the cursor in styleFlags and applies it to text typed
 * later. Edits go through handleTextChanged, which restyles inserted text, deletes a partly erased
 * replacement span as a whole, and puts a line break before an embedded span that new text would
 * touch. Selection changes recompute styleFlags from the spans and report them to the
 * EditorStyleListener. Content is loaded with ZyEditorHelper.fromHtml, read back with
 * EditorContentParser.parse, and kept as drafts in BackClickListener's cache under cacheKey. Cut,
 * copy and paste are overridden so that embedded spans leave as plain text, and MaxLengthFilter
 * limits length as measured by getLength.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.bean.BookInsertInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.ParserResultInfo;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotSpan;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotTextSpan;

import unnamed.BookInsertWrapper;
import unnamed.EditorContentParser;
import unnamed.EditorSpan;
import unnamed.ImageSpan;

@SuppressLint("AppCompatCustomView")
public class ZyEditText extends EditText {
    /**
     * Single character put under each image or book span so the span has text to cover; getLength
     * counts it as zero.
     */
    public static final String PLACEHOLDER = "a";
    /**
     * Limits checked with >= in updateImgCount and updateBookCount: the ninth image or third book
     * makes exceedMax true. The insert methods themselves do not check them.
     */
    public static final int MAX_INSERT_IMG = 9;
    public static final int MAX_INSERT_BOOK = 3;
    /**
     * Bit flags held together in styleFlags, so bold and red are independent: 0x03 means both are
     * set.
     */
    public static final int STYLE_BOLD = 0x01;
    public static final int STYLE_RED = 0x02;
    /**
     * Set by setTextFromCache and cleared by deleteCache; saveCache and deleteCache do nothing
     * while it is empty.
     */
    public String cacheKey;
    public static final int TWO_DP = Util.dipToPixel2(2);
    /**
     * Compared squared against the squared move distance in onTouchEvent, which avoids a square
     * root.
     */
    public static final int touchSlop = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop();
    /**
     * Extra draft data read from the cache in setTextFromCache and written back with the parsed
     * content in saveCache.
     */
    public String mDraftExt;
    public EditorTextListener textListener;
    public EditorStyleListener uiUpdateListener;
    public EditorSpan.EditorSpanCallback spanCallback;
    public LongClickListener longClickListener;
    /**
     * When true, handleTextChanged deletes a newline typed on its own, and pasteText removes
     * newlines from pasted text.
     */
    public boolean keyEnterDisabled;
    /**
     * Style that text typed at the cursor will get. It is rebuilt from the spans on each selection
     * change while a style listener is set, and it is changed directly by the set and clear style
     * methods.
     */
    public int styleFlags;

    // Whether the current touch moved beyond the touch slop
    public boolean moved = false;
    // Whether a span consumed the current touch down
    public boolean longPressPending = false;
    // Touch-down position
    public int[] lastTouchDown = new int[2];

    /**
     * Built with this view and added in initListeners, so every constructor registers it exactly
     * once.
     */
    public TextWatcher textWatcher = new EditorTextWatcher(this);

    /**
     * Key events kept in fields so that each call to delEmot reuses them instead of building new
     * ones.
     */
    public KeyEvent deleteDownEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
    public KeyEvent deleteUpEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);

    /**
     * Each constructor calls initListeners after super, so the watcher and listeners are in place
     * whichever constructor is used to build the view.
     */
    public ZyEditText(Context context) {
        super(context);
        initListeners();
    }

    public ZyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public ZyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    @TargetApi(21)
    public ZyEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initListeners();
    }

    /**
     * Stores the key even when nothing is cached. In that case the text and mDraftExt stay as they
     * are, and a later saveCache still writes under this key.
     */
    public void setTextFromCache(int caller, String cacheKey) {
        this.cacheKey = cacheKey;
        ParserResultInfo info = BackClickListener.readCache(caller, cacheKey);
        if (info != null) {
            setTextFormated(info);
            mDraftExt = info.draftExt;
        }
    }


    /**
     * Parses the current spans into a ParserResultInfo and attaches mDraftExt, so the next
     * setTextFromCache with the same key restores both.
     */
    public void saveCache(int caller) {
        if (!StringUtil.isEmpty(cacheKey)) {
            ParserResultInfo info = getParserResultInfo();
            info.draftExt = mDraftExt;
            BackClickListener.saveCache(caller, cacheKey, info);
        }
    }

    public void deleteCache(int caller) {
        if (!StringUtil.isEmpty(cacheKey)) {
            BackClickListener.deleteCache(caller, cacheKey);
            // With the key cleared, later saveCache calls do nothing until setTextFromCache sets a
            // new key.
            cacheKey = null;
        }
    }

    /**
     * 模拟按下删除键
     */
    public void delEmot() {
        // Goes through the normal DEL key handling, so deleting the last character of an emoticon
        // span lets handleTextChanged remove the rest of that span.
        this.onKeyDown(KeyEvent.KEYCODE_DEL, deleteDownEvent);
        this.onKeyUp(KeyEvent.KEYCODE_DEL, deleteUpEvent);
    }

    /**
     * 禁止键盘的回车键
     */
    public void disableKeyEventEnter() {
        keyEnterDisabled = true;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (uiUpdateListener != null) {
            refreshStyleState();
            updateSpanSelection();
            boolean curCursorBold = (styleFlags & STYLE_BOLD) > 0;
            boolean curCursorRed = (styleFlags & STYLE_RED) > 0;
            uiUpdateListener.onBoldChanged(curCursorBold);
            uiUpdateListener.onRedChanged(curCursorRed);
        }
    }

    public boolean isCurCursorBold() {
        return (styleFlags & STYLE_BOLD) > 0;
    }

    public boolean isCurCursorRed() {
        return (styleFlags & STYLE_RED) > 0;
    }

    public void updateCursor(boolean shouldSelect) {
    }

    /**
     * A span is marked selected only if it lies fully inside the selection. With selection 3..8, a
     * span over 4..5 is selected and one over 7..9 is not; a collapsed cursor selects only a span
     * of zero width at that spot.
     */
    private void updateSpanSelection() {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        EditorSpan[] spans = getEditableText().getSpans(0, getEditableText().length(), EditorSpan.class);
        if (spans != null && spans.length > 0) {
            for (EditorSpan span : spans) {
                int spanStart = getEditableText().getSpanStart(span);
                int spanEnd = getEditableText().getSpanEnd(span);
                if (spanStart >= start && spanEnd <= end) {
                    span.setSelected(true);
                } else {
                    span.setSelected(false);
                }
            }
        }
    }

    /**
     * A collapsed cursor only sets the pending flag, so text typed next comes out bold through
     * applyStyleToInserted. A range gets one bold span over exactly that range.
     */
    public void setStyleBold() {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // A reversed selection, with start after end, is left unchanged.
        if (start > end) {
            return;
        }
        if (start == end) { //此处是提供当前style flag
            this.styleFlags |= STYLE_BOLD;
            updateCursor(false);
            return;
        }
        // Existing bold inside the range is removed first, so the new span does not overlap older
        // ones. SPAN_EXCLUSIVE_INCLUSIVE lets the span grow over text typed at its end.
        removeStylesInRange(STYLE_BOLD, start, end);
        getEditableText().setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Removes bold inside the selection, keeping the parts of spans that reach outside it, then
     * clears the pending flag so later typing is not bold.
     */
    public void clearStyleBold() {
        clearStyle(STYLE_BOLD);
        this.styleFlags &= (~STYLE_BOLD);
        updateCursor(false);
    }

    /**
     * Works like setStyleBold but uses a red ForegroundColorSpan and the STYLE_RED flag.
     */
    public void setStyleColorRed() {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start > end) {
            return;
        }
        if (start == end) { //此处是提供当前style flag
            this.styleFlags |= STYLE_RED;
            updateCursor(false);
            return;
        }

        removeStylesInRange(STYLE_RED, start, end);
        getEditableText().setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Works like clearStyleBold for the red span and flag.
     */
    public void clearStyleColorRed() {
        clearStyle(STYLE_RED);
        styleFlags &= (~STYLE_RED);
        updateCursor(false);
    }

    private void clearStyle(int styleType) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        removeStylesInRange(styleType, start, end);
    }

    /**
     * Each matching span that overlaps the range is removed, and the parts outside the range are
     * recreated as new spans. For example, bold over 2..10 with the range 4..6 becomes bold over
     * 2..4 and 6..10. For bold, only StyleSpans whose style is exactly BOLD count. For red, every
     * ForegroundColorSpan counts, and its outside parts are recreated in red.
     */
    private void removeStylesInRange(int styleType, int start, int end) {
        if (end < start) {
            return;
        }

        Class spanClazz = null;
        if (STYLE_BOLD == styleType) {
            spanClazz = StyleSpan.class;
        } else if (STYLE_RED == styleType) {
            spanClazz = ForegroundColorSpan.class;
        }
        // A style type other than bold or red changes nothing.
        if (spanClazz == null) {
            return;
        }
        Object[] spans = getEditableText().getSpans(start, end, spanClazz);
        if (spans != null && spans.length > 0) {
            for (Object spanObj : spans) {
                if (STYLE_BOLD == styleType && Typeface.BOLD != ((StyleSpan) spanObj).getStyle()) {
                    continue;
                }
                int sourceStart = getEditableText().getSpanStart(spanObj);
                int sourceEnd = getEditableText().getSpanEnd(spanObj);
                getEditableText().removeSpan(spanObj);
                if (sourceStart < start) {
                    CharacterStyle newStyleSpan = STYLE_BOLD == styleType
                            ? new StyleSpan(Typeface.BOLD) : new ForegroundColorSpan(Color.RED);
                    getEditableText().setSpan(newStyleSpan, sourceStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (sourceEnd > end) {
                    CharacterStyle newStyleSpan = STYLE_BOLD == styleType
                            ? new StyleSpan(Typeface.BOLD) : new ForegroundColorSpan(Color.RED);
                    getEditableText().setSpan(newStyleSpan, end, sourceEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * Takes the onTextChanged arguments: count new characters replaced before old ones at start.
     * When the text grew, the new text is made to follow styleFlags: a missing span is added, or a
     * span that grew over the new text is cut back to start. When count is 0, which is a pure
     * deletion, spans reduced to zero width at start are removed.
     */
    private void applyStyleToInserted(CharSequence charSequence, int start, int before, int count) {
        if (count > before) {
            Editable editable = getEditableText();
            int end = start + count;
            StyleSpan[] styleSpans = editable.getSpans(start, end, StyleSpan.class);
            // If a bold span already overlaps the new text, for example an EXCLUSIVE_INCLUSIVE
            // span that grew when text was typed at its end, no second span is added.
            if ((styleFlags & STYLE_BOLD) > 0) {
                boolean shouldInsertSpan = true;
                if (styleSpans != null && styleSpans.length > 0) {
                    for (StyleSpan styleSpan : styleSpans) {
                        if (Typeface.BOLD == styleSpan.getStyle()) {
                            shouldInsertSpan = false;
                            break;
                        }
                    }
                }
                if (shouldInsertSpan) {
                    getEditableText().setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else if (styleSpans != null && styleSpans.length > 0) {
                for (StyleSpan styleSpan : styleSpans) {
                    if (Typeface.BOLD == styleSpan.getStyle()) {
                        int sourceStart = getEditableText().getSpanStart(styleSpan);
                        // Example: bold over 0..5, bold turned off, "x" typed at 5. The span has
                        // grown to 0..6, so it is set back to 0..5, leaving the x plain. A span
                        // that starts at the insertion point is left as it is.
                        if (sourceStart < start) {
                            getEditableText().removeSpan(styleSpan);
                            getEditableText().setSpan(styleSpan, sourceStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        break;
                    }
                }
            }

            ForegroundColorSpan[] foregroundColorSpans = getEditableText().getSpans(start, end, ForegroundColorSpan.class);
            if ((styleFlags & STYLE_RED) > 0) {
                if (foregroundColorSpans == null || foregroundColorSpans.length == 0) {
                    getEditableText().setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else if (foregroundColorSpans != null && foregroundColorSpans.length > 0) {
                // Only the first ForegroundColorSpan returned is checked and cut back; any others
                // over the new text stay.
                int sourceStart = getEditableText().getSpanStart(foregroundColorSpans[0]);
                if (sourceStart < start) {
                    getEditableText().removeSpan(foregroundColorSpans[0]);
                    getEditableText().setSpan(foregroundColorSpans[0], sourceStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        } else if (count == 0) {
            //delete
            CharacterStyle[] spans = getEditableText().getSpans(start, start, CharacterStyle.class);
            // A query with an empty range also returns spans that touch start. Only those whose
            // start and end are both at start, which now cover no text, are removed.
            if (spans != null && spans.length > 0) {
                for (CharacterStyle span : spans) {
                    if (getEditableText().getSpanStart(span) == start
                            && getEditableText().getSpanEnd(span) == start) {
                        getEditableText().removeSpan(span);
                    }
                }
            }
        }
    }

    private void clearShadowLayer() {
        // A radius of zero turns the shadow layer off.
        setShadowLayer(0, 0, 0, 0);
    }

    /**
     * The first BOLD StyleSpan found decides the result. For a collapsed cursor the span must
     * start strictly before it: with bold over 3..8, a cursor at 3 is not bold and a cursor at 8
     * is, which matches the span growing only at its end. For a range, the span must cover the
     * whole selection.
     */
    private boolean isSelectionBold() {
        boolean isSelectionBold = false;
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start > end) {
            return false;
        }
        StyleSpan[] styleSpans = getEditableText().getSpans(start, end, StyleSpan.class);
        if (styleSpans != null && styleSpans.length > 0) {
            for (StyleSpan span : styleSpans) {
                if (Typeface.BOLD == span.getStyle()) {
                    int spanStart = getEditableText().getSpanStart(span);
                    int spanEnd = getEditableText().getSpanEnd(span);
                    if (start == end) {
                        isSelectionBold = spanStart < start && spanEnd >= end;
                    } else {
                        isSelectionBold = spanStart <= start && spanEnd >= end;
                    }
                    break;
                }
            }
        }
        return isSelectionBold;
    }

    /**
     * Same rules as isSelectionBold, but only the first ForegroundColorSpan returned is examined.
     */
    private boolean isSelectionRed() {
        boolean isSelectionRed = false;
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start > end) {
            return false;
        }

        ForegroundColorSpan[] spans = getEditableText().getSpans(start, end, ForegroundColorSpan.class);
        if (spans != null && spans.length > 0) {
            int spanStart = getEditableText().getSpanStart(spans[0]);
            int spanEnd = getEditableText().getSpanEnd(spans[0]);
            if (start == end) {
                isSelectionRed = spanStart < start && spanEnd >= end;
            } else {
                isSelectionRed = spanStart <= start && spanEnd >= end;
            }
        }
        return isSelectionRed;
    }

    /**
     * Counts every BookInsertWrapper span and reports true once there are MAX_INSERT_BOOK or more,
     * for example 3 books give true.
     */
    private void updateBookCount() {
        if (uiUpdateListener != null) {
            BookInsertWrapper[] bookWrappers = getEditableText().getSpans(0, getEditableText().length(), BookInsertWrapper.class);
            int bookCount = bookWrappers == null ? 0 : bookWrappers.length;
            uiUpdateListener.onBookCountChanged(bookCount >= MAX_INSERT_BOOK);
        }
    }

    /**
     * Same as updateBookCount for ImageSpans, measured against MAX_INSERT_IMG.
     */
    private void updateImgCount() {
        if (uiUpdateListener != null) {
            ImageSpan[] imgSpans = getEditableText().getSpans(0, getEditableText().length(), ImageSpan.class);
            int imgCount = imgSpans == null ? 0 : imgSpans.length;
            uiUpdateListener.onImgCountChanged(imgCount >= MAX_INSERT_IMG);
        }
    }

    private void onSpanInserted(int insertPosition) {
    }

    /**
     * Span callbacks and the image and book counts are not carried over by setText, so
     * refreshSpans must run after it. It also moves the cursor to the end.
     */
    public void setTextFormated(ParserResultInfo info) {
        this.setText(ZyEditorHelper.fromHtml(info));
        refreshSpans();
    }

    public void setTextFormated(String html) {
        this.setText(ZyEditorHelper.fromHtml(html));
        refreshSpans();
    }

    /**
     * Returns only the content string of the parse result, without draftExt.
     */
    public String getTextFormated() {
        return getParserResultInfo().content;
    }

    public ParserResultInfo getParserResultInfo() {
        return EditorContentParser.parse(getEditableText());
    }

    /**
     * Measures length as the limits count it. Each EditorSpan counts as zero, whatever it covers.
     * Any other replacement span counts as the characters from its start up to the first "_" at or
     * after that start, plus 2. Example: a span over 10..22 with "_" at 15 takes away 12
     * characters and adds 15-10+2 = 7.
     */
    public static int getLength(Spanned spanned) {
        if (spanned == null) {
            return 0;
        }
        int len = spanned.length();
        ReplacementSpan[] replacementSpans = spanned.getSpans(0, len, ReplacementSpan.class);
        if (replacementSpans != null && replacementSpans.length > 0) {
            String text = spanned.toString();
            for (ReplacementSpan span : replacementSpans) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                if (span instanceof EditorSpan) {
                    len = len - (end - start);
                } else {
                    // other spans count up to the first "_" after their start, plus two
                    int formatLen = text.indexOf("_", start) - start + 2;
                    len = (len - (end - start)) + formatLen;
                }
            }
        }
        return len;
    }

    public int getLengthFormated() {
        return getLength(getEditableText());
    }

    /**
     * setFilters replaces all current filters, so this MaxLengthFilter becomes the only one. The
     * overload below adds a toast message shown when input is cut.
     */
    public void setMaxLength(int maxLen) {
        setFilters(new InputFilter[]{new MaxLengthFilter(maxLen)});
    }

    public void setMaxLength(int maxLen, String toastInfo) {
        setFilters(new InputFilter[]{new MaxLengthFilter(maxLen, toastInfo)});
    }

    public void inputEmot(ZyEditorHelper.EmotSaveFormat emotSaveFormat) {
        inputEmot(emotSaveFormat, false);
    }

    /**
     * A type 0 emoticon is inserted as a bare character with no span. Otherwise the save-format
     * string is inserted, and it gets an EmotSpan and the listener is told only if the text grew
     * by exactly that string's length, that is, no filter shortened or rejected the insertion.
     */
    public void inputEmot(ZyEditorHelper.EmotSaveFormat emotSaveFormat, boolean isEmotMode) {
        int cursor = getSelectionStart();
        if (emotSaveFormat.type == 0) { //do not set span
            getEditableText().insert(cursor, emotSaveFormat.strChar);
        } else {
            String emotSaveStrFormat = ZyEditorHelper.getStrSaveFormat(emotSaveFormat, isEmotMode);
            int lengthOld = getEditableText().length();
            getEditableText().insert(cursor, emotSaveStrFormat);
            if (getEditableText().length() == lengthOld + emotSaveStrFormat.length()) {
                getEditableText().setSpan(new EmotSpan(emotSaveStrFormat),
                        cursor, cursor + emotSaveStrFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (textListener != null) {
                    textListener.onAfterTextChanged(getEditableText());
                }
            }
        }
    }

    /**
     * An empty path is ignored. The placeholder is inserted first and then covered by the image
     * span, whose callback is the shared one. The count and the text listener are updated by hand
     * because the span is attached after the insert.
     */
    public void inputImg(String path, String origin) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        int cursor = getSelectionStart();
        EditorSpan span = new ImageSpan(path, origin);
        span.setCallback(getSpanCallback());
        getEditableText().insert(cursor, PLACEHOLDER);
        getEditableText().setSpan(span, cursor, cursor + PLACEHOLDER.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        onSpanInserted(cursor);
        updateImgCount();

        if (textListener != null) {
            textListener.onAfterTextChanged(getEditableText());
        }
    }

    /**
     * Returns false as soon as one image span has no info or info that is not valid. It returns
     * true when there are no images.
     */
    public boolean checkImgSpanValid() {
        boolean valid = true;
        ImageSpan[] imgSpans = getEditableText().getSpans(0, getEditableText().length(), ImageSpan.class);
        if (imgSpans != null && imgSpans.length > 0) {
            for (ImageSpan span : imgSpans) {
                if (span.getImageInfo() == null || !span.getImageInfo().isValid()) {
                    valid = false;
                    break;
                }
            }
        }
        return valid;
    }

    /**
     * Inserts a book card in the same way inputImg inserts an image, then updates the book count
     * rather than the image count.
     */
    public void inputBookItem(BookInsertInfo as) {
        if (as == null) {
            return;
        }
        int cursor = getSelectionStart();
        EditorSpan span = new BookInsertWrapper(as);
        span.setCallback(getSpanCallback());
        getEditableText().insert(cursor, PLACEHOLDER);
        getEditableText().setSpan(span, cursor, cursor + PLACEHOLDER.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        onSpanInserted(cursor);
        updateBookCount();

        if (textListener != null) {
            textListener.onAfterTextChanged(getEditableText());
        }
    }

    /**
     * Joins the ids of book wrappers that carry info with commas, in getSpans order, for example
     * two books give "id1,id2". It returns an empty string when there are none.
     */
    public String getBookIds() {
        StringBuilder strb = new StringBuilder();
        Editable editable = getEditableText();
        BookInsertWrapper[] wrappers = editable.getSpans(0, getEditableText().length(), BookInsertWrapper.class);
        if (wrappers != null && wrappers.length > 0) {
            for (BookInsertWrapper wrapper : wrappers) {
                if (wrapper.getBookInfo() != null) {
                    if (strb.length() > 0) {
                        strb.append(",");
                    }
                    strb.append(wrapper.getBookInfo().bookId);
                }
            }
        }
        return strb.toString();
    }

    /**
     * range is the layout height minus the visible text height. Example: a layout of 1000 in a
     * 400-high view with 20 of compound padding gives 620. It returns false with no layout or when
     * the two heights match. When the content is shorter than the view, range is negative and the
     * result is false unless the view is scrolled.
     */
    private boolean canScrollVertically() {
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }
        final int scrollY = getScrollY();
        final int range = getLayout().getHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        if (range == 0) {
            return false;
        }

        return scrollY > 0 || scrollY < range - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the text can scroll, the parent is told not to take over the gesture, so the drag
        // scrolls the text and not the parent.
        if (canScrollVertically()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A down event that an EditorSpan accepts is used up here, and moves within touchSlop stay
     * here. Once a move goes past the slop, moved is set and events go to the base class. An up
     * after such a move is used up without reaching the base class. An up with no move goes to the
     * span's onTouchUp, and the base class sees it only if the span declines it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击位置相对于text的x,y
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchDown[0] = x;
                lastTouchDown[1] = y;
                moved = false;
                longPressPending = handleSpanTouch(x, y, false);
                if (longPressPending) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastTouchDown[0];
                int dy = y - lastTouchDown[1];
                if (dx * dx + dy * dy > touchSlop * touchSlop) {
                    moved = true;
                } else if (longPressPending) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    return true;
                }
                if (longPressPending) {
                    if (handleSpanTouch(x, y, true)) {
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Turns view coordinates into layout coordinates by subtracting padding and adding scroll,
     * then finds the character offset under the point. The last EditorSpan returned at that offset
     * gets the event. A query on an empty range also returns spans that merely touch the offset.
     */
    private boolean handleSpanTouch(int x, int y, boolean up) {
        int offsetX = x - getTotalPaddingLeft();
        int offsetY = y - getTotalPaddingTop();

        offsetX += getScrollX();
        offsetY += getScrollY();

        Layout layout = getLayout();
        int line = layout.getLineForVertical(offsetY);
        int off = layout.getOffsetForHorizontal(line, offsetX);
        EditorSpan[] spans = getEditableText().getSpans(off, off, EditorSpan.class);
        if (spans != null && spans.length > 0) {
            if (up) {
                return spans[spans.length - 1].onTouchUp(offsetX, offsetY);
            } else {
                return spans[spans.length - 1].onTouchDown(offsetX, offsetY);
            }
        }
        return false;
    }

    /**
     * True only when an EditorSpan starts exactly at position. A position at or past the end of
     * the text gives false.
     */
    private boolean hasSpanStartingAt(int position) {
        int len = getEditableText().length();
        boolean hasSpanStartingAt = false;
        if (position < len) {
            EditorSpan[] spans = getEditableText().getSpans(position, len, EditorSpan.class);
            for (EditorSpan span : spans) {
                if (getEditableText().getSpanStart(span) == position) {
                    hasSpanStartingAt = true;
                    break;
                }
            }
        }
        return hasSpanStartingAt;
    }

    /**
     * Returns the ReplacementSpan that ends exactly at position, or null. When several do, the one
     * latest in getSpans order wins.
     */
    private ReplacementSpan findSpanEndingAt(int position) {
        ReplacementSpan[] spans = getEditableText().getSpans(0, position, ReplacementSpan.class);
        ReplacementSpan span = null;
        // From the end of the text, iterate down until we reach span with the
        // matching end position
        if (spans != null && spans.length > 0) {
            int n = spans.length - 1;
            while (n >= 0 && getEditableText().getSpanEnd(spans[n]) != position) {
                n--;
            }

            if (n >= 0) {
                span = spans[n];
            }
        }
        return span;
    }

    /**
     * Allows deletion when the span now covers fewer characters than its full text, meaning some
     * of it was just erased. Example: an emoticon source of 9 characters whose span now covers 8
     * gives true. An EditorSpan uses 7 as the full length unless it covers exactly 1 character;
     * then, like any other span or any exception, the full length is 0 and deletion is refused.
     */
    private boolean canDeleteSpan(ReplacementSpan nearestReplacementSpan, int start, int end) {
        boolean allowDelete = false;
        int typeTextLen = 0;
        if (nearestReplacementSpan != null) {
            try {
                if (nearestReplacementSpan instanceof EmotTextSpan) {
                    typeTextLen = ((EmotTextSpan) nearestReplacementSpan).getEmotText().length();
                } else if (nearestReplacementSpan instanceof EmotSpan) {
                    typeTextLen = ((EmotSpan) nearestReplacementSpan).getSource().length();
                } else if (nearestReplacementSpan instanceof EditorSpan && end - start != 1) {
                    typeTextLen = 7;
                } else {
                    typeTextLen = 0;
                }
            } catch (Exception ex) {
                typeTextLen = 0;
            }
        }

        if (end - start < typeTextLen) {
            allowDelete = true;
        }

        return allowDelete;
    }

    /**
     * The steps must run in this order: style the insertion, refresh counts after a deletion, drop
     * a lone typed newline when enter is disabled, remove a partly erased span, and break the line
     * before a span that the new text touches. Several steps edit the text again, which fires the
     * text watchers once more.
     */
    private void handleTextChanged(CharSequence s, final int start, int before, final int count) {
        //给新输入的文字套用当前样式
        applyStyleToInserted(s, start, before, count);

        // Fewer characters came in than went out, so an image or book may have been removed and
        // the limit flags are updated.
        if (count < before) {//del
            updateBookCount();
            updateImgCount();
        }

        if (keyEnterDisabled && count == 1 && before == 0 && s != null) {
            String charSequenceStr = s.toString();
            if ("\n".equals(charSequenceStr.subSequence(start, start + 1))) {
                getEditableText().delete(start, start + 1);
            }
        }

        // A net loss of exactly one character, as from a backspace, at the end of a replacement
        // span means its last character is gone. canDeleteSpan then decides whether the rest is
        // deleted as a whole.
        if (before - count == 1) {
            final ReplacementSpan nearestReplacementSpan = findSpanEndingAt(start);
            //delete span as a whole
            if (nearestReplacementSpan != null) {
                int end = getEditableText().getSpanEnd(nearestReplacementSpan);
                if (start == end) {
                    int spanStart = getEditableText().getSpanStart(nearestReplacementSpan);
                    if (canDeleteSpan(nearestReplacementSpan, spanStart, end)) {
                        getEditableText().delete(spanStart, end);
                    }
                }
            }
        }

        // When an EditorSpan starts right after the inserted text, a newline is added between them
        // and the cursor is placed before it. A lone "\n" is skipped, so if this method runs again
        // for the newline it adds, it does not add another.
        if (count > 0) {
            int charSequenceLen = s.toString().length();
            int end = start + count;
            if (charSequenceLen >= end && !("\n".equals(s.toString().subSequence(start, end)) && count == 1)) {
                boolean hasSpanStartingAt = hasSpanStartingAt(end);
                // Check if a span starts right after the inserted text
                if (hasSpanStartingAt) {
                    getEditableText().insert(end, "\n");
                    setSelection(end);
                }
            }
        }
    }

    /**
     * Takes the beforeTextChanged arguments. When more characters will be removed than added, each
     * ImageSpan in start..start+count gets onDelete before the text changes.
     */
    private void resetImgSpans(CharSequence s, int start, int count, int after) {
        if (count > after) {
            ImageSpan[] imgSpans = getEditableText().getSpans(start, count + start, ImageSpan.class);
            if (imgSpans != null && imgSpans.length > 0) {
                for (ImageSpan span : imgSpans) {
                    span.onDelete();
                }
            }
        }
    }

    /**
     * Used after text is loaded. Every EditorSpan gets the shared span callback, the limit flags
     * are reported, and all EmotSpans share one new EmotSpanCallback.
     */
    private void refreshSpans() {
        int len = getEditableText().length();
        setSelection(len);

        EditorSpan[] spans = getEditableText().getSpans(0, getEditableText().length(), EditorSpan.class);
        if (spans != null && spans.length > 0) {
            for (EditorSpan span : spans) {
                span.setCallback(getSpanCallback());
            }
        }
        updateImgCount();
        updateBookCount();
        //表情span
        EmotSpan[] emotSpans = getEditableText().getSpans(0, getEditableText().length(), EmotSpan.class);
        if (emotSpans != null && emotSpans.length > 0) {
            EmotSpanCallback emotSpanCallback = new EmotSpanCallback(this);
            for (EmotSpan emotSpan : emotSpans) {
                emotSpan.setCallback(emotSpanCallback);
            }
        }
    }

    /**
     * Sets or clears each style bit from the spans around the current selection, so typing
     * continues in the style found at the cursor.
     */
    private void refreshStyleState() {
        if (isSelectionBold()) {
            this.styleFlags |= STYLE_BOLD;
        } else {
            this.styleFlags &= (~STYLE_BOLD); //reset
        }

        if (isSelectionRed()) {
            this.styleFlags |= STYLE_RED;
        } else {
            this.styleFlags &= (~STYLE_RED); //reset
        }

        updateCursor(true);
    }

    /**
     * Enter is allowed by default, and the watcher, editor action listener and long click listener
     * are all attached to this view.
     */
    private void initListeners() {
        keyEnterDisabled = false;
        addTextChangedListener(textWatcher);
        setOnEditorActionListener(new EditorActionListener(this));
        setOnLongClickListener(new EditorLongClickListener(this));
    }

    /**
     * Created once, on first use, and shared by every span this view sets up.
     */
    private EditorSpan.EditorSpanCallback getSpanCallback() {
        if (spanCallback == null) {
            spanCallback = new EditorSpanCallbackImpl(this);
        }
        return spanCallback;
    }

    /**
     * The text goes on the clipboard as plain text with no label.
     */
    private void copyToClipboard(CharSequence textToCopy) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText(null, textToCopy));
    }

    /**
     * Cut and copy use cutOrCopy, and if it throws, the base class does the action instead. Paste
     * is always handled by pasteText. Other menu items go to the base class.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.cut:
                try {
                    cutOrCopy(false);
                    return true;
                } catch (Exception ignored) {
                }
                break;

            case android.R.id.copy:
                try {
                    cutOrCopy(true);
                    return true;
                } catch (Exception ignored) {
                }
                break;

            case android.R.id.paste:
                pasteText();
                return true;

        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Takes the text of the last clip item. It returns null when the clipboard is empty; an item
     * that holds no text also yields null.
     */
    private CharSequence getClipboardText() {
        ClipboardManager clipboard =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = clipboard.getPrimaryClip();

        if (clip != null && clip.getItemCount() > 0) {
            return clip.getItemAt(clip.getItemCount() - 1).getText();
        }
        return null;
    }

    /**
     * Without focus, the range is the whole text, so a paste replaces everything. The cursor is
     * moved to the end of the range before the text is replaced. Newlines are removed first when
     * enter is disabled.
     */
    private void pasteText() {
        int min = 0;
        int max = length();

        if (isFocused()) {
            final int selStart = getSelectionStart();
            final int selEnd = getSelectionEnd();
            min = Math.max(0, Math.min(selStart, selEnd));
            max = Math.max(0, Math.max(selStart, selEnd));
        }

        setSelection(max);

        CharSequence paste = getClipboardText();
        if (paste != null) {
            String pasteStr = paste.toString();
            if (keyEnterDisabled) {
                //不要回车键
                pasteStr = pasteStr.replaceAll("\n", "");
            }
            getEditableText().replace(min, max, pasteStr);
        }
    }

    /**
     * Works on a copy of the selected text, made by subSequence, so the text in the view changes
     * only when cutting. Going from the last span back, each emoticon span gets its simple form
     * inserted after it and then its own text deleted. Other replacement spans, such as images and
     * books, are deleted. Going backwards keeps the offsets of earlier spans valid.
     */
    private void cutOrCopy(boolean copy) {
        int min = 0;
        int max = length();

        if (isFocused()) {
            final int selStart = getSelectionStart();
            final int selEnd = getSelectionEnd();

            min = Math.max(0, Math.min(selStart, selEnd));
            max = Math.max(0, Math.max(selStart, selEnd));
        }
        Editable selection = (Editable) getEditableText().subSequence(min, max);
        ReplacementSpan[] spans = selection.getSpans(0, selection.length(), ReplacementSpan.class);
        if (spans != null && spans.length > 0) {
            for (int n = spans.length - 1; n >= 0; n--) {
                int spanStart = selection.getSpanStart(spans[n]);
                int spanEnd = selection.getSpanEnd(spans[n]);

                if (spans[n] instanceof EmotSpan || spans[n] instanceof EmotTextSpan) {
                    String embedExp = selection.toString().substring(spanStart, spanEnd);
                    String simpleExp = ZyEditorHelper.getEmotSimpleFormat(embedExp);
                    selection.insert(spanEnd, simpleExp);
                }
                selection.delete(spanStart, spanEnd);
            }
        }

        copyToClipboard(selection.toString());
        setSelection(max);

        if (!copy) {
            getEditableText().delete(min, max);
        }
    }

    /**
     * These static helpers let other classes in this package reach private members of a given
     * view.
     */
    public static EditorSpan.EditorSpanCallback spanCallbackOf(ZyEditText text) {
        return text.getSpanCallback();
    }

    public static void handleTextChangedOf(ZyEditText text, CharSequence s, int start, int before, int count) {
        text.handleTextChanged(s, start, before, count);
    }

    public static boolean isMovedOf(ZyEditText text) {
        return text.moved;
    }

    public static LongClickListener longClickListenerOf(ZyEditText text) {
        return text.longClickListener;
    }

    public static EditorTextListener textListenerOf(ZyEditText text) {
        return text.textListener;
    }

    public static void clearShadowOf(ZyEditText text) {
        text.clearShadowLayer();
    }

    public static void resetImgSpansOf(ZyEditText text, CharSequence s, int start, int count, int after) {
        text.resetImgSpans(s, start, count, after);
    }

    public static boolean isKeyEnterDisabledOf(ZyEditText text) {
        return text.keyEnterDisabled;
    }

    public void setZyTextWatcher(EditorTextListener textListener) {
        this.textListener = textListener;
    }

    public void setZyOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setZyUIUpdateListener(EditorStyleListener uiUpdateListener) {
        this.uiUpdateListener = uiUpdateListener;
    }

    /**
     * onAfterTextChanged is also called directly by the insert methods once a span is attached.
     */
    public interface EditorTextListener {
        void onAfterTextChanged(Editable s);

        void onBeforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface EditorStyleListener {
        void onBoldChanged(boolean isBold);

        void onRedChanged(boolean isRed);

        void onBookCountChanged(boolean exceedMax);

        void onImgCountChanged(boolean exceedMax);
    }

    public interface LongClickListener {
        boolean onViewLongClick(View v);
    }

    /**
     * Limits length as measured by getLength, so embedded spans count as zero and replacement
     * spans count by their save format. The toast message, if not empty, is shown whenever input
     * is cut or rejected.
     */
    public static class MaxLengthFilter implements InputFilter {
        public final int maxLength;
        public final String toastMessage;

        public MaxLengthFilter(int max) {
            this(max, "");
        }

        public MaxLengthFilter(int max, String toastMsg) {
            this.maxLength = max;
            this.toastMessage = toastMsg;
        }

        public int getMaxLength() {
            return maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left after the replaced range is removed. Example: max 100, a
            // measured length of 95, and 2 characters replaced give 100 - 93 = 7.
            int keep = maxLength - (getLength(dest) - (dend - dstart));
            int realAddLen = measureLength(source, start, end);
            // Input that carries an emoticon or a measured length is accepted whole or rejected
            // whole, never cut.
            if (realAddLen > 0) { // insert emotion entirely
                if (keep >= realAddLen) {
                    return null; // keep original
                } else {
                    if (!StringUtil.isEmpty(toastMessage)) {
                        APP.showToast(toastMessage);
                    }
                    return "";
                }
            } else if (keep <= 0) {
                if (!StringUtil.isEmpty(toastMessage)) {
                    APP.showToast(toastMessage);
                }
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                // keep becomes an absolute end index. If the last character kept is a high
                // surrogate, it is dropped so a surrogate pair is not split. Example: "ab"
                // followed by an emoji with keep 3 leaves "ab". If nothing remains, nothing is
                // inserted.
                keep += start;
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                if (keep < end && !StringUtil.isEmpty(toastMessage)) {
                    APP.showToast(toastMessage);
                }
                return source.subSequence(start, keep);
            }
        }

        /**
         * Returns -1 when the text has no special length. A Spanned slice returns its getLength
         * only if that differs from its raw length. A plain string that matches the emoticon save
         * format returns its name length plus 2.
         */
        private int measureLength(CharSequence source, int start, int end) {
            int realAddLen = -1;
            if (source instanceof Spanned) {
                CharSequence subSource = source.subSequence(start, end);
                int subAddLen = ZyEditText.getLength((Spanned) subSource);
                if (subSource.length() != subAddLen) {
                    realAddLen = subAddLen;
                }
            } else {
                //只对长度大于8且小于200的文本匹配表情格式
                if (end - start > 8) {
                    String str = source.subSequence(start, end).toString();
                    if (str.length() < 200) {
                        ZyEditorHelper.EmotSaveFormat emotSaveFormat = ZyEditorHelper.getEmotSaveFormat(str);
                        if (emotSaveFormat != null) {
                            realAddLen = emotSaveFormat.name.length() + 2;
                        }
                    }
                }
            }
            return realAddLen;
        }
    }
}
