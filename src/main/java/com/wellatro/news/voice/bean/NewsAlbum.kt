/*
 * Album model for news audio that ties the player's base album, track and artist types together,
 * with each track able to carry a Card.
 */
package com.wellatro.news.voice.bean

import com.wellatro.news.data.card.Card
import com.wellatro.player.bean.base.BaseAlbumItem
import com.wellatro.player.bean.base.BaseArtistItem
import com.wellatro.player.bean.base.BaseMusicItem

class NewsAlbum : BaseAlbumItem<NewsAlbum.NewsMusic, NewsAlbum.NewsArtist>() {
    var albumMid: String? = null

    class NewsArtist : BaseArtistItem() {
        var birthday: String? = null
    }

    class NewsMusic : BaseMusicItem<NewsArtist>() {
        var card: Card? = null
    }
}
