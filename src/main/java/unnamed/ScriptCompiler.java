package unnamed;

/**
 * Runs a chameleon template script against the bound data and gives its result as text; null when it has none.
 */
public interface ScriptCompiler {
    String compile(String expression);
}
