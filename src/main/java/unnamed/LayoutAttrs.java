package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A chameleon template element's attributes by name: those of its layout params, those of its view,
 * and its data value.
 */
public class LayoutAttrs {
    private final Map<String, AttrValue> attributes = new LinkedHashMap<>();
    private final Map<String, AttrValue> viewAttributes = new LinkedHashMap<>();
    private AttrValue dataValue = new AttrValue(AttrValue.TAG, AttrValue.LITERAL);

    public Map<String, AttrValue> getAttributes() {
        return attributes;
    }

    public Map<String, AttrValue> getViewAttributes() {
        return viewAttributes;
    }

    public AttrValue getDataValue() {
        return dataValue;
    }

    public void setDataValue(AttrValue dataValue) {
        this.dataValue = dataValue;
    }
}
