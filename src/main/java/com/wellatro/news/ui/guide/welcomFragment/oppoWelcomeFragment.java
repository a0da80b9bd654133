package com.wellatro.news.ui.guide.welcomFragment;

/**
 * The welcome page in the OPPO style that EnterAppHelper hands out: the same start screen, guest
 * account creation and retry as WelcomeFragment.
 */
public class oppoWelcomeFragment extends WelcomeFragment {
}
