package unnamed;

import com.torbedor.iReader.ui.view.widget.editor.bean.ImgInsertInfo;

/**
 * An editor span that carries an inserted image's info.
 */
public abstract class ImgInsertWrapper extends EditorSpan {
    protected final ImgInsertInfo mImgInfo = new ImgInsertInfo();

    public ImgInsertInfo getImgInfo() {
        return mImgInfo;
    }
}
