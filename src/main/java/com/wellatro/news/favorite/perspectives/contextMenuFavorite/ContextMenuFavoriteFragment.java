/*
 * Shows the title of one ContextMenuFavorite taken from the fragment arguments. A click on the "go
 * to" view hands that favorite to a ContextMenuFavoriteActionHandler built with this fragment. The
 * host is kept only while attached, and only if the activity implements ContextMenuFavoriteHost,
 * so jumpToContextMenuFavorite does nothing when detached or under another activity.
 */
package com.wellatro.news.favorite.perspectives.contextMenuFavorite;

import com.wellatro.news.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.news.favorite.content.ContextMenuFavorite;
import com.wellatro.news.favorite.content.Favorite;

import unnamed.ContextMenuFavoriteActionHandler;

public class ContextMenuFavoriteFragment extends Fragment{

    public static final String CMF = "cmf";

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached to a host
     * that implements the interface.
     */
    private ContextMenuFavoriteHost mHost;
    private ContextMenuFavorite mContextMenuFavorite;
    private ContextMenuFavoriteActionHandler mActionHandler;

    public void jumpToContextMenuFavorite(final Favorite cmf){
        if(mHost != null){
            mHost.jumpToContextMenuFavorite(cmf);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if(activity instanceof ContextMenuFavoriteHost){
            mHost = (ContextMenuFavoriteHost)activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set before the view is created. The favorite is read here so that
        // onViewCreated, which runs next, can use it.
        mContextMenuFavorite = (ContextMenuFavorite) getArguments().getSerializable(CMF);
        // The view is inflated with the container's context and is not attached to the container,
        // because the fragment manager adds it itself.
        return inflater.from(container.getContext()).inflate(R.layout.view_context_menu_favorite, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHost = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh handler is built every time the view is created, tied to this fragment instance.
        mActionHandler = new ContextMenuFavoriteActionHandler(this);
        // Without a favorite, description_tv keeps whatever text the layout gives it.
        if(mContextMenuFavorite != null){
            TextView title = (TextView)view.findViewById(R.id.description_tv);
            title.setText(mContextMenuFavorite.getTitle());
        }
        view.findViewById(R.id.go_to_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorite is passed exactly as read from the arguments, so it may be null.
                mActionHandler.execute(mContextMenuFavorite);
            }
        });
    }

    public interface ContextMenuFavoriteHost {
        void jumpToContextMenuFavorite(Favorite favorite);
    }

}
