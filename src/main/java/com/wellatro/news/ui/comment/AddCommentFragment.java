/*
 * Shows a comment input dialog with a text field, an emoji panel and a GIF panel, and hands the
 * entered text to AddCommentPresenter for sending. newInstance packs the arguments into a Bundle.
 * onCreateView creates the presenter, and onViewCreated reads the card through parseInfo before
 * init wires every view, so init relies on both having run. Panel changes made through changeState
 * come back in onStateChange, which flips the two ViewSwitchers. The text, the hint flag and
 * defaultEmotion are shared by the text watcher, the send click and onDismiss, which saves a draft
 * unless onSendFinish has set isSendSuccess.
 */
package com.wellatro.news.ui.comment;

import com.wellatro.news.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.wellatro.customwidgets.dialogframent.keyboardpanelswitch.PanelFrameLayout;
import com.wellatro.customwidgets.dialogframent.keyboardpanelswitch.PanelInputDialogFragment;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionEditText;
import com.wellatro.news.ui.comment.emotion.EmotionGifPanelView;
import com.wellatro.news.ui.comment.emotion.EmotionGifViewGroup;
import com.wellatro.news.ui.comment.emotion.EmotionPanelView;

import java.util.List;

import unnamed.EmojiTextFormatter;
import unnamed.InsightConfig;
import unnamed.Logger2;
import unnamed.AccountManager2;
import unnamed.ThemeManager;
import unnamed.RandomEmojiManager;
import unnamed.ResourceUtils;
import unnamed.ClickUtil;
import unnamed.ReportEvent;
import unnamed.SkinManager2;
import unnamed.AddCommentPresenter;

public class AddCommentFragment extends PanelInputDialogFragment implements View.OnClickListener {

    /**
     * Composite input view that holds the edit text plus the GIF preview image and its close
     * button.
     */
    private EmotionGifViewGroup vComment;
    private ViewSwitcher vEmojiSwitcher;
    private ViewSwitcher vGifEmojiSwitcher;
    private EmotionPanelView vEmotionPanel;
    private EmotionGifPanelView vGifEmotionPanel;
    private Button vSend;
    /**
     * Read from the "card" argument in parseInfo and null in the result-only variant; when set,
     * its flash-comment flags replace the hint and hide templateSwitcher.
     */
    private Card card;
    /**
     * When true, the panel opens in state 2 (emoji) instead of state 1; init clears it after
     * posting that change, so it takes effect only once.
     */
    private boolean showEmoji;
    private CommentSendCallback mCallback;
    /**
     * Selected GIF; a non-empty description makes the send click attach it, and closing the
     * preview replaces it with a new blank Emotion rather than null.
     */
    private Emotion defaultEmotion;

    private AddCommentPresenter presenter;

    /**
     * Set by onSendFinish; makes onDismiss save an empty draft instead of the current input.
     */
    private boolean isSendSuccess;
    private ProgressBar vProgress;

    private SendResultListener sendClickListener;

    private ImageView templateSwitcher;

    /**
     * Result of AddCommentPresenter.checkWemedia for wemedia accounts, false for every other
     * account.
     */
    private boolean hasCheckWemedia;
    /**
     * True only while the random hint from initCommentHint is shown; an empty send then posts the
     * hint text itself. init clears it when the presenter supplies its own hint.
     */
    private boolean canSentHint;

    /**
     * 创建只回传输入内容的评论框
     *
     * @param showEmoji    是否需要展示表情
     * @param hint
     * @param mRefreshCallback
     * @return
     */
    public static AddCommentFragment newInstance(boolean showEmoji, String hint, CommentSendCallback mRefreshCallback) {
        // Result-only variant. It sets no "card" argument, so card stays null after parseInfo.
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putBoolean("onlyForResult", true);
        fragment.setArguments(bundle);
        fragment.showEmoji = showEmoji;
        fragment.mCallback = mRefreshCallback;
        return fragment;
    }

    /**
     * Every value except showEmoji goes into the arguments Bundle; showEmoji is kept only in a
     * field. The "emotion" key is written only for a non-null defaultGif, and parseInfo reads only
     * "card".
     */
    public static AddCommentFragment newInstance(boolean showEmoji, Card card, String doc_id, String defaultComment,
                                                 String hint, Comment commentTo, String actionSrc, String requestId,
                                                 String commentFrom, boolean isGuest, boolean isTopic,
                                                 Emotion defaultGif) {
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("default_comment", defaultComment);
        bundle.putString("hint", hint);
        bundle.putString("requestId", requestId);
        bundle.putSerializable("card", card);
        bundle.putString("docId", doc_id);
        bundle.putSerializable("comment", commentTo);
        bundle.putString("actionSrc", actionSrc);
        bundle.putString("commentFrom", commentFrom);
        bundle.putBoolean("isGuest", isGuest);
        bundle.putBoolean("isTopic", isTopic);
        if (defaultGif != null) {
            bundle.putSerializable("emotion", defaultGif);
        }
        fragment.setArguments(bundle);
        fragment.showEmoji = showEmoji;
        return fragment;
    }

    /**
     * 设置评论框的默认文案
     */
    private void initCommentHint(TextView tvComment) {
        if (tvComment == null) {
            return;
        }
        // The random hint may be sent as the comment, so the flag is raised together with it.
        canSentHint = true;
        tvComment.setHint(RandomEmojiManager.getInstance().getCommentHint(""));
    }

    private void parseInfo() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Stays null when the key is absent, and every later use checks card for null first.
        card = (Card) bundle.getSerializable("card");
    }

    private void switchEmoji(int inAnimation) {
        // Only 0 and 1 change the switcher; other values are ignored, and the early return skips a
        // redundant switch.
        if (vEmojiSwitcher.getDisplayedChild() == inAnimation) {
            return;
        }
        if (inAnimation == 0) {
            vEmojiSwitcher.setDisplayedChild(0);
        } else if (inAnimation == 1) {
            vEmojiSwitcher.setDisplayedChild(1);
        }
    }

    private void switchGifEmoji(int inAnimation) {
        if (vGifEmojiSwitcher.getDisplayedChild() == inAnimation) {
            return;
        }
        if (inAnimation == 0) {
            vGifEmojiSwitcher.setDisplayedChild(0);
        } else if (inAnimation == 1) {
            vGifEmojiSwitcher.setDisplayedChild(1);
            // The report is sent only on a real switch to child 1, so repeated calls with 1 do not
            // report twice.
            new ReportEvent.Builder(2501)
                    .setPage(6518)
                    .putInt("page_count", 1)
                    .send();
        }
    }

    /**
     * Blue style uses the skin's button background; otherwise the grey style picks its colour by
     * night mode. The boxed Boolean would throw on null, but every call here passes a literal.
     */
    private void updateSendButton(Boolean isBlueStyle) {
        if (isBlueStyle) {
            vSend.setTextColor(vSend.getResources().getColor(R.color.standard_color_b2));
            vSend.setBackgroundResource(SkinManager2.getInstance().getButtonBackground());
        } else {
            if (ThemeManager.getInstance().isNightMode()) {
                vSend.setTextColor(vSend.getResources().getColor(R.color.standard_color_19));
                vSend.setBackgroundResource(R.drawable.bg_corner5dp_clickable_369ae0_3c4860);
            } else {
                vSend.setTextColor(vSend.getResources().getColor(R.color.standard_color_18));
                vSend.setBackgroundResource(R.drawable.bg_corner5dp_clickable_e8e8e8_575757);
            }
        }
    }

    public boolean hasCheckWemedia() {
        return hasCheckWemedia;
    }

    public void init(View root) {
        PanelFrameLayout panelFrameLayout = root.findViewById(R.id.panel_vids);
        vComment = root.findViewById(R.id.ediComment);
        templateSwitcher = root.findViewById(R.id.template_switcher_imageview);
        init(root, panelFrameLayout, vComment.getEdtComment());
        vSend = (Button) root.findViewById(R.id.btnSend);
        initCommentHint(vComment.getEdtComment());
        updateSendButton(true);

        // For a wemedia account the presenter runs the check and also marks it done through a
        // static setter.
        HipuAccount currentAccount = AccountManager2.getInstance().getAccount();
        if (currentAccount != null && currentAccount.isWemedia()) {
            hasCheckWemedia = AddCommentPresenter.checkWemedia(currentAccount);
            AddCommentPresenter.setWemediaChecked(true);
        } else {
            hasCheckWemedia = false;
        }

        // A saved comment is restored with emoji formatting and the cursor placed at its end, e.g.
        // "hello" puts the selection at 5.
        String defaultComment = presenter.getDefaultComment();
        if (!TextUtils.isEmpty(defaultComment)) {
            vComment.getEdtComment().setText(EmojiTextFormatter.formatText(defaultComment, vComment.getEdtComment().getTextSize()));
            vComment.getEdtComment().setSelection(defaultComment.length());
            updateSendButton(true);
        }
        String hint = presenter.getHint();

        // The "回复" check applies to both flash-comment conditions, so reply hints are kept.
        // hint must be non-null here or startsWith throws.
        if (card != null && (card.disFlashComment || ((card instanceof News) && ((News) card).hideFlashComment())) && !hint.startsWith("回复")) {
            hint = ResourceUtils.getString(R.string.fast_comment_hint);
        }

        // A presenter hint replaces the random one, so it can no longer be sent as text, and the
        // button switches to the grey style.
        if (!TextUtils.isEmpty(hint)) {
            vComment.getEdtComment().setHint(hint);
            canSentHint = false;
            updateSendButton(false);
        }

        // 禁用快评时不显示评论模版
        if (card != null && (card.disFlashComment || ((card instanceof News) && ((News) card).hideFlashComment()))) {
            templateSwitcher.setVisibility(View.GONE);
        } else {
            templateSwitcher.setVisibility(View.VISIBLE);
        }
        vProgress = (ProgressBar) root.findViewById(R.id.pbProgress);
        vComment.setFocusable(true);
        //获取gif表情
        defaultEmotion = presenter.getDefaultEmotion();
        // A default GIF is shown only if it has a resource; otherwise the preview and its close
        // button are hidden.
        if (defaultEmotion != null && !TextUtils.isEmpty(defaultEmotion.getRes())) {
            vComment.setEmotionImageView(defaultEmotion.getRes());
            vComment.getIvGifEmotion().setVisibility(View.VISIBLE);
            vComment.getIvGifEmotionClose().setVisibility(View.VISIBLE);
            updateSendButton(true);
        } else {
            vComment.getIvGifEmotion().setVisibility(View.GONE);
            vComment.getIvGifEmotionClose().setVisibility(View.GONE);
        }

        vEmojiSwitcher = (ViewSwitcher) root.findViewById(R.id.vsEmoji);
        vEmojiSwitcher.setOnClickListener(this);
        vGifEmojiSwitcher = (ViewSwitcher) root.findViewById(R.id.vsGifEmoji);
        vGifEmojiSwitcher.setOnClickListener(this);
        // The GIF switcher appears only when the presenter enables the GIF panel.
        vGifEmojiSwitcher.setVisibility(presenter.isGifPanelEnabled() ? View.VISIBLE : View.GONE);
        vComment.getEdtComment().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a GIF is attached the button stays blue whatever the text; otherwise it is
                // blue exactly when the text is non-empty.
                if (vComment.ivGifEmotion.getVisibility() == View.GONE) {
                    updateSendButton(!s.toString().isEmpty());
                }
            }
        });
        vComment.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        vComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false lets the view's own long-click handling still run after the
                // state change.
                changeState(1);
                return false;
            }
        });
        vComment.setChoseEmotionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vComment.getIvGifEmotion().setVisibility(View.GONE);
                vComment.getIvGifEmotionClose().setVisibility(View.GONE);
                // The button turns grey only when no text remains, because text alone still allows
                // sending.
                if (TextUtils.isEmpty(vComment.getEdtComment().getText().toString())) {
                    updateSendButton(false);
                }
                defaultEmotion = new Emotion();
            }
        });

        templateSwitcher.setOnClickListener(v -> vComment.setEditTextValueToRandomValue());

        ClickUtil.setOnClickListener(vSend, this);

        vEmotionPanel = (EmotionPanelView) root.findViewById(R.id.vEmotionPanel);
        vEmotionPanel.setEmotionClickListener(new EmotionListener());
        vGifEmotionPanel = (EmotionGifPanelView) root.findViewById(R.id.vGifEmotionPanel);
        vGifEmotionPanel.setEmotionClickListener(new GifEmotionListener());
        // post runs changeState(2) after init returns; clearing showEmoji first stops the delayed
        // runnable in onStart from applying it again.
        if (showEmoji) {
            showEmoji = false;
            vComment.post(new Runnable() {
                @Override
                public void run() {
                    changeState(2);
                }
            });
        }
    }

    public void updateGifPanel(List<Emotion> gifList) {
        vGifEmotionPanel.updateEmotions(gifList);
    }


    @Override
    public void onClick(View v) {
        // With a described GIF, its description is wrapped in #GIF# markers and sent as type 1,
        // e.g. text "hi" and description "smile" give "hi#GIF#smile#GIF#". Otherwise the plain
        // text goes as type 0, and an empty field sends the hint when canSentHint is set.
        switch (v.getId()) {
            case R.id.btnSend:
                if (defaultEmotion != null && !TextUtils.isEmpty(defaultEmotion.getDesc())) {
                    presenter.sendComment(vComment.getEdtComment().getText()
                            + "#GIF#" + defaultEmotion.getDesc() + "#GIF#", 1);
                } else {
                    String value = vComment.getEdtComment().getText().toString();
                    if (canSentHint && TextUtils.isEmpty(value)) {
                        value = vComment.getEdtComment().getHint().toString();
                    }
                    presenter.sendComment(value, 0);
                }
                break;
            case R.id.vsEmoji:
                vEmotionPanel.setVisibility(View.VISIBLE);
                vGifEmotionPanel.setVisibility(View.INVISIBLE);
                // A second tap while in state 2 returns to state 1; only opening the emoji panel
                // is reported.
                if (getState() == 2) {
                    changeState(1);
                } else {
                    changeState(2);
                    new ReportEvent.Builder(3264)
                            .setSource("EmotionIcon")
                            .send();
                }
                break;
            case R.id.vsGifEmoji:
                vEmotionPanel.setVisibility(View.INVISIBLE);
                vGifEmotionPanel.setVisibility(View.VISIBLE);
                // Mirrors the emoji case for state 3, reporting only when the GIF panel opens.
                if (getState() == 3) {
                    changeState(1);
                } else {
                    changeState(3);
                    new ReportEvent.Builder(2502)
                            .setPage(6518)
                            .putString("pic_id", "attitude")
                            .send();
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created once and reused if the view is inflated again.
        if (presenter == null) {
            presenter = new AddCommentPresenter(this);
        }
        return inflater.inflate(R.layout.layout_comment_panel_input, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After a successful send the draft is cleared to empty text and a new Emotion; otherwise
        // the current text and GIF are kept.
        String comment = isSendSuccess ? "" : vComment.getEdtComment().getText().toString();
        Emotion emotion = isSendSuccess ? new Emotion() : defaultEmotion;
        presenter.saveDraft(comment, emotion);
        InsightConfig.getInstance().onCommentPanelDismiss();
    }


    public void onSend() {
        // Used by the result-only variant; it does nothing when no callback was given.
        if (mCallback != null)
            mCallback.onCommentSubmit(vComment.getEdtComment().getText().toString());
    }

    public void onSendFinish(int requestCode, int resultCode, Intent data) {
        // Marks success before notifying the listener, so a dismiss triggered by the listener
        // already clears the draft.
        isSendSuccess = true;
        if (sendClickListener != null) {
            sendClickListener.onSendResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getTheme() {
        return R.style.CommonDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs 100 ms later and only while the state is still 0, so a state already set, such as
        // by init's posted change, is kept.
        vComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getState() != 0) return;
                if (showEmoji) {
                    showEmoji = false;
                    changeState(2);
                } else {
                    changeState(1);
                }
            }
        }, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only state 1 drops back to 0; emoji and GIF states 2 and 3 are left as they are.
        if (getState() == 1) {
            changeState(0);
        }
    }

    @Override
    public void onStateChange(int oldState, int newState) {
        // States 0 and 1 reset both switchers to child 0, state 2 selects the emoji child, state 3
        // selects the GIF child, and other values are ignored.
        switch (newState) {
            case 0:
            case 1:
                switchEmoji(0);
                switchGifEmoji(0);
                break;
            case 2:
                switchEmoji(1);
                switchGifEmoji(0);
                break;
            case 3:
                switchGifEmoji(1);
                switchEmoji(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parseInfo must run before init because init reads card.
        parseInfo();
        init(view);
    }

    public void setOnSendClickListener(SendResultListener listener) {
        sendClickListener = listener;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Any exception from showing the dialog is logged and swallowed, so the caller is not
        // interrupted and no dialog appears.
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public void showProgress(boolean visible) {
        // While progress shows, the send button is disabled so a second send cannot start.
        vProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        vSend.setEnabled(!visible);
    }

    public interface CommentSendCallback {
        void onCommentSubmit(String comment);
    }

    public interface SendResultListener {
        void onSendResult(int requestCode, int resultCode, Intent data);
    }

    public class EmotionListener implements EmotionPanelView.OnEmotionClickListener {
        @Override
        public void onEmotionClick(Emotion data) {
            boolean isDone = false;
            // Delete goes through the edit text's InputConnection as a key event when one exists,
            // and falls back to EmojiTextFormatter.deleteChar otherwise.
            if (data == Emotion.DEL) {
                if (vComment.getEdtComment() instanceof EmotionEditText) {
                    InputConnection ic = ((EmotionEditText) vComment.getEdtComment()).getInputConnection();
                    if (ic != null) {
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        isDone = true;
                    }
                }
                if (!isDone) {
                    EmojiTextFormatter.deleteChar(vComment.getEdtComment());
                }
            } else {
                EmojiTextFormatter.insertEmotion(vComment.getEdtComment(), data);
                new ReportEvent.Builder(3264)
                        .setSource("EmotionKeyboard")
                        .send();
            }
        }
    }

    public class GifEmotionListener implements EmotionGifPanelView.EmotionClickListener {

        @Override
        public void onEmotionClick(Emotion data) {
            // A new pick replaces any previous GIF, turns the button blue and becomes the GIF that
            // the next send attaches.
            vComment.getIvGifEmotion().setVisibility(View.VISIBLE);
            vComment.getIvGifEmotionClose().setVisibility(View.VISIBLE);
            vComment.setEmotionImageView(data.getRes());
            updateSendButton(true);

            defaultEmotion = data;
            new ReportEvent.Builder(2502)
                    .setPage(6518)
                    .putString("pic_id", defaultEmotion.getDesc())
                    .send();
        }
    }
}
