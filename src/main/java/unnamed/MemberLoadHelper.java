/*
 * Fetches a circle's members and removes one member, each through a CircleRequest whose result
 * comes back to an ApiResponseListener. Both methods take the member adapter, and load also takes
 * the empty view, from the activity through its static accessors. load sends the adapter's circle
 * id to "circle/members", rebuilds the whole list from the reply and hides the loading row. remove
 * sends the circle id and the member's user id to "circle/remove-member" and changes the adapter
 * only if the server reports success.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.social.ui.circlememberlist.CircleMemberListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/** Lists a circle's members from the server, and puts one out of the circle. */
public class MemberLoadHelper {
    private final CircleMemberListActivity activity;

    public MemberLoadHelper(CircleMemberListActivity activity) {
        this.activity = activity;
    }

    public void load() {
        final CircleMemberAdapter adapter = CircleMemberListActivity.getMemberAdapter(activity);
        new CircleRequest("circle/members", new ApiResponseListener() {
            @Override
            public void onFinished(ApiResponse response) {
                CircleRequest request = (CircleRequest) response;
                List<CircleMember> members = new ArrayList<CircleMember>();
                // A failed request, or a reply without a "members" array, leaves array null, so
                // the loop adds nothing and the page shows as empty.
                JSONArray array = request.isSuccess() ? request.getJson().optJSONArray("members") : null;
                for (int i = 0; array != null && i < array.length(); i++) {
                    members.add(CircleMember.fromJson(array.optJSONObject(i)));
                }
                // The loading row is hidden on failure as well as on success, so the page never
                // stays stuck on loading.
                adapter.setShowLoading(false);
                adapter.setMembers(members);
                // The empty view follows the list just built: zero members gives VISIBLE, and one
                // or more gives GONE.
                CircleMemberListActivity.getEmptyView(activity).setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }).addParam("circle_id", adapter.getCircle().id).dispatch();
    }

    public void remove(final CircleMember member) {
        final CircleMemberAdapter adapter = CircleMemberListActivity.getMemberAdapter(activity);
        new CircleRequest("circle/remove-member", new ApiResponseListener() {
            @Override
            public void onFinished(ApiResponse response) {
                // The row leaves the adapter only after the server confirms the removal; on
                // failure the list is unchanged and a failure toast is shown.
                if (((CircleRequest) response).isSuccess()) {
                    adapter.remove(member);
                } else {
                    ToastUtils.show("操作失败", false);
                }
            }
        }).addParam("circle_id", adapter.getCircle().id).addParam("user_id", member.id).dispatch();
    }
}
