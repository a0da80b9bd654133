/*
 * Shows one paid audio album: its banner, title, price, period, star score, paged tabs, and buy
 * and play buttons. launchActivity puts the cp number and rid into the intent, and onCreate reads
 * them and binds the views. requestData then fetches the album with AlbumDetailTask, and a
 * successful result fills the header and the tabs. A buy tap sends anonymous users to login;
 * otherwise it creates a one-item order and opens CashierActivity. A successful PayResultEvent
 * makes the page query the order, and state "2" marks the album bought before it is fetched again.
 */
package com.wellatro.news.ui.payfm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellatro.news.R;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.movie.detail.DividerTabLayout;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AlbumDetailTask;
import unnamed.CreateOrderTask;
import unnamed.LoginCallback;
import unnamed.LoginSuccessEvent;
import unnamed.OrderItem;
import unnamed.PayFmAlbum;
import unnamed.PayResultEvent;
import unnamed.QueryOrderTask;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;
import unnamed.TabPagerAdapter;
import unnamed.TaskCallback;
import unnamed.TaskListener;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

@Deprecated
public class PayFmAlbumDetailActivity extends HipuBaseAppCompatActivity {
  /**
   * Intent extra keys; launchActivity and initData write the same values as literals, so a change
   * here must be made there too.
   */
  private static final String KEY_STRING_CPNUMBER = "pay_audio_cpnumber";
  private static final String KEY_STRING_RID = "pay_audio_rid";
  private static final int TAB_NUMBER = 3;
  private YdNetworkImageView imgBanner;
  private ImageView mStar1;
  private ImageView mStar2;
  private ImageView mStar3;
  private ImageView mStar4;
  private ImageView mStar5;
  private View mStarGroup;
  private DividerTabLayout mTabLayout;
  private TabPagerAdapter mTabPagerAdapter;
  private ViewPager mViewPager;
  private TextView tvBuy;
  private TextView tvPayDesc;
  private TextView tvPlay;
  private TextView tvPrice;
  private TextView tvScore;
  private TextView tvTitle;
  private View viewPlay;
  /**
   * Album identity read from the intent by initData; every task and report on this page is keyed
   * by these two values.
   */
  private String cp_number;
  /**
   * Last album fetched successfully; it stays null until requestData first succeeds, and order
   * creation reads its title.
   */
  private PayFmAlbum mData;
  private String rid;
  /**
   * Period text built by updateHeader and passed to the cashier as the order's period.
   */
  private String mStrPayDesc;
  /**
   * True while a CreateOrderTask is in flight, so repeated buy taps do not dispatch a second
   * order.
   */
  private boolean mbIsCreatingOrder;
  private boolean mbAlreadyBought;
  /**
   * Latest order, taken from order creation or from a pay result event.
   */
  private OrderResult mOrderRes;

  /**
   * paramString1 is the cp number and paramString2 is the rid, the order initData reads them back
   * in.
   */
  public static void launchActivity(Activity paramActivity, String paramString1, String paramString2) {
    Intent localIntent = new Intent(paramActivity, PayFmAlbumDetailActivity.class);
    localIntent.putExtra("pay_audio_cpnumber", paramString1);
    localIntent.putExtra("pay_audio_rid", paramString2);
    paramActivity.startActivity(localIntent);
  }

  private void createOrderAsync() {
    // An anonymous account gets no order: login is started instead, and this tap ends at the
    // return.
    if (AccountManager2.getInstance().getAccount().isAnonymous()) {
      ServiceLocator.get(AccountManager.class).startLogin(this, new LoginCallback() {
        public void onLoginCancel() {
        }

        public void onLoginSuccess(Intent paramAnonymousIntent) {
          // After login, this page is launched again with the same album so it reloads for the new
          // account.
          PayFmAlbumDetailActivity.launchActivity(PayFmAlbumDetailActivity.this, PayFmAlbumDetailActivity.this.cp_number, PayFmAlbumDetailActivity.this.rid);
        }
      }, 0, NormalLoginPosition.FM_PRE_PAY);
      return;
    }
    if (!mbIsCreatingOrder) {
      OrderItem localOrderItem = new OrderItem(rid, 1);
      List<OrderItem> localArrayList = new ArrayList<>();
      localArrayList.add(localOrderItem);
      new CreateOrderTask(localArrayList, new TaskCallback<CreateOrderTask>() {
        public void onSuccess(CreateOrderTask paramAnonymousCreateOrderTask, JSONObject paramAnonymousJSONObject) {
          mOrderRes = paramAnonymousCreateOrderTask.getOrderResult();
          // With no order result the cashier is not opened, but the in-flight flag is still
          // cleared.
          if (mOrderRes != null) {
            CashierActivity.launch(new CashierActivity.Launcher(PayFmAlbumDetailActivity.this).setProgramme(mData.title).setPrice(mOrderRes.totalCost).setOrderNum(mOrderRes.orderNo).setPeriod(mStrPayDesc).setOrder(mOrderRes).self());
          }
          mbIsCreatingOrder = false;
        }

        public void onFailure(CreateOrderTask paramAnonymousCreateOrderTask, int code, @Nullable String message) {
          mbIsCreatingOrder = false;
          if (!TextUtils.isEmpty(message)) {
            ToastUtil.showText(message, false);
          } else {
            ToastUtil.show(2131821734, false);
          }
        }
      }).dispatch();
      // The flag is set once dispatch returns and cleared by either callback, so taps are ignored
      // until the task reports back.
      mbIsCreatingOrder = true;
      // Report 3171 is sent once for each order dispatched, never for the anonymous path.
      new ReportEvent.Builder(3171).setPageId(getPageEnumId()).setDocId(this.rid).submit();
    }
  }

  /**
   * Clears both flags so a reused page starts fresh, and needs both extras; if either is missing
   * it shows a toast and finishes.
   */
  private void initData(Intent paramIntent) {
    mbIsCreatingOrder = false;
    mbAlreadyBought = false;
    if ((paramIntent != null) && (paramIntent.hasExtra("pay_audio_rid")) && (paramIntent.hasExtra("pay_audio_cpnumber"))) {
      rid = paramIntent.getStringExtra("pay_audio_rid");
      cp_number = paramIntent.getStringExtra("pay_audio_cpnumber");
      return;
    }
    ToastUtil.show(2131821744, false);
    // finish() does not end onCreate, which still goes on to bind views and call requestData.
    finish();
  }

  private void initWidgets(Bundle paramBundle) {
    setToolbarTitleText(getResources().getString(2131821750));
    imgBanner = ((YdNetworkImageView) findViewById(2131363730));
    tvTitle = ((TextView) findViewById(2131366158));
    tvPrice = ((TextView) findViewById(2131366157));
    tvPayDesc = ((TextView) findViewById(2131366156));
    mStarGroup = findViewById(2131364181);
    mStar1 = ((ImageView) findViewById(2131363395));
    mStar2 = ((ImageView) findViewById(2131363396));
    mStar3 = ((ImageView) findViewById(2131363397));
    mStar4 = ((ImageView) findViewById(2131363398));
    mStar5 = ((ImageView) findViewById(2131363399));
    tvScore = ((TextView) findViewById(2131363392));
    tvBuy = ((TextView) findViewById(2131366151));
    tvPlay = ((TextView) findViewById(2131366152));
    viewPlay = findViewById(2131365184);
    mViewPager = ((ViewPager) findViewById(2131366371));
    // The adapter starts with three pages, and updateTab later sets the count from the album's
    // page list.
    mTabPagerAdapter = new TabPagerAdapter(this, 3);
    mTabLayout = ((DividerTabLayout) findViewById(2131365605));
    mTabLayout.setTabsFromPagerAdapter(mTabPagerAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
    mTabLayout.setTabNum(3);
    mTabLayout.setSelectedTabTextColor(-15557906);
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      public void onTabReselected(TabLayout.Tab paramAnonymousTab) {
      }

      public void onTabSelected(TabLayout.Tab paramAnonymousTab) {
      }

      public void onTabUnselected(TabLayout.Tab paramAnonymousTab) {
      }
    });
    ViewCompat.setNestedScrollingEnabled(mViewPager, true);
    viewPlay.setOnClickListener(new View.OnClickListener() {
      public void onClick(View paramAnonymousView) {
        // The play report 3170 is sent only for logged-in users, but playback is launched either
        // way.
        if (!AccountManager2.getInstance().getAccount().isAnonymous()) {
          new ReportEvent.Builder(3170).setPageId(PayFmAlbumDetailActivity.this.getPageEnumId()).setDocId(rid).submit();
        }
        NewsActivity.launchActivityForPaidFM(PayFmAlbumDetailActivity.this, null, "ifeng_fm", rid, 0);
      }
    });
    tvBuy.setOnClickListener(new View.OnClickListener() {
      public void onClick(View paramAnonymousView) {
        // A bought album ignores taps; updateHeader and setAlreadyBought later replace or remove
        // this listener.
        if (!mbAlreadyBought) {
          PayFmAlbumDetailActivity.this.createOrderAsync();
        }
      }
    });
  }

  private void requestData() {
    new AlbumDetailTask(cp_number, rid, new TaskListener() {
      public void onAllFinish(BaseTask task) {
          AlbumDetailTask albumTask = (AlbumDetailTask) task;
          // Success needs both the transport result and the API result; an API success with a null
          // album leaves the page unchanged.
          if(albumTask.getResult().isSuccessful() && albumTask.getAPIResult().isSuccess()) {
              PayFmAlbumDetailActivity.this.mData = albumTask.getAlbum();
              if(PayFmAlbumDetailActivity.this.mData != null) {
                  PayFmAlbumDetailActivity.this.updateHeader();
                  PayFmAlbumDetailActivity.this.updateTab();
              }
          } else {
              String s = albumTask.getAPIResult().getMessage();
              if(!TextUtils.isEmpty(s)) {
                  ToastUtil.showText(s, false);
              } else {
                  ToastUtil.show(2131821734, false);
              }
          }
      }

      @Override
      public void onCancel() {

      }
    }).dispatch();
  }

  /**
   * Maps indexes 1 to 5 to the star views and any other index to null; case 5 leaves the switch
   * and returns mStar5.
   */
  private ImageView selectStarWithIndex(int paramInt) {
    switch (paramInt) {
      default:
        return null;
      case 1:
        return mStar1;
      case 2:
        return mStar2;
      case 3:
        return mStar3;
      case 4:
        return mStar4;
      case 5:
    }
    return mStar5;
  }

  /**
   * Removing the click listener is what stops further purchases; the colour and text changes only
   * mark the state.
   */
  private void setAlreadyBought() {
    tvBuy.setText(getResources().getString(2131821733));
    tvBuy.setBackgroundColor(-6710887);
    tvBuy.setOnClickListener(null);
    tvPlay.setText(getResources().getString(2131821746));
  }

  private void updateHeader() {
    imgBanner.setCustomizedImageSize(imgBanner.getWidth(), imgBanner.getHeight());
    imgBanner.setImageUrl(mData.imageUrl, 5, false);
    tvTitle.setText(mData.title);
    tvPrice.setText(mData.price + "元");
    // The album period is filled into a format resource; the same text goes to the cashier.
    mStrPayDesc = String.format(getResources().getString(2131821745), new Object[] {Integer.valueOf(mData.period)});
    tvPayDesc.setText(mStrPayDesc);
    updateStarGroup();
    // An album that no longer needs payment has already been bought
    mbAlreadyBought = (mData.needPay ^ true);
    if (mbAlreadyBought) {
      setAlreadyBought();
      return;
    }
    // A bought album shown before on this page left the buy and play buttons as setAlreadyBought
    // made them: they are given back their words, look and order tap.
    tvBuy.setText(R.string.pay_fm_buy);
    tvBuy.setBackground(null);
    // This branch runs only for albums that need payment, so the listener calls createOrderAsync
    // without checking mbAlreadyBought.
    tvBuy.setOnClickListener(paramAnonymousView -> createOrderAsync());
    tvPlay.setText(R.string.xima_audition);
    // Report 3172 is sent each time an unbought album's header is shown to a logged-in user.
    if (!AccountManager2.getInstance().getAccount().isAnonymous()) {
      new ReportEvent.Builder(3172).setPageId(getPageEnumId()).setDocId(rid).submit();
    }
  }

  private void updateStarGroup() {
    // The score is stored multiplied by ten: whole stars, then a half star for the remainder
    int i = mData.score;
    int j = i / 10;
    i %= 10;
    // Java's remainder keeps the sign, so a negative score fails this check, and 60 or above gives
    // j > 5; both hide the rating. For 37, j = 3 and i = 7: the text reads "3.7", stars 1 to 3 are
    // full, star 4 is a half and star 5 is empty.
    if ((j > 5) || (j < 0) || (i < 0) || (i > 9)) {
      mStarGroup.setVisibility(View.GONE);
      tvScore.setVisibility(View.GONE);
      return;
    }
    mStarGroup.setVisibility(View.VISIBLE);
    tvScore.setVisibility(View.VISIBLE);
    tvScore.setText(j + "." + i);
    int k = 1;
    while (k <= j) {
      ImageView localImageView1 = selectStarWithIndex(k);
      if (localImageView1 != null) {
        localImageView1.setImageResource(2131233590);
      }
      k += 1;
    }
    // With five full stars, k is 6 and nothing is left to draw, so 55 shows "5.5" with no half
    // star.
    if (k > 5) {
      return;
    }
    // Any nonzero tenth, even 1, draws one half star; the full star uses a single image, while
    // half and empty stars have night-mode images.
    if (i != 0) {
      ImageView localImageView2 = selectStarWithIndex(k);
      if (localImageView2 != null) {
        if (ThemeManager.getInstance().isNightMode()) {
          localImageView2.setImageResource(2131233593);
        } else {
          localImageView2.setImageResource(2131233592);
        }
      }
      k += 1;
    }
    while (k <= 5) {
      ImageView localImageView3 = selectStarWithIndex(k);
      if (localImageView3 != null) {
        if (!ThemeManager.getInstance().isNightMode()) {
          localImageView3.setImageResource(2131233588);
        } else {
          localImageView3.setImageResource(2131233589);
        }
      }
      k += 1;
    }
  }

  private void updateTab() {
    // If pages is null, the count stays as it was set before; setting the adapter again makes the
    // pager rebuild its pages.
    mTabPagerAdapter.setAlbum(mData);
      List<PayFmAlbum.Page> list = mData.pages;
      if(list != null)
          mTabPagerAdapter.setPageCount(list.size());
    mViewPager.setAdapter(mTabPagerAdapter);
  }

  public void onBack(View paramView) {
    onBackPressed();
  }

  public void onCreate(Bundle paramBundle) {
    // Registration here is matched by the unregister in onDestroy, so events reach this page only
    // while it exists.
    EventBus.getDefault().register(this);
    super.onCreate(paramBundle);
    setContentView(2131558457);
    initData(getIntent());
    initWidgets(paramBundle);
    requestData();
  }

  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Reuses the views already bound for the new album; initData resets the flags before the reload.
   */
  public void onNewIntent(Intent paramIntent) {
    super.onNewIntent(paramIntent);
    initData(paramIntent);
    requestData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void recvLoginSuccess(LoginSuccessEvent paramLoginSuccessEvent) {
    // A new account may own this album, so the flags are cleared and the album is fetched again to
    // read needPay.
    mbIsCreatingOrder = false;
    mbAlreadyBought = false;
    requestData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void recvPayResult(PayResultEvent paramPayResultEvent) {
    // Failed payments are ignored; a success with no order only shows the toast.
    if (paramPayResultEvent.success) {
      ToastUtil.show(2131820765, true);
      if (paramPayResultEvent.order != null) {
        mOrderRes = paramPayResultEvent.order;
        new QueryOrderTask(mOrderRes.orderNo, new TaskCallback<QueryOrderTask>() {
          public void onSuccess(QueryOrderTask task, JSONObject json) {
              OrderResult orderResult = task.getOrderResult();
              if(orderResult != null) {
                  // Only state "2" counts as bought; the buttons switch at once, and the refetch
                  // then brings the header up to date.
                  mOrderRes.state = orderResult.state;
                  if("2".equals(orderResult.state)) {
                      mbAlreadyBought = true;
                      PayFmAlbumDetailActivity.this.setAlreadyBought();
                      PayFmAlbumDetailActivity.this.requestData();
                  }
              }
          }

          public void onFailure(QueryOrderTask task, int code, @Nullable String message) {
              // The album is fetched again so the header still reflects the server state.
              PayFmAlbumDetailActivity.this.requestData();
          }

        }).dispatch();
      }
    }
  }

  /**
   * Page id sent with each report from this page.
   */
  public int getPageEnumId() {
    return 98;
  }
}
