/*
 * Groups the mine-page sections, each as its own nested type filled field by field, and each
 * section field stays null until something sets it. Card, Voucher, Account and VIP start their
 * link fields from URL constants, so a link that no data overwrites still has a value. Each
 * non-static inner type keeps a reference to the MineData that created it, so serializing one of
 * them also writes that outer object. SecId, Pop, AuthorRankPopup and Sign are static and carry no
 * such reference.
 */
package com.torbedor.iReader.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbedor.iReader.app.URL;

import java.io.Serializable;
import java.util.List;

/**
 * Mine-page data parsed with fastjson; most nested types are non-static inner classes, and all of them
 * implement Serializable.
 */
public class MineData implements Serializable
{
    public UserInfo userInfo;

    public Account account;
    public VIP vip;
    public Card card;

    public Voucher voucher;

    public Read read;

    public Sign sign;

    public Medal medal;
    public FreeVip freeVip;

    /**
     * The JSON key is pinned to authorRankPopup; each entry is a static AuthorRankPopup, so list
     * items hold no reference to this MineData.
     */
    @JSONField(name = "authorRankPopup")
    public List<AuthorRankPopup> authorRankPopup;

    /**
     * 勋章列表
     */
    @JSONField(name = "medalList")
    public MedalList medalList;

    /**
     * Holds three further inner types, and each of their instances keeps a reference to its
     * UserInfo, which in turn keeps a reference to its MineData.
     */
    public class UserInfo implements Serializable
    {
        public int myBook;//我的藏书数量
        public int readBook;//阅读过的书数量
        public int bookList;//书单数量
        public int noteNum;//书评数量
        public int commentNum;//回帖数量
        public int topicNum;//发帖数量
        public String nick;//用户昵称
        public String avatar;//用户头像
        public String rank;//用户等级
        public boolean isAuthor;//是否是作者
        public boolean isVip;//是否是VIP
        public int sex;//用户性别
        public AuthorRank authorRank;
        public String homepageUrl;//用户主页跳转地址
        public OpenData openData;
        public UserProfile userProfile;
        public boolean verification;
        public long readTime;// 累计阅读时长

        public class AuthorRank implements Serializable
        {
            public String desc;
            public String url;
        }

        public class UserProfile implements Serializable
        {
            public boolean isShow;
            public String url;

            public String imgZip;
        }

        public class OpenData implements Serializable
        {
            public String url;
            public boolean isOpen;
        }
    }

    /**
     * Static, so it can be created without a MineData; AuthorRankPopup keeps these in its secIds
     * list.
     */
    public static class SecId implements Serializable
    {
        public int secId;
        public int rank;
        public int secType;
        public String url;
        public String iconUrl;
    }

    /**
     * Marked Serializable like the other nested types, so Pop objects can be passed on their own.
     */
    public static class Pop implements Serializable
    {
        public String id;
        public String name;
        public String title;
        public String image;
    }

    public class Medal implements Serializable
    {
        public boolean isShow;
        public String title;
        public String desc;
        public long lastReceivedTime;
        public String url;
        /**
         * Pop is static, so this nested value carries no reference back to the Medal or MineData.
         */
        public Pop pop;
    }

    /**
     * 勋章列表
     */
    public class MedalList implements Serializable
    {
        /**
         * 勋章id列表
         */
        @JSONField(name = "medal")
        public List<String> medal;

        /**
         * 跳转地址
         */
        public String url;
    }

    public static class AuthorRankPopup implements Serializable
    {
        public int type;
        public String title;
        public String desc;
        public String blessing;
        public String button;
        public String buttonUrl;
        public int rank;
        public List<String> rankTitles;
        public String img;
        public List<SecId> secIds;

        /**
         * A second form of section ids, stored as plain strings and kept apart from the SecId
         * objects in secIds; this class does nothing to keep the two lists in step.
         */
        @JSONField(name = "secIdList")
        public List<String> secIdList;

        public int durationType;
        public long timestamp;
        public String jumpRankUrl;
    }

    public class Card implements Serializable
    {
        public String url = URL.URL_CARD;
        public String title;
        public String desc;
        public String expiring;
        public long timestamp;
    }

    public class FreeVip implements Serializable
    {
        public boolean isShow;
        public String desc;
        public String title;
        public String url;
    }

    /**
     * Static, unlike most sections here, so a Sign object holds no MineData reference and can be
     * created alone.
     */
    public static class Sign implements Serializable
    {
        public String url;
        public boolean isSigned;
        public String buttonText;
    }

    public class Voucher implements Serializable
    {
        public String url = URL.URL_LIPIN;
        public String title;
        public String desc;
        public boolean isShow;
    }

    public class Account implements Serializable
    {

        public int balance;
        public int voucher;
        /**
         * Both links start from URL constants, so an Account whose data never sets them still has
         * usable values.
         */
        public String url = URL.URL_ACCOUNT;
        public String rechargeUrl = URL.URL_RECHARGE;
        public String title;
    }

    public class VIP implements Serializable
    {
        public String url = URL.URL_VIP;
        public String title;
        public String desc;
        public String expireTime;
        public int isDiy;
        public int focusId;
    }

    public class Read implements Serializable
    {
        /**
         * readBook also appears in UserInfo; the two fields are separate and nothing here keeps
         * them equal.
         */
        public int readBook;
        public String title;

    }
}
