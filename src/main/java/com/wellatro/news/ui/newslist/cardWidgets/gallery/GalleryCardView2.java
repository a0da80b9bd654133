/*
 * A news-list card that shows the sub-cards of a GalleryCard2 in a horizontal RecyclerView that
 * snaps each item into place and scrolls one item every 4.5 seconds. The adapter claims
 * Integer.MAX_VALUE items and maps each position back to a sub-card by modulo, so the list can
 * scroll without end. When new data arrives, a posted task waits until the first child has a
 * measured width, scrolls to a middle position that maps to the first sub-card, centres it and
 * starts the timer. Touches pause the timer and lifting the finger restarts it. Detaching removes
 * the pending tick.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.GalleryCard2;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.EventTracker;
import unnamed.AppContext;
import unnamed.ReportEvent;
import unnamed.PageEnumProvider;

public class GalleryCardView2 extends NewsBaseCardView {

  private RecyclerView vList;
  private GalleryCard2 card2;
  private GalleryAdapter adapter;
  private boolean detached;
  /**
   * Width of one item in pixels, measured once; 0 until then. It is both the auto-scroll step and
   * the centring input.
   */
  private int wChild;

  private final Handler handler = new Handler();
  private final Runnable scrollRunnable = new Runnable() {
    @Override
    public void run() {
      // Skips the step while the user is dragging or a fling is settling, but still reposts, so
      // the loop keeps going.
      if (vList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
        vList.smoothScrollBy(wChild, 0);
      }
      handler.postDelayed(this, 4500);
    }
  };

  public GalleryCardView2(Context context) {
    this(context, null);
  }

  public GalleryCardView2(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public GalleryCardView2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(2131558815, this);
  }

  private void startAnimation() {
    //处在不可见状态的时候不许进行一下步的轮播
    if (detached) {
      return;
    }
    // Removes any pending tick first so that repeated starts leave only one.
    stopAnimation();
    handler.postDelayed(scrollRunnable, 4500);
  }

  @Override
  public void initWidgets() {
    if (mbViewInited) {
      return;
    }
    mbViewInited = true;
    vList = findViewById(R.id.list);
    vList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    // The snap helper settles each scroll on the item nearest the centre.
    new LinearSnapHelper().attachToRecyclerView(vList);
    vList.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
          case MotionEvent.ACTION_MOVE:
            stopAnimation();
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            startAnimation();
            break;
        }
        // Returning false lets the RecyclerView still handle the touch and scroll.
        return false;
      }
    });
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    detached = false;
    // wChild > 0 means the first positioning has already run, so only the timer needs restarting.
    if (card2 != null && wChild > 0) {
      startAnimation();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    detached = true;
    // Removed here directly, since stopAnimation does nothing once detached is true.
    handler.removeCallbacks(scrollRunnable);
  }

  public void setItemData(Card card) {
    initWidgets();
    updateData(card);
  }

  /**
   * Does nothing while detached; detaching removes the pending callback itself.
   */
  public void stopAnimation() {
    //处在不可见状态的时候不许进行一下步的轮播
    if (detached) {
      return;
    }
    handler.removeCallbacks(scrollRunnable);
  }

  public void updateData(Card card) {
    if (card != mCard) {
      card2 = (GalleryCard2) card;
      // A new adapter each time, bound to the card2 just stored.
      adapter = new GalleryAdapter(getContext());
      vList.setAdapter(adapter);
      // Posted so it runs after the RecyclerView has laid out its first children.
      vList.post(new Runnable() {
        @Override
        public void run() {
          if (adapter.getItemCount() <= 0) {
            return;
          }
          // 等到子项测量出宽度后再定位，否则稍后重试
          if (wChild <= 0) {
            if (vList.getChildCount() > 0) {
              wChild = vList.getChildAt(0).getMeasuredWidth();
            }
            // No child or a zero width yet; the task posts itself again until the first child is
            // measured.
            if (wChild <= 0) {
              vList.post(this);
              return;
            }
          }
          // Integer.MAX_VALUE >> 1 is 1073741823.
          int halfCount = adapter.getItemCount() >> 1;
          // Rounds down to a multiple of the sub-card count so the start maps to sub-card 0: for 4
          // sub-cards, 1073741823 % 4 = 3 gives 1073741820.
          int startLimit = halfCount - (halfCount % card2.size());
          ((LinearLayoutManager) vList.getLayoutManager())
              .scrollToPositionWithOffset(startLimit, vList.getWidth() - wChild >> 1);
          // The timer starts only after positioning, so the first step moves from the centred
          // item.
          startAnimation();
        }
      });
    } else {
      // Restarts the timer without rebuilding the adapter.
      startAnimation();
    }
  }

  public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private final LayoutInflater inflater;

    public GalleryAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    @Nullable
    private Card getItem(int position) {
      if (card2 == null || card2.size() <= 0) {
        return null;
      }
      // Modulo maps the huge position range onto the sub-cards; null only when there are no
      // sub-cards, and then getItemCount is 0.
      return card2.getSubImageCard(position % card2.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(inflater.inflate(2131559504, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      holder.onBind(getItem(position));
    }

    @Override
    public int getItemCount() {
      if (card2 == null || card2.size() <= 0) {
        return 0;
      }
      // A practically endless count, so scrolling in either direction from the middle start has no
      // visible end.
      return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

      private final YdNetworkImageView vImage;
      private final TextView vText;
      private final View vBg;

      public ViewHolder(View itemView) {
        super(itemView);
        vText = itemView.findViewById(R.id.title);
        vImage = itemView.findViewById(com.bun.miitmdid.R.id.image);
        vBg = itemView.findViewById(R.id.cover_image);
      }

      public void onBind(final Card card) {
        // Hides the title and its backdrop when the title is empty, so a bare image shows.
        if (TextUtils.isEmpty(card.title)) {
          vBg.setVisibility(View.INVISIBLE);
          vText.setVisibility(View.INVISIBLE);
        } else {
          vBg.setVisibility(View.VISIBLE);
          vText.setVisibility(View.VISIBLE);
          vText.setText(card.title);
        }
        vImage.setImageUrl(card.image, 1, true);
        itemView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            ContentValues values = new ContentValues();
            values.put("docId", card.id);
            EventTracker.onEvent(AppContext.getApplicationContext(), "clickGalleryCard");
            Intent intent = new Intent(getContext(), NewsActivity.class);
            intent.putExtra("docid", card.id);
            intent.putExtra("impid", card.impId);
            intent.putExtra("logmeta", card.log_meta);
            getContext().startActivity(intent);

            // Stays 0 unless the hosting context provides a page enum id.
            int pageId = 0;
            if (getContext() instanceof PageEnumProvider) {
              pageId = ((PageEnumProvider) getContext()).getPageEnumId();
            }
            // After starting NewsActivity, submits a report event with the hosting page, the
            // sub-card's own page id and doc id, and the custom param dtype set to expanded.
            new ReportEvent.Builder(26)
                .page(pageId)
                .card(51)
                .pageId(card.pageId)
                .docId(card.id)
                .addCustomParam("dtype", "expanded")
                .submit();
          }
        });
      }
    }
  }
}
