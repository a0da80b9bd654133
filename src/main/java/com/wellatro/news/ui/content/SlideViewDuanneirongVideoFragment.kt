/*
 * Plays one video inside a sliding preview page, starting playback only while the page is visible.
 * `createFragment` packs the video URL, the first cover image id and the card into arguments,
 * which `onCreate` unpacks. `onCreateView` binds the views, loads the cover and installs the
 * listeners before setting the video URI. The shared flags `isShow` and `intPositionWhenPause`
 * link the visibility callback, the prepared listener and `onPause`/`onResume`. Completion and
 * `onPause` each send a `MediaReportElement` report built from the card.
 */
package com.wellatro.news.ui.content

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.hipu.wellatro.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.report.MediaReportElement
import com.wellatro.news.ui.BaseFragment
import com.wellatro.news.ui.newslist.data.JikeCard

class SlideViewDuanneirongVideoFragment : BaseFragment() {
    private var mVideoView: VideoView? = null
    private var mFirstFrameImg: YdNetworkImageView? = null
    private var mPlayImg: ImageView? = null
    private var mLayout: FrameLayout? = null
    private var mVideoUrl: String? = null
    private var mVideoImage: String? = null
    /**
     * Set by `setUserVisibleHint`; the prepared listener reads it so a page prepared off screen
     * does not start by itself.
     */
    private var isShow = false
    private var firstClick = true
    /**
     * -1 means no saved position. `pause` stores the current position, and `onResume` seeks to it
     * and resets it to -1.
     */
    private var intPositionWhenPause = -1
    /**
     * Assigned only in `onCreate` when arguments exist, so the fragment must come from
     * `createFragment` before the listeners or `onPause` read it.
     */
    private lateinit var card: JikeCard

    private fun initView(view: View) {
        mVideoView = view.findViewById(R.id.video_view)
        mFirstFrameImg = view.findViewById(R.id.first_frame_img)
        mPlayImg = view.findViewById(R.id.play_img)
        mLayout = view.findViewById(R.id.layout)

        // The cover is only requested when the arguments carried an image id.
        mVideoImage?.let {
            mFirstFrameImg?.withImage(it)
                    ?.withCtype("jike")
                    ?.build()
        }

        mVideoView?.let {
            it.setZOrderOnTop(true)
        }
    }

    private fun pause() {
        // Requires `mVideoView` to be set; `onDestroy` clears it.
        intPositionWhenPause = mVideoView!!.currentPosition
        mVideoView!!.pause()
        mPlayImg?.let {
            it.visibility = View.VISIBLE
        }
    }

    private fun setListener() {
        // The watched ratio is current position over duration, falling back to 0.0 when duration
        // is 0. For example, 15000 of 20000 ms gives 0.75.
        mVideoView?.setOnCompletionListener {
            MediaReportElement
                    .newInstance()
                    .fromJikeCard(card).docId(card.docid).page(57).actionSrc(16)
                    .completeInfo(it.duration.toLong(), it.currentPosition.toLong(), if (it.duration != 0) it.currentPosition.toDouble() / it.duration else 0.0)
                    .report()
            // Saves the end position and shows the play icon, so a later `onResume` seeks to the
            // end.
            pause()
        }

        // Returning false leaves the error to `VideoView`'s default handling.
        mVideoView?.setOnErrorListener { _, _, _ ->
            false
        }

        mVideoView?.setOnPreparedListener {
            if (it != null) {
                // Clears the background once the first frame renders and consumes only that info
                // event.
                it.setOnInfoListener { _, what, _ ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mVideoView?.setBackgroundColor(Color.TRANSPARENT)
                        return@setOnInfoListener true
                    }
                    false
                }
            }
            // Hides the cover and starts playback only if the page is already visible.
            if (isShow) {
                mFirstFrameImg?.visibility = View.GONE
                mVideoView?.start()
                firstClick = false
            }
        }

        mLayout?.let {
            // Toggles playback on each touch event delivered to the layout and returns false, so
            // the touch is not consumed.
            it.setOnTouchListener { _, _ ->
                if (mVideoView!!.isPlaying) {
                    pause()
                } else {
                    mVideoView?.start()
                    firstClick = false
                }
                false
            }
        }

        // Set last, after the listeners are installed, so the prepared callback is already in
        // place.
        mVideoView?.setVideoURI(Uri.parse(mVideoUrl))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            mVideoUrl = bundle.getString("videoUrl")
            mVideoImage = bundle.getString("videoImage")
            card = bundle.getSerializable("card") as JikeCard
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_duanneirong_video_preview,
                container, false)
        initView(view)
        // Must follow `initView`, because the listeners attach to the views it binds.
        setListener()
        return view
    }

    companion object {
        fun createFragment(previewData: PreviewData, card: JikeCard): Fragment {
            val fragment = SlideViewDuanneirongVideoFragment()
            val bundle = Bundle()
            bundle.putString("videoUrl", previewData.jikeVideoItemInfo.url)
            // Requires at least one image id; only the first becomes the cover.
            bundle.putString("videoImage", previewData.jikeVideoItemInfo.image_ids[0])
            bundle.putSerializable("card", card)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroy() {
        mVideoView?.let {
            // Releases playback, detaches the listeners and drops the view reference, so later
            // null-safe calls do nothing.
            it.suspend()
            it.setOnErrorListener(null)
            it.setOnPreparedListener(null)
            it.setOnCompletionListener(null)
        }
        mVideoView = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Saves the position for `onResume`; this report carries no completion info.
        pause()
        MediaReportElement
                .newInstance()
                .fromJikeCard(card).docId(card.docid).page(57).actionSrc(16)
                .report()
    }

    override fun onResume() {
        super.onResume()
        if (intPositionWhenPause >= 0) {
            mVideoView?.let {
                it.seekTo(intPositionWhenPause)
            }

            intPositionWhenPause = -1
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isShow = isVisibleToUser
        // May run before the view exists, hence the null-safe calls. Hiding the page pauses only a
        // playing video.
        if (isVisibleToUser) {
            mVideoView?.start()
            mFirstFrameImg?.let {
                it.visibility = View.GONE
            }
        } else {
            mVideoView?.let {
                if (it.isPlaying) {
                    pause()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
