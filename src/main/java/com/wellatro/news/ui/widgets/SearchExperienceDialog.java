/*
 * Shows a search dialog with an input field, a submit button that starts disabled and a cancel
 * button, all wired to listener classes kept outside the dialog. Those classes read and set its
 * fields through the static accessors. The shown flag, hint texts and selected count are static,
 * so every instance shares them.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.List;

import unnamed.SearchDialogClickListener;
import unnamed.SearchListener;
import unnamed.SearchTextWatcher;

public class SearchExperienceDialog extends Dialog {

	private static boolean hasShown = false;
	private EditText searchInput;
	private Button submitButton;
	private SearchListener searchListener;
	/**
	 * Resolved once when the class loads, so the application instance and its resources must exist
	 * before the dialog class is first used.
	 */
	private static String[] hintTexts = new String[]{
			HipuApplication.getInstance().getResources().getString(R.string.search_hint_texts_first),
			HipuApplication.getInstance().getResources().getString(R.string.search_hint_texts_second)};
	private int selectedIndex = 0;
	private static int selectedCount = 0;
	private List<String> history = null;

	private View.OnClickListener clickListener = new SearchDialogClickListener(this);

	public SearchExperienceDialog(Context context) {
		super(context, R.style.SearchExperienceDialog);
	}

	public static int setSelectedCount(int selectedCount) {
		SearchExperienceDialog.selectedCount = selectedCount;
		return selectedCount;
	}

	public static EditText getSearchInput(SearchExperienceDialog searchExperienceDialog) {
		return searchExperienceDialog.searchInput;
	}

	public static SearchListener setSearchListener(SearchExperienceDialog searchExperienceDialog, SearchListener searchListener) {
		searchExperienceDialog.searchListener = searchListener;
		return searchListener;
	}

	public static boolean setHasShown(boolean hasShown) {
		SearchExperienceDialog.hasShown = hasShown;
		return hasShown;
	}

	public static String[] getHintTexts() {
		return hintTexts;
	}

	public static int getSelectedCount() {
		return selectedCount;
	}

	public static SearchListener getSearchListener(SearchExperienceDialog searchExperienceDialog) {
		return searchExperienceDialog.searchListener;
	}

	public static Button getSubmitButton(SearchExperienceDialog searchExperienceDialog) {
		return searchExperienceDialog.submitButton;
	}

	public static boolean hasShown() {
		return hasShown;
	}

	/**
	 * The views exist only after setContentView here, so the accessors for the input and submit
	 * button return null until the dialog has been created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (HipuApplication.getInstance().nightMode) {
			setContentView(R.layout.dialog_search_experience);
		} else {
			setContentView(R.layout.dialog_search_experience);
		}

		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		submitButton = (Button) findViewById(R.id.search_submit);
		findViewById(R.id.search_cancel).setOnClickListener(clickListener);

		submitButton.setEnabled(false);
		submitButton.setOnClickListener(clickListener);
	}
}
