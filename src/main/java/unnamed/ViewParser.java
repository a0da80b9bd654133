package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.chameleon.xml.XmlElement;

/**
 * Makes the view of a chameleon template element and binds the element's attributes and data to it.
 */
public interface ViewParser<T extends View> {
    T construct(Context context, XmlElement xmlElement);

    void bindData(XmlElement xmlElement, T view);

    void rebindAttribute(XmlElement xmlElement, T view);

    void rebindLayoutParams(XmlElement xmlElement, T view);

    void setViewLayoutParamsParserFactory(LayoutParamsParserFactory parserFactory);
}
