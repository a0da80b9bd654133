/*
 * Inflates an emotion bar into itself and keeps its edit text, GIF image and close icon in
 * lateinit fields. Callers can then attach a close listener, load a GIF by URL, or replace the
 * typed text with a random value. The init block runs after the superclass constructor for every
 * constructor, so the fields are set before any public method runs.
 */
package com.wellatro.news.ui.comment.emotion

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hipu.wellatro.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.nightmode.widget.YdEditText
import com.wellatro.nightmode.widget.YdImageView
import unnamed.RandomEmojiManager
import unnamed.ReportEvent

class EmotionGifViewGroup : LinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val edtComment: YdEditText
        get() = edtName


    fun setChoseEmotionListener(listener: OnClickListener) {
        ivGifEmotionClose.setOnClickListener(listener)
    }

    fun setEditTextValueToRandomValue() {
        // The new text comes from RandomEmojiManager, given the current text, and the cursor then
        // moves to the end of that new text.
        val string = RandomEmojiManager.getInstance().getRandomValue(edtComment.text.toString())
        edtComment.setText(string)
        edtComment.setSelection(string.length)
        ReportEvent.Builder(2502).withCode(6520).send()
    }

    fun setEmotionImageView(url: String) {
        // An empty URL starts no load, so the previously shown image stays.
        if (!TextUtils.isEmpty(url)) {
            ivGifEmotion.withImageUrl(url)
                .build()
        }
    }

    lateinit var edtName: YdEditText
    lateinit var ivGifEmotion: YdNetworkImageView

    lateinit var ivGifEmotionClose: YdImageView

    fun initViews() {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the layout's children to this group, which is why the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.blw_layout_emotion_bar, this)
        edtName = findViewById(R.id.edtComment)
        ivGifEmotion = findViewById(R.id.iv_gif_emotion)
        ivGifEmotionClose = findViewById(R.id.iv_gif_emotion_close)
    }

    init {
        initViews()
    }

}
