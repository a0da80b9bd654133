package com.torbedor.iReader.voice.down;

/**
 * 下载状态
 */
public enum DownloadStatus {
    DEFAULT,
    STOP,       //暂停
    RUN,        //进行中
    WAIT,       //等待
    FINISH,     //完成
    ERROR ,     //错误
    LOADING_FEE //获取收费状态
}
