/*
 * Supplies the two values the component cannot create itself, a Context and an AlbumInitialInfo.
 * Both are taken at construction and returned as the same references on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Provides;

@dagger.Module
public class XimaModule {
    private Context context;
    private final AlbumInitialInfo albumInitialInfo;
    public XimaModule(Context context, AlbumInitialInfo albumInitialInfo) {
        this.context = context;
        this.albumInitialInfo = albumInitialInfo;
    }


    /**
     * RefreshScope together with DoubleCheck in the component means each value is read at most
     * once per component.
     */
    @RefreshScope
    @Provides
    public AlbumInitialInfo provideAlbumInitialInfo(){
        return albumInitialInfo;
    }

    @RefreshScope
    @Provides
    public Context provideContext(){return context;}
}
