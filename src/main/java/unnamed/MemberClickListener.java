package unnamed;

/** Told which member of a circle the user tapped. */
public interface MemberClickListener {
    void onMemberClick(CircleMember member);
}
