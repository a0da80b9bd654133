/*
 * The city picker's list: a RefreshRecyclerView set up at construction with a vertical
 * LinearLayoutManager and the CityAdapter it is given.
 */
package com.wellatro.news.ui.settings.city.presentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

import unnamed.CityAdapter;

/** Vertical list of the city picker. */
@RefreshScope
public class CityRefreshView extends RefreshRecyclerView {

    @Inject
    public CityRefreshView(AppCompatActivity context, CityAdapter adapter) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }
}
