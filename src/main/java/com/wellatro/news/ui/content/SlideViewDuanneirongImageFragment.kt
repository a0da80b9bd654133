/*
 * Shows one preview image in a zoomable network image view. newInstance stores only the image URL
 * in the arguments, and onCreate reads it back. onCreateView then inflates the layout and gives
 * the URL to the view, so the URL is known before the view is built.
 */
package com.wellatro.news.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hipu.wellatro.R
import com.wellatro.news.ui.BaseFragment
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView

class SlideViewDuanneirongImageFragment : BaseFragment(){

    private var mFirstFrameImg: YdNetworkSampledScaleView? = null
    private var imageUrl: String? = null

    companion object {

        fun newInstance(previewData: PreviewData): SlideViewDuanneirongImageFragment {
            val fragment: SlideViewDuanneirongImageFragment = SlideViewDuanneirongImageFragment()
            val args = Bundle()
            args.putString("imageUrl", previewData.imageUrl)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initView(root: View) {
        mFirstFrameImg = root.findViewById(R.id.ivthumb)
        mFirstFrameImg!!.setExtCallback { mFirstFrameImg!!.handleExtCallback() }

        // With no URL, both the loading config and the image load are skipped.
        imageUrl?.let {
            mFirstFrameImg?.setLoadingConfig(android.R.color.holo_blue_dark,
                    android.R.color.transparent, android.R.color.transparent,
                    8)
            mFirstFrameImg?.setImageUrl(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Arguments are null when the fragment is created without newInstance, which leaves
        // imageUrl null and shows no image.
        if (bundle != null) {
            imageUrl = bundle.getString("imageUrl")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val v: View = inflater.inflate(R.layout.image_fragment, container, false)
        initView(v)
        return v
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
