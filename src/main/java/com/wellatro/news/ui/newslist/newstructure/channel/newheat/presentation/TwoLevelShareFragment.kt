/*
 * Turns a snapshot of a view into a two-layer share screen. shareAction draws a container into a
 * bitmap, saves it off the main thread and opens a TwoLevelShareFragment with the saved path and
 * the source page. When that fragment's view is created, it reads the path back from its arguments
 * and shows a TwoLevelPosterFragment above itself as a child dialog, passing its share panel's
 * height so the poster fits above the panel. The poster crops and scales the image and adds a QR
 * code and caption. After a short delay it snapshots itself into a second file and puts that file
 * into the parent's share adapter; dismissing the poster dismisses the parent and hands both files
 * to ContentUriOpener.delete.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import com.wellatro.news.R
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.FileUtilExtra
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.ScreenUtil
import com.wellatro.news.ui.share2.ShareFragment
import com.wellatro.news.ui.share2.ShareFragment.ShareArgsBuilder
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog
import unnamed.AsyncTaskHelper
import unnamed.ContentUriOpener
import unnamed.DensityUtils
import unnamed.QrScanLauncher
import unnamed.ToastUtil

class TwoLevelShareFragment : ShareFragment() {


    companion object {

        /**
         * Wraps the saved snapshot path in an image adapter that reports the caller's page, and
         * passes the same path to setTwoLevelPoster, so onViewCreated of the new fragment can find
         * it in its arguments.
         */
        private fun showShareFragment(fragmentManager: FragmentManager, sharePath: String, sourcePage: Int) {

            val imageShareAdapter = object :
                ImageShareDataAdapter("日报分享", sharePath, "") {
                override fun getPage() = sourcePage

                override fun getActionMethod() = 20
            }

            val shareInfo = ShareArgsBuilder().setShareDataAdapter(imageShareAdapter)
                .setScenario(16)

                .setTwoLevelPoster(sharePath)

                .setSkipReport(false)

            val shareFragment: DialogFragment = newInstance(shareInfo)

            shareFragment.show(fragmentManager, "shareFragment")
        }

        /**
         * The container must already be laid out, because it is drawn at its current measured
         * size. The loading dialog stays up until the file is written, and only then is the share
         * fragment shown.
         */
        fun shareAction(
            context: Context,
            manager: FragmentManager,
            container: FrameLayout,
            page: Int
        ) {
            (YdLoadingDialog(context)).apply {
                setLoadingText("图片生成...")
                setCanceledOnTouchOutside(false)
                if (!isShowing) {
                    show()
                }
            }.run {
                // The snapshot is drawn on the main thread from the container's measured size, so
                // the container must already be measured and laid out; a zero width or height
                // makes createBitmap throw. Only saving runs in the background.
                val bitmapCanvas = Bitmap.createBitmap(
                    container.measuredWidth, container.measuredHeight,
                    Bitmap.Config.RGB_565
                )
                container.draw(Canvas(bitmapCanvas))
                AsyncTaskHelper.runInBackground {
                    val tempPath = FileUtilExtra.saveBitmapPrivate(context, bitmapCanvas)
                    // The bitmap is recycled only after saveBitmapPrivate returns, so the file is
                    // written from live pixels.
                    bitmapCanvas.recycle()

                    AsyncTaskHelper.runOnMainThread {
                        // Inside run the receiver is the loading dialog, so this dismisses the
                        // loading dialog, not a fragment.
                        dismiss()
                        showShareFragment(manager, tempPath, page)
                    }
                }
            }

        }

        /**
         * Copies the builder's argument bundle onto a new fragment, so every option set on the
         * builder is read back later through arguments.
         */
        fun newInstance(builder: ShareArgsBuilder): TwoLevelShareFragment {
            val args = builder.args

            val fragment = TwoLevelShareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Poster layer shown over the share panel; it keeps both file paths so that onDismiss can
     * clean them up.
     */
    class TwoLevelPosterFragment : DialogFragment() {
        private var ivShareContent: ImageView? = null
        private lateinit var ivQrCode: ImageView
        private lateinit var descTv: TextView
        private lateinit var flContainer: FrameLayout
        private val originalWidth = DensityUtils.dip2px(301f)
        private val originalHeight = DensityUtils.dip2px(522f)
        private var sourcePage = 0

        /**
         * Path of the snapshot passed in from shareAction; it is read from arguments in initParams
         * and removed on dismiss.
         */
        private var shareBitmapPath = ""
        private var saveBitmapPath = ""     //之后自动删除的生成的图片
        /**
         * Kept as a single instance so onDismiss can cancel exactly the callback that initParams
         * posted.
         */
        private val saveRunnable = Runnable { createBitmapAndSave() }

        companion object {
            private const val BITMAP_SHARE = "bitmap_share"
            private const val SHARE_HEIGHT = "share_height"
            private const val SOURCE_PAGE = "source_page"
            fun newInstance(shareBitmap: String, viewHeight: Int, pageSource: Int): TwoLevelPosterFragment {
                val twoLevelPosterFragment = TwoLevelPosterFragment()
                val bundle = Bundle().apply {
                    putString(BITMAP_SHARE, shareBitmap)
                    putInt(SHARE_HEIGHT, viewHeight)
                    putInt(SOURCE_PAGE, pageSource)
                }
                twoLevelPosterFragment.arguments = bundle
                return twoLevelPosterFragment
            }
        }

        /**
         * Parent share fragment, set by managerFragment right after show; it stays null if that
         * call never happens, and then the adapter swap and parent dismissal are skipped.
         */
        private var twoLevelShareFragment: TwoLevelShareFragment? = null

        fun managerFragment(twoLevelShareFragment: TwoLevelShareFragment) {
            this.twoLevelShareFragment = twoLevelShareFragment
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view = inflater.inflate(R.layout.fragment_share_two_level_poster, container, false)

            val window = dialog?.window
            window?.attributes?.also { params ->
                window?.apply {

                    // Borderless, undimmed, transparent, full-screen window, so the poster looks
                    // drawn over the share panel rather than shown as a boxed dialog.
                    requestFeature(Window.FEATURE_NO_TITLE)
                    // Touches outside this window's bounds pass through to the windows behind it.
                    setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    )
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                    params.format = PixelFormat.TRANSLUCENT
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.MATCH_PARENT
                    attributes = params

                    setBackgroundDrawable(ColorDrawable(0))

                }
            }
            ivShareContent = view.findViewById(R.id.ivShareContent)
            ivQrCode = view.findViewById(R.id.iv_qr_code)
            descTv = view.findViewById(R.id.tv_share_desc1)
            flContainer = view.findViewById(R.id.fl_share_container)
            // Sizes the container before the first layout pass, so the delayed snapshot captures
            // it at its final height.
            scaleShareSize()
            return view
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            // Cancels a pending snapshot; without this it could run after dismissal, and
            // requireContext would then throw.
            flContainer.removeCallbacks(saveRunnable)
            twoLevelShareFragment?.run {
                if (isShowing) {
                    dismiss()
                }
            }
            //删除生成的旧图片
            if (saveBitmapPath.isNotEmpty()) {
                ContentUriOpener.delete(saveBitmapPath)
            }

            if (shareBitmapPath.isNotEmpty()) {
                ContentUriOpener.delete(shareBitmapPath)
            }

        }


        /**
         * initDesc runs before initParams, so the caption is already set when the delayed snapshot
         * draws the container.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            initDesc()
            initParams()
        }

        private fun initParams() {
            shareBitmapPath = arguments?.getString(BITMAP_SHARE) ?: ""
            sourcePage = arguments?.getInt(SOURCE_PAGE) ?: 0

            // A missing or unreadable file decodes to null, and scaleAndFitTop then leaves the
            // image view empty.
            scaleAndFitTop(BitmapFactory.decodeFile(shareBitmapPath))


            val qrBitmap =
                QrScanLauncher.createQrCodeBitmap("https://download.newsapp.example/", DensityUtils.dip2px(54f), 0)
            qrBitmap?.apply {
                ivQrCode.setImageBitmap(this)
            }

            // The 500 ms delay lets the container be measured and drawn; at zero width or height
            // createBitmap would throw.
            flContainer.postDelayed(saveRunnable, 500)
        }

        /**
         * Unlike shareAction, this uses ARGB_8888, and it saves on the main thread. The composed
         * poster replaces the parent's adapter, so a share made after this point sends the poster
         * instead of the raw snapshot.
         */
        private fun createBitmapAndSave() {
            val bitmapCanvas = Bitmap.createBitmap(
                flContainer.width, flContainer.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmapCanvas)
            flContainer.draw(canvas)
            saveBitmapPath =
                FileUtilExtra.saveBitmapPrivate(requireContext(), bitmapCanvas)

            bitmapCanvas.recycle()

            val imageShareAdapter = object :
                ImageShareDataAdapter("日报分享", saveBitmapPath, "") {
                override fun getPage() = sourcePage

                override fun getActionMethod() = 20
            }
            twoLevelShareFragment?.shareDataAdapter = imageShareAdapter
        }

        /**
         * An image already exactly 282×500 dp in pixels is shown as is. Any other image loses its
         * top 150 px, which are raw pixels, not dp, so the decoded height must exceed 150.
         */
        private fun scaleAndFitTop(bitmap: Bitmap?) {
            if (bitmap == null || null == ivShareContent) {
                return
            }
            val targetW = DensityUtils.dip2px(282.0f)
            val targetH = DensityUtils.dip2px(500.0f)

            if (bitmap.width == targetW && bitmap.height == targetH) {
                ivShareContent!!.setImageBitmap(bitmap)
                return
            }
            //裁剪上方部分
            val cropH = 150
            val cropBm = Bitmap.createBitmap(
                bitmap,
                0,
                cropH,
                bitmap.width,
                bitmap.height - cropH,
                null,
                false
            )
            // The scale maps the source width onto the target width. With density 3, targetW is
            // 846 and targetH is 1500; a 1080-wide bitmap gives scale 0.783 and scaleH 1500 /
            // 0.783 ≈ 1915.
            val scale = targetW / bitmap.width.toFloat()
            val scaleH = (targetH / scale).toInt()

            val scaleBm = Bitmap.createBitmap(targetW, scaleH, Bitmap.Config.ARGB_8888)
            val scaleCanvas = Canvas(scaleBm)
            val matrix = Matrix()

            matrix.setScale(scale, scale)
            scaleCanvas.drawBitmap(
                cropBm, matrix,
                Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
            )
            // The view's height is set to the canvas height, not the target height; the cropped
            // image is drawn from the top, so it is cut off or leaves empty rows below depending
            // on its height.
            ivShareContent!!.layoutParams.height = scaleH

            ivShareContent!!.setImageBitmap(scaleBm)
        }

        /**
         * The poster gets the screen height minus the share panel height and 100 dp, capped at 522
         * dp. With density 3, a 2400 px screen and an 800 px panel give 2400 − 800 − 300 = 1300,
         * which stays under the 1566 px cap.
         */
        private fun scaleShareSize() {
            val shareHeight = arguments?.getInt(SHARE_HEIGHT) ?: 0
            val deviceHeight =
                ScreenUtil.screenHeightWithOutVirtualPair.second + ScreenUtil.stateBarHeight
            var scaleShareH = deviceHeight - shareHeight - DensityUtils.dip2px(90f) - DensityUtils.dip2px(10f)
            if (scaleShareH > originalHeight) {
                scaleShareH = originalHeight

            }
            flContainer.layoutParams.height = scaleShareH
        }

        private fun initDesc() {
            val text = "看一点“热点”"
            val spannableString = SpannableString(text)
            val span = ForegroundColorSpan(Color.parseColor("#FC4246"))
            // Indices 4 to 6 cover only the two characters between the quotation marks.
            spannableString.setSpan(span,
                4,
                6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            descTv.text = spannableString
        }
    }

    /**
     * With no path there is nothing to preview, so the fragment shows a toast and closes itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharePath = arguments?.getString("two_level_poster")
        if (sharePath.isNullOrEmpty()) {
            ToastUtil.showToast("图片生成失败", false)
            dismiss()
            return
        }
        val containerView = view.findViewById<View>(R.id.shareContainer)
        val shareContainerHeight = getViewHeight(containerView)

        // The page comes from the current adapter when it is a BaseShareDataAdapter and is
        // otherwise 0; the poster reuses it when it builds its own adapter.
        val sourcePage = (shareDataAdapter as? BaseShareDataAdapter)?.page ?: 0

        val shareFragment = TwoLevelPosterFragment.newInstance(sharePath, shareContainerHeight, sourcePage)
        // Shown through childFragmentManager, so the poster's lifetime is bound to this
        // fragment's.
        shareFragment.show(childFragmentManager, "sharePoster")
        // Called after show, but before the poster's delayed snapshot reads the reference.
        shareFragment.managerFragment(this)
    }

}
