package com.torbedor.iReader.mine.model;

import java.io.Serializable;

/**
 * Serializable so the whole bean can be stored or passed between screens.
 */
public class ActMenuBean implements Serializable
{
    public int hasNew;//是否有最近活动红点,0 没有红点,1有

    public String subtitle;//活动入口文案

    public String title;//活动中心标题

    public String url;//入口URL地址

    public int id;

    public int focusId;//消息焦点

    public String imgUrl;//图片
}
