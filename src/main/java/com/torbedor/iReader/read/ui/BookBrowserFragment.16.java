package com.torbedor.iReader.read.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.IdeaEditWindow;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.AnimateCircleImageView;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.view.DrawableCover;
import com.torbedor.iReader.uploadicon.AvatarUploader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ChapterDownloader;

/**
 * 书籍阅读Fragment，充当桥梁
 */
@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, InsertAdListener {
    public static final String      DICT_DIR         = "dict";
    public static final String      DICT_FILE_NAME   = "dict.utf8.xdb";
    public boolean                  fromNavi;
    public boolean                  getMotionDown;
    public boolean                  getSystemBarTintManager;
    public boolean                  getViewOffset    = false;
    public boolean                  getGalleryManager    = false;
    public boolean                  isIdeaVisible;
    public LayoutCore               layoutCore;
    public BookView                 bookView2;
    public HighLighter              highLighter;
    public String                   bookIdentity          = "";
    public BookData                 book;

    /**
     * 阅读页书评最大数
     */
    private static final int IDEA_MAX = 15;

    public static class IdeaItemHolder {
        public ViewGroup container;
        public TextView         nickname;
        public TextView         extraView;
        public TextView         content;
        public TextView         level;
        public TextView         labelView;
        public AnimateCircleImageView avatar;
        public ImageView firstImage;
        public ImageView likeIcon;
        public ImageView       authorIcon;
        public ImageView       fourthImage;
        public View             divider;
        public String          avatarPath;

        public IdeaItemHolder() {
        }
    }

    public static class TextHolder extends IdeaItemHolder {
        public TextView labelView2;

        public TextHolder() {
            super();
        }
    }

    /**
     * getItem returns the position, not the idea; callers get the idea through the tag set on each
     * view.
     */
    public class IdeaListAdapter extends BaseAdapter {
        public boolean nightMode;
        public boolean showExtra;
        public ArrayList<IdeaItem> ideas;
        public UserAvatarClickListener clickListener = new UserAvatarClickListener();

        @NBSInstrumented
        public class UserAvatarClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                IdeaItem tag = (IdeaItem) view.getTag();
                Bundle bd = new Bundle();
                bd.putString("userName",tag.getUserId());
                // For the current user's own idea, the icon and frame come from the account and
                // avatar uploader rather than from the idea item.
                bd.putString("userIcon", tag.isOrthersIdea() ? tag.getUserIcon() : Account.getInstance().getUserAvatar());
                bd.putString("avatarFrame", tag.isOrthersIdea() ? tag.getUserAvatarUrl() : AvatarUploader.getInstance().getAvatarFrameInfo().frameUrl);

                DynamicPluginHelper.startPluginFragment(getActivity(), DynamicPluginHelper.getPluginPath("pluginwebdiff_bookdetail") + "/" + "PersonalFragment", bd, -1, true);
                NBSActionInstrumentation.onClickEventExit();
            }
        }

        public IdeaListAdapter(ArrayList<IdeaItem> ideas, boolean nightMode, boolean showExtra) {
            this.ideas = ideas;
            this.nightMode = nightMode;
            this.showExtra = showExtra;
        }

        public synchronized void updateIdeas(ArrayList<IdeaItem> ideas, int pageIndex) {
            if (ideas != null) {
                // Later pages append only the items Util.getDifferent reports against the current
                // list; page 1, or an empty current list, replaces the whole list with a clone of
                // the new one.
                if (this.ideas != null && this.ideas.size() != 0 && pageIndex != 1)
                    this.ideas.addAll(Util.getDifferent(this.ideas, (ArrayList<IdeaItem>) ideas.clone()));
                else if (ideas.size() > 0)
                    this.ideas = (ArrayList<IdeaItem>) ideas.clone();
            } else {
                // A null page clears the list, so getCount drops to 0.
                this.ideas = null;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ideas == null ? 0 : ideas.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup listView) {
            IdeaItemHolder holder;
            // Views come from a holder cached on the row by bindViews, so a recycled convertView
            // must have been inflated by this adapter.
            IdeaItem idea = ideas.get(position);
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.list_item_idea,null);
                holder = new IdeaItemHolder();
                bindViews(holder, convertView);
            } else {
                holder = (IdeaItemHolder) convertView.getTag();
            }
            if (nightMode){
                holder.nickname.setTextColor(APP.getResources().getColor(R.color.color_dark_text_tertiary));
                holder.content.setTextColor(APP.getResources().getColor(R.color.color_dark_text_secondary));
            } else {
                holder.nickname.setTextColor(APP.getResources().getColor(R.color.color_common_text_tertiary));
                holder.content.setTextColor(APP.getResources().getColor(R.color.color_common_text_primary));
            }
            holder.firstImage.setVisibility(idea.isPrivate()?View.VISIBLE:View.INVISIBLE);
            // Extra badges, level, like and author markers are shown only for non-private ideas
            // when showExtra is set; otherwise every one of them is hidden, so recycled rows carry
            // none over.
            if (!idea.isPrivate() && showExtra) {
                holder.fourthImage.setVisibility(View.VISIBLE);
                holder.level.setVisibility(idea.level > 0 ? View.VISIBLE : View.INVISIBLE);
                RelativeLayout.LayoutParams fourLp = (RelativeLayout.LayoutParams) holder.fourthImage.getLayoutParams();
                if (idea.is_vip) {
                    holder.fourthImage.setImageResource(R.drawable.vip_list);
                    // The VIP badge gets a 5dp right margin; without the badge the margin drops to
                    // 0 so the level text sits flush.
                    fourLp.rightMargin = Util.dipToPixel2(getActivity(),5);
                } else {
                    holder.fourthImage.setImageDrawable(null);
                    fourLp.rightMargin = 0;
                }
                holder.level.setText("LV" + idea.level);
                // Liking needs both a cycle id and a topic id; without them the like icon and
                // count stay hidden.
                if (!TextUtils.isEmpty(idea.getCycleId()) && !TextUtils.isEmpty(idea.getTopicId())) {
                    holder.likeIcon.setVisibility(View.VISIBLE);
                    holder.labelView.setVisibility(View.VISIBLE);
                    if (idea.isAuthor) {
                        holder.authorIcon.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams authorLp = (RelativeLayout.LayoutParams) holder.authorIcon.getLayoutParams();
                        // Rows are recycled, so the right-align rule set in the no-like branch is
                        // cleared here before placing the author icon left of the like icon.
                        authorLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        authorLp.addRule(RelativeLayout.LEFT_OF, holder.likeIcon.getId());
                    } else {
                        holder.authorIcon.setVisibility(View.INVISIBLE);
                    }
                    if (idea.liked) {
                        holder.likeIcon.setImageResource(R.drawable.up_press);
                        holder.labelView.setTextColor(getResources().getColor(R.color.color_common_text_accent));
                    } else {
                        holder.likeIcon.setImageResource(R.drawable.up_default);
                        holder.labelView.setTextColor(getResources().getColor(R.color.color_common_text_secondary));
                    }
                    holder.likeIcon.setClickable(true);
                    bindLikeClick(holder.likeIcon, holder.labelView, holder.extraView, idea, position);
                    holder.labelView.setText(Util.getFormatNum(idea.likeNum));
                    holder.level.setTag(idea);
                    holder.fourthImage.setTag(idea);
                    holder.level.setOnClickListener(clickListener);
                    holder.fourthImage.setOnClickListener(clickListener);
                } else {
                    holder.likeIcon.setVisibility(View.INVISIBLE);
                    holder.labelView.setVisibility(View.INVISIBLE);
                    if (idea.isAuthor) {
                        holder.authorIcon.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams authorLp = (RelativeLayout.LayoutParams) holder.authorIcon.getLayoutParams();
                        // This branch adds the right-align rule but leaves any LEFT_OF rule from
                        // an earlier binding of the recycled row in place.
                        authorLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else {
                        holder.authorIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                holder.likeIcon.setVisibility(View.INVISIBLE);
                holder.labelView.setVisibility(View.INVISIBLE);
                holder.authorIcon.setVisibility(View.INVISIBLE);
                holder.fourthImage.setVisibility(View.INVISIBLE);
                holder.level.setVisibility(View.INVISIBLE);
            }

            holder.nickname.setText(idea.getNickName());
            holder.content.setText(idea.getRemarkFormat() == null ? idea.getRemark() : idea.getRemarkFormat());

            // The divider is hidden only under the last row of a list shorter than IDEA_MAX; a
            // full list keeps it, since the footer follows. With IDEA_MAX at 15, row 14 of 15
            // keeps its divider, and row 9 of 10 hides it.
            holder.divider.setVisibility((position == getCount() - 1 && getCount() < IDEA_MAX) ? View.INVISIBLE : View.VISIBLE);

            loadUserAvatar(holder, idea);

            holder.nickname.setTag(idea);
            holder.avatar.setTag(idea);
            holder.nickname.setOnClickListener(clickListener);
            holder.avatar.setOnClickListener(clickListener);
            holder.container.setOnClickListener(new ItemClickListener(this, idea, position));

            return convertView;
        }

        public void setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
        }

        private void bindViews(IdeaItemHolder holder, View convertView) {
            holder.container = (ViewGroup) convertView.findViewById(R.id.layoutRoot);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_user);
            holder.avatar = (AnimateCircleImageView) convertView.findViewById(R.id.iv_avatar);
            holder.firstImage = (ImageView) convertView.findViewById(R.id.iv_permission);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_up);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_up);
            holder.fourthImage = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.level = (TextView) convertView.findViewById(R.id.tv_level);
            holder.authorIcon = (ImageView) convertView.findViewById(R.id.iv_author);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.divider = convertView.findViewById(R.id.divide_line);
            holder.extraView = (TextView) convertView.findViewById(R.id.tv_count_anim);
            // 初始化圆形的默认头像
            Bitmap def = VolleyLoader.getInstance().get(getActivity(), R.drawable.idea_default_avatar);
            DrawableCover dc = new DrawableCover(getActivity(), null, def, null, -1);
            holder.avatar.setImageDrawable(dc);

            convertView.setTag(holder);
        }

        private void loadUserAvatar(IdeaItemHolder holder, IdeaItem idea) {
            String iconUrl = idea.isOrthersIdea() ? idea.getUserIcon() : Account.getInstance().getUserAvatar();
            String avatarFrameUrl = idea.isOrthersIdea() ? idea.getUserAvatarUrl() : AvatarUploader.getInstance().getAvatarFrameInfo().frameUrl;
            holder.avatarPath = PATH.getUsrHeadPicPath(iconUrl);

            // 先还原为默认头像 默认头像框
            holder.avatar.setImageResource(R.drawable.idea_default_avatar);
            holder.avatar.setFrame(avatarFrameUrl);

            // 再根据是否拿到了url设置头像
            if (!StringUtil.isEmpty(iconUrl)) {
                // Another user's icon always loads; the current user's own icon loads only while
                // logged in.
                if (idea.isOrthersIdea() || Account.getInstance().isLoggedIn()) {
                    VolleyLoader.getInstance().get(iconUrl, holder.avatarPath, new AvatarLoadCallback(this, holder));
                }
            }

        }

        private void bindLikeClick(final ImageView imageView, final TextView labelView, final TextView extraView, final IdeaItem item, final int itemPos) {
            imageView.setOnClickListener(new LikeClickListener(this, imageView, item, labelView, extraView, itemPos));
        }

        /**
         * A quick repeated click is dropped, so only one window or page opens.
         */
        private void showIdeaDetail(IdeaItem idea, final int position) {
            if (Util.inQuickClick())
                return;
            // A private idea opens the edit window in place; any other idea opens its detail page
            // in ActivityOnline.
            if (idea.isPrivate()) {
                // This is always false here, because the branch only runs for private ideas.
                boolean updateDraw = !idea.isPrivate();
                // An empty remark means the window adds a new note rather than editing one.
                boolean isAdd = TextUtils.isEmpty(idea.getRemark());
                String unique = idea.getSummary();
                String note = idea.getRemark();
                // The last flag is true only when the book has a positive book id.
                Bundle bundle = IdeaEditWindow.createBundle(unique, note, true, book != null && book.getBookItem() != null && book.getBookItem().mBookID > 0);
                BookBrowserFragment.setIdeaWindowBundle(BookBrowserFragment.this, bundle);
                BookBrowserFragment.setIdeaEditWindow(BookBrowserFragment.this, new IdeaEditWindow(getActivity(), new SaveIdeaCallback(this, idea, updateDraw, isAdd), bundle));
                BookBrowserFragment.getIdeaEditWindow(BookBrowserFragment.this).show();
                BookBrowserFragment.getWindowControl(BookBrowserFragment.this).dissmiss(900000002);
            } else {
                Intent intent = new Intent(getActivity(), ActivityOnline.class);
                if (idea.isOrthersIdea()) {
                    try {
                        String cid = idea.getId();
                        // The unique key is URL-encoded as UTF-8 before it goes into the query
                        // string; an encoding failure is only logged, and the intent then goes out
                        // without a url extra.
                        intent.putExtra("url", URL.appendURLParam(String.format(URL.URL_IDEA_OTHER_DETAIL + "&key=BIDEA" + cid,
                            cid, idea.getCycleId(), String.valueOf(book.getBookItem().mBookID), URLEncoder.encode(idea.getUnique(), "utf-8"))));
                    } catch (UnsupportedEncodingException e) {
                        LOG.e(e);
                    }
                } else {
                    try {
                        String bid = String.valueOf(book.getBookItem().mBookID);
                        intent.putExtra("url", URL.appendURLParam(String.format(URL.URL_IDEA_OWNER_DETAIL + "&key=BIDEA" + bid, bid, URLEncoder.encode(idea.getUnique(), "utf-8"))));
                    } catch (UnsupportedEncodingException e) {
                        LOG.e(e);
                    }
                }
                // The request code 4099 identifies this result when it comes back to the fragment.
                startActivityForResult(intent, 4099);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }

            // ====================================== BehaviorCollection 点击整个书评进行点击事件监听
            ArrayMap<String, String> contEntra_user = new ArrayMap<>();
            contEntra_user.put("idear id", idea.getId());
            contEntra_user.put("pca", "readingMenu");
            BEvent.event("contEntra_user", contEntra_user);

            ArrayMap<String, String> map = new ArrayMap<String, String>();
            map.put("page_type", "reading");
            map.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
            // The behaviour events read the book id without a null check, so a missing book or
            // book item makes this throw.
            map.put("page_key", String.valueOf(book.getBookItem().mBookID));

            map.put("cli_res_type", "note");
            map.put("cli_res_name", "\u60f3\u6cd5");
            map.put("block_type", "window");
            map.put("block_name", "\u60f3\u6cd5\u5f39\u7a97");

            map.put("cli_res_pos", String.valueOf(position));
            map.put("cli_res_id", idea.getId());
            BEvent.clickEvent(map, true, null);
            // ====================================== BehaviorCollection 点击整个书评进行点击事件监听
        }

        public void dispatchItemClick(IdeaItem idea, int position) {
            showIdeaDetail(idea, position);
        }
    }

    public interface ListCallback {
        void onRetry();

        void onListLoaded(ListView listView, ArrayList<IdeaItem> ideas);
    }

    /***
     * 通过反射设置按键亮度
     */
    public static class BrightnessHelper {
        public static Field field;

        /**
         * The reflected field is cached after the first successful lookup; a failed lookup is
         * retried on every call and returns false.
         */
        public static boolean isBrightnessSupported() {
            if (field != null)
                return true;
            try {
                Class<?> lp = Class.forName("android.view.WindowManager$LayoutParams");
                field = lp.getField("buttonBrightness");
                return true;
            } catch (ClassNotFoundException e) {
                LOG.e(e);
            } catch (NoSuchFieldException e) {
                LOG.e(e);
            }
            return false;
        }

        /**
         * Without a prior successful isBrightnessSupported call, the field is null and nothing is
         * set.
         */
        public static void setButtonBrightness(WindowManager.LayoutParams lp, float brightness) {
            if (field == null)
                return;
            try {
                field.setFloat(lp, brightness);
            } catch (IllegalArgumentException e) {
                LOG.e(e);
            } catch (IllegalAccessException e) {
                LOG.e(e);
            }
        }
    }


    /**
     * The views and resources are held weakly, so a late load result cannot keep a closed list
     * alive; a collected list, title or resources drops the result.
     */
    public class IdeaLoadListener implements IdeaDataManager.IdeaLoadCallback {
        public WeakReference<ListView> listViewRef;
        public WeakReference<TextView> titleRef;
        public WeakReference<Resources> resourcesRef;
        public WeakReference<View>     footerRef;
        public boolean                 ownerMode;
        public ListCallback            callback;

        public IdeaLoadListener(ListView listView, TextView titleTextView, Resources resources, View footerView, boolean ownerMode) {
            this.listViewRef = new WeakReference<ListView>(listView);
            this.titleRef = new WeakReference<TextView>(titleTextView);
            this.resourcesRef = new WeakReference<Resources>(resources);
            this.footerRef = new WeakReference<View>(footerView);
            this.ownerMode = ownerMode;
        }

        public void setCallback(ListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onIdeasLoaded(boolean success, ArrayList<IdeaItem> ideas, int pageIndex, int pageTotal, boolean lastPage) {
            if (null == listViewRef || listViewRef.get() == null) return;
            if (null == titleRef || titleRef.get() == null) return;
            if (null == resourcesRef || resourcesRef.get() == null) return;
            if (success) {
                // Only a non-empty successful page reaches the adapter; isFirstPage is read before
                // updateIdeas so it reflects whether the list was empty before this page was
                // merged.
                IdeaListAdapter adapter = BookBrowserFragment.getIdeaAdapter(BookBrowserFragment.this, listViewRef.get(), ownerMode);
                if (adapter != null && ideas != null && ideas.size() > 0) {
                    boolean isFirstPage = (adapter.getCount() == 0);
                    adapter.updateIdeas(ideas, pageIndex);
                    // The list-loaded callback fires once, for page 1 landing in an empty adapter;
                    // a later page 1 refresh over existing rows does not fire it again.
                    if (isFirstPage && pageIndex == 1)
                        callback.onListLoaded(listViewRef.get(), ideas);
                }
                // The footer is added only when page 1 arrives and more pages exist, so later
                // pages never stack a second footer.
                if (!lastPage && pageIndex == 1)
                    BookBrowserFragment.addIdeaFooter(BookBrowserFragment.this, listViewRef.get(), footerRef.get());
                if (lastPage) {
                    BookBrowserFragment.setIdeaLoadEnd(BookBrowserFragment.this, true);
                    listViewRef.get().setOnScrollListener(null);
                    // With IDEA_MAX or more rows the footer stays and shows the end text; with
                    // fewer, the footer is removed so a short list ends without it.
                    if (adapter.getCount() >= IDEA_MAX) {
                        BookBrowserFragment.showIdeaFooterText(BookBrowserFragment.this, listViewRef.get(), footerRef.get(), APP.getResources().getString(R.string.idea_loading_end));
                    } else if (listViewRef.get().getFooterViewsCount() > 0) {
                        // If removing the footer throws, hiding it still keeps it off screen.
                        try {
                            listViewRef.get().removeFooterView(footerRef.get());
                        } catch (Throwable e) {
                            if (footerRef.get() != null)
                                footerRef.get().setVisibility(View.GONE);
                        }
                    }

                } else {
                    BookBrowserFragment.setIdeaLoadEnd(BookBrowserFragment.this, false);
                }
                // The empty-state title appears only when page 1 (or an earlier index) came back
                // empty and the adapter holds nothing, so an empty later page never hides rows
                // already shown.
                if ((ideas == null || ideas.size() == 0) && pageIndex <= 1 && adapter.getCount() == 0) {
                    listViewRef.get().setVisibility(View.INVISIBLE);
                    titleRef.get().setText(resourcesRef.get().getString(R.string.idea_delete_all));
                } else {
                    titleRef.get().setText("");
                }

                // The title is disabled on success, so it does not act as a retry trigger.
                titleRef.get().setEnabled(false);
            } else {
                BookBrowserFragment.setIdeaLoadEnd(BookBrowserFragment.this, true);
                if (listViewRef.get().getFooterViewsCount() > 0)
                    BookBrowserFragment.showIdeaFooterError(BookBrowserFragment.this, listViewRef.get(), footerRef.get(), callback);
                // A failed first page enables the title with an error text only when no rows are
                // shown; failures on later pages leave the title as it is.
                if (pageIndex <= 1) {
                    if (listViewRef.get().getAdapter().getCount() > 0) {
                        titleRef.get().setEnabled(false);
                        titleRef.get().setText("");
                    } else {
                        titleRef.get().setEnabled(true);
                        titleRef.get().setText(resourcesRef.get().getString(R.string.idea_loading_error));
                    }
                }
            }
        }
    }

    public static class ConfigChangeListener implements IdeaDataManager.IdeaChangeListener {
        public WeakReference<BookBrowserFragment> fragmentRef;

        public ConfigChangeListener(BookBrowserFragment fragment) {
            this.fragmentRef = new WeakReference<BookBrowserFragment>(fragment);
        }

        @Override
        public void onIdeasChanged(boolean isAdd, ArrayList<Integer> chapIdxs) {
            if (fragmentRef == null || fragmentRef.get() == null) return;
            // The page re-lays out only when a changed chapter is the one now displayed.
            if (fragmentRef.get().layoutCore != null && chapIdxs.contains(BookBrowserFragment.getCurChapterIndex(fragmentRef.get()))) {
                fragmentRef.get().layoutCore.applyConfigChange();
                BookBrowserFragment.refreshAfterIdeaChange(fragmentRef.get());
            }
        }
    }

    /**
     * Cancelling stops the chapter download for the id passed as the message, stops auto-scroll,
     * and reports the chapter as not finished.
     */
    public class DownloadCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object message) {
            ChapterDownloader.getInstance().cancelDownload((String) message);
            layoutCore.onStopAutoScroll();
            layoutCore.notifyDownLoadChapFinish(false);
        }
    }

    public class ExitCancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object message) {
            BookBrowserFragment.prepareExit(BookBrowserFragment.this, 2);
            getActivity().finish();
        }
    }

    public class BookKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // While a window is showing, volume keys are left to the system rather than turned
            // into page turns.
            if (BookBrowserFragment.getActiveWindowControl(BookBrowserFragment.this).hasShowWindow()
                    && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                return false;
            }
            // Key code and action are mapped to the layout core's own codes before being handed to
            // it.
            int keyValue = Util.getJNIKeyEventCode(event);
            int keyAction = Util.getJNIKeyEventAction(event);
            return layoutCore.onKey(keyValue, keyAction);
        }
    }
}
