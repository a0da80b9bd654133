package unnamed;

/**
 * Reads a path (keys separated by dots) from the data a chameleon template is bound to, as text; null when absent.
 */
public interface PathCompiler {
    String compile(String expression);
}
