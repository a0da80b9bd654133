/*
 * Turns a list of Channel entries into ViewPager pages, where each page is the root view of a
 * BaseFragment that the adapter creates and drives by hand instead of through fragment
 * transactions. instantiateItem builds the fragment and injects its host, activity and parent
 * fragment by reflection. It then calls the lifecycle callbacks in order, wraps the view and
 * attaches it to the pager. The fragment is kept on its Channel through a FragmentClient, so later
 * calls reuse it. destroyItem either detaches a page view or tears its fragment down,
 * setPrimaryItem moves start/resume and pause/stop between pages, and replaceFragment swaps one
 * channel's fragment in place.
 */
package com.torbedor.iReader.ui.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import android.support.v4.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.bookLibrary.model.ChannelDataManager;
import com.torbedor.iReader.online.ui.OnlineCoverView;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.BookLibraryFragment;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;
import com.torbedor.iReader.ui.fragment.base.FragmentClient;
import com.torbedor.iReader.ui.fragment.base.FragmentContainer2;
import com.torbedor.iReader.ui.view.CustomNestedScrollView;
import com.torbedor.iReader.ui.view.InterceptScrollViewPager;
import com.torbedor.iReader.ui.view.booklibrary.SlidingCenterTabStrip;

import java.util.ArrayList;

/**
 * Each page view carries its Channel as a tag under R.id.booklibrary_viewpager_adapter_item, set
 * in instantiateItem and cleared in destroyItem, so a view can be traced back to the channel that
 * owns its fragment.
 */
public class ChannelPagerAdapter extends PagerAdapter {
    /**
     * Page order equals list order, and each Channel's mFragmentClient field holds that page's
     * fragment and saved state, so this list is the adapter's whole page state.
     */
    public ArrayList<Channel> channels;
    public CustomNestedScrollView scrollView;
    /**
     * Called at the end of every instantiateItem call, even when no page was built.
     */
    public PositionListener pageListener;
    /**
     * The fragment last chosen by setPrimaryItem; it is compared by reference so the start/resume
     * and pause/stop callbacks run only when the current page changes.
     */
    public BaseFragment primaryFragment;
    public BaseFragment parentFragment;
    /**
     * Appended as the "pca" query value to the URL of every newly built page.
     */
    public String visitTag = "channel-visit";
    /**
     * Must be set through setViewPager before a page is restored from saved state, because
     * measureAndLayout reads its measured size.
     */
    public ViewPager viewPager;
    public CoverFragmentManager fragmentManager;
    /**
     * True below API 19; in that case pages are always added with addView and removed with
     * removeView, never attached or detached in place.
     */
    public boolean isLegacySdk;

    public interface PositionListener {
        void onItemInstantiated(int page);
    }

    public ChannelPagerAdapter(CoverFragmentManager fragmentManager, ArrayList<Channel> channels, CustomNestedScrollView scrollView, BaseFragment parentFragment) {
        this.isLegacySdk = Build.VERSION.SDK_INT < 19;
        this.parentFragment = parentFragment;
        this.channels = channels;
        this.fragmentManager = fragmentManager;
        this.scrollView = scrollView;
    }

    /**
     * Releases the fragments of the "channel_more" group first, then swaps the list; observers are
     * not notified here, so the caller has to call notifyDataSetChanged.
     */
    public void setChannels(ArrayList<Channel> channels) {
        releaseFragments();
        this.channels = channels;
    }

    public BaseFragment getPrimaryFragment() {
        return primaryFragment;
    }

    /**
     * 销毁"更多"频道中已创建的页面，并解除频道与页面的关联
     */
    public void releaseFragments() {
        // Works on the shared ChannelDataManager group keyed "channel_more", not on this adapter's
        // list; a missing group means there is nothing to release.
        ArrayList<Channel> channelModels = ChannelDataManager.getInstance().getChannelMap().get("channel_more");
        if (channelModels != null) {
            for (int i = 0, l = channelModels.size(); i < l; i++) {
                Channel Channel = channelModels.get(i);
                FragmentClient fragmentClient = Channel.mFragmentClient;
                if (fragmentClient != null) {
                    // The WebView's scroll-container listener is cleared before teardown, so the
                    // listener stops being called once the page is gone.
                    if (fragmentClient.getFragment() != null && fragmentClient.getFragment() instanceof WebFragment && ((WebFragment) fragmentClient.getFragment()).getWebView() != null) {
                        ((WebFragment) fragmentClient.getFragment()).getWebView().clearScrollContainersListener();
                    }
                    if (fragmentClient.getFragment() != null) {
                        // Lifecycle callbacks run in the order detach, pause, stop, destroyView,
                        // destroy. After that the client is destroyed and unlinked from the
                        // channel, so the next instantiateItem for that channel builds a new
                        // fragment. A client with no fragment is left in place.
                        fragmentClient.getFragment().onDetach();
                        fragmentClient.getFragment().onPause();
                        fragmentClient.getFragment().onStop();
                        fragmentClient.getFragment().onDestroyView();
                        fragmentClient.getFragment().onDestroy();
                        fragmentClient.destroy();
                        Channel.mFragmentClient = null;
                    }
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem.
        View v = (View) object;
        // A view the container does not hold is left as is, and it keeps its channel tag.
        if (container.indexOfChild(v) == -1) {
            return;
        }
        if (v.getParent() != null) {
            Channel Channel = (Channel) v.getTag(R.id.booklibrary_viewpager_adapter_item);
            if (Channel != null && Channel.mFragmentClient != null && Channel.mFragmentClient.getFragment() != null) {
                // On API 19+, a fragment that cannot be recycled keeps its view and its link to
                // the channel. The view is only detached, so instantiateItem can attach it again
                // with attachViewToParent without a new layout request.
                if (!isLegacySdk && !Channel.mFragmentClient.getFragment().canRecyle()) {
                    container.clearChildFocus(v);
                    ((InterceptScrollViewPager) container).detachViewFromParent(v);
                    ViewCompat.postInvalidateOnAnimation(container);
                    ViewCompat.postInvalidateOnAnimation(v);
                } else {
                    container.removeView(v);
                    // Teardown runs below API 17 or when the fragment can be recycled. For
                    // example, on API 18 with canRecyle false, the view is removed but no
                    // lifecycle callback runs; only the link to the channel is dropped on the line
                    // below.
                    if (!(Build.VERSION.SDK_INT >= 17) || Channel.mFragmentClient.getFragment().canRecyle()) {
                        BaseFragment f = Channel.mFragmentClient.getFragment();
                        if (f instanceof WebFragment && ((WebFragment) f).getWebView() != null) {
                            ((WebFragment) f).getWebView().clearScrollContainersListener();
                        }
                        Channel.mFragmentClient.releaseFragment((Fragment) f);
                        f.onDetach();
                        f.onPause();
                        f.onStop();
                        f.onDestroyView();
                        f.onDestroy();
                    }
                    // The client and its saved state are kept, so the next instantiateItem builds
                    // a new fragment and passes it this client's saved state.
                    Channel.mFragmentClient.setFragment(null);//破坏链接关系
                }
            }
        } else {
            // When the view no longer has a parent, it is only detached, and its fragment and
            // channel link are left alone.
            container.clearChildFocus(v);
            ((InterceptScrollViewPager) container).detachViewFromParent(v);
            ViewCompat.postInvalidateOnAnimation(container);
            ViewCompat.postInvalidateOnAnimation(v);
        }
        // Reached in every case except the early return, so the view no longer maps to a channel.
        v.setTag(R.id.booklibrary_viewpager_adapter_item, null);
    }

    @Override
    public int getCount() {
        if (channels == null) {
            return 0;
        }
        return channels.size();
    }

    @Override
    public int getItemPosition(Object object) {
        //未找到对应页面时返回POSITION_NONE，刷新时重建
        int position = -2;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).mFragmentClient != null && channels.get(i).mFragmentClient.getFragment() != null) {
                if (channels.get(i).mFragmentClient.getFragment().getView() == object) {
                    position = super.getItemPosition(object);
                    return position;
                }
            }
        }
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (channels != null && position < channels.size()) {
            String channelTitle = channels.get(position).name;
            String channelId = channels.get(position).id;

            // The "ch_vip" channel shows an icon tab built from icon_vip_tab, color 0xFFCCA872,
            // and sizes of 22, 3 and -2 dp converted to pixels, instead of its name.
            if (!TextUtils.isEmpty(channelId) && "ch_vip".equals(channelId)) {
                return SlidingCenterTabStrip.createIconText(R.drawable.icon_vip_tab, Util.dipToPixel2(APP.getAppContext(), 22), 0xFFCCA872, Util.dipToPixel2(APP.getAppContext(), 3), -Util.dipToPixel2(APP.getAppContext(), 2));
            }

            return channelTitle;
        }
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Bundle savedInstanceState = null;

        BaseFragment fragment = null;
        // A position outside the list throws from channels.get; a null Channel yields no page.
        if (channels != null && channels.get(position) != null) {
            if (channels.get(position).mFragmentClient != null) {
                fragment = channels.get(position).mFragmentClient.getFragment();
                // The saved state is read from the existing client even when destroyItem has
                // already cleared its fragment.
                savedInstanceState = channels.get(position).mFragmentClient.getSavedState();
            }
            if (fragment == null) {
                String url = channels.get(position).url;
                Bundle args = new Bundle();

                args.putBoolean("isShowTitle", false);
                args.putBoolean("loadDataOnVisible", true);
                // If appendURLParam returns "u?a=1", the stored URL is "u?a=1&pca=channel-visit".
                args.putString("url", URL.appendURLParam(url) + "&pca=" + visitTag);
                args.putString("channelName", channels.get(position).name);
                //原生fragment
                if (channels.get(position).isNative) {
                    // Native channels ask the plugin helper for a fragment by URL; if it returns
                    // null, the channel falls back to a WebFragment below.
                    fragment = DynamicPluginHelper.createFragment(url, args);
                }
                //三方WEBFRAGMENT
                if (fragment == null)
                    fragment = WebFragment.newInstance(args);

                fragment.setCoverFragmentManager(fragmentManager);
                //伪同步加载
                ChannelHost host = new ChannelHost(this, fragmentManager.getContext(), null, 0);
                Util.setField(fragment, "mHost", host);
                host.attachChildren(fragment);
                Util.setField(fragment, "mActivity", fragmentManager.getContext());
                Util.setField(fragment, "mParentFragment", parentFragment);
                if (parentFragment != null && parentFragment instanceof BookLibraryFragment)
                    fragment.mFloatOffset = -((BookLibraryFragment) parentFragment).getHeaderOffset();
                // The callbacks run in the framework's order: attach, create, createView,
                // viewCreated, activityCreated. The cast needs the manager's context to be an
                // Activity.
                fragment.onAttach((Activity) fragmentManager.getContext());
                fragment.onCreate(savedInstanceState);
                View mView = fragment.onCreateView(fragment.getLayoutInflater(), null, null);

                if (fragment instanceof WebFragment) {
                    // For a WebFragment, the view returned by onCreateView is replaced by its
                    // content view.
                    mView = ((WebFragment) fragment).getContentView();
                    if (mView.getParent() != null) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }

                }
                // The background is cleared, and the view is taken out of any previous parent
                // before FragmentContainer2.wrap, because a view can have only one parent.
                mView.setBackgroundDrawable(null);
                if (mView.getParent() != null) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
                mView = FragmentContainer2.wrap(mView);
                // mView is set to the wrapper, so getView returns the same view the pager holds
                // and isViewFromObject compares.
                Util.setField(fragment, "mView", mView);

                fragment.onViewCreated(mView, savedInstanceState);
                fragment.onActivityCreated(savedInstanceState);
                //伪同步加载
                fragment.setParentCallbak(parentFragment);
                // The new client replaces any earlier one on the channel, along with its saved
                // state.
                channels.get(position).mFragmentClient = new FragmentClient(fragment);
            }
            // A reused view may still sit in a parent from an earlier attach, and it must be free
            // before it is attached here.
            if (fragment.getView().getParent() != null)
                ((ViewGroup) fragment.getView().getParent()).removeView(fragment.getView());//清空一下
            // On API 19+, a view with no pending layout request is attached in place, which avoids
            // the requestLayout that addView triggers. The container must be an
            // InterceptScrollViewPager for the cast.
            if (!isLegacySdk && !fragment.getView().isLayoutRequested()) {
                ((InterceptScrollViewPager) container).attachViewToParent(fragment.getView(), -1, fragment.getView().getLayoutParams());
                ViewCompat.postInvalidateOnAnimation(container);
                ViewCompat.postInvalidateOnAnimation(fragment.getView());
            } else {
                container.addView(fragment.getView());
            }
            fragment.getView().setTag(R.id.booklibrary_viewpager_adapter_item, channels.get(position));
            //伪同步加载
            measureAndLayout(fragment, savedInstanceState);
        }
        if (pageListener != null)
            pageListener.onItemInstantiated(position);

        // Returns null when the list is null or the Channel at this position is null.
        return fragment != null ? fragment.getView() : null;
    }

    /**
     * 刷新前先让已创建的页面重新布局
     */
    @Override
    public void notifyDataSetChanged() {
        // On API 19+, pages may be attached without a layout request, so forceLayout makes the
        // next layout pass measure them again.
        if (!isLegacySdk && channels != null) {
            int l = channels.size();
            for (int i = 0; i < l; i++) {
                Channel Channel = channels.get(i);
                if (Channel.mFragmentClient != null && Channel.mFragmentClient.getFragment() != null && Channel.mFragmentClient.getFragment().getView() != null) {
                    channels.get(i).mFragmentClient.getFragment().getView().forceLayout();
                }
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * 注册前先让已创建的页面重新布局
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (!isLegacySdk && channels != null) {
            int l = channels.size();
            for (int i = 0; i < l; i++) {
                Channel Channel = channels.get(i);
                if (Channel.mFragmentClient != null && Channel.mFragmentClient.getFragment() != null && Channel.mFragmentClient.getFragment().getView() != null) {
                    channels.get(i).mFragmentClient.getFragment().getView().forceLayout();
                }
            }
        }
        super.registerDataSetObserver(observer);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // A ProgressWebView is resolved through its holder. In every other case, the fragment is
        // looked up by position, and the passed object is ignored.
        if (object instanceof ProgressWebView && (((ProgressWebView) object).getFragmentHolder() != null)) {
            object = ((ProgressWebView) object).getFragmentHolder().getFragment();
        } else if (channels != null && channels.size() > 0) {
            BaseFragment fragment = null;
            if (channels.get(position) != null && channels.get(position).mFragmentClient != null) {
                fragment = channels.get(position).mFragmentClient.getFragment();
            }
            object = fragment;
        } else {
            object = null;
        }

        if (object != primaryFragment) {
            // Callbacks run only while the container is shown. When it is hidden, the reference
            // still changes, but the new page gets no onStart/onResume here.
            if (primaryFragment != null && container.isShown()) {
                primaryFragment.onPause();//释放焦点
                primaryFragment.onStop();//停止刷新等
            }
            if (object != null && container.isShown()) {
                BaseFragment f = (BaseFragment) object;
                f.onStart();
                f.onResume();//捕捉焦点
            }
            primaryFragment = (BaseFragment) object;
            // Views still animating out of the pager are dropped at the moment the primary page
            // changes.
            container.clearDisappearingChildren();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }

    /**
     * Matches the old fragment by reference and replaces only the first channel that holds it; if
     * no channel matches, nothing happens.
     */
    public void replaceFragment(BaseFragment oldPragament, BaseFragment newPragement) {
        for (int i = 0, l = channels.size(); i < l; i++) {
            Channel channel = channels.get(i);
            FragmentClient client = channel.mFragmentClient;
            if (client != null && client.getFragment() == oldPragament) {
                //开始替换
                View oldView = oldPragament.getView();
                // The old view's parent is captured before teardown, so the view can be removed
                // after the callbacks and passed to onCreateView as its container.
                ViewGroup oldParent = oldView != null && oldView.getParent() instanceof ViewGroup ? (ViewGroup) oldView.getParent() : null;
                if (oldPragament instanceof WebFragment && ((WebFragment) oldPragament).getWebView() != null) {
                    ((WebFragment) oldPragament).getWebView().clearScrollContainersListener();
                }
                oldPragament.onDetach();
                oldPragament.onPause();
                oldPragament.onStop();
                oldPragament.onDestroyView();
                oldPragament.onDestroy();
                if (oldParent != null) {
                    oldParent.removeView(oldView);
                }
                channel.mFragmentClient.setFragment(newPragement);
                newPragement.setCoverFragmentManager(fragmentManager);
                //伪同步加载
                Util.setField(newPragement, "mHost", new ChannelFragmentHost(this, fragmentManager.getContext(), null, 0));
                Util.setField(newPragement, "mActivity", fragmentManager.getContext());
                Util.setField(newPragement, "mParentFragment", parentFragment);
                if (parentFragment != null && parentFragment instanceof BookLibraryFragment)
                    newPragement.mFloatOffset = -((BookLibraryFragment) parentFragment).getHeaderOffset();
                newPragement.onAttach((Activity) fragmentManager.getContext());
                newPragement.onCreate(null);
                View mView = newPragement.onCreateView(LayoutInflater.from(fragmentManager.getContext()), oldParent, null);
                // An OnlineCoverView is unwrapped to its content view. The view is not wrapped or
                // added to the pager here.
                if (mView instanceof OnlineCoverView) {
                    mView = ((OnlineCoverView) mView).getContentView();
                    if (mView.getParent() != null) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                }
                Util.setField(newPragement, "mView", mView);
                newPragement.onViewCreated(mView, null);
                newPragement.onActivityCreated(null);
                // The float offset is set again after onActivityCreated, using the header offset
                // at that moment.
                if (parentFragment != null && parentFragment instanceof BookLibraryFragment)
                    newPragement.mFloatOffset = -((BookLibraryFragment) parentFragment).getHeaderOffset();

                // The old view now matches no fragment, so getItemPosition returns POSITION_NONE
                // for it. The pager then destroys it and calls instantiateItem, which finds the
                // new fragment on the client and attaches its view.
                notifyDataSetChanged();//需要刷新
                break;
            }
        }
    }

    /**
     * Runs only when restoring. The view is measured exactly at the pager's measured width and
     * height and laid out at (0,0) before onViewStateRestored. Any Throwable from these steps is
     * dropped.
     */
    private void measureAndLayout(BaseFragment fragment, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        try {
            //嵌套恢复View的可滚动状态 需要先测量布局再恢复
            int widthMeasureSpec;
            int heightMeasureSpec;
            int width = viewPager.getMeasuredWidth();
            int height = viewPager.getMeasuredHeight();
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            // Fresh ViewPager.LayoutParams replace whatever the view had before it is measured.
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            fragment.getView().setLayoutParams(layoutParams);
            fragment.getView().measure(widthMeasureSpec, heightMeasureSpec);
            fragment.getView().layout(0, 0, fragment.getView().getMeasuredWidth(), fragment.getView().getMeasuredHeight());
            fragment.onViewStateRestored(savedInstanceState);
        } catch (Throwable e) {

        }
    }

    public void setPageListener(PositionListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Returns null for a null or empty list, an index out of range, or a channel with no client,
     * instead of throwing.
     */
    public BaseFragment getFragment2(int index) {
        if (channels != null && !channels.isEmpty() && index >= 0 && index < channels.size()) {
            if (channels.get(index) != null && channels.get(index).mFragmentClient != null) {
                return channels.get(index).mFragmentClient.getFragment();
            }
        }

        return null;
    }
}
