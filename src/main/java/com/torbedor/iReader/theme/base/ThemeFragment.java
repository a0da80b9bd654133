package com.torbedor.iReader.theme.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the reader's fragments (support-library fragments, driven by the reader's
 * CoverFragmentManager).
 */
public class ThemeFragment extends Fragment {
}
