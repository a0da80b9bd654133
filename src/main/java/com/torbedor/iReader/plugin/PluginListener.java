package com.torbedor.iReader.plugin;

/**
 * 监听接口
 */
public interface PluginListener {

    /**
     * 加载完成
     */
    public void onPluginLoaded();

    /**
     * 类加载
     */
    public void onPluginClassLoaded(Class<?> clazz);

    /**
     * 启动
     */
    public void onPluginStart();

    /**
     * 恢复
     */
    public void onPluginResume();

    /**
     * 暂停
     */
    public void onPluginPause();

    /**
     * 停止
     */
    public void onPluginStop();

}
