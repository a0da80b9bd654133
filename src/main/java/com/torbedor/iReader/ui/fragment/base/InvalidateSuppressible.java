package com.torbedor.iReader.ui.fragment.base;

/**
 * A view whose redraws can be held back for a while (during page animations).
 */
public interface InvalidateSuppressible {
    void setInvalidateSuppressed(boolean suppress);
}
