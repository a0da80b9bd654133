// Stands in for the HTTP response header type of the KS3 client SDK (not served by any registry;
// its package was lost): one header line that the SDK hands to its response handlers.
package unnamed;

public class ResponseHeader {
    public final String name;
    public final String value;

    public ResponseHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
