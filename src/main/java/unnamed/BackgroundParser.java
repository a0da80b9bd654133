package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A chameleon view's background: a colour or a drawable of the app by its name (see DrawableParser);
 * null when the value is neither.
 */
public class BackgroundParser {
    private final DrawableParser drawables = new DrawableParser();
    public PathCompiler pathCompiler;
    public ScriptCompiler scriptCompiler;

    public void setPathCompiler(PathCompiler pathCompiler) {
        this.pathCompiler = pathCompiler;
    }

    public void setScriptCompiler(ScriptCompiler scriptCompiler) {
        this.scriptCompiler = scriptCompiler;
    }

    public Drawable createDrawable(View view, String value) {
        return drawables.canAppliedTo(value) ? drawables.apply(value) : null;
    }
}
