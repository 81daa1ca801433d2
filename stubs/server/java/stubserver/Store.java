// Part of the stand-in for the app's backend, which can't be had here: all of its state, read from
// the seed file /stubserver/seed.json at each start and then changed only by the requests it serves.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Store {

    /** The function grid's entries (WebFunctionBean); each staff lists the ids it may use. */
    List<WebFunction> functions = new ArrayList<>();
    List<Staff> staff = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    /** The ID registry the real-name (three-element) check consults. */
    List<AccountApi.Identity> identities = new ArrayList<>();
    /** Payments collected by the staff (Mine → transaction records). */
    List<MemberApi.TransactionRecord> transactionRecords = new ArrayList<>();
    /** Members' gifts to hand out at a session (TaskApi). */
    List<TaskApi.GiftReceipt> gifts = new ArrayList<>();
    /** Messages to staff, and the submissions their jumpIds name (MessageApi). */
    List<MessageApi.Message> messages = new ArrayList<>();
    List<MessageApi.Submission> questionnaireSubmissions = new ArrayList<>();
    List<MessageApi.Submission> examSubmissions = new ArrayList<>();
    /** The sub-functions (a function's children: the tabs of its page) each staff may use. */
    List<FunctionGrant> functionGrants = new ArrayList<>();

    /** token -> staff id; not part of the seed. */
    transient Map<String, String> tokens = new HashMap<>();
    /** phone -> the last SMS code sent to it and not yet used; not part of the seed. */
    transient Map<String, String> smsCodes = new HashMap<>();

    /** Courses on sale (SaleCourseBean), each under a course box typeId. */
    List<Course> courses = new ArrayList<>();
    /** Sessions' questionnaire and exam codes (ExclusiveApi). */
    List<ExclusiveApi.SessionCode> sessionCodes = new ArrayList<>();
    /** Members' changes of course, their contracts' audits, and the signing companies (ChangeCourseApi). */
    List<ChangeCourseApi.Audit> changeCourseAudits = new ArrayList<>();
    List<ChangeCourseApi.Company> companies = new ArrayList<>();
    /** Time-clock campaigns with their tasks (PunchTaskItemBean). */
    List<Punch> punches = new ArrayList<>();
    /** The region tree: provinces whose children (CityBean) are the campuses sessions are held at. */
    List<SessionApi.Province> provinces = new ArrayList<>();
    /** Course sessions (SessionBean), each at a campus; the staff's tasks name some of them. */
    List<SessionApi.Session> sessions = new ArrayList<>();
    /** Members checked in at a session. */
    List<SessionApi.CheckIn> checkIns = new ArrayList<>();
    /** A member's own campus (MemberLocationBean.myLoctionId); members without one pick it when paying. */
    List<CollectApi.MemberLocation> memberLocations = new ArrayList<>();
    /** The UnionPay merchants money is collected into (MerchantInfoBean), one per campus and one for head office. */
    List<CollectApi.Merchant> merchants = new ArrayList<>();
    /** Orders with their courses and the pay orders (QR codes) that pay them; the order centre lists them. */
    List<CollectApi.Order> orders = new ArrayList<>();
    /** The campaigns' teaching assistants (TimeClockApi). */
    List<TimeClockApi.Assistant> punchAssistants = new ArrayList<>();
    /** The groups staff lead at sessions, the persona questions and members' answers (PersonasApi). */
    List<PersonasApi.Group> personaGroups = new ArrayList<>();
    List<PersonasApi.Label> personaLabels = new ArrayList<>();
    List<PersonasApi.Answers> personaAnswers = new ArrayList<>();
    /** The education centre's coupons and the members holding them (CouponApi). */
    List<CouponApi.Coupon> coupons = new ArrayList<>();
    List<CouponApi.MemberCoupon> memberCoupons = new ArrayList<>();
    /** Members' courses, online with chapter progress or offline at a session, and their sign-up forms (StudentCourseApi). */
    List<StudentCourseApi.MemberCourse> memberCourses = new ArrayList<>();
    List<StudentCourseApi.SignForm> signForms = new ArrayList<>();
    /** The data centre's organisation: departments, the staff's posts, the contacts' referrals and shares, the sessions' lecturers and hosts (DataCenterApi). */
    List<DataCenterApi.Department> departments = new ArrayList<>();
    List<DataCenterApi.StaffPost> staffPosts = new ArrayList<>();
    List<DataCenterApi.Referral> referrals = new ArrayList<>();
    List<DataCenterApi.SessionStaff> sessionStaff = new ArrayList<>();
    List<DataCenterApi.ArticleShare> articleShares = new ArrayList<>();
    /** The member centre (MemberCenterApi): levels, growth, courses changed or transferred, refunds of orders, agents' settlements. */
    List<MemberCenterApi.Level> memberLevels = new ArrayList<>();
    List<MemberCenterApi.Growth> memberGrowth = new ArrayList<>();
    List<MemberCenterApi.CourseChange> courseChanges = new ArrayList<>();
    List<MemberCenterApi.Refund> refunds = new ArrayList<>();
    List<MemberCenterApi.Settlement> settlements = new ArrayList<>();
    /** Members' reservations of a session and group, and the sessions' groups (ReserveApi). */
    List<ReserveApi.SignUp> signUps = new ArrayList<>();
    List<ReserveApi.SessionGroup> sessionGroups = new ArrayList<>();
    /** The signing companies' contract templates and members' contracts (ContractApi). */
    List<ContractApi.Task> contractTasks = new ArrayList<>();
    List<ContractApi.Contract> contracts = new ArrayList<>();
    /** The app versions released for download (UpdateApi). */
    List<UpdateApi.Release> releases = new ArrayList<>();
    /** The customer centre's students assigned to staff, Douyin orders with their refunds, and courses' types (CustomerApi). */
    List<CustomerApi.Assignment> assignments = new ArrayList<>();
    List<CustomerApi.DouyinOrder> douyinOrders = new ArrayList<>();
    List<CustomerApi.DouyinRefund> douyinRefunds = new ArrayList<>();
    List<CustomerApi.CourseType> courseTypes = new ArrayList<>();
    /** Members' diagnoses and the pages shared to Douyin (DiagnosisApi). */
    List<DiagnosisApi.Diagnosis> diagnoses = new ArrayList<>();
    List<DiagnosisApi.Share> tiktokShares = new ArrayList<>();
    /** Exam papers and the certificate information members submit (InfoAuditApi). */
    List<InfoAuditApi.Paper> examPapers = new ArrayList<>();
    List<InfoAuditApi.AuthInfo> examAuthInfos = new ArrayList<>();
    /** The company's Douyin accounts, live rooms and videos (DouYinBindApi). */
    List<DouYinBindApi.Account> tiktokAccounts = new ArrayList<>();
    List<DouYinBindApi.LiveRoom> liveRooms = new ArrayList<>();
    List<DouYinBindApi.Video> douyinVideos = new ArrayList<>();
    /** Files put to the stand-in OSS and VOD, by their path on the server; not part of the seed. */
    transient Map<String, StoredFile> files = new HashMap<>();
    /** Upload credential handed out (STS security token, VOD upload auth) -> the path prefix it may write. */
    transient Map<String, String> uploadGrants = new HashMap<>();

    /** WebFunctionBean: {id, title, children}. */
    static final class WebFunction {
        String id;
        String title;
        List<WebFunction> children;
    }

    static final class FunctionGrant {
        String staffId;
        List<String> functionIds = new ArrayList<>();
    }

    /** The function with only the children the staff is granted (none granted: no children). */
    WebFunction allowedTo(WebFunction f, Staff s) {
        if (f.children == null) {
            return f;
        }
        List<String> granted = new ArrayList<>();
        for (FunctionGrant g : functionGrants) {
            if (g.staffId.equals(s.id)) {
                granted.addAll(g.functionIds);
            }
        }
        WebFunction copy = new WebFunction();
        copy.id = f.id;
        copy.title = f.title;
        copy.children = new ArrayList<>();
        for (WebFunction child : f.children) {
            if (granted.contains(child.id)) {
                copy.children.add(child);
            }
        }
        return copy;
    }

    static final class Course {
        String id;
        String name;
        String typeId;
        int sellPrice;
        String sellPriceStr;
        String imageUrl;
    }

    static final class Punch {
        String id;
        String punchName;
        /** TimeClockItemBean's fields the list shows; punchType 1 daily, 2 levels, 3 homework. */
        int punchType;
        String punchStartTime;
        String punchEndTime;
        String punchStatusName;
        String conditionTypeName;
        String punchDays;
        int participantsNumber;
        int clocksNumber;
        List<PunchTask> tasks = new ArrayList<>();
    }

    /** PunchTaskItemBean. */
    static final class PunchTask {
        String id;
        String punchId;
        int taskSequence;
        String taskName;
        String taskContent;
        String taskTime;
        int punchType;
    }

    static final class StoredFile {
        final String type;
        final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static Store loadSeed() {
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("/stubserver/seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Store store = StubServer.GSON.fromJson(reader, Store.class);
            store.tokens = new HashMap<>();
            store.smsCodes = new HashMap<>();
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("could not read /stubserver/seed.json", e);
        }
    }

    Staff staffByMobile(String mobile) {
        for (Staff s : staff) {
            if (s.mobile.equals(mobile)) {
                return s;
            }
        }
        return null;
    }

    Staff staffById(String id) {
        for (Staff s : staff) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The staff logged in with this token, or null. */
    Staff staffByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : staffById(id);
    }

    Member memberByNo(String memberNo) {
        for (Member m : members) {
            if (m.memberNo.equals(memberNo)) {
                return m;
            }
        }
        return null;
    }

    Course courseById(String id) {
        for (Course c : courses) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The name of the company's Douyin account with this number, or null. */
    String accountName(String tiktokNo) {
        for (DouYinBindApi.Account a : tiktokAccounts) {
            if (a.id.equals(tiktokNo)) {
                return a.name;
            }
        }
        return null;
    }

    CollectApi.Order orderByNo(String orderNo) {
        for (CollectApi.Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    CollectApi.Merchant merchantById(String id) {
        for (CollectApi.Merchant m : merchants) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** Sends (here: keeps) a new six-digit SMS code for the phone and returns it. */
    String sendSmsCode(String phone) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Whether the code is the one last sent to the phone (the caller removes it once it is used). */
    boolean smsCodeMatches(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    WebFunction function(String id) {
        for (WebFunction f : functions) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        return null;
    }
}
