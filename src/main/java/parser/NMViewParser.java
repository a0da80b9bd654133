/*
 * Parser specialisation for NMYdView whose createView builds a new NMYdView from the given
 * context.
 */
package parser;

import android.content.Context;

import com.wellatro.nightmode_widget.NMYdView;

public class NMViewParser extends NMBaseViewParser<NMYdView> {

    @Override
    public NMYdView createView(Context context) {
        return new NMYdView(context);
    }
}
