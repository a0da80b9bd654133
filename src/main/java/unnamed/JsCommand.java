package unnamed;

/**
 * Builds a "javascript:" address that calls a function of the page.
 */
public class JsCommand {
    private String function;

    public JsCommand setFunction(String function) {
        this.function = function;
        return this;
    }

    public String build() {
        return "javascript:" + function + "();void(0);";
    }
}
