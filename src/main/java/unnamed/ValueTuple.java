/*
 * Holds a text with an index, a length and a highlighted flag, and compares them by value over all
 * four fields; a null text equals only another null text.
 */
package unnamed;

public class ValueTuple {
    public String text;
    public int index;
    public int length;
    public boolean highlighted;

    public ValueTuple(String text, int index, int length) {
        // The three-argument form leaves highlighted false, so it is never equal to a highlighted
        // tuple with the same text and range.
        this(text, index, length, false);
    }

    public ValueTuple(String text, int index, int length, boolean highlighted) {
        this.text = text;
        this.index = index;
        this.length = length;
        this.highlighted = highlighted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValueTuple that = (ValueTuple) o;

        return index == that.index && length == that.length && highlighted == that.highlighted && !(text != null ? !text.equals(that.text) : that.text != null);

    }

    @Override
    public int hashCode() {
        // Combines the same four fields in order with factor 31. For example, a null text, index
        // 2, length 3 and not highlighted give ((0*31+2)*31+3)*31+0 = 2015.
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + index;
        result = 31 * result + length;
        result = 31 * result + (highlighted ? 1 : 0);
        return result;
    }
}
