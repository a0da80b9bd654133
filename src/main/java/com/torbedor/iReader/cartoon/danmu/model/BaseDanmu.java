package com.torbedor.iReader.cartoon.danmu.model;

/**
 * A bullet comment of a comic page: its text (HTML), its type (1: by the author, 2: by a user with
 * an avatar, 3: a plain one) and the user who wrote it.
 */
public class BaseDanmu {
    public String content;
    public int type;
    public String userNick;
    public String avatar;
}
