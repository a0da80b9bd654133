package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclass as JsonTypeToken&lt;X&gt; to capture the generic type X for JsonMapper.
 */
public abstract class JsonTypeToken<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
