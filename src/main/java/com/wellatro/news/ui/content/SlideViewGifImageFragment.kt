/*
 * Shows one preview image in whichever view suits its format. `createFragment` stores the image
 * URL in arguments. `onViewCreated` reads it and calls `initView`, which downloads the image as a
 * file through Glide. When the file is ready, a GIF goes to `gifView` from the local file; any
 * other image goes to `normalView`, which loads from the URL with its own loading config.
 */
package com.wellatro.news.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.wellatro.news.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.BaseFragment
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView
import com.wellatro.news.util.GifUtil
import java.io.File
import unnamed.GlideManager
import unnamed.ImageLoadListener2
import unnamed.ImageTarget

class SlideViewGifImageFragment : BaseFragment() {
    private var gifView: YdNetworkImageView? = null
    private var normalView: YdNetworkSampledScaleView? = null
    private var imageUrl: String? = null

    private fun initView(view: View) {
        // Without a URL, no views are bound and nothing is loaded.
        if (imageUrl == null) {
            return
        }
        gifView = view.findViewById(R.id.content_item_issue_1_gif_image)
        normalView = view.findViewById(R.id.content_item_issue_1_sample_view)
        normalView = view.findViewById(R.id.content_item_issue_1_sample_view) as YdNetworkSampledScaleView
        // Fetches the image as a `File` so its bytes can be checked for GIF before choosing a
        // view; the name from arguments is appended to a fixed base path.
        GlideManager.with(this).asFile()
                .load("http://img.example/image/" + imageUrl!!)
                .listener(object : ImageLoadListener2<File> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: ImageTarget<File>?, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide carry on with its normal failure handling;
                        // neither view is shown.
                        return false
                    }

                    override fun onResourceReady(file: File?, model: Any?, target: ImageTarget<File>?, source: DataSource?, isFirstResource: Boolean): Boolean {
                        if (file == null) {
                            return false
                        }
                        // Runs for both branches, before the file type is checked.
                        normalView?.handleExtCallback()
                        // The check is made on the downloaded file, not on the URL.
                        if (GifUtil.instance.isGifFile(file)) {
                            gifView!!.visibility = View.VISIBLE
                            // Loads straight from the local file.
                            gifView!!.withImage(file).withDirectUrl(true).build()
                        } else {
                            if (normalView != null) {
                                // Reads `normalView` when the callback fires, so it does nothing
                                // if the field is null by then.
                                normalView!!.setExtCallback {
                                    val view = normalView
                                    if (view != null) {
                                        view.handleExtCallback()
                                    }
                                }
                            }
                            normalView?.let {
                                it.setLoadingConfig(android.R.color.holo_blue_dark, android.R.color.transparent,
                                        android.R.color.transparent, View.GONE)
                            }
                            // The sampled view loads by URL itself, not from the downloaded file.
                            normalView?.setImageUrl(imageUrl!!)
                        }
                        // Returning false lets Glide still deliver the file to its target.
                        return false
                    }
                }).submit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.content_adapter_item_issue,
                container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // Read here rather than in `onCreate`; a missing argument leaves `imageUrl` null, and
        // `initView` then returns early.
        imageUrl = bundle?.getString("imageUrl")
        initView(view)
    }

    companion object {
        fun createFragment(previewData: PreviewData): SlideViewGifImageFragment {
            val fragment = SlideViewGifImageFragment()
            val bundle = Bundle()
            bundle.putString("imageUrl", previewData.imageUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
