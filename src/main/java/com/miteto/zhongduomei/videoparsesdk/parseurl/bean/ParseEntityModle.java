/*
 * Carries one parse result: the m3u8 node with the playable url, and the episode list. ParserBase
 * rewrites the node's url in place and hands this object to the callback.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl.bean;

import java.util.ArrayList;

public class ParseEntityModle {

    private M3U8Model m3U8Model;
    private ArrayList<EpisodeModle> episodeModleList;

    public M3U8Model getM3U8Model() {
        return m3U8Model;
    }

    public void setM3U8Model(M3U8Model m3U8Model) {
        this.m3U8Model = m3U8Model;
    }

    public ArrayList<EpisodeModle> getEpisodeModleList() {
        return episodeModleList;
    }

    public void setEpisodeModleList(ArrayList<EpisodeModle> episodeModleList) {
        this.episodeModleList = episodeModleList;
    }
}
