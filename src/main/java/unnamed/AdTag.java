/*
 * Plain data holder that pairs a Long id with a name and a value string, offering an empty
 * constructor, an all-fields constructor, and a getter and setter for each field.
 */
package unnamed;

public class AdTag {

    private Long id;
    private String name;
    private String value;

    public AdTag() {
    }

    public AdTag(Long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
