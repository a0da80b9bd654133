package parser;

import android.view.View;

import com.wellatro.chameleon.parser.view.BaseViewParser;

/**
 * Base of the template view parsers for the app's night-mode views.
 */
public abstract class NMBaseViewParser<T extends View> extends BaseViewParser<T> {
}
