/*
 * Holds a value with its label and an expected value; a null value never matches.
 */
package unnamed;

import java.io.Serializable;

public class SelectionState implements Serializable {
    public String value;
    public String label;
    public String expected;

    public boolean matchesExpected() {
        return (value == null) ? false : value.equals(expected);
    }
}
