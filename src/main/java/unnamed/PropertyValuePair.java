/*
 * Pairs a greenDAO Property with a list of values, the form in which delete and replace conditions
 * are passed.
 */
package unnamed;

import java.util.List;

import org.greenrobot.greendao.Property;

public class PropertyValuePair {
    Property property;
    List<Object> values;

    public PropertyValuePair(Property property, List<Object> values) {
        this.property = property;
        this.values = values;
    }

    @Override
    public String toString() {
        return "PropertyPair : [ " + property.name + ", " + values + " ]";
    }

}
