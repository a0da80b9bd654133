package com.torbedor.iReader.theme;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

/**
 * 皮肤接口
 */
public interface ITheme {
    /**
     * 默认皮肤名称相关
     */
    public static final String DEFAULT_SKIN_NAME = APP.getString(R.string.theme_default_title);
}
