/*
 * Pairs a name with an index and compares them by value: two pairs are equal when both the index
 * and the name match, and two null names count as equal. The fields are public and mutable, so
 * changing one while the pair sits in a hashed collection breaks lookups.
 */
package unnamed;

public class StringIntPair {
    public String name;
    public int index;

    public StringIntPair(String name, int index) {
        this.name = name;
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StringIntPair that = (StringIntPair) o;

        return index == that.index && !(name != null ? !name.equals(that.name) : that.name != null);

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + index;
        return result;
    }
}
