/*
 * Shows one text view whose fixed sample text is passed through `EmojiTextFormatter` and then
 * `CommentTextHelper.formatGif`, both sized by the view's text size.
 */
package com.wellatro.news.ui.content

import android.os.Bundle
import android.widget.TextView
import com.wellatro.news.R
import unnamed.CommentTextHelper
import unnamed.EmojiTextFormatter

class SlideViewGifActivity : SlideViewActivity() {
    private var messageWithGif: TextView? = null
    private val DATA = "data"
    private var comment = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slide_view_gif)
        messageWithGif = findViewById(R.id.message_with_gif)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume. The cast assumes the emoji formatter returns a `String`, which
        // `formatGif` then takes.
        messageWithGif!!.text = CommentTextHelper.formatGif(EmojiTextFormatter.format("清明时节雨纷纷，孤家寡人欲断魂，借问美女何处有，牧童遥指三里屯," +
                "清明时节雨纷纷，孤家寡人欲断魂，借问美女何处有，牧童遥指三里屯#gif#开心#gif#", messageWithGif!!.textSize) as String, messageWithGif!!.textSize)
    }
}
