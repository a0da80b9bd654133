/*
 * Shows the medal-table poster as a bottom sheet and lets the user save or share it as an image.
 * When the view is created, the sheet looks up its views, asks OlympicDataSource for the top-ten
 * table and fills the list, the QR code, the date and the "CHN" summary row from that callback.
 * The save and share buttons take the same path: the drawing cache of content is written to the
 * cache directory, and ShareFragment opens with that file path. The lateinit views are set only in
 * onViewCreated, so onClick and createShortCut depend on it having run first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import com.wellatro.news.R
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageButton
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.cardWidgets.olympic.data.OlympicDataSource
import com.wellatro.news.ui.share2.ShareFragment
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter
import com.wellatro.nightmode.widget.YdImageView
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdRecyclerView
import com.wellatro.nightmode.widget.YdTextView
import java.util.Date
import unnamed.ClickUtil2
import unnamed.ContentUriOpener
import unnamed.DebugToast
import unnamed.PermissionHelper
import unnamed.PluginLauncher
import unnamed.QrScanLauncher
import unnamed.StorageUtils
import unnamed.ToastUtil

class OlympicPosterShareFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {
    lateinit var tvRank: YdTextView
    lateinit var tvGold: YdTextView
    lateinit var tvSilver: YdTextView
    lateinit var tvBronze: YdTextView
    lateinit var tvSum: YdTextView

    lateinit var qrCode: YdImageView
    lateinit var shareTime: YdTextView
    lateinit var btnShare: YdTextView
    lateinit var content: YdLinearLayout
    lateinit var top10Pic: YdRecyclerView

    lateinit var dataSource: OlympicDataSource
    /**
     * Read from the "action_url" argument in onViewCreated and encoded into the QR code; it stays
     * null when the fragment has no arguments.
     */
    var shareUrl: String? = null

    companion object {
        /**
         * The URL is stored under "action_url", the same key onViewCreated reads back, so the
         * value survives fragment re-creation through arguments.
         */
        fun newInstance(url: String): OlympicPosterShareFragment {

            val args = Bundle()
            args.putString("action_url", url)
            val fragment = OlympicPosterShareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_layout_share_olympic, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        dataSource = OlympicDataSource()
        content = root.findViewById(R.id.content)
        // Enabling the cache here lets createShortCut take content.drawingCache later as a bitmap
        // of the whole poster.
        content.isDrawingCacheEnabled = true
        shareUrl = arguments?.getString("action_url", "")
        btnShare = root.findViewById(R.id.btn_share)
        tvRank = root.findViewById(R.id.tv_rank)
        tvGold = root.findViewById(R.id.tv_medal_gold)
        tvSilver = root.findViewById(R.id.tv_medal_silver)
        tvBronze = root.findViewById(R.id.tv_medal_bronze)
        tvSum = root.findViewById(R.id.tv_medal_sum)
        root.findViewById<ImageButton>(R.id.btn_close).setOnClickListener(this)
        root.findViewById<YdImageView>(R.id.btn_save).setOnClickListener(this)

        shareTime = root.findViewById(R.id.tv_olympic_share_time)
        qrCode = root.findViewById(R.id.iv_olympic_share_icon)
        top10Pic = root.findViewById(R.id.rv_top_10)

        val adapter = OlympicMedalTop10Adapter()


        top10Pic.adapter = adapter
        btnShare.setOnClickListener(this)

        // Results arrive through this callback; a null list closes the sheet at once, so none of
        // the fields below are filled.
        dataSource.getTop10Table { list, productedGoldTotalCount, updateTime, posterUrl ->

            if (list == null) {
                dismiss()
                return@getTop10Table
            }

            DebugToast.show(context, "海报仅包含奖牌榜前十")

            adapter.setData(list)
            shareTime.text = ClickUtil2.formatDate(Date(), ClickUtil2.DEFAULT_DATE_FORMAT)
            // When shareUrl is null, the let yields null and setImageBitmap(null) leaves the QR
            // view empty.
            qrCode.setImageBitmap(shareUrl?.let { QrScanLauncher.createQrCode(qrCode.context, it, 48, 60) })
            for (top in list) {
                // Only a row whose countryCode equals "CHN" fills the summary views; with no such
                // row they keep their layout text, and with several the last one wins.
                if (TextUtils.equals(top.countryCode, "CHN")) {
                    val rsitem = "排名第${top.rank}名"
                    val msp = SpannableString(rsitem)
                    val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.text_primary_w2))

                    // The rank digits start at index 3 of the string, after its three-character
                    // prefix, so rank 7 colors index 3 up to 4, and rank 12 colors index 3 up to
                    // 5.
                    if (top.rank >= 10) {
                        msp.setSpan(foregroundColorSpan, 3, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    } else {
                        msp.setSpan(foregroundColorSpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    tvRank.text = msp

                    tvGold.text = top.gold.toString()
                    tvSilver.text = top.silver.toString()
                    tvBronze.text = top.bronze.toString()
                    tvSum.text = "总·${top.total}"
                }

            }

            // Each of these three optional values only updates its view when non-null, otherwise
            // the layout default stays.
            if (productedGoldTotalCount != null) {
                root.findViewById<YdTextView>(R.id.goldTips).text = ("截至当前时间已产生${productedGoldTotalCount}块金牌")
            }

            if (updateTime != null) {
                root.findViewById<YdTextView>(R.id.upadte_time).text = ("更新时间：${updateTime}")
            }

            if (posterUrl != null) {
                val logo = root.findViewById<YdNetworkImageView>(R.id.logo)
                logo.visibility = View.VISIBLE
                logo.withImage(posterUrl).withDirectUrl(true).build()
            }

        }
    }

    /**
     * Checks run in order and stop at the first failure: read permission, then free storage, then
     * the QR plugin. Each failure returns false after a toast or a plugin load request.
     */
    private fun checkPermission(): Boolean {
        if (!PermissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtil.showToast(R.string.sd_card_require_toast, false)
            return false
        }
        if (!StorageUtils.hasFreeSpace()) {
            ToastUtil.showToast(R.string.sdcard_empty_space_toast, false)
            return false
        }
        if (!QrScanLauncher.isPluginReady()) {
            PluginLauncher.loadPlugin(activity, "zxingplug", null)
            return false
        }
        return true

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> dismiss()
            R.id.btn_save,
            R.id.btn_share -> {
                // A null path from createShortCut ends the click here, so no share sheet appears
                // when saving fails.
                var outPath = createShortCut() ?: return

                // Save and share buttons both reach this builder, so both show the same share
                // sheet with the saved image path and scenario 8.
                var share: BaseBottomSheetDialogFragment? = ShareFragment.newInstance(ShareFragment.ShareArgsBuilder()
                        .setShareDataAdapter(ImageShareDataAdapter("海报分享", outPath, ""))
                        .setActionSrc("posterSave")
                        .setScenario(8))
                // With no attached activity the share sheet is created but never shown.
                activity?.supportFragmentManager?.let {
                    share?.show(it, null)
                }
            }
        }

    }

    private fun createShortCut(): String? {
        // Writes the current drawing cache of content into the app cache directory and returns the
        // resulting path, or null, which onClick treats as failure.
        return ContentUriOpener.saveBitmap(context, context?.cacheDir?.absolutePath, content.drawingCache)//保存图片到本地
    }

    /**
     * Renders every adapter item off-screen into one tall bitmap, stacking items top to bottom at
     * the RecyclerView's width; returns null when no adapter is set.
     */
    private fun getViewGroupBitmap(listGroup: YdRecyclerView): Bitmap? {
        val adapter = listGroup.adapter ?: return null
        val count = adapter.itemCount
        var height = 0
        val paint = Paint()
        // LruCache with the default sizeOf counts entries, so cacheSize here limits how many item
        // bitmaps are held, not bytes.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val cacheSize = maxMemory / 8
        val bitmapCache: LruCache<String, Bitmap> = LruCache(cacheSize)
        for (i in 0 until count) {
            val viewHolder = adapter.createViewHolder(listGroup, adapter.getItemViewType(i))
            adapter.onBindViewHolder(viewHolder, i)
            // Width is forced to the list's width while height is unspecified, so each item takes
            // its natural height before layout.
            viewHolder.itemView.measure(
                    MeasureSpec.makeMeasureSpec(listGroup.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            viewHolder.itemView.layout(0, 0, viewHolder.itemView.measuredWidth, viewHolder.itemView.measuredHeight)
            viewHolder.itemView.isDrawingCacheEnabled = true
            viewHolder.itemView.buildDrawingCache()
            val drawingCache = viewHolder.itemView.drawingCache
            if (drawingCache != null) {
                bitmapCache.put(i.toString(), drawingCache)
            }
            height += viewHolder.itemView.measuredHeight
        }

        // RGB_565 has no alpha channel; the list background is painted first only when it is a
        // plain ColorDrawable.
        val bigBitmap = Bitmap.createBitmap(listGroup.measuredWidth, height, Bitmap.Config.RGB_565)
        val bigCanvas = Canvas(bigBitmap)
        val lBackground: Drawable? = listGroup.background
        if (lBackground is ColorDrawable) {
            val lColor = lBackground.color
            bigCanvas.drawColor(lColor)
        }
        // height is reused as the y offset: items 100 and 120 tall are drawn at 0 and 100 in a
        // 220-pixel bitmap.
        height = 0
        for (i in 0 until count) {
            val bitmap = bitmapCache.get(i.toString())
            bigCanvas.drawBitmap(bitmap, 0f, height.toFloat(), paint)
            height += bitmap.height
            // Each item bitmap is recycled right after it is copied into the combined bitmap.
            bitmap.recycle()
        }
        return bigBitmap
    }

}
