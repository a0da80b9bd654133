/*
 * Action bar under an article with two share targets, a dislike feedback screen and a thumb-up
 * toggle. bind stores the NewsItem that every action reads, and hides thumb-up and dislike when an
 * Article asks to hide actions. A thumb-up tap changes the item's count and flag at once, sends a
 * ThumbsUpNewsRequest, posts a CardStateEvent and redraws; a server count later replaces the local
 * one only when it is higher. onThumbChanged is an empty hook called with each new thumb state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class OperationBarHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private View momentsButton;
    private View wechatButton;
    private View dislikeButton;
    private View thumbUpButton;
    private NewsItem card;
    private YdImageView thumbUpIcon;
    private YdTextView thumbUpText;
    private YdImageView dislikeIcon;
    private YdTextView dislikeText;
    /**
     * Read once at construction from a host that implements ValueSupplier, otherwise 0. It is used
     * only in the thumb-up group event, and share declares a local variable of the same name.
     */
    int sourceType = 0;
    public OperationBarHolder(View itemView) {
        super(itemView);
        momentsButton = itemView.findViewById(R.id.ll_newscontent_operation_moments);
        wechatButton = itemView.findViewById(R.id.ll_newscontent_operation_wechat);
        dislikeButton = itemView.findViewById(R.id.ll_newscontent_operation_dislike);
        thumbUpButton = itemView.findViewById(R.id.ll_newscontent_operation_thumbup);
        thumbUpIcon = (YdImageView) itemView.findViewById(R.id.img_newscontent_operation_thumbup);
        thumbUpText = (YdTextView) itemView.findViewById(R.id.txt_newscontent_operation_thumbup);
        dislikeIcon = (YdImageView) itemView.findViewById(R.id.img_newscontent_operation_dislike);
        dislikeText = (YdTextView) itemView.findViewById(R.id.txt_newscontent_operation_dislike);

        momentsButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        dislikeButton.setOnClickListener(this);
        thumbUpButton.setOnClickListener(thumbUpClickListener);
        // Read at construction, so a host's value is fixed for the holder's lifetime.
        Context context = itemView.getContext();
        if (context instanceof ValueSupplier)
            sourceType = ((ValueSupplier) context).getValue();
    }

    @Override
    public void onClick(View v) {
        // The thumb-up button has its own listener, so it is not handled here; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.ll_newscontent_operation_moments:
                share(ShareAction.MOMENTS);
                break;
            case R.id.ll_newscontent_operation_wechat:
                share(ShareAction.WECHAT);
                break;
            case R.id.ll_newscontent_operation_dislike:
                openDislikeFeedback();
                break;
        }

    }

    /**
     * Works only from an Activity host and needs bind to have run, since card is read. The card
     * goes in as a Serializable extra along with its doc and channel ids, and the activity starts
     * for result with request code 102.
     */
    private void openDislikeFeedback() {
        Context context = itemView.getContext();
        if (!(context instanceof Activity))
            return;
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, DocFeedbackActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("card", card);
        intent.putExtras(extras);
        intent.putExtra("docid", card.docId);
        intent.putExtra("channelid", card.channelId);
        intent.putExtra("feedback_at_bottom", false);
        activity.startActivityForResult(intent, 102);

        // The page id comes from whichever of the two host types matches first; other hosts send
        // no action report but still send the analytics event.
        if (context instanceof HipuBasedCommentActivity) {
            ActionReporter.reportActionWithParam(3065, ((HipuBasedCommentActivity)context).getPageId());
        } else if (context instanceof HipuBaseActivity) {
            ActionReporter.reportActionWithParam(3065, ((HipuBaseActivity)context).getPageId());
        }

        AnalyticsReporter.reportEvent(itemView.getContext(), "clickDislikeInDoc");

    }

    /**
     * Sets the stable flags on the dislike text and icon before painting them with the highlighted
     * icon and purple color.
     */
    public void applyDislikeStyle() {
        dislikeText.setTextColorStable(true);
        dislikeIcon.setSrcStable(true);
        dislikeIcon.setImageResource(R.drawable.news_content_dislike_h);
        dislikeText.setTextColor(itemView.getResources().getColor(R.color.accuse_purple));
    }

    /**
     * For items that are not Articles, button visibility and the thumb view are left as the
     * previous bind set them.
     */
    public void bind(NewsItem card) {
        this.card = card;
        if (this.card instanceof Article) {
            if (((Article) this.card).hideActions){
                thumbUpButton.setVisibility(View.GONE);
                dislikeButton.setVisibility(View.GONE);
            } else {
                thumbUpButton.setVisibility(View.VISIBLE);
                dislikeButton.setVisibility(View.VISIBLE);
                updateThumbUpView(false);
            }
        }
    }
    private long lastClickTime;
    /**
     * Taps within 800 ms of the last accepted share are dropped. For example, taps at 1000, 1500
     * and 1900 ms share at 1000, drop 1500 (500 ms gap), and share at 1900 (900 ms gap). The time
     * is stored before the Activity check, so a tap from a non-Activity host also starts the
     * window.
     */
    private static final long CLICK_INTERVAL = 800;

    public void share(ShareAction action) {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = current;
            Context context = itemView.getContext();
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            ShareInfo shareInfo = ShareTextUtil.createShareContent(card);
            int pageId = 0;
            if (activity instanceof HipuBaseActivity)
                pageId = ((HipuBaseActivity) activity).getPageId();
            if (activity instanceof HipuBaseAppCompatActivity)
                pageId = ((HipuBaseAppCompatActivity) activity).getPageId();
            // This local value shadows the field; it is -1 unless the host is a NewsActivity.
            int sourceType = -1;
            if (activity instanceof NewsActivity) {
                sourceType = ((NewsActivity) activity).getSourceType();
            }
            // The share banner is turned on only for source types 10, 15 and 16.
            if (sourceType == 10 || sourceType == 16 || sourceType == 15) {
                shareInfo.setShowBanner(true);
            }
            switch (action) {
                case WECHAT:
                    ShareUtils.shareToWeixin(activity, shareInfo, false);
                    // Both targets share through the same call with a different last flag; the
                    // report's second value is 1 for WECHAT and 9 for MOMENTS.
                    ActionReporter.reportFourInts(shareInfo.type, 1, pageId, 115);
                    break;
                case MOMENTS:
                    ShareUtils.shareToWeixin(activity, shareInfo, true);
                    ActionReporter.reportFourInts(shareInfo.type, 9, pageId, 115);
                    break;
                default:
                    break;
            }

            // The realtime log is sent for every accepted tap, including the default branch that
            // shares nothing.
            RealtimeLog shareLog = new RealtimeLog(null);
            shareLog.reportShareDoc(shareInfo.getLinkUrl(), shareInfo, sourceType, "newsContentView", action.channelKey);
            shareLog.send();
        }
    }

    private View.OnClickListener thumbUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Thumbing up after thumbing down is refused only for an AmazingCommentBlock or a
            // Beauty PictureCard; other item types allow it.
            if(card.thumbedDown &&(card instanceof AmazingCommentBlock ||
                    (card instanceof PictureCard && card.getType() == NewsItem.PageType.Beauty))) {
                ToastUtil.showToast("踩过的不能再赞哦～", false);
                return;
            }
            // Extra info stays empty unless the item is an Article.
            String extraInfo = "";
            if(card instanceof Article)
                extraInfo = ((Article)card).extraInfo;
            // The report is chosen from the state before the toggle: thumbedUp being true means
            // this tap cancels.
            if (card.thumbedUp) {
                ActionReporter.reportActionWithEntity(3080,null, card);
                AnalyticsReporter.cancelThumbUp(v.getContext());
            } else {
                ActionReporter.reportGroupEvent(sourceType, HipuApplication.getInstance().currentGroupId, HipuApplication.getInstance().currentGroupFromId, card.docId, extraInfo, card.logMeta, card.impId, String.valueOf(card.startTime));
                AnalyticsReporter.thumbUp(v.getContext());
            }
            // Captured so the response updates the item that was tapped, even if the holder is
            // rebound before it arrives.
            final NewsItem tappedCard = card;
            RequestCallback thumbsUpNewsRequestCallback = new RequestCallback() {
                @Override
                public void onResult(RequestResult result) {
                    ThumbsUpNewsRequest request = (ThumbsUpNewsRequest)result;
                    if(request.getStatus().isSuccess()) {
                        int upCount = request.getUpCount();
                        // A server count replaces the local one only when it is higher. For
                        // example, local 5 and server 7 gives 7, while server 4 keeps 5.
                        // notifyThumbChanged then calls only the hook and does not redraw.
                        if(upCount > tappedCard.upCount) {
                            tappedCard.upCount = upCount;
                            notifyThumbChanged();
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            };
            // The same request type is sent both for thumbing up and for cancelling.
            ThumbsUpNewsRequest thumbsRequest = new ThumbsUpNewsRequest(card.docId, card.logMeta,
                    card.impId, thumbsUpNewsRequestCallback);
                thumbsRequest.send();

            // The local count moves by one at once: 5 becomes 6 on thumb-up, or 4 on cancel.
            if (card.thumbedUp) {
                card.upCount--;
                onThumbChanged(card.docId, DocStore.ThumbState.NO_THUMB);
            } else {
                card.upCount++;
                onThumbChanged(card.docId, DocStore.ThumbState.THUMB_UP);
            }
            // The flag is flipped after the count and the hook, so postThumbEvent and
            // updateThumbUpView see the new state.
            card.thumbedUp = !card.thumbedUp;
            postThumbEvent();
            updateThumbUpView(true);
        }
    };

    /**
     * Empty hook, called with the new state on each tap and with the current state after a higher
     * server count.
     */
    public void onThumbChanged(String docId, DocStore.ThumbState state) {

    }

    public void postThumbEvent(){
        // Carries the doc id, both flags, the up count and the comment count, and is posted
        // through the EventDispatcher singleton.
        CardStateEvent event = new CardStateEvent(card.docId, card.thumbedUp, card.thumbedDown, card.upCount, card.commentCount);
        EventDispatcher.getInstance().post(event);
    }

    private void notifyThumbChanged() {
        // If both flags are set, thumbed up wins.
        DocStore.ThumbState state = DocStore.ThumbState.NO_THUMB;
        if (card.thumbedUp)
            state = DocStore.ThumbState.THUMB_UP;
        else if (card.thumbedDown)
            state = DocStore.ThumbState.THUMB_DOWN;
        onThumbChanged(card.docId, state);
    }

    public void updateThumbUpView(boolean animate) {
        // The pulse plays only when animate is true, which the tap path passes and bind does not.
        // The unthumbed icon follows night mode.
        if (card.thumbedUp) {
            thumbUpIcon.setImageResource(R.drawable.news_content_thumbup_h);
            if (animate)
               AnimationUtil.pulse(thumbUpIcon);
        } else {
            boolean isNight =  NightModeSettings.getInstance().isNightMode();
            thumbUpIcon.setImageResource(isNight?R.drawable.news_content_thumbup_nt:R.drawable.news_content_thumbup);
        }
        setTextColorByState(thumbUpText, card.thumbedUp);
        // Shows the number when it is above zero, otherwise the fixed thumb-up label.
        if (card.upCount > 0) {
            thumbUpText.setText(String.valueOf(card.upCount));
        }else {
            thumbUpText.setText("赞");
        }
        thumbUpText.setTextColorStable(card.thumbedUp);
        thumbUpIcon.setSrcStable(card.thumbedUp);
    }

    private void setTextColorByState(TextView textView, boolean thumbUp) {
        // The thumbed-up color ignores night mode; otherwise the night or day content color is
        // used.
        int color = thumbUp ? itemView.getResources().getColor(R.color.thumb_text_color) : NightModeSettings
                .getInstance().isNightMode() ? itemView.getResources().getColor(R.color.content_text_nt) :
                itemView.getResources().getColor(R.color.content_text);
        textView.setTextColor(color);
    }


}
