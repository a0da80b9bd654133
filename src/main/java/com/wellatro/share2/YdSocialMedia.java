package com.wellatro.share2;

/**
 * The platforms a share can go to.
 */
public enum YdSocialMedia {
    WEIXIN,
    PENGYOUQUAN,
    QQ,
    QZONE,
    SINA_WEIBO,
    MAIL,
    SMS,
    SYS_SHARE,
    COPY_TO_CLIPBOARD,
    XINMEITONG,
    DINGDING,
    YOUDAO
}
