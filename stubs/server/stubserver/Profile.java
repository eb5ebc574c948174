// Stub backend area: profile, region tree, feedback and questions.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static stubserver.StubServer.*;

final class Profile {
    private final StubServer s;

    Profile(StubServer s) {
        this.s = s;
        s.on("/app/customer/getCustomerInfo", this::info);
        s.on("/app/customer/updateCustomerInfo", this::update);
        s.on("/app/helpCore/server/v1/saveAviceInfo", this::feedback);
        s.on("/app/customer/v1/server/saveCustomerSearchInfo", this::question);
    }

    private JsonObject info(Req r) {
        JsonObject c = s.me(r);
        if (c == null) return s.fail(LOGIN);
        return s.ok("", "basicCustomerMap", pick(c, "address", "birthDate", "nickName", "sex", "photoUrl"), "oneCategoryInfo", s.t("areas"));
    }

    private JsonObject area(List<JsonObject> areas, String id) {
        for (JsonObject a : areas) if (s(a, "areaId").equals(id)) return a;
        return null;
    }

    private List<JsonObject> cities(JsonObject province) {
        List<JsonObject> l = new ArrayList<>();
        if (province != null) for (JsonElement e : province.getAsJsonArray("nextArea")) l.add(e.getAsJsonObject());
        return l;
    }

    /** Noon UTC of the day, so a device in any time zone shows the same date. */
    private static long day(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        try {
            return f.parse(text.trim()).getTime() / 1000 + 12 * 3600;
        } catch (ParseException e) {
            return -1;
        }
    }

    private List<String> store(Req r, String field) {
        List<String> paths = new ArrayList<>();
        for (Upload u : r.files(field)) paths.add(s.store(u));
        return paths;
    }

    private JsonObject update(Req r) {
        JsonObject c = s.me(r);
        if (c == null) return s.fail(LOGIN);
        long birth = r.has("birthDate") ? day(r.s("birthDate")) : 0;
        if (birth < 0) return s.fail("生日格式不正确");
        if (r.has("sex") && !r.s("sex").matches("[12]")) return s.fail("性别不正确");
        String provinceId = r.has("regionLocation") ? r.s("regionLocation") : s(c, "regionLocation");
        String cityId = r.has("city") ? r.s("city") : s(c, "city");
        JsonObject province = area(s.t("areas"), provinceId), city = area(cities(province), cityId);
        if ((r.has("regionLocation") || r.has("city")) && (province == null || city == null)) return s.fail("地区不正确");
        if (r.has("nickName")) put(c, "nickName", r.s("nickName").trim());
        if (r.has("sex")) put(c, "sex", r.i("sex"));
        if (r.has("birthDate")) put(c, "birthDate", birth);
        if (r.has("regionLocation") || r.has("city")) put(c, "regionLocation", provinceId, "city", cityId, "address", s(province, "name") + " " + s(city, "name"));
        List<String> photo = store(r, "photoFile");
        if (!photo.isEmpty()) put(c, "photoUrl", photo.get(0));
        return s.ok("保存成功");
    }

    private JsonObject feedback(Req r) {
        if (!r.s("type").matches("[1-5]")) return s.fail("类型不能为空");
        if (r.s("adviceContent").trim().isEmpty()) return s.fail("原因不能为空");
        s.insert("feedback", "adviceId", "customerId", r.i("customerId"), "type", r.i("type"), "telphone", r.s("telphone"), "adviceNickName", r.s("adviceNickName"),
                "adviceContent", r.s("adviceContent"), "photos", store(r, "advicePhotoFileList"), "createTime", now());
        return s.ok("提交成功，感谢您的反馈");
    }

    private JsonObject question(Req r) {
        JsonObject c = s.me(r);
        if (c == null) return s.fail(LOGIN);
        if (r.s("content").trim().isEmpty()) return s.fail("问题内容不能为空");
        long birth = day(r.s("birthDate"));
        s.insert("questions", "questionId", "customerId", i(c, "customerId"), "content", r.s("content"), "sex", r.has("sex") ? r.i("sex") : i(c, "sex"),
                "birthDate", birth > 0 ? birth : i(c, "birthDate"), "photos", store(r, "searchPhotoFileList"), "createTime", now());
        return s.ok("提问成功，医生会尽快回复");
    }
}
