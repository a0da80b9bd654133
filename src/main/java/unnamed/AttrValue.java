package unnamed;

/**
 * A chameleon template attribute's value: a literal, a path into the bound data, a script, or the
 * bound data itself. It resolves to a string through the compilers of its kind; TAG stands for no
 * value.
 */
public class AttrValue {
    public static final String TAG = "@null";
    public static final int LITERAL = 0;
    public static final int PATH = 1;
    public static final int SCRIPT = 2;
    public static final int ORIGINAL_DATA = 3;

    public final String value;
    public final int kind;

    public AttrValue(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public boolean isScript() {
        return kind == SCRIPT;
    }

    public String resolve(OriginalDataCompiler originalDataCompiler, PathCompiler pathCompiler, ScriptCompiler scriptCompiler) {
        String resolved;
        if (kind == PATH) {
            resolved = pathCompiler == null ? null : pathCompiler.compile(value);
        } else if (kind == SCRIPT) {
            resolved = scriptCompiler == null ? null : scriptCompiler.compile(value);
        } else if (kind == ORIGINAL_DATA) {
            resolved = originalDataCompiler == null ? null : originalDataCompiler.compile(value);
        } else {
            resolved = value;
        }
        return resolved == null ? TAG : resolved;
    }

    public String evaluate(OriginalDataCompiler originalDataCompiler, PathCompiler pathCompiler, ScriptCompiler scriptCompiler) {
        return resolve(originalDataCompiler, pathCompiler, scriptCompiler);
    }
}
