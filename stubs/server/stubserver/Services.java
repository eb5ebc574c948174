// Stub backend area: service products, hospitals, doctors, adviser bookings and appointment slots.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

final class Services {
    private final StubServer s;

    Services(StubServer s) {
        this.s = s;
        s.on("/app/productInfo/server/v1/getServerProductList", this::products);
        s.on("/app/productInfo/v1/getServerProductInfo", this::product);
        s.on("/app/hospital/v1/getHospitalInfo", this::hospital);
        s.on("/app/hospital/v1/getHospitalList", r -> s.ok("", "hospitalList", hospitals(page(r, s.t("hospitals")))));
        s.on("/app/productInfo/v1/getProductBespokeInfo", this::bespoke);
        s.on("/app/productInfo/v1/server/saveProductBespokeInfo", this::book);
        s.on("/app/doctor/v1/queryDoctorListByParams", this::doctors);
        s.on("/app/doctor/v1/getDoctorInfo", this::doctor);
        s.on("/app/subscribe/v1/getSubscribeList", this::slots);
        s.on("/app/subscribe/v1/saveSubscribe", this::subscribe);
    }

    private JsonObject hospitalOf(JsonObject row) {
        return s.find("hospitals", "hospitalId", i(row, "hospitalId"));
    }

    private List<JsonObject> productRows(List<JsonObject> products) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : products) l.add(put(pick(p, "productId", "productName", "logoUrl", "salesPrice", "totalSales"), "hospitalName", s(hospitalOf(p), "hospitalName")));
        return l;
    }

    private List<JsonObject> hospitals(List<JsonObject> hospitals) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : hospitals) l.add(pick(h, "hospitalId", "hospitalName", "synopsis", "logoUrl", "tag", "isIdentification"));
        return l;
    }

    private List<JsonObject> images(JsonObject row, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (String path : strings(row, "imgs")) l.add(put(new JsonObject(), "imgUrl", path, key, String.valueOf(l.size() + 1)));
        return l;
    }

    private JsonObject products(Req r) {
        int category = r.i("categoryId");
        if (category != 0 && s.find("serverCategories", "categoryId", category) == null) {
            return s.fail("分类不存在", "serverCategoryList", s.t("serverCategories"), "bespokeList", new ArrayList<>(), "serverList", new ArrayList<>());
        }
        List<JsonObject> bespokes = new ArrayList<>();
        if (r.i("page") <= 1) for (JsonObject b : s.t("bespokes")) bespokes.add(pick(b, "testTubeId", "title", "logoUrl"));
        List<JsonObject> list = category == 0 ? s.t("products") : s.where("products", p -> i(p, "categoryId") == category);
        return s.ok("", "serverCategoryList", s.t("serverCategories"), "bespokeList", bespokes, "serverList", productRows(page(r, list)));
    }

    private JsonObject product(Req r) {
        JsonObject p = s.find("products", "productId", r.i("productId"));
        if (p == null) {
            return s.fail("服务不存在", "serverMap", put(new JsonObject(), "productId", "", "productName", "", "describle", ""), "hospitalMap",
                    put(new JsonObject(), "hospitalId", "0", "tag", ""), "ServerImgList", new ArrayList<>());
        }
        JsonObject h = hospitalOf(p);
        return s.ok("", "consumerHotline", s(s.settings, "consumerHotline"), "hotLine_QQ", s(s.settings, "hotLine_QQ"),
                "serverMap", put(pick(p, "productName", "salesPrice", "payment", "logoUrl", "describle", "serverImgInfo", "totalSales"), "productId", s(p, "productId")),
                "hospitalMap", put(pick(h, "hospitalName", "synopsis", "logoUrl", "tag", "isIdentification"), "hospitalId", s(h, "hospitalId")),
                "ServerImgList", images(p, "productImgId"));
    }

    private JsonObject hospital(Req r) {
        JsonObject h = s.find("hospitals", "hospitalId", r.i("hospitalId"));
        if (h == null) return s.fail("医院不存在", "hospitalImgList", new ArrayList<>());
        int id = i(h, "hospitalId");
        List<JsonObject> doctors = new ArrayList<>();
        for (JsonObject d : s.where("doctors", d -> i(d, "hospitalId") == id)) doctors.add(pick(d, "doctorId", "doctorName", "professional", "photoUrl"));
        return s.ok("", "hospital", pick(h, "hospitalName", "phone", "address", "synopsis"), "hospitalImgList", images(h, "hospitalImgId"),
                "doctorList", doctors, "serverList", productRows(s.where("products", p -> i(p, "hospitalId") == id)));
    }

    private JsonObject bespoke(Req r) {
        JsonObject b = s.find("bespokes", "testTubeId", r.i("testTubeId"));
        if (b == null) return s.fail("项目不存在", "testTubeMap", new JsonObject(), "hospitalList", new ArrayList<>());
        List<JsonObject> hospitals = new ArrayList<>();
        for (String id : strings(b, "hospitalIds")) hospitals.add(s.find("hospitals", "hospitalId", id));
        return s.ok("", "testTubeMap", pick(b, "bannerUrl", "describle", "testTubeId"), "testTubeImgUrl", s(b, "testTubeImgUrl"),
                "consumerHotline", s(s.settings, "consumerHotline"), "hospitalList", hospitals(hospitals));
    }

    private JsonObject book(Req r) {
        JsonObject me = s.me(r), rec;
        if (me == null) return s.fail(LOGIN);
        int myId = i(me, "customerId");
        if (r.has("testTubeId")) {
            JsonObject b = s.find("bespokes", "testTubeId", r.i("testTubeId"));
            if (b == null) return s.fail("项目不存在");
            // The latest booking stays on show while booked (1) or completed by the back office (3); none or cancelled books anew.
            List<JsonObject> mine = s.where("bespokeRecords", x -> i(x, "customerId") == myId && i(x, "testTubeId") == i(b, "testTubeId"));
            rec = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            if (rec == null || i(rec, "serverState") == 2) rec = s.insert("bespokeRecords", "bespokeServerId", "customerId", myId, "testTubeId", i(b, "testTubeId"), "serverState", 1);
        } else {
            rec = s.find("bespokeRecords", "bespokeServerId", r.i("bespokeServerId"));
            if (rec == null || i(rec, "customerId") != myId) return s.fail("预约不存在");
            int state = i(rec, "serverState");
            if (state != r.i("type")) return s.fail("预约状态已变化");
            if (state == 3) rec = s.insert("bespokeRecords", "bespokeServerId", "customerId", myId, "testTubeId", i(rec, "testTubeId"), "serverState", 1);
            else put(rec, "serverState", state == 1 ? 2 : 1);
        }
        return s.ok("", "serverBespokeMap", put(pick(rec, "bespokeServerId", "serverState"), "phone", s(me, "phone")),
                "consumerHotline", s(s.settings, "consumerHotline"), "hotLine_QQ", s(s.settings, "hotLine_QQ"));
    }

    private JsonObject doctors(Req r) {
        String keyword = r.s("keyword").trim();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : s.t("doctors")) {
            String hospital = s(hospitalOf(d), "hospitalName");
            boolean hit = keyword.isEmpty() || s(d, "doctorName").contains(keyword) || hospital.contains(keyword) || String.join(",", strings(d, "domains")).contains(keyword);
            if (hit && (!r.has("type") || s(d, "type").equals(r.s("type")))) {
                l.add(put(pick(d, "doctorId", "doctorName", "professional", "synopsis", "photoUrl"), "hospitalName", hospital));
            }
        }
        return s.ok("", "doctorList", page(r, l));
    }

    private JsonObject doctor(Req r) {
        JsonObject d = s.find("doctors", "doctorId", r.i("doctorId"));
        if (d == null) return s.fail("医生不存在");
        List<JsonObject> domains = new ArrayList<>();
        for (String name : strings(d, "domains")) domains.add(put(new JsonObject(), "domainName", name));
        return s.ok("", "doctor", put(pick(d, "doctorId", "doctorName", "professional", "synopsis", "photoUrl", "isAppointment", "isConsultant", "isInterview"),
                "hospitalName", s(hospitalOf(d), "hospitalName"), "doctorDomainList", domains));
    }

    private JsonObject bookingOf(int subscribeId, int customerId) {
        for (JsonObject b : s.t("bookings")) if (i(b, "subscribeId") == subscribeId && i(b, "customerId") == customerId) return b;
        return null;
    }

    private JsonObject slots(Req r) {
        if (s.find("doctors", "doctorId", r.i("doctorId")) == null) return s.fail("医生不存在", "subscribeList", new ArrayList<>());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject slot : s.where("slots", x -> i(x, "doctorId") == r.i("doctorId"))) {
            JsonObject b = bookingOf(i(slot, "subscribeId"), r.i("customerId"));
            l.add(put(pick(slot, "subscribeId", "doctorId", "startTime", "weekday", "sceneTimes", "remainingNumber", "bookingNumber", "expense", "status", "isBreach"),
                    "isBooking", !s(slot, "status").equals("0") ? 0 : i(slot, "remainingNumber") > 0 ? 1 : 3, "recordId", b == null ? "" : s(b, "recordId"),
                    "customerId", r.s("customerId"), "createDate", 0, "updateDate", 0));
        }
        return s.ok("", "subscribeList", l);
    }

    private JsonObject subscribe(Req r) {
        JsonObject me = s.me(r), slot = s.find("slots", "subscribeId", r.i("subscribeId"));
        if (me == null) return s.fail(LOGIN);
        if (slot == null || !s(slot, "status").equals("0")) return s.fail("该号源已停诊");
        if (bookingOf(i(slot, "subscribeId"), i(me, "customerId")) != null) return s.fail("您已预约该时段");
        if (i(slot, "remainingNumber") <= 0) return s.fail("该时段已约满");
        put(slot, "remainingNumber", i(slot, "remainingNumber") - 1, "bookingNumber", i(slot, "bookingNumber") + 1);
        JsonObject b = s.insert("bookings", "recordId", "subscribeId", i(slot, "subscribeId"), "customerId", i(me, "customerId"), "createTime", now());
        return s.ok("预约成功", "recordId", s(b, "recordId"), "remainingNumber", i(slot, "remainingNumber"));
    }
}
