package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The usage guide's role page: the role sections as a list to pick one from; starting adds the
 * picked role's channels as a group.
 */
public class RoleFragment extends Fragment {
    private final List<ChannelSectionItem> sections = new ArrayList<>();
    private RolePageCallback pageCallback;
    private int selectedRole = -1;
    private LinearLayout roleList;
    private boolean pickNow;

    public static Fragment newInstance(int index, boolean immersive) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("immersive", immersive);
        RoleFragment fragment = new RoleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void prepare() {
        sections.clear();
        selectedRole = -1;
    }

    /** The user came here through "pick now" rather than by swiping through the tutorial. */
    public void setPickNow(boolean pickNow) {
        this.pickNow = pickNow;
    }

    public void setPageCallback(RolePageCallback callback) {
        pageCallback = callback;
    }

    public void setSections(List<ChannelSectionItem> list) {
        sections.clear();
        sections.addAll(list);
        showRoles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_role, container, false);
        roleList = view.findViewById(R.id.role_list);
        showRoles();
        return view;
    }

    private void showRoles() {
        if (roleList == null) {
            return;
        }
        roleList.removeAllViews();
        for (int i = 0; i < sections.size(); i++) {
            final int role = i;
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_role, roleList, false);
            item.setText(sections.get(i).name);
            item.setSelected(i == selectedRole);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRole(role);
                }
            });
            roleList.addView(item);
        }
    }

    public void selectRole(int role) {
        selectedRole = role < sections.size() ? role : -1;
        if (roleList != null) {
            for (int i = 0; i < roleList.getChildCount(); i++) {
                roleList.getChildAt(i).setSelected(i == selectedRole);
            }
        }
    }

    public void onStartClicked() {
        if (selectedRole < 0) {
            if (pageCallback != null) {
                pageCallback.onRoleSaved(true);
            }
            return;
        }
        ChannelSectionItem section = sections.get(selectedRole);
        ChannelManager2.getInstance().addChannels(section.name, section.id, section.channels,
                new ChannelManager.ChannelCreateCallback() {
                    @Override
                    public void onCreated(int errorCode, ChannelGroup group) {
                        if (pageCallback != null) {
                            pageCallback.onRoleSaved(errorCode == 0);
                        }
                    }
                });
    }
}
