// Part of the stand-in for the app's backend, which can't be had here: a staff account with what
// belongs to it (profile, password, push device, home statistics, allowed functions, session tasks).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Staff {

    String id;
    String realName;
    String nickName;
    String mobile;
    String password;
    String headUrl;
    String positionName;
    boolean realCert;
    /** The push registration id sent by bindDevice. */
    String deviceId;
    Statistics statistics = new Statistics();
    /** Ids of Store.functions this staff may use (appPerms). */
    List<String> functionIds = new ArrayList<>();
    List<Task> tasks = new ArrayList<>();

    /** HomeStatisticsData. */
    static final class Statistics {
        int signInCount;
        int todayOrder;
        int checkInCount;
        double orderAmount;
        String orderAmountStr;
        double payAmount;
        String payAmountStr;
    }

    /** TaskItemBean: a course session the staff is assigned to; isCheckIn 0 to check in, 1 checked in, 2 missed. */
    static final class Task {
        int locationId;
        String locationName;
        String address;
        String courseId;
        String courseImageUrl;
        String courseName;
        int courseSessionId;
        String courseSessionName;
        String startTime;
        String endTime;
        int isCheckIn;
        String checkInTime;
        int type;
    }

    /** UserInfoBean as getInfoByToken answers it (no password). */
    Map<String, Object> profile() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("realName", realName);
        info.put("nickName", nickName);
        info.put("mobile", mobile);
        info.put("headUrl", headUrl);
        info.put("positionName", positionName);
        info.put("realCert", realCert);
        return info;
    }
}
