package unnamed;

import com.wellatro.news.social.ui.circlememberlist.CircleMemberListActivity;

/** The member list's taps: a member opens their page; in edit mode the remove button puts them out of the circle. */
public class MemberItemListener {
    private final CircleMemberListActivity activity;
    private final MemberLoadHelper loadHelper;

    public MemberItemListener(CircleMemberListActivity activity, MemberLoadHelper loadHelper) {
        this.activity = activity;
        this.loadHelper = loadHelper;
    }

    public void onItemClick(CircleMember member) {
        activity.onMemberClick(member);
    }

    public void onRemoveClick(CircleMember member) {
        loadHelper.remove(member);
    }
}
