// Part of the stand-in for the app's backend, which can't be had here: members' requests to change
// course, which the staff agree to; the contract the member then uploads, which the staff pass (with
// the signing company) or reject (with a reason); the company change and the repair of a contract.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChangeCourseApi {

    private static final int PASS = 1;
    private static final int REJECT = 2;
    private static final int TO_AUDIT = 3;
    /** A repair switched on whose new contract the member has not uploaded yet. */
    private static final int NOT_REPAIRED = 4;

    private final Store store;

    ChangeCourseApi(Store store) {
        this.store = store;
        // The pages the members uploaded are files of the stand-in OSS, as the member's app puts them.
        for (Audit audit : store.changeCourseAudits) {
            List<String> pages = new ArrayList<>(audit.imgUrls);
            pages.addAll(audit.repairUrls);
            for (String page : pages) {
                store.files.put(UploadApi.BUCKET + "/" + page, new Store.StoredFile("image/png", contractPage()));
            }
        }
    }

    /**
     * A member's change of course, seeded as the collection "changeCourseAudits". agreeStatus: 1
     * waits for the staff's agreement, 2 agreed (the member may upload the contract). auditStatus of
     * the uploaded contract and repairAuditStatus of a repaired one: 0 none, 1 passed, 2 rejected, 3 to
     * audit (4: repair switched on, nothing uploaded). Pages are paths in the file store.
     */
    static final class Audit {
        String id;
        String memberNo;
        String courseId;
        String changeCourseId;
        int agreeStatus;
        boolean uploadYn;
        List<String> imgUrls = new ArrayList<>();
        int auditStatus;
        String companyId;
        String auditUserName;
        String rejectReason;
        boolean repairYn;
        int repairAuditStatus;
        List<String> repairUrls = new ArrayList<>();
        String repairAuditUserName;
    }

    /** CompanyInfo: a company that signs the contracts, seeded as "companies". */
    static final class Company {
        String id;
        String code;
        String companyName;
        boolean enable = true;
    }

    void register(StubServer server) {
        server.route("GET", "edu/contract/management/getNoElectronicsContractMember", this::list);
        server.route("GET", "edu/contract/management/queryAllCompanyList", req -> Reply.ok(store.companies));
        server.route("POST", "edu/contract/management/agreeChange", this::agree);
        server.route("POST", "edu/contract/management/auditNoElectronicsContractMember", this::audit);
        server.route("POST", "edu/contract/management/changeSignCompany", this::changeCompany);
        server.route("POST", "edu/contract/management/enableRepair", this::enableRepair);
    }

    /**
     * Query currPage, pageSize, agreeStatus and the filter memberNo, uploadYn, repairYn, auditStatus,
     * repairAuditStatus, auditUserName and repairAuditUserName (part of the name): ChangeCourseAudit.
     */
    private Reply list(Request req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Audit a : store.changeCourseAudits) {
            if (req.intParam("agreeStatus", a.agreeStatus) != a.agreeStatus
                    || !matches(req.param("memberNo"), a.memberNo)
                    || !matches(req.param("uploadYn"), String.valueOf(a.uploadYn))
                    || !matches(req.param("repairYn"), String.valueOf(a.repairYn))
                    || !matches(req.param("auditStatus"), String.valueOf(a.auditStatus))
                    || !matches(req.param("repairAuditStatus"), String.valueOf(a.repairAuditStatus))
                    || !contains(a.auditUserName, req.text("auditUserName"))
                    || !contains(a.repairAuditUserName, req.text("repairAuditUserName"))) {
                continue;
            }
            found.add(view(req, a));
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 0)));
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static boolean contains(String value, String part) {
        return part.isEmpty() || value != null && value.contains(part);
    }

    private Map<String, Object> view(Request req, Audit a) {
        Member member = store.memberByNo(a.memberNo);
        Company company = company(a.companyId);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", a.id);
        v.put("memberName", member.name);
        v.put("memberMobile", member.mobile);
        v.put("courseName", course(a.courseId));
        v.put("changeCourseName", course(a.changeCourseId));
        v.put("companyId", a.companyId);
        v.put("companyName", company == null ? null : company.companyName);
        v.put("uploadYn", a.uploadYn);
        v.put("imgUrls", urls(req, a.imgUrls));
        v.put("auditStatus", a.auditStatus);
        v.put("auditStatusName", new String[]{"", "审核通过", "驳回", "待审核"}[a.auditStatus]);
        v.put("auditUserName", a.auditUserName);
        v.put("rejectReason", a.rejectReason);
        v.put("repairYn", a.repairYn);
        v.put("repairAuditStatus", a.repairAuditStatus);
        String repairStatus = new String[]{"", "修复合同审核通过", "修复合同审核驳回", "待审核修复合同", "未修复合同"}[a.repairAuditStatus];
        v.put("repairAuditStatusStr", repairStatus);
        v.put("repairUrl", urls(req, a.repairUrls));
        v.put("repairAuditUserName", a.repairAuditUserName);
        // The steps so far, oldest first.
        List<String> steps = new ArrayList<>();
        steps.add("已同意换课");
        if (a.uploadYn) {
            steps.add("已上传合同");
        }
        if (a.auditStatus != 0) {
            steps.add(new String[]{"", "合同审核通过", "合同审核驳回", "待审核合同"}[a.auditStatus]);
        }
        if (a.repairAuditStatus != 0) {
            steps.add(repairStatus);
        }
        v.put("auditShowStatusStr", String.join(",", steps));
        return v;
    }

    private static String urls(Request req, List<String> pages) {
        List<String> urls = new ArrayList<>();
        for (String page : pages) {
            urls.add("http://" + req.header("Host") + "/" + UploadApi.BUCKET + "/" + page);
        }
        return String.join(",", urls);
    }

    /** JSON {id}: the staff agree to the change; the member may then upload the contract. */
    private Reply agree(Request req) {
        Audit a = audit(req.json());
        if (a == null) {
            return Reply.fail("换课申请不存在");
        }
        if (a.agreeStatus != 1) {
            return Reply.fail("该换课申请已同意");
        }
        a.agreeStatus = 2;
        return Reply.ok(true);
    }

    /**
     * JSON ChangeCourseAuditRequest {id, companyId, auditStatus, operatorType, reason}. operatorType
     * 1 audits the uploaded contract: a pass names the signing company, a rejection gives its reason.
     * Any other operatorType reviews the repaired contract.
     */
    private Reply audit(Request req) {
        JsonObject body = req.json();
        Audit a = audit(body);
        if (a == null) {
            return Reply.fail("换课申请不存在");
        }
        int status = body.has("auditStatus") ? body.get("auditStatus").getAsInt() : 0;
        if (status != PASS && status != REJECT) {
            return Reply.fail("审核结果无效");
        }
        String staffName = req.staff().realName;
        if (!body.has("operatorType") || body.get("operatorType").getAsInt() != 1) {
            if (a.repairAuditStatus != TO_AUDIT) {
                return Reply.fail("该修复合同不在待审核状态");
            }
            a.repairAuditStatus = status;
            a.repairAuditUserName = staffName;
            return Reply.ok(true);
        }
        if (!a.uploadYn || a.auditStatus != TO_AUDIT) {
            return Reply.fail("该合同不在待审核状态");
        }
        if (status == PASS) {
            Company company = company(body.has("companyId") ? body.get("companyId").getAsString() : null);
            if (company == null) {
                return Reply.fail("请选择签署公司");
            }
            a.companyId = company.id;
        } else {
            String reason = body.has("reason") ? body.get("reason").getAsString().trim() : "";
            if (reason.isEmpty()) {
                return Reply.fail("请填写拒绝原因");
            }
            a.rejectReason = reason;
        }
        a.auditStatus = status;
        a.auditUserName = staffName;
        return Reply.ok(true);
    }

    /** JSON {id, companyId}: another company signs a passed contract. */
    private Reply changeCompany(Request req) {
        JsonObject body = req.json();
        Audit a = audit(body);
        Company company = company(body.has("companyId") ? body.get("companyId").getAsString() : null);
        if (a == null || company == null) {
            return Reply.fail(a == null ? "换课申请不存在" : "签署公司不存在");
        }
        if (a.auditStatus != PASS) {
            return Reply.fail("合同审核通过后才能修改签署公司");
        }
        a.companyId = company.id;
        return Reply.ok(true);
    }

    /** JSON {id, state}: state 1 lets the member repair the passed contract, 0 no longer. */
    private Reply enableRepair(Request req) {
        JsonObject body = req.json();
        Audit a = audit(body);
        if (a == null) {
            return Reply.fail("换课申请不存在");
        }
        a.repairYn = body.has("state") && body.get("state").getAsInt() == 1;
        if (a.repairYn && a.repairAuditStatus == 0) {
            a.repairAuditStatus = NOT_REPAIRED;
        }
        return Reply.ok(true);
    }

    private Audit audit(JsonObject body) {
        String id = body.has("id") ? body.get("id").getAsString() : "";
        for (Audit a : store.changeCourseAudits) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private Company company(String id) {
        for (Company c : store.companies) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private String course(String id) {
        for (Store.Course c : store.courses) {
            if (c.id.equals(id)) {
                return c.name;
            }
        }
        return null;
    }

    /** A blank page with ruled lines, as a photographed contract page shows. */
    private static byte[] contractPage() {
        BufferedImage page = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 320);
        g.setColor(Color.LIGHT_GRAY);
        for (int y = 40; y < 300; y += 24) {
            g.drawLine(24, y, 216, y);
        }
        g.dispose();
        return UploadApi.png(page);
    }
}
