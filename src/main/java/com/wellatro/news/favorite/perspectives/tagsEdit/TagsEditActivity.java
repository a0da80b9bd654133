/*
 * Builds its whole screen in code: a text field with an add button, a scrolling list of check
 * boxes and a done button. Each tag from the intent gets one check box, checked when its mSelected
 * is true. A typed title is added as a new checked box unless a tag with that title, ignoring
 * case, is already listed. The tags and boxes lists are kept parallel by index, so
 * finishWithResult can pair each tag with its box and compare the box's state with the tag's
 * mSelected.
 */
package com.wellatro.news.favorite.perspectives.tagsEdit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.R;
import com.wellatro.news.favorite.content.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the tags of the selected favorites. Gets the tags ("current_tag_list"; a selected tag
 * is on those favorites) and returns the tags to add ("f_a_t_l") and to remove ("f_r_t_l").
 */
public class TagsEditActivity extends AppCompatActivity {
    /**
     * tags and boxes are parallel: the box at index i shows the tag at index i. Only addTag
     * appends to them, and it appends to both together.
     */
    private final List<Tag> tags = new ArrayList<>();
    private final List<CheckBox> boxes = new ArrayList<>();
    /**
     * The vertical layout inside the scroll view that holds the check boxes. It is set in onCreate
     * before any addTag call, since addTag adds each box to it.
     */
    private LinearLayout tagList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no such extra; the list then starts empty.
        List<Tag> current = getIntent().getParcelableArrayListExtra("current_tag_list");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint(R.string.tags_edit_hint);
        root.addView(input);
        Button add = new Button(this);
        add.setText(R.string.tags_edit_add);
        add.setOnClickListener(v -> {
            String title = input.getText().toString().trim();
            // Blank input is ignored, and so are duplicates compared without case: typing "news"
            // while "News" is listed adds nothing. The field is cleared either way.
            if (!TextUtils.isEmpty(title) && findTag(title) == null) {
                // The new tag shows checked; finishWithResult reports it as added when its
                // mSelected is false.
                addTag(new Tag(title), true);
            }
            input.setText("");
        });
        root.addView(add);
        ScrollView scroll = new ScrollView(this);
        tagList = new LinearLayout(this);
        tagList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(tagList);
        // Height 0 with weight 1 makes the scroll view take the space left between the add button
        // and the done button.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText(R.string.tags_edit_done);
        done.setOnClickListener(v -> finishWithResult());
        root.addView(done);
        setContentView(root);
        // The initial tags are added only after tagList has been created.
        if (current != null) {
            for (Tag tag : current) {
                addTag(tag, tag.mSelected);
            }
        }
    }

    /**
     * Linear search that returns the first tag whose title matches ignoring case, or null when
     * none does.
     */
    private Tag findTag(String title) {
        for (Tag tag : tags) {
            if (title.equalsIgnoreCase(tag.mTitle)) {
                return tag;
            }
        }
        return null;
    }

    private void addTag(Tag tag, boolean checked) {
        CheckBox box = new CheckBox(this);
        box.setText(tag.mTitle);
        box.setChecked(checked);
        tags.add(tag);
        boxes.add(box);
        tagList.addView(box);
    }

    /** A tag checked now but not before is added; one unchecked now but checked before is removed. */
    private void finishWithResult() {
        ArrayList<Tag> added = new ArrayList<>();
        ArrayList<Tag> removed = new ArrayList<>();
        // Example: tag A with mSelected true and its box unchecked goes to removed; tag B with
        // mSelected false and its box checked goes to added; a tag whose box matches its mSelected
        // goes to neither list.
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            boolean checked = boxes.get(i).isChecked();
            if (checked && !tag.mSelected) {
                added.add(tag);
            } else if (!checked && tag.mSelected) {
                removed.add(tag);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("f_a_t_l", added);
        data.putParcelableArrayListExtra("f_r_t_l", removed);
        setResult(RESULT_OK, data);
        finish();
    }
}
