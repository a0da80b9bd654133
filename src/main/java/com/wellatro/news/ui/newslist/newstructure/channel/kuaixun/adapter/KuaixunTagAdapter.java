/*
 * Shows a row of tag chips for a kuaixun card and reports clicks both to a listener and over the
 * EventBus. updateData replaces the tag list, onCreateViewHolder builds each chip as a
 * fixed-height text view in the unselected style, and onBindViewHolder fills in the name, picks
 * the selected or unselected style from isCurrentTag and wires the click. A click calls the
 * listener, posts a KuaiXunUpdateEvent carrying the clicked position, then rebinds every chip.
 * mPosition is only stored and returned through its getter and setter; nothing else in this
 * adapter uses it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaixunContentNaviCardViewHolder;
import com.wellatro.news.ui.newslist.data.KuaixunTagBean;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event.KuaiXunUpdateEvent;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DensityUtils;

public class KuaixunTagAdapter extends RecyclerView.Adapter<KuaixunContentNaviCardViewHolder.ItemViewHolder> {
    private final List<KuaixunTagBean> mTabActions = new ArrayList<>();
    private int mPosition = -1;
    private GetListener getListener;

    public void clearData() {
        mTabActions.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mTabActions.size();
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setGetListener(GetListener getListener) {
        this.getListener = getListener;
    }

    public static interface GetListener{
        public void onClick(int position);
    }
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * A null list leaves the current tags untouched. A list of zero or one tag clears the tags, so
     * only two or more tags are shown.
     */
    public void updateData(List<KuaixunTagBean> tabActions) {

        if (tabActions != null) {
            mTabActions.clear();
            if (tabActions.size() > 1) {
                mTabActions.addAll(tabActions);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final KuaixunContentNaviCardViewHolder.ItemViewHolder holder, final int position) {
        final KuaixunTagBean tabAction = mTabActions.get(position);

        // The size check repeats the rule in updateData, so chips are filled and styled only when
        // two or more tags are present; a null bean leaves the recycled view as it was last bound.
        if (tabAction!= null && mTabActions.size()>1) {
            final YdTextView textView = (YdTextView) holder.itemView;
            // Names longer than five characters keep their first five plus an ellipsis, so
            // "Breaking" is shown as "Break...".
            if(tabAction.getName().length() > 5){
                textView.setText(tabAction.getName().substring(0,5)+"...");
            }else{
                textView.setText(tabAction.getName());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setGetListener must be called before any chip is clicked, because the
                    // listener is invoked without a null check.
                    getListener.onClick(position);
                    //点击了标签，发送消息给新闻和头部标签更新UI，事件内即时数据，下一次点击回重置
                    EventBus.getDefault().post(new KuaiXunUpdateEvent(true,tabAction.getFromid(),position));
                    // Rebinding every chip runs the isCurrentTag branch again, so the click is
                    // followed by fresh posts for each current tag.
                    notifyDataSetChanged();
                }
            });

            // Each bind of a current-tag chip posts an event with position -1, so every rebind,
            // including scrolling and the one after a click, repeats that post.
            if (tabAction.isCurrentTag()) {
                textView.setBackgroundAttr(2130969334);
                textView.setTextColorAttr(2130969335);
                // 当前标签有数据，发送数据给新闻刷新，清除之前选中该次事件
                EventBus.getDefault().post(new KuaiXunUpdateEvent(false,tabAction.getFromid(),-1));
            } else {
                textView.setBackgroundAttr(2130969566);
                textView.setTextColorAttr(2130970085);

            }
        }
    }

    @Override
    public KuaixunContentNaviCardViewHolder.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chips are built in code: 28dp tall, wrapping their width, centered with 15dp side
        // padding, 13dp text and end ellipsizing, and starting with the same style attributes as
        // the unselected branch of onBindViewHolder.
        YdTextView item = new YdTextView(parent.getContext());

        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dipToPx(28.0F));
        item.setLayoutParams(params);
        item.setGravity(Gravity.CENTER);

        item.setEllipsize(TextUtils.TruncateAt.END);
        final int padding = DensityUtils.dipToPx(15.0F);
        item.setPadding(padding, 0, padding, 0);
        item.setTextColorAttr(2130970085);
        item.setBackgroundAttr(2130969566);
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        return new KuaixunContentNaviCardViewHolder.ItemViewHolder(item);
    }
}
