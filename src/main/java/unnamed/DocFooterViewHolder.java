/*
 * Renders the footer under an article: a view-source link, a report-problem link and
 * thumb-up/thumb-down counters for the bound NewsItem. A thumb click first reports analytics and
 * sends a request whose reply may only raise the count. It then flips the local count and flag at
 * once, posts a CardStateEvent on the event bus and redraws the button. Up and down exclude each
 * other through taps, because each listener returns while the other thumb is set.
 * onThumbStateChanged is an empty hook that subclasses can override to learn each new state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class DocFooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView viewSourceButton;
    public TextView thumbUpView;
    public TextView thumbDownView;
    private TextView reportProblemButton;
    private NewsItem item;
    /**
     * Read from the context when it is a ValueSupplier and otherwise left at 0; it is passed to
     * the group-event and view-source reports.
     */
    int sourcePosition = 0;

    private View.OnClickListener thumbUpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A thumbed-down item ignores thumb-up taps until its thumb-down is undone. This
            // listener needs bind to have set item.
            if (item.thumbedDown)
                return;
            String channelId = "";
            if (item instanceof Article) {
                channelId = ((Article) item).channelId;

            }
            // The report is chosen from the state before the toggle: an item that is already
            // thumbed up reports a cancel, and any other item reports the group event for a new
            // thumb-up.
            if (item.thumbedUp) {
                ActionReporter.reportActionWithEntity(3080, null, item);
                AnalyticsReporter.cancelThumbUp(v.getContext());
            } else {
                ActionReporter.reportGroupEvent(sourcePosition, HipuApplication.getInstance().currentGroupFromId, HipuApplication.getInstance().currentGroupId,
                        item.docId, channelId, item.logMeta, item.impId, String.valueOf(item.contentType));
                AnalyticsReporter.thumbUp(v.getContext());
            }
            // The callback keeps the item captured here because the holder can be rebound to
            // another item before the reply arrives, so the count update lands on the tapped item.
            final NewsItem tappedItem = item;
            // The same request is sent both when adding and when cancelling a thumb-up.
            new ThumbsUpNewsRequest(item.docId, item.logMeta, item.impId, new RequestCallback() {
                @Override
                public void onResponse(RequestResult result) {
                    ThumbsUpNewsRequest thumbsUpResult = (ThumbsUpNewsRequest) result;
                    if (thumbsUpResult.getStatus().isSuccess()) {
                        int thumbUp = thumbsUpResult.getUpCount();
                        // The server count replaces the local one only when it is larger. For
                        // example, a local 5 after the optimistic increment stays 5 against a
                        // server 4, while a server 7 sets 7 and reports the state.
                        if (thumbUp > tappedItem.upCount) {
                            tappedItem.upCount = thumbUp;
                            reportThumbState();
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            }).execute();

            // The local count changes right away, without waiting for the reply: an upCount of 3
            // shows 4 on a new thumb-up and 2 on a cancel.
            if (item.thumbedUp) {
                item.upCount--;
                onThumbStateChanged(item.docId, ThumbInfo.ThumbState.NO_THUMB);
            } else {
                item.upCount++;
                onThumbStateChanged(item.docId, ThumbInfo.ThumbState.THUMB_UP);
            }
            // The flag flips only after the count change and the state callback, which used the
            // old value to choose the direction; postThumbEvent and updateThumbUp then read the
            // new value.
            item.thumbedUp = !item.thumbedUp;

            postThumbEvent();
            updateThumbUp(true);
        }
    };

    private View.OnClickListener thumbDownListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirror of the thumb-up listener: taps are ignored while the item is thumbed up, and
            // otherwise the same report, request, optimistic count and event order apply to the
            // down count.
            if (item.thumbedUp)
                return;
            String channelId = "";
            if (item instanceof Article) {
                channelId = ((Article) item).channelId;

            }
            if (item.thumbedDown) {
                ActionReporter.reportActionWithEntity(3086, null, item);
                AnalyticsReporter.cancelThumbDown(v.getContext());
            } else {
                ActionReporter.reportGroupEventNoIndex(sourcePosition, HipuApplication.getInstance().currentGroupFromId, HipuApplication.getInstance().currentGroupId,
                        item.docId, channelId, item.logMeta, item.impId, String.valueOf(item.contentType));
                AnalyticsReporter.thumbDown(v.getContext());
            }
            final NewsItem tappedItem = item;
            new ThumbsDownNewsRequest(item.docId, item.logMeta, item.impId, new RequestCallback() {
                @Override
                public void onResponse(RequestResult result) {
                    ThumbsDownNewsRequest thumbsUpResult = (ThumbsDownNewsRequest) result;
                    if (thumbsUpResult.getStatus().isSuccess()) {
                        int thumbDown = thumbsUpResult.getDownCount();
                        // As with up counts, only a larger server count is taken.
                        if (tappedItem.downCount < thumbDown) {
                            tappedItem.downCount = thumbDown;
                            reportThumbState();
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            }).execute();
            if (item.thumbedDown) {
                item.downCount--;
                onThumbStateChanged(item.docId, ThumbInfo.ThumbState.NO_THUMB);
            } else {
                item.downCount++;
                onThumbStateChanged(item.docId, ThumbInfo.ThumbState.THUMB_DOWN);
            }
            item.thumbedDown = !item.thumbedDown;

            postThumbEvent();
            updateThumbDown(true);
        }
    };

    public DocFooterViewHolder(View itemView) {
        super(itemView);
        viewSourceButton = (TextView) itemView.findViewById(R.id.view_source);
        viewSourceButton.setOnClickListener(this);
        reportProblemButton = (TextView) itemView.findViewById(R.id.report_problem);
        reportProblemButton.setOnClickListener(this);
        thumbUpView = (TextView) itemView.findViewById(R.id.tvThumbUp);
        thumbUpView.setOnClickListener(thumbUpListener);
        thumbDownView = (TextView) itemView.findViewById(R.id.tvThumbDown);
        thumbDownView.setOnClickListener(thumbDownListener);
        // The supplier value is read once here, so a holder keeps the value of the context it was
        // created in.
        Context context = thumbUpView.getContext();
        if (context instanceof ValueSupplier) {
            sourcePosition = ((ValueSupplier) context).getValue();
        }
    }

    public void bind(NewsItem item, boolean showSource) {
        if (showSource) {
            viewSourceButton.setVisibility(View.VISIBLE);
        } else {
            viewSourceButton.setVisibility(View.GONE);
        }

        // The click handlers and both update methods read this field.
        this.item  = item;
        if ( item instanceof Article ) {
            if (((Article) item).hideFooter){
                thumbUpView.setVisibility(View.GONE);
                thumbDownView.setVisibility(View.GONE);
            }else {
                thumbUpView.setVisibility(View.GONE);
                thumbDownView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks that arrive before any bind do nothing here.
        if (item != null) {
            if (id == R.id.view_source) {
                String viewSourceUrl = item.sourceUrl;
                // An empty or null source URL makes the link do nothing, and nothing is reported.
                if (!TextUtils.isEmpty(viewSourceUrl)) {
                    Context context = itemView.getContext();
                    Intent intent = new Intent(context, HipuWebViewActivity.class);
                    intent.putExtra("url", item.sourceUrl);
                    intent.putExtra("logmeta", item.logMeta);
                    intent.putExtra("impid", item.impId);
                    context.startActivity(intent);
                    ActionReporter.reportViewSource(
                            3139,
                            sourcePosition,
                            item.docId,
                            item.channelId,
                            item.source,
                            item.title);
                }
            } else if (id == R.id.report_problem) {
                Context context = itemView.getContext();
                // The feedback screen opens only from an Activity context, because
                // startActivityForResult needs one. The whole item goes along as a Serializable
                // under "card", together with its ids.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(activity, DocFeedbackActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("card", item);
                    intent.putExtras(bundle);

                    intent.putExtra("docid", item.docId);
                    intent.putExtra("channelid", item.channelId);
                    intent.putExtra("feedback_at_bottom", false);
                    // The result comes back to that Activity's onActivityResult under request code
                    // 102.
                    activity.startActivityForResult(intent, 102);
                    // HipuBasedCommentActivity is checked before HipuBaseActivity. A context of
                    // neither type sends no action-id report, but the analytics event below is
                    // still sent.
                    if (context instanceof HipuBasedCommentActivity) {
                        ActionReporter.reportActionId(3065, ((HipuBasedCommentActivity) context).getPageId());
                    } else if (context instanceof HipuBaseActivity) {
                        ActionReporter.reportActionId(3065, ((HipuBaseActivity) context).getPageId());
                    }
                    AnalyticsReporter.reportEvent(itemView.getContext(), "clickDislikeInDoc");
                }
            }
        }
    }

    /**
     * Redraws the icon, text colour and count from item.thumbedUp and item.upCount. The click
     * animation plays only when needClickAnim is true and the item is thumbed up, so a cancel or
     * an outside refresh only repaints.
     */
    public void updateThumbUp(boolean needClickAnim) {
        if (item.thumbedUp) {
            thumbUpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.article_up_h, 0, 0, 0);
            if (needClickAnim)
                ViewAnimator.playClickAnimation(thumbUpView);
        } else {
            thumbUpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.article_up, 0, 0, 0);
        }
        applyTextColor(thumbUpView, item.thumbedUp);

        // A count of zero or below shows as "0"; for example, an upCount of -1 is shown as 0.
        if (item.upCount > 0) {
            thumbUpView.setText(String.valueOf(item.upCount));
        } else {
            thumbUpView.setText("0");
        }
    }

    /**
     * Same as updateThumbUp, but for item.thumbedDown and item.downCount.
     */
    public void updateThumbDown(boolean needClickAnim) {
        if (item.thumbedDown) {
            thumbDownView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.article_down_h, 0, 0, 0);
            if (needClickAnim)
                ViewAnimator.playClickAnimation(thumbDownView);
        } else {
            thumbDownView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.article_down, 0, 0, 0);
        }

        applyTextColor(thumbDownView, item.thumbedDown);
        if (item.downCount > 0) {
            thumbDownView.setText(String.valueOf(item.downCount));
        } else {
            thumbDownView.setText("0");
        }
    }

    /**
     * The selected state uses one colour whatever the night mode; the unselected state checks
     * night mode on every call and picks the night or day text colour.
     */
    private void applyTextColor(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(itemView.getResources().getColor(R.color.thumb_text_color));
        } else {
            if (NightModeSettings.getInstance().isNightMode()) {
                textView.setTextColor(itemView.getResources().getColor(R.color.content_other_text_nt));
            } else {
                textView.setTextColor(itemView.getResources().getColor(R.color.content_other_text));
            }
        }
    }

    /**
     * Empty hook. The listeners call it with the new state before the flag flips, and
     * reportThumbState calls it after a server reply has raised a count.
     */
    public void onThumbStateChanged(String docId, ThumbInfo.ThumbState state) {
    }

    // report Thumb Up/Down State
    private void reportThumbState() {
        // Derives the state from the current flags, with up checked first; neither flag set gives
        // NO_THUMB.
        ThumbInfo.ThumbState thumbState = ThumbInfo.ThumbState.NO_THUMB;
        if (item.thumbedUp)
            thumbState = ThumbInfo.ThumbState.THUMB_UP;
        else if (item.thumbedDown)
            thumbState = ThumbInfo.ThumbState.THUMB_DOWN;

        onThumbStateChanged(item.docId, thumbState);
    }

    /**
     * Sends the item's current flags and both counts to event-bus subscribers after each local
     * toggle; server replies only trigger onThumbStateChanged.
     */
    public void postThumbEvent() {
        CardStateEvent event = new CardStateEvent(item.docId,
                item.thumbedUp,
                item.thumbedDown,
                item.upCount,
                item.downCount);
        EventBusManager.getInstance().post(event);
    }
}
