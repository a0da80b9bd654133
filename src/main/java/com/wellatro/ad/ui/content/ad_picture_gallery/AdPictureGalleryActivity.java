/*
 * Shows an ad card's multiClickType entries as a horizontally paged gallery, one image per page
 * with optional tags and a title and "n/total" caption below. onCreate binds the views, reads the
 * card from saved state or the launch intent, and splits each entry into four parallel lists
 * indexed by page. It then gives the image and tag lists to the adapter and shows page 0's
 * caption. Page changes update mCurrentPosition, the caption and the furthest page reached. A tap
 * on the image or the clickUrl view opens the current entry through AdClickRouter, and back
 * reports total and viewed counts as a "viewnum" event.
 */
package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.TagSlideItem;
import com.wellatro.customwidgets.gallery.RecyclerGallery;
import com.wellatro.news.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdClickRouter;
import unnamed.AdDownloadHelper;
import unnamed.BaseCommentViewHolder;
import unnamed.BaseRecyclerAdapter;
import unnamed.FontSizeManager;
import unnamed.GalleryTagsInfo;

public class AdPictureGalleryActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerGallery mRecyclerGallery;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Page index last reported by the gallery listener, 0 until the first page change; openUrl
     * uses it to pick the entry to open.
     */
    private int mCurrentPosition;
    private LinearLayout mDescribeContainer;
    private TextView mDescribeContent;
    private TextView mDescribeTitle;
    private View mBackButton;
    private View mClickUrlButton;
    private PictureGalleryAdapter mAdapter;
    /**
     * The four lists are parallel: parseData appends one item to each per entry, so index i in
     * every list belongs to page i.
     */
    private final ArrayList<String> mImageList = new ArrayList<>();
    private final List<String> mDescribeList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();
    private final ArrayList<GalleryTagsInfo> mTagsInfoList = new ArrayList<>();
    private AdvertisementCard mCard;
    /**
     * mTotalNum is the image count; mViewedNum is the 1-based number of the furthest page reached,
     * reported on back.
     */
    private int mTotalNum;
    private int mViewedNum;
    /**
     * Size in dp of the counter part of the caption, before convertTextSize adjusts it for the
     * font level.
     */
    private static final float mDefaultPageNumSize = 10;

    /**
     * Shifts a dp size by the global font level: level 0 subtracts 2, level 2 adds 2, level 3 adds
     * 4, and any other level, such as 1, leaves it unchanged; for example 10 at level 3 gives 14.
     */
    private static float convertTextSize(float size) {
        int adjustFontSize = FontSizeManager.getFontSizeLevel();
        switch (adjustFontSize) {
            case 0:
                size = size - 2;
                break;
            case 2:
                size = size + 2;
                break;
            case 3:
                size = size + 4;
                break;
        }
        return size;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.ad_toolbar_picture_gallery;
    }

    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 14 dp at density 2.75 is 38.5,
     * which becomes 39.
     */
    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Saved state wins over the intent, so a recreated activity uses the card it saved; if neither
     * holds one, mCard stays null.
     */
    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (savedInstanceState != null) {
            mCard = (AdvertisementCard) savedInstanceState.getSerializable("card");
        } else if (intent != null) {
            mCard = (AdvertisementCard) intent.getSerializableExtra("card");
        }
    }

    private void initWidget() {
        mBackButton = findViewById(R.id.btnBack);
        mRecyclerGallery = (RecyclerGallery) findViewById(R.id.recyclerGallery);
        mDescribeContent = (TextView) findViewById(R.id.describeContent);
        mDescribeTitle = (TextView) findViewById(R.id.describeTitle);
        mDescribeContainer = (LinearLayout) findViewById(R.id.describeContainer);

        mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // Lets the layout manager hand its children back to the recycler when the gallery is
        // detached.
        mLinearLayoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerGallery.setLayoutManager(mLinearLayoutManager);
        mRecyclerGallery.setHasFixedSize(true);
        mRecyclerGallery.setClickable(true);
        mRecyclerGallery.setLongClickable(true);
        mAdapter = new PictureGalleryAdapter();
        mRecyclerGallery.setAdapter(mAdapter);
        mClickUrlButton = findViewById(R.id.clickUrl);

        mBackButton.setOnClickListener(this);
        mClickUrlButton.setOnClickListener(this);
        mDescribeContainer.setOnClickListener(this);
        // Starts at 1 because the first page is visible as soon as the gallery shows.
        mViewedNum = 1;

        mRecyclerGallery.addOnPageChangeListener(new RecyclerGallery.OnPageChangeListener() {
            @Override
            public void onPageChanged(int oldPosition, int newPosition) {
                // A position past the description list skips the counters and caption, but
                // mCurrentPosition is still updated below.
                if (newPosition < mDescribeList.size()) {
                    // mViewedNum only grows: moving to page index 4 sets it to 5, and going back
                    // to index 1 leaves it at 5.
                    if ((mViewedNum - 1) < newPosition) {
                        mViewedNum = newPosition + 1;
                    }
                    setDescribeData(newPosition, mDescribeList.size());
                }
                mCurrentPosition = newPosition;
            }
        });
    }

    /**
     * Passes the card as the serializable "card" extra that initData reads.
     */
    public static void launchActivity(Context context, AdvertisementCard card) {
        Intent intent = new Intent(context, AdPictureGalleryActivity.class);
        intent.putExtra("card", card);
        context.startActivity(intent);
    }

    /**
     * Copies mCard into a new card and overwrites its click, deep link, image, channel and doc
     * fields with the current entry's values, so the router opens the shown item and mCard stays
     * unchanged. A position past the list does nothing, and exceptions inside the try are printed
     * and dropped.
     */
    private void openUrl() {

        if (mCurrentPosition < mCard.multiClickType.size()) {
            try {
                AdvertisementCard.MultiClickTypeEntity currentEntity = mCard.multiClickType.get(mCurrentPosition);
                AdvertisementCard card = new AdvertisementCard();
                card.copyContent(mCard, true);
                card.setDeeplinkUrl(currentEntity.deepLinkUrl);
                card.setClickUrl(currentEntity.url);
                card.setType(currentEntity.clickType);
                card.setImageUrl(currentEntity.imageUrl);
                card.setAdChannelType(currentEntity.channelType);
                card.setAdChannelId(currentEntity.channelId);
                card.setAdChannelName(currentEntity.channelName);
                card.setAdChannelImage(currentEntity.channelImage);
                card.setDocId(currentEntity.docId);
                AdClickRouter.from(card).open(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null card or entry list leaves all four lists empty, so the gallery has no pages;
     * otherwise it appends, and it is called once from onCreate.
     */
    private void parseData(AdvertisementCard card) {
        if (card == null || card.multiClickType == null) {
            return;
        }
        for (int i = 0; i < card.multiClickType.size(); i++) {
            mTitleList.add(card.multiClickType.get(i).title);
            mDescribeList.add(card.multiClickType.get(i).summary);
            mImageList.add(card.multiClickType.get(i).imageUrl);
            mTagsInfoList.add(new GalleryTagsInfo(card.multiClickType.get(i).tags, card.multiClickType.get(i).width,
                    card.multiClickType.get(i).height));
        }
    }

    /**
     * Builds the caption "position+1/total", four spaces, then the summary, and sizes the span
     * [begin, end), which is picked to cover the slash and the total digits. For example, position
     * 9 of 12 gives "10/12" with begin 2 and end 5, covering "/12"; position 0 of 523 gives
     * "1/523" with 1 and 5, covering "/523".
     */
    private void setDescribeData(int position, int total) {
        int begin = 0;
        int end = 0;
        if (total < 10) { // 1/5
            begin = 1;
            end = 3;
        } else if (total < 100) { // 12/12
            if (position + 1 < 10) { //1/12
                begin = 1;
                end = 4;
            } else { //10/12
                begin = 2;
                end = 5;
            }
        } else { //. 1/523  .  11/523 . 100/523
            if (position + 1 < 10) {
                begin = 1;
                end = 5;
            } else if (position + 1 < 100) {// 10/523
                begin = 2;
                end = 6;
            } else {// 123/523
                begin = 3;
                end = 7;
            }
        }

        // The title view is hidden when the position has no title or the title is empty.
        if (position < mTitleList.size() && !TextUtils.isEmpty(mTitleList.get(position))) {
            mDescribeTitle.setVisibility(View.VISIBLE);
            mDescribeTitle.setText(mTitleList.get(position));
        } else {
            mDescribeTitle.setVisibility(View.GONE);
        }
        if (position < mDescribeList.size() && !TextUtils.isEmpty(mDescribeList.get(position))) {
            // The span offsets above count from the start of this string, so the counter must stay
            // at its front.
            SpannableString descriptionSpannableString = new SpannableString(((position + 1) + "/" + total + "    " + mDescribeList.get(position)));
            descriptionSpannableString.setSpan(new AbsoluteSizeSpan(dp2px(convertTextSize(mDefaultPageNumSize))), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDescribeContent.setVisibility(View.VISIBLE);
            mDescribeContent.setText(descriptionSpannableString);
        } else {
            mDescribeContent.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter gets the same list objects. Page 0's caption uses the description count as the
     * total, and mTotalNum takes the image count; parseData keeps the two equal.
     */
    private void updateData() {
        mAdapter.setData(mImageList, mTagsInfoList);
        setDescribeData(0, mDescribeList.size());
        mTotalNum = mImageList.size();
        mViewedNum = 1;
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    @Override
    public int getSwipeDirection() {
        return 12;
    }

    @Override
    public void onBackPressed() {
        // The counts are written into the card before the event is reported, then normal back
        // handling runs.
        mCard.allNum = mTotalNum;
        mCard.viewedNum = mViewedNum;
        AdDownloadHelper.reportEvent(mCard, "viewnum", true);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clickUrl) {
            openUrl();
        } else if (id == R.id.btnBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_picture_gallery_activity);
        initWidget();
        // initWidget must come first so the adapter exists when updateData calls setData;
        // parseData must precede updateData so the lists are filled.
        initData(savedInstanceState);
        parseData(mCard);
        updateData();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mCard = (AdvertisementCard) savedInstanceState.getSerializable("card");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the "card" key that initData and onRestoreInstanceState read back.
        if (outState != null) {
            outState.putSerializable("card", mCard);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Inner class so a tap on the image can call the activity's openUrl; zoom is limited to
     * between 1x and 3x.
     */
    public class PictureViewHolder extends BaseCommentViewHolder {
        public TagSlideItem image;

        public PictureViewHolder(View view) {
            super(view);
            image = (TagSlideItem) view.findViewById(R.id.ad_gallery_image);
            image.setMaxScale(3.0F);
            image.setMinScale(1.0F);

            image.setImageOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl();
                }
            });
        }
    }

    /**
     * setData assigns the given lists directly, so the adapter reads the activity's own list
     * objects.
     */
    public class PictureGalleryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
        public List<String> images = new ArrayList<>();
        public List<GalleryTagsInfo> tagsInfos = new ArrayList<>();
        public String[] imageArray;

        public void setData(ArrayList<String> imgArray, ArrayList<GalleryTagsInfo> infos) {
            this.images = imgArray;
            this.tagsInfos = infos;
            imageArray = new String[images.size()];
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof PictureViewHolder) {
                PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
                bindImage(pictureViewHolder, position);
            }
        }

        /**
         * Expects position to be valid in both lists. The tag overlay is set only when tags are
         * present and width times height is nonzero, so a zero width or height skips it.
         */
        public final void bindImage(PictureViewHolder pictureViewHolder, int position) {
            pictureViewHolder.image.setImageUrl(images.get(position));
            GalleryTagsInfo info = tagsInfos.get(position);
            if (info != null) {
                List<AdvertisementCard.ImageTagEntity> tagEntityList = info.tags;
                if (tagEntityList != null && !tagEntityList.isEmpty() && info.width * info.height != 0) {
                    pictureViewHolder.image.setGalleryTagsInfo(info);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AdPictureGalleryActivity.this).inflate(R.layout.ad_recycler_gallery_picture_item, parent, false);
            PictureViewHolder holder = new PictureViewHolder(view);
            return holder;
        }

        /**
         * Binds again on attach, using the view's current adapter position, because detach
         * releases the image.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder instanceof PictureViewHolder) {
                int position = mRecyclerGallery.getChildAdapterPosition(holder.itemView);
                PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
                bindImage(pictureViewHolder, position);
            }
        }

        /**
         * Releases the image whenever a page leaves the window; the attach handler above restores
         * it.
         */
        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder instanceof PictureViewHolder) {
                PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
                pictureViewHolder.image.release();
            }
        }
    }
}
