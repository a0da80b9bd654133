/*
 * Binds a long-video series card to its view: cover image, title, an actors line, an update-state
 * line and an info line that joins the album year, the first region, vct and up to two keywords
 * with " | ". showItemData fills these header views and then calls initList, which decides whether
 * the episode grid is shown and builds a LongVideoTeleplayAdapter over at most the first six
 * serial entries. The adapter labels each cell and puts a "•••" placeholder in the third cell when
 * six entries are shown. Cell taps go through OnItemClickListener to the helper's openDoc, while
 * onClick and the watch-now button open the card in the browser.
 */
package com.wellatro.news.ui.newslist.cardWidgets.longvideo;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoAlbumMeta;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.LongVideoSerialInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.LongVideoViewHelper;
import com.wellatro.news.ui.newslist.viewholder.base.RecyclerViewAdapter;
import com.wellatro.news.ui.newslist.viewholder.base.RecyclerViewHolder;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.TextFormatter;

public class LongVideoTeleplayViewHolder extends NewsBaseViewHolder<LongVideoCard, LongVideoViewHelper> {
    private YdTextView mTeleplayName;
    private YdRatioImageView mTeleplayImage;
    private YdTextView mTeleplayInfo;
    private YdTextView mTeleplayUpdateState;
    private YdTextView mTeleplayActors;
    private YdTextView mSource;
    private YdTextView mWatchNow;

    private YdRecyclerView mTeleplayList;


    /**
     * Every view is looked up once here in initViews and reused on each later bind of this holder.
     */
    public LongVideoTeleplayViewHolder(ViewGroup parent) {
        super(parent, R.layout.long_video_teleplay_layout, new LongVideoViewHelper());
        initViews();
    }

    private void initViews(){
        mTeleplayName = (YdTextView) findViewById(R.id.teleplay_name);
        mTeleplayList = (YdRecyclerView) findViewById(R.id.teleplay_list);
        mTeleplayImage = (YdRatioImageView) findViewById(R.id.teleplay_image);
        mTeleplayInfo = (YdTextView) findViewById(R.id.teleplay_info);
        mTeleplayUpdateState = (YdTextView) findViewById(R.id.update_state);
        mTeleplayActors = (YdTextView) findViewById(R.id.actors);
        mSource = (YdTextView) findViewById(R.id.source);
        mWatchNow = (YdTextView) findViewById(R.id.btn_watch_now);

    }

    /**
     * The grid is hidden when there are no serial entries, when current_episode is zero or less,
     * or when there are more entries than current_episode; otherwise at most the first six are
     * shown. Example: 10 entries with current_episode 12 shows entries 0 to 5, while 10 entries
     * with current_episode 8 hides the grid.
     */
    private void initList(final LongVideoCard card){

        List<LongVideoSerialInfo> videoBeans = card.serial_infos;
        if(videoBeans == null || videoBeans.size() == 0 || card.current_episode <= 0){
            mTeleplayList.setVisibility(View.GONE);
            return;
        }else{
            // Holds the number of serial entries, not an episode number; it is compared with the
            // card's current_episode below.
            int currentEpisode = videoBeans.size();
            if(currentEpisode > card.current_episode){
                mTeleplayList.setVisibility(View.GONE);
                return;

            }

            if(currentEpisode > 6){
                // subList is a view backed by card.serial_infos, so the adapter reads the first
                // six entries of the card's own list.
                videoBeans = card.serial_infos.subList(0, 6);
            }
        }

        mTeleplayList.setVisibility(View.VISIBLE);
        // is_finished == 2 selects the finished numbering in the adapter, and current_episode
        // becomes the adapter's total used to number the last cells.
        final LongVideoTeleplayAdapter adapter = new LongVideoTeleplayAdapter(getContext(),videoBeans, card.is_finished == 2, card.current_episode);

        // Six spans fit all six cells in one row, and both scroll directions are turned off so the
        // grid itself never scrolls.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mTeleplayList.setLayoutManager(manager);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View viewItem, int position, LongVideoSerialInfo videoBean) {
                // Opens the card at the tapped episode entry rather than at the card as a whole.
                actionHelper.openDoc(card, videoBean);
            }
        });
        mTeleplayList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }





    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onClick(View v) {
        actionHelper.openDocInBrowser(card);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        mTeleplayImage.withImageUrl(card.image).build();
        if(!TextUtils.isEmpty(card.title)){
            mTeleplayName.setVisibility(View.VISIBLE);
            mTeleplayName.setText(TextFormatter.formatText(card.title));
        }else{
            mTeleplayName.setVisibility(View.GONE);
        }

        LongVideoAlbumMeta outerInfo = card.longVideoAlbumMeta;
        StringBuilder msg_info = new StringBuilder();
        if(outerInfo != null){
            if(outerInfo.getYear() > 0){
                msg_info.append(outerInfo.getYear());
            }

            // The country value can hold several regions separated by "$$"; only the text before
            // the first "$$" is shown. Example: "A$$B" gives "A", and a value that starts with
            // "$$" gives an index of 0, so the whole string is kept.
            String regionList = outerInfo.getCountry();
            if(!TextUtils.isEmpty(regionList)){
                String region;
                int count = regionList.indexOf("$$");
                if(count > 0){
                    region = regionList.substring(0, count);
                }else{
                    region = regionList;
                }
                // The " | " separator is added only when the info line already has text, so the
                // line never starts with a separator.
                msg_info.append((msg_info.length() > 0 ? " | " : "") + region);
            }

            // Actor names are joined with a trailing space after each one and passed into the
            // long_video_actors format string.
            if(outerInfo.getActors() != null && outerInfo.getActors().length > 0){
                StringBuilder actorList = new StringBuilder();
                for(String str : outerInfo.getActors()){
                    actorList.append(str+" ");
                }
                mTeleplayActors.setVisibility(View.VISIBLE);
                mTeleplayActors.setText(getContext().getString(R.string.long_video_actors, actorList.toString()));
            }else{
                mTeleplayActors.setVisibility(View.GONE);
            }

        }else{
            mTeleplayActors.setVisibility(View.GONE);
        }

        // A card with is_finished == 2 shows the total from include_video_count, or a no-data text
        // when that count is zero. Other cards show "current of total" only when both counts are
        // positive, and a fallback text otherwise.
        if(card.is_finished == 2){
            if(card.include_video_count > 0){
                mTeleplayUpdateState.setText(getContext().getString(R.string.long_video_current_episode_none, card.include_video_count));
            }else{
                mTeleplayUpdateState.setText(getContext().getString(R.string.long_video_current_episode_none_data));
            }

        }else if(card.current_episode > 0 && card.include_video_count > 0){
            mTeleplayUpdateState.setText(getContext().getString(R.string.long_video_current_episode, card.current_episode, card.include_video_count));
        }else{
            mTeleplayUpdateState.setText(getContext().getString(R.string.long_video_current_episode_data));
        }
        if(!TextUtils.isEmpty(card.vct)){
            msg_info.append((msg_info.length() > 0 ? " | " : "")+card.vct);
        }

        // Only the first two keywords are used: the first is joined with " | " and the second
        // follows it after a single space.
        if(card.keywords != null){
            if(card.keywords.length > 0){
                msg_info.append((msg_info.length() > 0 ? " | " : "")+card.keywords[0]);
            }
            if(card.keywords.length > 1){
                msg_info.append(" "+card.keywords[1]);
            }
        }
        // The info line is hidden when none of the year, region, vct or keywords produced any
        // text.
        if(msg_info.length() >0 ){
            mTeleplayInfo.setVisibility(View.VISIBLE);
            mTeleplayInfo.setText(msg_info.toString());
        }else{
            mTeleplayInfo.setVisibility(View.GONE);
        }

        mWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.openDocInBrowser(card);
            }
        });
        mSource.setText(R.string.long_video_source);
        // Runs last, so a new adapter and layout manager are built for the grid on every bind.
        initList(card);
    }

    /**
     * Adapter for the episode cells; isFinish chooses the numbering order and total is the card's
     * current_episode.
     */
    public static class LongVideoTeleplayAdapter extends RecyclerViewAdapter<LongVideoSerialInfo> {

        private boolean isFinish;
        private int total;
        private OnItemClickListener listener;
        public LongVideoTeleplayAdapter(Context context,List<LongVideoSerialInfo> datas, boolean isFinish, int total) {
            super(context, datas, R.layout.long_video_teleplay_item);
            this.isFinish = isFinish;
            this.total = total;
        }
        public void setOnItemClickListener(OnItemClickListener listener){
            this.listener = listener;
        }
        /**
         * When six entries are shown, the cell at position 2 is the "•••" placeholder and the
         * cells after it count back from the end. Finished example with total 40: the labels are
         * 1, 2, •••, 38, 39, 40, since position 3 gives 40 - (6 - 4) = 38. With fewer than six
         * entries the labels are simply 1 to n.
         */
        @Override
        public void onConvert(RecyclerViewHolder holder, LongVideoSerialInfo item, final int position) {
            int datasCount = mDatas.size();
            YdTextView title = (YdTextView) holder.getView(R.id.num);
            String text;
            if(isFinish){//完结：按集号顺序，第3个位置为省略号
                if(datasCount < 6){
                    text = String.valueOf(position + 1);

                }else if(position < 2){//剧集的最前2集
                    text = String.valueOf(position + 1);

                }else if(position > 2){//最后几集的集号
                    int unMatchCount = mDatas.size() - (position + 1);
                    text = String.valueOf(total - unMatchCount);
                }else{
                    text = "•••";
                }

                title.setText(text);
            }else{//连载 最新集优先展示
                if(position == 0){
                    holder.getView(R.id.rect).setVisibility(View.VISIBLE);
                }
                if(datasCount < 6){
                    text = String.valueOf(datasCount - position);
                }else if(position < 2){
                    int number = total - position;
                    text = String.valueOf(number);

                }else if(position > 2){
                    int number = datasCount - position;
                    text = String.valueOf(number);
                }else{
                    text = "•••";
                }
                title.setText(text);
            }


            // The tapped entry is read from mDatas at the bound position, and the listener must be
            // set through setOnItemClickListener before any tap arrives.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LongVideoSerialInfo bean = mDatas.get(position);
                    listener.onItemClick(v, position, bean);
                }
            });
        }
    }

    /**
     * Callback that receives the tapped cell view, its position and the serial entry it shows.
     */
    public static interface OnItemClickListener{
        void onItemClick(View view, int position, LongVideoSerialInfo longVideoBean);
    }
}
