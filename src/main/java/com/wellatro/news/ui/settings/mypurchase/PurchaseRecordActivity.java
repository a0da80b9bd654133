/*
 * Lists the user's purchased audio items in a pull-to-refresh list. onCreate sets the toolbar
 * title and right button, wires the views, then dispatches a PurchaseRecordApi request. The shared
 * callback hides the loading spinner, fills the adapter or shows the empty view, and ends the
 * refresh. Pull-to-refresh sends the same request again. mRecordList is written by the callback
 * and read by the row click handler, which opens the album page for the tapped record. The right
 * button opens an OrderDialog, and the empty-view guide opens a channel.
 */
package com.wellatro.news.ui.settings.mypurchase;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.settings.mypurchase.dialog.OrderDialog;
import com.wellatro.nightmode.widget.YdButton;
import com.wellatro.refreshcomponent.RefreshHeaderTip;
import com.wellatro.refreshlayout.RefreshLayout;

import java.util.List;

import org.json.JSONObject;

import unnamed.ChannelManager;
import unnamed.DensityUtils;
import unnamed.RecordListAdapter;
import unnamed.PurchaseRecordApi;
import unnamed.RefreshListener;
import unnamed.TaskCallback;

/**
 * 已购记录 Activity
 */
public class PurchaseRecordActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
  /**
   * Status codes for updateEmptyView; any other value behaves like HIDE_EMPTY_VIEW.
   */
  private static final int NO_RECORDS_TIPS = 1;
  private static final int HIDE_EMPTY_VIEW = 2;

  private RecordListAdapter mAdapter;
  private View mEmptyView;
  private View mLoadingProgress;
  private ListView mListView;
  private RefreshLayout mRefreshLayout;
  private RefreshHeaderTip headerTip;
  private List<FMPayAudioCard> mRecordList;
  private YdButton mEmptyGuide;

  /**
   * One callback instance serves the first load and every refresh.
   */
  private final TaskCallback<PurchaseRecordApi> mApiListener = new TaskCallback<PurchaseRecordApi>() {

    @Override
    public void onError(PurchaseRecordApi api, int errorCode, @Nullable String message) {
      // On error the list keeps whatever rows it showed before, and the empty view is shown over
      // it.
      mRefreshLayout.postRefreshComplete();
      mLoadingProgress.setVisibility(View.GONE);
      updateEmptyView(NO_RECORDS_TIPS);
    }

    @Override
    public void onSuccess(PurchaseRecordApi api, JSONObject response) {
      mLoadingProgress.setVisibility(View.GONE);
      // Both result checks must pass. Otherwise the response counts as no records, and in that
      // branch the adapter is not cleared.
      if (api.getResult().isSuccess() && api.getAPIResult().isOk()) {
        mRecordList = api.getRecords();
        if (mRecordList == null || mRecordList.isEmpty()) {
          // Clearing keeps rows from an earlier load from remaining when a refresh returns an
          // empty list.
          mAdapter.clear();
          updateEmptyView(NO_RECORDS_TIPS);
        } else {
          updateEmptyView(HIDE_EMPTY_VIEW);
          updateContent();
        }
      } else {
        updateEmptyView(NO_RECORDS_TIPS);
      }
      // Set on every success callback whatever the result; the error path leaves the tip
      // unchanged.
      headerTip.setRefreshTip("已更新");
      mRefreshLayout.postRefreshComplete();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_purchase_record);
    setToolbarTitleText(getString(R.string.my_purchase));
    setToolbarRightButtonText("开发票");
    setToolbarRightButtonTextSize(14.0F);
    // Adds 15dp of right padding, converted to pixels, to the right button.
    getToolbarRightButton().setPadding(0, 0, DensityUtils.dp2px(15.0F), 0);
    // The views and adapter that the callback touches must be assigned before the request is
    // dispatched.
    initWidget();
    fetchFromServer();
  }

  private void fetchFromServer() {
    // A new request object is built for every fetch, so refreshes reuse only the listener.
    PurchaseRecordApi recordApi = new PurchaseRecordApi(mApiListener);
    recordApi.dispatch();
  }


  private void initWidget() {
    mAdapter = new RecordListAdapter(this);
    mEmptyView = findViewById(R.id.no_records_view);
    mEmptyGuide = findViewById(R.id.purchase_record_empty_guide);
    mEmptyGuide.setOnClickListener(this);
    mEmptyGuide.setVisibility(View.INVISIBLE);

    mRefreshLayout = findViewById(R.id.refreshableView);
    mListView = findViewById(R.id.listView);
    headerTip = findViewById(R.id.refresh_header_tip);

    // Load-more is off, so the whole list always comes from one request.
    mRefreshLayout.setAllowLoadMore(false);
    mRefreshLayout.setOnRefreshListener(new RefreshListener() {
      @Override
      public void onRefresh() {
        fetchFromServer();
      }

      @Override
      public void onManualRefresh() {

      }
    });
    mListView.setOnItemClickListener(this);
    mListView.setAdapter(mAdapter);

    mLoadingProgress = findViewById(R.id.loadingProgressLayout);
    // Stays visible until the first success or error callback hides it.
    mLoadingProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.purchase_record_empty_guide) {
      launchToChannel();
    }
  }

  private void launchToChannel() {
    // If the channel is unknown or has no id, a placeholder Channel with the same id is built and
    // searched for instead; otherwise the found channel opens with source "MyPurchase".
    Channel parentChannel = ChannelManager.getInstance().getChannel("t19189", "g181");
    if (parentChannel == null || parentChannel.id == null) {
      Channel tempChannel = new Channel("t19189", "电台", "category", null);
      ChannelRouter.searchChannel(this, tempChannel);
    } else {
      ChannelRouter.launchNormalChannelWithSourceFrom(this, parentChannel, "", "MyPurchase");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(0, R.anim.slide_out_right);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes mRecordList directly. This matches the rows because updateContent hands
    // the same list to the adapter. The record's Card id is passed on as the album id.
    MediaReportElement elementTmp = MediaReportElement.newInstance().fromAudioCard(mRecordList.get(position)).actionSrc(4);
    XimaRouterActivity.launchToAlbumDetailPage(this, ((Card) mRecordList.get(position)).id, "album", null, elementTmp);
  }

  /**
   * Replaces the adapter's rows rather than appending, so each refresh shows only the latest
   * response.
   */
  private void updateContent() {
    if (null != mRecordList) {
      mAdapter.clear();
      mAdapter.setData(mRecordList);
    }
  }

  private void updateEmptyView(int status) {
    if (status == NO_RECORDS_TIPS) {
      // Also blanks the right toolbar button text. For example, an empty first load shows the
      // empty view and leaves no button text, and a later HIDE_EMPTY_VIEW does not restore it.
      mEmptyView.setVisibility(View.VISIBLE);
      setToolbarRightButtonText("");
    } else if (status == HIDE_EMPTY_VIEW) {
      mEmptyView.setVisibility(View.GONE);
    } else {
      mEmptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRightButtonClicked(View v) {
    // Opened without a fragment tag.
    OrderDialog dialog = new OrderDialog();
    dialog.show(getSupportFragmentManager(), null);
  }

  @Override
  public void onBack(final View view) {
    // Routes the toolbar back action through onBackPressed so it gets the slide-out animation.
    onBackPressed();
  }
}
