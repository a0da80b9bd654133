/*
 * Callback invoked when clearing invalid book data ends, passing whether it finished.
 */
package com.torbedor.iReader.plugin.search;

/**
 * 清除无效数据接口
 */
public interface ClearInvalidBookListener {
    public void ClearInvalidBookFinish(boolean isfinish);
}
