/*
 * Defines the contracts for member screens. Two view interfaces, one for members and one for
 * staff, are typed to the same MemberPresenter, which pages members by keyword and adds or updates
 * a member's course session.
 */
package app.contract;

import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.StaffMemberBean;

import app.activity.Marker;
import app.activity.TypedMarker;

import java.util.ArrayList;

public class MemberContract {

    public interface MemberView extends TypedMarker<MemberPresenter> {
        void showMembers(ArrayList<MemberInfoBean> members);

        void showMemberError(String errorMsg);
    }

    /**
     * Typed to MemberPresenter rather than a staff-specific presenter, so a staff screen shares
     * the member presenter's operations.
     */
    public interface StaffView extends TypedMarker<MemberPresenter> {
        void showStaff(ArrayList<StaffMemberBean> staff);

        void showStaffError(String errorMsg);
    }

    public interface MemberPresenter extends Marker {
        void loadMembers(int page, String keyword);

        void addMember(String memberId, String courseSessionId);

        void updateMember(String orderItemId, String courseSessionId);
    }

}
