// Part of the stand-in for the app's backend, which can't be had here: the members' personal
// diagnoses (seed "diagnoses": face, colours, body and the outfits that suit them) and the pages
// staff share to Douyin contacts (seed "tiktokShares").
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DiagnosisApi {

    private final Store store;

    DiagnosisApi(Store store) {
        this.store = store;
    }

    /** PersonCheckGridItem: one choice of a diagnosis, with its picture. */
    static final class Choice {
        String id;
        String title;
        String baseUrl;
    }

    /** CollocationResultGrid: an outfit. */
    static final class Outfit {
        String id;
        String name;
        String imgUrl;
    }

    /** A member's diagnosis, in the shape of PersonCheckResultInfo without the member's own fields. */
    static final class Diagnosis {
        String id;
        String memberNo;
        String cityId;
        String cityName;
        String birthday;
        String profession;
        int height;
        double weightKg;
        int sourceType;
        String sourceTypeName;
        String createTime;
        Choice faceShape;
        List<Choice> hairItems = new ArrayList<>();
        Choice skinColor;
        Choice eyeColor;
        Map<String, List<Choice>> fitColorMap = new LinkedHashMap<>();
        Choice heightData;
        Choice fatThin;
        Choice bodyForm;
        /** SPRING, SUMMER, WINTER -> outfits. */
        Map<String, List<Outfit>> clothing = new LinkedHashMap<>();
    }

    /** TikTokShareBean. */
    static final class Share {
        String id;
        String title;
        String description;
        String image;
        String url;
        String creator;
        String createTime;
    }

    void register(StubServer server) {
        server.route("GET", "edu/admin/diagnose/getMemberDiagInfoList", this::list);
        server.route("GET", "edu/admin/diagnose/getMemberDiagInfo", this::detail);
        server.route("GET", "edu/admin/diagnose/getTiktokShareList", this::shares);
    }

    private static String title(Choice c) {
        return c == null ? null : c.title;
    }

    /** Query currPage, pageSize and the filters memberNo, cityId: one page of PersonCheckInfo, the newest first. */
    private Reply list(Request req) {
        String memberNo = req.param("memberNo");
        String cityId = req.param("cityId");
        List<Diagnosis> all = new ArrayList<>(store.diagnoses);
        all.sort(Comparator.comparing((Diagnosis d) -> d.createTime).reversed());
        List<Map<String, Object>> found = new ArrayList<>();
        for (Diagnosis d : all) {
            if ((memberNo == null || memberNo.equals(d.memberNo)) && (cityId == null || cityId.equals(d.cityId))) {
                Member m = store.memberByNo(d.memberNo);
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", d.id);
                v.put("memberNo", d.memberNo);
                v.put("realName", m == null ? null : m.name);
                v.put("mobile", m == null ? null : m.mobile);
                v.put("cityName", d.cityName);
                v.put("height", String.valueOf(d.height));
                v.put("fatThin", title(d.fatThin));
                v.put("faceShape", title(d.faceShape));
                v.put("bodyForm", title(d.bodyForm));
                v.put("skin", title(d.skinColor));
                v.put("sourceType", d.sourceType);
                v.put("sourceTypeName", d.sourceTypeName);
                v.put("createTime", d.createTime);
                found.add(v);
            }
        }
        return Reply.ok(Page.of(found, req.intParam("currPage", 1), req.intParam("pageSize", 10)));
    }

    /** Query id (the member's memberNo): PersonCheckResultInfo of the member's latest diagnosis. */
    private Reply detail(Request req) {
        String memberNo = req.text("id");
        Member m = store.memberByNo(memberNo);
        if (m == null) {
            return Reply.fail("会员不存在");
        }
        Diagnosis latest = null;
        for (Diagnosis d : store.diagnoses) {
            if (d.memberNo.equals(memberNo) && (latest == null || d.createTime.compareTo(latest.createTime) > 0)) {
                latest = d;
            }
        }
        if (latest == null) {
            return Reply.fail("该会员暂无诊断信息");
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", latest.id);
        v.put("memberNo", m.memberNo);
        v.put("realName", m.name);
        v.put("mobile", m.mobile);
        v.put("diagnoseYn", true);
        v.put("birthday", latest.birthday);
        v.put("profession", latest.profession);
        v.put("height", latest.height);
        v.put("weightKg", latest.weightKg);
        v.put("cityName", latest.cityName);
        v.put("createTime", latest.createTime);
        v.put("sourceType", latest.sourceType);
        v.put("sourceTypeName", latest.sourceTypeName);
        v.put("faceShape", latest.faceShape);
        v.put("hairItems", latest.hairItems);
        v.put("hairCount", latest.hairItems.size());
        v.put("skinColor", latest.skinColor);
        v.put("eyeColor", latest.eyeColor);
        List<Choice> fitColor = new ArrayList<>();
        for (List<Choice> colors : latest.fitColorMap.values()) {
            fitColor.addAll(colors);
        }
        v.put("fitColor", fitColor);
        v.put("fitColorCount", fitColor.size());
        v.put("fitColorMap", latest.fitColorMap);
        v.put("heightData", latest.heightData);
        v.put("fatThin", latest.fatThin);
        v.put("bodyForm", latest.bodyForm);
        v.put("clothing", latest.clothing);
        int clothCount = 0;
        for (List<Outfit> outfits : latest.clothing.values()) {
            clothCount += outfits.size();
        }
        v.put("clothCount", clothCount);
        return Reply.ok(v);
    }

    /** The pages to share, the newest first. */
    private Reply shares(Request req) {
        List<Share> all = new ArrayList<>(store.tiktokShares);
        all.sort(Comparator.comparing((Share s) -> s.createTime).reversed());
        return Reply.ok(all);
    }
}
