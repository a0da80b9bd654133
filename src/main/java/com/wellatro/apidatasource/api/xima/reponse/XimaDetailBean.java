package com.wellatro.apidatasource.api.xima.reponse;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The reply of the Ximalaya album detail api: the album with its tracks. */
@Keep
public class XimaDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private AlbumBean result;

    public AlbumBean getAlbumBean() {
        return result;
    }
}
