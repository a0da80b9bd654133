/*
 * Binds a LongVideoCard to a show layout with an image, a title, an info line, hosts, guests, an
 * update state, up to two episode rows and a look-more link. The info line joins the first country
 * segment, vct and up to two keywords. serial_infos drives the episode section: entry 0 supplies
 * the update-state number, the first two entries become rows through initItemView, and a divider
 * plus look-more link appear only when there are at least three entries. A row opens its own
 * episode through openDoc, while tapping the card or watch-now opens the card in the browser.
 */
package com.wellatro.news.ui.newslist.cardWidgets.longvideo;

import com.wellatro.news.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoAlbumMeta;
import com.wellatro.news.ui.newslist.data.LongVideoCard;
import com.wellatro.news.ui.newslist.data.LongVideoSerialInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.LongVideoViewHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.DensityUtils;
import unnamed.TextFormatter;

public class LongVideoShowViewHolder extends NewsBaseViewHolder<LongVideoCard, LongVideoViewHelper> {

    private YdTextView mShowName;
    private YdRatioImageView mShowImage;
    private YdTextView mShowInfo;
    private YdTextView mShowUpdateState;
    private YdTextView mShowHost;
    private YdTextView mShowActors;
    private YdTextView mSource;
    private YdTextView mWatchNow;
    private YdLinearLayout mShowList;
    private YdTextView mShowLookMore;
    private YdView line;

    public LongVideoShowViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_long_video_show_layout, new LongVideoViewHelper());
        mShowName = (YdTextView) findViewById(R.id.show_name);
        mShowImage = (YdRatioImageView) findViewById(R.id.show_img);
        mShowInfo = (YdTextView) findViewById(R.id.show_info);
        mShowUpdateState = (YdTextView) findViewById(R.id.show_update_state);
        mShowHost = (YdTextView) findViewById(R.id.show_hosts);
        mShowActors = (YdTextView) findViewById(R.id.show_actors);
        mSource = (YdTextView) findViewById(R.id.source);
        mWatchNow = (YdTextView) findViewById(R.id.watch_now);
        mShowList = (YdLinearLayout) findViewById(R.id.show_list);
        mShowLookMore = (YdTextView) findViewById(R.id.show_look_more);
        line = (YdView) findViewById(R.id.line);
    }

    /**
     * Builds one episode row showing the title and serial sequence; only the row at index 0 gets
     * the update icon on its right with 6dp padding.
     */
    private View initItemView(Context context, LongVideoSerialInfo video, int index, LongVideoViewHelper helper){
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_long_video_show_layout, null);
        TextView textView = (YdTextView) contentView.findViewById(R.id.title);
        textView.setText(video.getTitle());
        ((YdTextView)contentView.findViewById(R.id.sequence_num)).setText(String.valueOf(video.getSerial_sequence()));
        if(index == 0){
            Drawable drawable = getResources().getDrawable(R.drawable.icon_update);
            // setCompoundDrawables draws at the drawable's bounds, so they are set to its minimum
            // size first or it would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(DensityUtils.dpToPx(6));
        }else{
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
        }
        // Opens this row's episode rather than the whole card; the card field is read when the row
        // is tapped.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.openDoc(card, video);
            }
        });
        return contentView;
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
        mShowImage.withImageUrl_2(card.image)
                .build();
        if(!TextUtils.isEmpty(card.title)){
            mShowName.setVisibility(View.VISIBLE);
            mShowName.setText(TextFormatter.format(card.title));
        }else{
            mShowName.setVisibility(View.GONE);
        }
        LongVideoAlbumMeta albumMeta = card.longVideoAlbumMeta;
        StringBuilder infoStr = new StringBuilder();
        // Hosts and guests are only shown when album meta exists; when it is null they are hidden.
        if(albumMeta != null){
            // Unlike the movie card, no year is added, so the country segment, cut before "$$"
            // when that occurs past index 0, comes first.
            String country = albumMeta.getCountry();
            if(!TextUtils.isEmpty(country)) {
                int i = country.indexOf("$$");
                String res = i > 0 ? country.substring(0, i) : country;
                infoStr.append(res);
            }
            // Host names are each followed by a space, so {"H1","H2"} gives "H1 H2 ".
            if(albumMeta.getHost() != null && albumMeta.getHost().length > 0){
                StringBuilder hostStr = new StringBuilder();
                for(String host : albumMeta.getHost()){
                    hostStr.append(host+ " ");
                }
                mShowHost.setVisibility(View.VISIBLE);
                mShowHost.setText(getContext().getString(R.string.long_video_hosts, hostStr.toString()));
            }else{
                mShowHost.setVisibility(View.GONE);
            }
            // Guest names go into the view named for actors, using the guests string resource.
            if(albumMeta.getGuests() != null && albumMeta.getGuests().length > 0){
                StringBuilder guestsStr = new StringBuilder();
                for(String guest : albumMeta.getGuests()){
                    guestsStr.append(guest+ " ");
                }
                mShowActors.setVisibility(View.VISIBLE);
                mShowActors.setText(getContext().getString(R.string.long_video_guests, guestsStr.toString()));
            }else{
                mShowActors.setVisibility(View.GONE);
            }
        }else{
            mShowHost.setVisibility(View.GONE);
            mShowActors.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(card.vct)){
            // vct and keywords are added whether or not albumMeta exists, with " | " only when
            // text precedes them.
            infoStr.append((infoStr.length() > 0 ? " | " : "") + card.vct);
        }
        if(card.keywords != null){
            if(card.keywords.length > 0){
                infoStr.append((infoStr.length() > 0 ? " | " : "") + card.keywords[0]);
            }
            if(card.keywords.length > 1){
                // The second keyword follows the first after a plain space, without a separator.
                infoStr.append( " " + card.keywords[1]);
            }
        }
        if(infoStr.length() > 0){
            mShowInfo.setText(infoStr.toString());
            mShowInfo.setVisibility(View.VISIBLE);
        }else{
            mShowInfo.setVisibility(View.GONE);
        }
        mWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionHelper.openDocInBrowser(card);
            }
        });

        if(card.serial_infos != null && card.serial_infos.size() > 0){
            // The update state shows the sequence of entry 0, the same entry whose row gets the
            // update icon.
            mShowUpdateState.setText(getContext().getString(R.string.serial_num, String.valueOf(card.serial_infos.get(0).getSerial_sequence())));
            mShowList.setVisibility(View.VISIBLE);
            // Old rows are removed first so a reused holder does not pile up rows across binds.
            mShowList.removeAllViews();
            // At most two rows are built: 5 entries give 2 rows and 1 entry gives 1 row.
            for(int i = 0, length = card.serial_infos.size() > 2 ? 2 : card.serial_infos.size(); i<length; i++) {
                LongVideoSerialInfo video = card.serial_infos.get(i);
                View item = initItemView(getContext(), video, i, actionHelper);
                mShowList.addView(item);
            }
            // With one or two entries the rows already show everything, so the divider and
            // look-more link are hidden.
            if(card.serial_infos.size() < 3){
                line.setVisibility(View.GONE);
                mShowLookMore.setVisibility(View.GONE);
            }else{
                line.setVisibility(View.VISIBLE);
                mShowLookMore.setVisibility(View.VISIBLE);
                mShowLookMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The size is checked again when tapped because the card field may have
                        // been rebound; with three or more entries the third (index 2) opens,
                        // otherwise the card opens in the browser.
                        if(card.serial_infos.size() >= 3) {
                            actionHelper.openDoc(card, card.serial_infos.get(2));
                        }else{
                            actionHelper.openDocInBrowser(card);
                        }
                    }
                });
            }

        }else{
            // With no episodes, the list, link and divider are all hidden; the update state text
            // is cleared.
            mShowUpdateState.setText("");
            // With no episodes the list, look-more link and divider are hidden and the update
            // state text is cleared.
            mShowList.setVisibility(View.GONE);
            mShowLookMore.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // The source label is a fixed string resource, the same on every card.
        mSource.setText(R.string.long_video_source);

    }
}
