package unnamed;

import com.wellatro.chameleon.xml.XmlElement;

/**
 * The layout params parser for a chameleon template element, by the kind of its parent.
 */
public interface LayoutParamsParserFactory {
    LayoutParamsParser create(XmlElement xmlElement);
}
