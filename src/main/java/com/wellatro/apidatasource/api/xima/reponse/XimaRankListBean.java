package com.wellatro.apidatasource.api.xima.reponse;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the albums of a Ximalaya rank list, as the open api sends it under "result".
 */
@Keep
public class XimaRankListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Result result;

    public Result getResult() {
        return result;
    }

    @Keep
    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        private List<AlbumBean> albums;

        public List<AlbumBean> getAlbums() {
            return albums;
        }
    }
}
