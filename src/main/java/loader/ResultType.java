package loader;

/**
 * What a loaded response is handed back as.
 */
public enum ResultType {
    Strings, Bytes, File
}
