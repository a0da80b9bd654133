package unnamed;

/**
 * A notice of the message center: what tapping it does (type) and with what (value).
 */
public class Notice {

    public enum Type { NOTHING, OPENWEBVIEW, OPENDOC, OPENCHANNEL, DOWNLOADAPK }

    public final Type type;
    public final String value;

    private Notice(Type type, String value) {
        this.type = type;
        this.value = value;
    }

    public static class Builder {
        private final Type type;
        private String value;

        /** action: "url", "article", "channel" or "nodefinenow" (download); others do nothing. */
        public Builder(String action) {
            if ("url".equalsIgnoreCase(action)) {
                type = Type.OPENWEBVIEW;
            } else if ("article".equalsIgnoreCase(action)) {
                type = Type.OPENDOC;
            } else if ("channel".equalsIgnoreCase(action)) {
                type = Type.OPENCHANNEL;
            } else if ("nodefinenow".equalsIgnoreCase(action)) {
                type = Type.DOWNLOADAPK;
            } else {
                type = Type.NOTHING;
            }
        }

        public Builder setActionParam(String param) {
            value = param;
            return this;
        }

        public Notice build() {
            return new Notice(type, value);
        }
    }
}
