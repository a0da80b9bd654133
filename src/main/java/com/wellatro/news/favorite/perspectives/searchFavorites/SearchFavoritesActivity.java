package com.wellatro.news.favorite.perspectives.searchFavorites;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.R;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the favorites it is given ("favoritelist") by title and by tag title; the tags come as
 * parallel title and id lists ("t_t_l", "t_i_l").
 */
public class SearchFavoritesActivity extends AppCompatActivity {
    private final List<Favorite> favorites = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Favorite> given = (List<Favorite>) getIntent().getSerializableExtra("favoritelist");
        if (given != null) {
            favorites.addAll(given);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint(R.string.search_favorites_hint);
        root.addView(input);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        adapter.clear();
        if (keyword.isEmpty()) {
            return;
        }
        for (Favorite favorite : favorites) {
            if (matches(favorite, keyword)) {
                adapter.add(favorite.mTitle);
            }
        }
    }

    private static boolean matches(Favorite favorite, String keyword) {
        if (favorite.mTitle != null && favorite.mTitle.contains(keyword)) {
            return true;
        }
        if (favorite.mTagsList != null) {
            for (Tag tag : favorite.mTagsList) {
                if (tag.mTitle != null && tag.mTitle.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }
}
