package com.wellatro.news.ui.guide;

/**
 * The login asked for before commenting: the normal login screen, started for a result so the
 * comment can be sent once the user is logged in.
 */
public class CommentLoginActivity extends NormalLoginActivity {
}
