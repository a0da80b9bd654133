package com.torbedor.iReader.ui.fragment.base;

public interface InvalidateSuppressible {
}
