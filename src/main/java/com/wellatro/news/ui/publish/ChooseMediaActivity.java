/*
 * Hosts the video picker for publishing. Once internet and storage permissions are granted, it
 * places ChooseMediaFragment over the whole content area. A picked clip of at least three seconds
 * goes, wrapped in an EditVideoInfo and turned into JSON with Gson, to UgcVideoPublishActivity
 * under the "video_data" extra; shorter clips only get a toast. Permission denial finishes the
 * activity. Closing the picker is routed through onBackPressed, so it reports event 4001 with the
 * album flag off.
 */
package com.wellatro.news.ui.publish;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.wellatro.news.R;
import com.wellatro.news.ugcvideo.UgcVideoPublishActivity;
import com.wellatro.news.ugcvideo.mediainfo.EditVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.MediaInfo;
import com.wellatro.news.ugcvideo.mediainfo.VideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import unnamed.PermissionManager;
import unnamed.PublishUtils;
import unnamed.ReportEvent;

public class ChooseMediaActivity extends PublishBaseActivity {
    /**
     * Ties the permission request in onCreate to the two annotated callbacks below; all three must
     * carry the same value for the result to reach them.
     */
    private static final int REQUEST_CODE = 255;

    /**
     * The clip goes in twice: unchanged in the list, and again as a copy with an empty title and
     * zero size. Both keep the duration in milliseconds as read from the media store.
     */
    private void chooseFinish(VideoInfo videoInfo) {
        List<VideoInfo> videoInfoList = new ArrayList<>();
        videoInfoList.add(videoInfo);
        EditVideoInfo editVideoInfo = new EditVideoInfo(new VideoInfo(videoInfo.getFilePath(),
                "",
                0L,
                videoInfo.getWidth(),
                videoInfo.getHeight(),
                videoInfo.getDuration()), videoInfoList, null, null);
        Gson gson = new Gson();
        // The whole wrapper travels as one JSON string, so the receiving screen has to read
        // "video_data" back into the same EditVideoInfo shape.
        String data = gson.toJson(editVideoInfo);
        Intent intent = new Intent(this, UgcVideoPublishActivity.class);
        intent.putExtra("video_data", data);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Reports the album upload as off, the counterpart of the "on" report sent after a valid
        // pick; the picker's close listener also ends up here.
        new ReportEvent.Builder(4001)
                .page(getPageId())
                .param("state_upload_Album", "off").submit();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is built only after the grant, in onRequestPermissionSuccess, so nothing is
        // shown until the result arrives.
        PermissionManager.getInstance().requestPermissions(this, REQUEST_CODE,
                new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @PermissionFail(requestCode = REQUEST_CODE)
    public void onRequestPermissionFailed() {
        finish();
    }

    @PermissionSuccess(requestCode = REQUEST_CODE)
    public void onRequestPermissionSuccess() {
        new ReportEvent.Builder(801)
                .page(getPageId()).source("microvideo_storage_root")
                .param("state_root", "on").submit();
        ChooseMediaFragment chooseMediaFragment = ChooseMediaFragment.newInstance(new ChooseMediaFragment.MediaSelectListener() {
            @Override
            public void onMediaSelected(ChooseMediaFragment fragment, MediaInfo... mediaInfos) {
                // Only the first item counts, and only if it is a video; an empty pick or another
                // media type is ignored without any message.
                if (mediaInfos.length <= 0 || !(mediaInfos[0] instanceof VideoInfo)) {
                    return;
                }
                VideoInfo videoInfo = (VideoInfo) mediaInfos[0];
                // Durations are in milliseconds: a 2999 ms clip is rejected and 3000 ms passes.
                // The toast formats the same limit as whole seconds, so it reads 3.
                if (videoInfo.getDuration() < 1000L * 3) {
                    PublishUtils.showToast(getString(R.string.no_permitted_video, String.valueOf(TimeUnit.MILLISECONDS.toSeconds(3 * 1000))));
                    return;
                }

                new ReportEvent.Builder(4001)
                        .page(getPageId())
                        .param("state_upload_Album", "on").submit();

                chooseFinish(videoInfo);
            }
        });
        chooseMediaFragment.setOnCloseListener(new ChooseMediaFragment.CloseListener() {
            @Override
            public void onClose() {
                onBackPressed();
            }
        });
        // commitAllowingStateLoss lets the add go through even if the permission result arrives
        // after the activity has saved its state; the transaction is then not kept in that saved
        // state.
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, chooseMediaFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }
}
