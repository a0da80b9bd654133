/*
 * Turns clicks on Migu TV channel and movie cards into navigation. A card either opens a page in
 * HipuWebViewActivity with tracking values, or goes down the plugin path. The plugin path first
 * checks whether the "zhiboplug" RePlugin plugin is installed and downloads it when it is not. The
 * two static flags are shared by all instances and gate that download across calls. The plugin
 * launch methods each show a toast from a string resource. The helper also finds the current and
 * next program in a channel card's schedule.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguJumpManager;

import javax.inject.Inject;

import unnamed.ClickUtil2;
import unnamed.PluginDownloadUtil;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;

public class MiguTvChannelListCardActionHelper implements IActionHelper {
    /**
     * Static, so shared by every instance; once any plugin download callback finishes successfully,
     * later calls skip the download check and go straight to the launch.
     */
    private static boolean isFinish;
    /**
     * Set from the result of the download callback's onDownloadFinish. When it is true while the
     * plugin is still missing and isFinish is false, later start calls return at once without
     * downloading again or launching.
     */
    private static boolean isDownloadFinish;

    @Inject
    public MiguTvChannelListCardActionHelper() {
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData data) {
    }

    /**
     * Returns the first program, in list order, whose start time gives compareWithNow a negative
     * value and whose end time gives a non-negative one, or null when none matches.
     * programInfoList must not be null, since the loop iterates it directly.
     */
    public MiguChannelCard.ProgramInfo getOnGoingProgram(MiguChannelCard card) {
        for (MiguChannelCard.ProgramInfo programInfo : card.programInfoList) {
            if (ClickUtil2.compareWithNow(programInfo.startTime) < 0 && ClickUtil2.compareWithNow(programInfo.endTime) >= 0) {
                return programInfo;
            }
        }
        return null;
    }


    /**
     * Returns the first program, in list order, whose start time gives a non-negative
     * compareWithNow value, or null. No sorting happens here, so the list order decides which
     * program counts as next.
     */
    public MiguChannelCard.ProgramInfo getOnNextProgram(MiguChannelCard card) {
        for (MiguChannelCard.ProgramInfo programInfo : card.programInfoList) {
            if (ClickUtil2.compareWithNow(programInfo.startTime) >= 0) {
                return programInfo;
            }
        }
        return null;
    }

    public void startMiguTvActivity(Activity activity, MiguTvCard card) {
        MiguBundleParams params = new MiguBundleParams();
        startMiguTvActivity(activity, card, params);
    }

    /**
     * Dispatches on the display info's action type: "h5" opens the URL with the action as the
     * channel id, "native" builds plugin params, and any other value does nothing. A null action
     * type throws NullPointerException from the string switch.
     */
    public void startMiguTvActivity(Activity activity, MiguChannelCard card) {
        switch (card.mDisplayInfo.actionType) {
            case "h5":
                launchH5Activity(activity, card.mDisplayInfo.url, card.mDisplayInfo.action);
                break;
            case "native":
                final MiguBundleParams params = new MiguBundleParams();
                params.prdCountId = card.mDisplayInfo.action;
                params.tvName = card.mDisplayInfo.headerName;
                // Category name and id come from MiguJumpManager's current state at click time,
                // not from the card.
                params.categoryName = MiguJumpManager.newInstance().currentCategory;
                params.categoryId = MiguJumpManager.newInstance().currentCategoryId;
                params.isFavorite = card.isFavorite;
                params.requestTime = 0;
                startMiguTvActivityFromMiguChannel(activity, params);
                break;
            default:
                break;
        }
    }

    public void launchH5Activity(Context context, String url, String hdHref) {
        launchH5Activity(context, false, url, hdHref);
    }

    public void startMiguTvActivity(Activity activity, MiguTvCard miguCard, MiguBundleParams params) {
        // Download gate, traced: if the plugin is missing and isFinish is false, the call
        // downloads unless isDownloadFinish is already true, in which case it returns silently. If
        // the plugin is installed, or an earlier onFinish succeeded, the call launches straight
        // away. A failed onFinish leaves isFinish false, so the next call checks again.
        if (!isPluginAvailable() && !isFinish) {
            if (isDownloadFinish) {
                return;
            }
            PluginDownloadUtil.download(activity, "zhiboplug", new PluginDownloadUtil.Callback() {
                @Override
                public void onDownloadFinish(boolean b) {
                    isDownloadFinish = b;
                }

                @Override
                public void onFinish(boolean isSuccess) {
                    isFinish = isSuccess;
                    // The callback can arrive after the user has left, so the launch happens only
                    // on success and while the activity is not finishing.
                    if (isSuccess && !activity.isFinishing()) {
                        launchMiguTvPluginActivity(activity, miguCard, params);
                    }
                }
            });
        } else {
            launchMiguTvPluginActivity(activity, miguCard, params);
        }
    }

    public void startMiguMovieActivity(Activity activity, MiGuMovieCard card, MiguBundleParams params) {
        if (card == null) {
            return;
        }
        //播放视频类型：1表示h5 2表示咪咕视频插件
        int videoPlayType = card.videoPlayType;
        switch (videoPlayType) {
            case 1:
                launchH5Activity(activity, true, card.url, card.docid);
                break;
            case 2:
                startMiguMovieActivity(activity, params);
                break;
        }
    }

    /**
     * Same download gate as the TV variant, ending in the movie launch. Both paths share the
     * static flags, so a successful download from either one lets the other skip the download.
     */
    public void startMiguMovieActivity(Activity activity, MiguBundleParams params) {
        if (!isPluginAvailable() && !isFinish) {
            if (isDownloadFinish) {
                return;
            }
            PluginDownloadUtil.download(activity, "zhiboplug", new PluginDownloadUtil.Callback() {
                @Override
                public void onDownloadFinish(boolean b) {
                    isDownloadFinish = b;
                }

                @Override
                public void onFinish(boolean isSuccess) {
                    isFinish = isSuccess;
                    if (isSuccess && !activity.isFinishing()) {
                        launchMiguMoviePluginActivity(activity, params);
                    }
                }
            });
        } else {
            launchMiguMoviePluginActivity(activity, params);
        }
    }

    private void launchMiguTvPluginActivity(Context context, MiguTvCard card, MiguBundleParams params) {
        // Shows a short toast from a string resource; the context, card and params are not used.
        ToastUtil.show(ResourceUtils.getString(2131820685), false);
    }

    private void launchMiguTvPluginActivity(Context context, MiguBundleParams params) {
        ToastUtil.show(ResourceUtils.getString(2131820685), false);
    }

    public void startMiguTvActivityFromMiguChannel(Activity activity, MiguBundleParams params) {
        // Channel cards carry no MiguTvCard, so null is passed and only the params travel on to
        // the launch.
        startMiguTvActivity(activity, (MiguTvCard) null, params);
    }

    public void launchMiguMoviePluginActivity(Context context, MiguBundleParams params) {
        ToastUtil.show(ResourceUtils.getString(2131820685), false);
    }

    private static boolean isPluginAvailable() {
        return RePlugin.isPluginInstalled("zhiboplug");
    }

    public void launchH5Activity(Context context, boolean isVideo, String url, String hdHref) {
        ContentValues values = new ContentValues();
        values.put("detailed_page_type", "TV_Migu_DetailPage");
        // TextUtils.isEmpty treats null and "" alike, so either case reports the category as
        // "other".
        values.put("tv_cate_id", TextUtils.isEmpty(MiguJumpManager.newInstance().currentCategoryId) ? "other" : MiguJumpManager.newInstance().currentCategoryId);

        // Movie cards call with isVideo true and pass docid, which is stored as doc_id; channel
        // cards pass false with their action, which is stored as tv_channel_id.
        if (isVideo) {
            values.put("doc_id", hdHref);
        } else {
            values.put("tv_channel_id", hdHref);
        }

        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context).setValues(values).setUrl(url));
    }
}
