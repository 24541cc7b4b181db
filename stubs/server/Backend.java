// Stand-in for the app's backend, which cannot be had: the in-memory state (seeded from seed.json) and the
// endpoints of server.ReplacementServer. Every reply is computed from the request and that state.
package server;

import com.squareup.moshi.Moshi;
import server.ReplacementServer.Reply;
import server.ReplacementServer.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
final class Backend {
    private interface Op { Object run(Req r, Map<String, Object> user); }
    private record Route(boolean session, Op op) {}

    private static final class Cart {
        final String id, user, partner;
        String status = "in_progress";
        final Map<String, Integer> items = new LinkedHashMap<>();   // product vendor_reference_id -> quantity
        Cart(String id, String user, String partner) { this.id = id; this.user = user; this.partner = partner; }
    }

    private static final class Order {
        final String id, user, date;
        final Cart cart;
        final Map<String, Integer> items;
        String status = "pending";
        Order(String id, String user, Cart cart, String date) { this.id = id; this.user = user; this.cart = cart; this.date = date; items = new LinkedHashMap<>(cart.items); }
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String BAD_OAUTH = "Please provide a valid OAuth token";   // text ScanningLogs compares with

    private final Map<String, Route> routes = new HashMap<>();
    private final List<Map<String, Object>> users, roles, classes, countries, categories, partners, offers, products, branches, ads, scanLogs;
    private final Map<String, Object> contact;
    private final List<String> staffRoles;
    private final Map<String, String> tokens = new LinkedHashMap<>();          // token -> user_id
    private final Map<String, Set<String>> favourites = new HashMap<>();       // user_id -> partner ids
    private final Map<String, Map<String, String>> devices = new HashMap<>();  // user_id -> device_id -> push token
    private final Map<String, String> txStatus = new HashMap<>();              // user_id|offer ref -> transaction_status
    private final Map<String, Integer> uses = new HashMap<>();                 // user_id|offer ref -> unlock count
    private final List<Cart> carts = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextCart = 5001, nextOrder = 9001;

    Backend(String seedJson) throws IOException {
        Map<String, Object> seed = (Map<String, Object>) new Moshi.Builder().build().adapter(Object.class).lenient().fromJson(seedJson);
        users = list(seed, "users"); roles = list(seed, "roles"); classes = list(seed, "classes"); countries = list(seed, "countries");
        categories = list(seed, "categories"); partners = list(seed, "partners"); offers = list(seed, "offers");
        products = list(seed, "products"); branches = list(seed, "branches"); ads = list(seed, "ads"); scanLogs = list(seed, "scan_logs");
        contact = (Map<String, Object>) seed.get("contact");
        staffRoles = (List<String>) seed.get("staff_role_ids");
        for (Map<String, Object> u : users) favourites.put(s(u, "user_id"), new LinkedHashSet<>((List<String>) u.getOrDefault("favorites", List.of())));
        for (Map<String, Object> t : list(seed, "transactions")) txStatus.put(s(t, "user_id") + "|" + s(t, "offer"), s(t, "status"));

        route(false, "users/users_login", this::login);
        route(true, "settings/change_language", this::changeLanguage);
        route(true, "users/get_user_info", this::userInfo);
        route(false, "users/logout", this::logout);
        route(true, "notifications/user_device_data", this::deviceData);
        route(true, "users/updateusercountry", this::updateCountry);
        route(false, "home/check_if_country_support_cpay", this::countryCpay);
        route(true, "inspirepartners/getcountries", (r, u) -> ok("", countries.stream().map(Backend::countryJson).toList()));
        route(true, "inspire/contact_us", (r, u) -> ok("", new LinkedHashMap<>(contact)));
        route(true, "inspireplus/get_subscribed_user_points", this::points);
        route(true, "inspirepartners/partner_zone_service_work_status", this::zoneStatus);
        route(true, "inspirepartners/update_user_location", this::updateLocation);
        route(true, "notifications/updatepartnerzonenotificationdata", this::notificationOpened);
        route(true, "notifications/saveannouncementnotificationdata", this::notificationOpened);
        route(true, "categories/categories", (r, u) -> ok("", categories.stream().filter(c -> s(c, "parent_id").equals("0")).map(Backend::categoryJson).toList()));
        route(true, "categories/subcategories", this::subcategories);
        route(true, "inspirepartners/partners", (r, u) -> partnerList(r, u, "all"));
        route(true, "inspireplus/inspire_plus_partners", (r, u) -> partnerList(r, u, "plus"));
        route(true, "inspirepartners/favorites", (r, u) -> partnerList(r, u, "fav"));
        route(true, "inspirepartners/favorite", this::toggleFavourite);
        route(true, "home/init", this::homeInit);
        route(true, "inspirepartners/partner", this::partnerDetails);
        route(true, "offers/unlock_offer", this::unlockOffer);
        route(true, "inspireplus/viewcode", this::viewCode);
        route(true, "meeza/getcodefromqrcode", this::meezaCode);
        route(true, "cart/get_cart_details", (r, u) -> { Cart c = cartOf(u); return ok(c == null ? text(r, u, "Your cart is empty", "سلتك فارغة") : "", c == null ? null : cartJson(r, u, c)); });
        route(true, "cart/check_if_user_has_inprogress_cart", this::checkCart);
        route(true, "cart/open_cart", this::openCart);
        route(true, "cart/add_to_cart", (r, u) -> changeCart(r, u, "add"));
        route(true, "cart/update_cart_item", (r, u) -> changeCart(r, u, "update"));
        route(true, "cart/remove_from_cart", (r, u) -> changeCart(r, u, "remove"));
        route(true, "cart/cancel_cart", (r, u) -> changeCart(r, u, "cancel"));
        route(true, "inspirecpay/paymnet_order", this::paymentOrder);
        route(false, "inspirecpay/pay", this::payPage);
        route(false, "inspirecpay/payment_result", this::paymentResult);
        route(true, "inspirecpay/get_user_order_history", this::orderHistory);
        route(true, "inspirecpay/get_transaction_details", this::orderDetails);
        route(true, "inspire/user_card", this::userCard);
        route(false, "successpartners/get_ads", this::adsList);
        route(false, "successpartners/view_ad_details", this::adDetails);
        route(false, "successpartners/get_success_partner_branches", this::partnerBranches);
        route(true, "successpartners/spartner_cards_logs", this::scanLogList);
        route(true, "successpartners/classer_cards", this::scanCard);
        route(false, "v2/forward", this::what3words);
    }

    private void route(boolean session, String path, Op op) { routes.put(path, new Route(session, op)); }

    synchronized Reply dispatch(Req r) {
        String key = r.path.substring(1).toLowerCase(Locale.ROOT), base = "http://" + r.host;
        if (key.startsWith("img/") && key.endsWith(".png")) return png(key);
        Route route = routes.get(key);
        if (route == null) return Reply.json(404, obj("success", false, "message", "not found"), base);
        Map<String, Object> user = userOf(r.header("Authtoken"));
        if (route.session() && user == null) {
            if (key.equals("successpartners/spartner_cards_logs")) return Reply.json(200, obj("error", BAD_OAUTH), base);
            return Reply.json(401, obj("success", false, "message", text(r, null, "Your session has ended, please log in again", "انتهت جلستك، يرجى تسجيل الدخول مرة أخرى")), base);
        }
        Object out = route.op().run(r, user);
        return out instanceof Reply reply ? reply : Reply.json(200, out, base);
    }

    synchronized String tokenOf(String username) {
        Map<String, Object> u = find(users, "username", username);
        String last = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) if (u != null && e.getValue().equals(s(u, "user_id"))) last = e.getKey();
        return last;
    }

    // ---- session and user ----

    private Object login(Req r, Map<String, Object> none) {
        Map<String, Object> u = find(users, "username", r.p("username"));
        if (u == null || !s(u, "password").equals(r.p("password"))) {
            String m = text(r, null, "Wrong username or password", "اسم المستخدم أو كلمة المرور غير صحيحة");
            return obj("success", false, "message", m, "error_message", m);
        }
        if (!r.header("Cllang").isEmpty()) u.put("lang", arabic(r, null) ? "ara" : "eng");
        String token = issue(u);
        String country = s(u, "user_country");
        Map<String, Object> user = obj("id", s(u, "user_id"), "is_premium", n(u, "is_premium"), "user_network", s(u, "user_network"),
                "user_country", country.isEmpty() ? null : country);
        return obj("success", true, "message", text(r, u, "Welcome " + s(u, "first_name"), "أهلا " + s(u, "first_name")),
                "data", obj("auth_token", token, "login", obj("User", user)));
    }

    private Object changeLanguage(Req r, Map<String, Object> u) {
        u.put("lang", r.p("lang").toLowerCase(Locale.ROOT).startsWith("ar") ? "ara" : "eng");
        return ok(text(r, u, "Language set to English", "تم تغيير اللغة إلى العربية"), obj("auth_token", issue(u)));
    }

    private Object userInfo(Req r, Map<String, Object> u) {
        Map<String, Object> card = card(u), cls = classOf(card);
        Map<String, Object> score = obj("class_title", cls == null ? "" : s(cls, arabic(r, u) ? "title_ara" : "title_eng"));
        return ok("", obj("user_id", s(u, "user_id"), "full_name", fullName(u), "email", s(u, "email"), "image_url", s(u, "image_url"),
                "role_id", s(u, "role_id"), "score_info", score));
    }

    private Object logout(Req r, Map<String, Object> none) {
        String token = r.header("Authtoken").isEmpty() ? r.p("Authtoken") : r.header("Authtoken");
        String id = tokens.remove(token);   // answered 200 either way: the app logs out locally only on a 2xx
        return obj("success", id != null, "message", id != null ? text(r, null, "You are logged out", "تم تسجيل الخروج") : text(r, null, "This session had already ended", "هذه الجلسة منتهية بالفعل"));
    }

    private Object deviceData(Req r, Map<String, Object> u) {
        String id = r.p("device_id"), token = r.p("device_token");
        if (id.isEmpty() || token.isEmpty()) return fail(text(r, u, "device_id and device_token are required", "معرف الجهاز ورمزه مطلوبان"));
        String before = devices.computeIfAbsent(s(u, "user_id"), k -> new LinkedHashMap<>()).put(id, token);
        String msg = before == null ? text(r, u, "Device registered", "تم تسجيل الجهاز") : before.equals(token)
                ? text(r, u, "Device already registered", "الجهاز مسجل بالفعل") : text(r, u, "Device token updated", "تم تحديث رمز الجهاز");
        return ok(msg, obj("device_id", id, "device_token", token));
    }

    private Object updateCountry(Req r, Map<String, Object> u) {
        Map<String, Object> c = find(countries, "Code", r.p("country_code"));
        if (c == null) return fail(text(r, u, "Unknown country code: ", "رمز دولة غير معروف: ") + r.p("country_code"));
        u.put("user_country", s(c, "Code"));
        return ok(text(r, u, "Country set to ", "تم تغيير الدولة إلى ") + s(c, arabic(r, u) ? "Name_Arabic" : "Name_English"), null);
    }

    private Object countryCpay(Req r, Map<String, Object> none) {
        Map<String, Object> c = find(countries, "Code", r.p("country_code"));
        return obj("success", c != null, "message", c == null ? "Unknown country code: " + r.p("country_code") : "",
                "data", obj("support_cpay", c != null && b(c, "support_cpay")));
    }

    private Object points(Req r, Map<String, Object> u) {
        if (n(u, "is_premium") != 1) return fail(text(r, u, "Points are for Inspire Plus members", "النقاط لأعضاء إنسباير بلس فقط"));
        return ok("", obj("available_points", n(u, "points")));
    }

    private Object zoneStatus(Req r, Map<String, Object> u) {
        Map<String, Object> c = find(countries, "Code", r.p("country_code"));
        return ok("", obj("run", c != null && b(c, "partner_zone")));
    }

    private Object updateLocation(Req r, Map<String, Object> u) {
        double lat = coord(r, "lat"), lng = coord(r, "long");
        if (Double.isNaN(lat) || Double.isNaN(lng)) return fail(text(r, u, "lat and long are needed", "خط العرض وخط الطول مطلوبان"));
        return ok(text(r, u, "Location saved", "تم حفظ الموقع"), null);
    }

    private Object notificationOpened(Req r, Map<String, Object> u) {
        return ok(text(r, u, "Saved", "تم الحفظ"), null);
    }

    // ---- categories and partners ----

    private Object subcategories(Req r, Map<String, Object> u) {
        Map<String, Object> parent = category(r.p("category_id"));
        return ok("", parent == null ? List.of() : categories.stream().filter(c -> s(c, "parent_id").equals(s(parent, "id"))).map(Backend::categoryJson).toList());
    }

    private Object partnerList(Req r, Map<String, Object> u, String mode) {
        if (mode.equals("plus") && n(u, "is_premium") != 1)
            return obj("success", false, "message", text(r, u, "Inspire Plus partners are for subscribed members", "شركاء إنسباير بلس للمشتركين فقط"), "data", List.of());
        String term = r.p("term").toLowerCase(Locale.ROOT), catKey = r.p("category_id"), subKey = r.p("sub_category_id");
        Map<String, Object> cat = category(catKey), sub = category(subKey);
        Map<String, Object> country = find(countries, "Code", r.p("country_code").isEmpty() ? r.header("COUNTRY-CODE") : r.p("country_code"));
        boolean seePremium = !mode.equals("all") || (n(u, "is_premium") == 1 && r.p("is_premium").equals("1"));
        double lat = coord(r, "lat"), lng = coord(r, "long");
        boolean near = !Double.isNaN(lat) && !Double.isNaN(lng);
        Set<String> favs = favourites(u);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> p : partners) {
            String words = (s(p, "name_eng") + " " + s(p, "name_ara") + " " + s(p, "description_en") + " " + s(p, "description_ar")).toLowerCase(Locale.ROOT);
            if ((mode.equals("plus") && !b(p, "is_premium")) || (mode.equals("fav") && !favs.contains(s(p, "id"))) || (!seePremium && b(p, "is_premium"))
                    || (!catKey.isEmpty() && (cat == null || !s(p, "category_id").equals(s(cat, "id"))))
                    || (!subKey.isEmpty() && (sub == null || !s(p, "sub_category_id").equals(s(sub, "id"))))
                    || (country != null && !s(p, "country").equalsIgnoreCase(s(country, "Code"))) || !words.contains(term)) continue;
            hits.add(p);
        }
        if (near) hits.sort(Comparator.comparingDouble(p -> km(lat, lng, p)));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : page(hits, r, 10)) rows.add(partnerRow(r, u, p));
        String msg = hits.isEmpty() ? text(r, u, "No partners found", "لا يوجد شركاء") : hits.size() + text(r, u, " partners found", " شريك");
        return obj("success", true, "message", msg, "data", rows);
    }

    private Map<String, Object> partnerRow(Req r, Map<String, Object> u, Map<String, Object> p) {
        boolean ar = arabic(r, u);
        String fav = favourites(u).contains(s(p, "id")) ? "1" : "0", name = s(p, ar ? "name_ara" : "name_eng");
        return obj("id", s(p, "id"), "vendor_reference", s(p, "vendor_reference"), "name", name, "offer_title", name, "name_eng", s(p, "name_eng"),
                "name_ara", s(p, "name_ara"), "description", s(p, ar ? "description_ar" : "description_en"), "description_en", s(p, "description_en"),
                "description_ar", s(p, "description_ar"), "image_thumb", s(p, "image_thumb"), "logo_url", s(p, "logo_url"),
                "vendor", s(p, "vendor"), "store_type", s(p, "store_type"), "enabled", String.valueOf(b(p, "enabled")), "score_level", s(p, "score_level"),
                "is_favorite", fav, "lat", s(p, "lat"), "long", s(p, "long"));
    }

    private Object toggleFavourite(Req r, Map<String, Object> u) {
        Map<String, Object> p = partner(r.p("partner_id"));
        if (p == null) return obj("success", false, "message", text(r, u, "Unknown partner", "شريك غير معروف"), "data", obj());
        Set<String> favs = favourites(u);
        boolean now = favs.add(s(p, "id"));
        if (!now) favs.remove(s(p, "id"));
        return obj("success", true, "message", now ? text(r, u, "Added to your favorites", "تمت الإضافة إلى المفضلة") : text(r, u, "Removed from your favorites", "تمت الإزالة من المفضلة"),
                "data", now ? obj("is_favorite", "1") : obj());
    }

    private Object homeInit(Req r, Map<String, Object> u) {
        List<Object> featured = new ArrayList<>();
        for (Map<String, Object> p : partners)
            if (b(p, "is_featured") && b(p, "enabled"))
                featured.add(obj("id", s(p, "id"), "name_eng", s(p, "name_eng"), "description", s(p, arabic(r, u) ? "description_ar" : "description_en"),
                        "logo_url", s(p, "logo_url"), "vendor", s(p, "vendor")));
        return ok("", obj("featured_partners", featured));
    }

    private Object partnerDetails(Req r, Map<String, Object> u) {
        Map<String, Object> p = partner(r.p("partner_id"));
        if (p == null) return obj("success", false, "message", text(r, u, "Partner not found", "الشريك غير موجود"), "data", null);
        boolean ar = arabic(r, u), cpay = supportsCpay(p);
        String id = s(p, "id");
        Cart cart = cartOf(u);
        List<Object> offerRows = new ArrayList<>(), branchRows = new ArrayList<>(), productRows = new ArrayList<>();
        for (Map<String, Object> o : offers) {
            if (!s(o, "partner_id").equals(id)) continue;
            String ref = s(o, "vendor_reference_id"), key = s(u, "user_id") + "|" + ref;
            offerRows.add(obj("id", s(o, "id"), "vendor_reference_id", ref, "title_eng", s(o, "title_eng"), "title_ara", s(o, "title_ara"),
                    "description", s(o, ar ? "description_ar" : "description_en"), "description_en", s(o, "description_en"), "description_ar", s(o, "description_ar"),
                    "type", s(o, "type"), "points_cost", s(o, "points_cost"), "price", s(o, "price"), "usage", s(o, "usage"), "offer_count", s(o, "offer_count"),
                    "enabled", String.valueOf(b(o, "enabled")), "transaction_status", txStatus.getOrDefault(key, "2")));
        }
        for (Map<String, Object> br : branches) if (s(br, "partner_id").equals(id)) branchRows.add(branchJson(br));
        if (cpay) for (Map<String, Object> pr : products)
            if (s(pr, "partner_id").equals(id)) productRows.add(productJson(pr, p, cart != null && cart.partner.equals(id) ? cart.items.get(s(pr, "vendor_reference_id")) : null));
        return ok("", obj("id", id, "vendor_reference", s(p, "vendor_reference"), "name_eng", s(p, "name_eng"), "name_ara", s(p, "name_ara"),
                "header_title", s(p, ar ? "name_ara" : "name_eng"), "description_en", s(p, "description_en"), "description_ar", s(p, "description_ar"),
                "logo_url", s(p, "logo_url"), "cover_img_url", s(p, "cover_img_url"), "vendor", s(p, "vendor"),
                "store_type", n(p, "store_type"), "country_code", s(p, "country"),
                "usage_instructions", s(p, "usage_instructions"), "website", s(p, "website"), "phones", p.get("phones"), "emails", p.get("emails"),
                "partner_phones", p.get("partner_phones"), "partner_emails", p.get("partner_emails"), "vouchers", List.of(), "support_cpay", cpay,
                "is_premium", b(p, "is_premium"), "offers", offerRows, "branches", branchRows, "product", productRows));
    }

    // ---- offers ----

    private Object unlockOffer(Req r, Map<String, Object> u) {
        Map<String, Object> o = find(offers, "vendor_reference_id", r.p("offer_id"));
        if (o == null) return obj("success", false, "message", text(r, u, "Offer not found", "العرض غير موجود"), "data", obj());
        String ref = s(o, "vendor_reference_id"), key = s(u, "user_id") + "|" + ref, method = s(o, "redemption_method");
        int used = uses.getOrDefault(key, 0), limit = n(o, "usage");
        if (!b(o, "enabled") || !b(partner(s(o, "partner_id")), "enabled"))
            return obj("success", false, "message", text(r, u, "This offer is not available now", "هذا العرض غير متاح الآن"), "data", obj());
        if (b(o, "premium") && n(u, "is_premium") != 1)
            return obj("success", false, "message", text(r, u, "This offer is for Inspire Plus members", "هذا العرض لأعضاء إنسباير بلس"), "data", obj());
        if ("0".equals(txStatus.get(key)))
            return obj("success", false, "message", text(r, u, "Your request is still being processed", "طلبك قيد المعالجة"), "data", obj("redemption_method", "4"));
        if (limit > 0 && used >= limit)
            return obj("success", false, "message", text(r, u, "You have used this offer " + used + " times, the most allowed", "لقد استخدمت هذا العرض الحد الأقصى من المرات"), "data", obj());
        uses.put(key, used + 1);
        Map<String, Object> data = obj("redemption_method", method);
        String msg = text(r, u, "Offer unlocked", "تم فتح العرض");
        switch (method) {
            case "1" -> data.put("redirect_url", s(o, "redirect_url"));
            case "2" -> data.put("QrCode_data", s(o, "qr_data"));
            case "4" -> { txStatus.put(key, "0"); msg = text(r, u, "Your request is being processed", "طلبك قيد المعالجة"); }
            default -> {
                if (!s(o, "redirect_url").isEmpty()) data.put("redirect_url", s(o, "redirect_url"));   // scan the shop's QR first (Meeza)
                else { data.put("promo_code", s(o, "promo_code")); data.put("is_available", String.valueOf(b(o, "is_available"))); }
            }
        }
        return obj("success", true, "message", msg, "data", data);
    }

    private Object viewCode(Req r, Map<String, Object> u) {
        Map<String, Object> o = find(offers, "vendor_reference_id", r.p("offer_id"));
        if (o == null) return obj("success", false, "message", text(r, u, "Offer not found", "العرض غير موجود"), "data", obj());
        if (b(o, "premium") && n(u, "is_premium") != 1)
            return obj("success", false, "message", text(r, u, "This offer is for Inspire Plus members", "هذا العرض لأعضاء إنسباير بلس"), "data", obj());
        if (!"1".equals(txStatus.get(s(u, "user_id") + "|" + s(o, "vendor_reference_id"))))
            return obj("success", false, "message", text(r, u, "The code shows once your request is approved", "يظهر الكود بعد الموافقة على طلبك"), "data", obj());
        return ok("", obj("promo_code", s(o, "promo_code"), "pin_code", s(o, "pin_code")));
    }

    private Object meezaCode(Req r, Map<String, Object> u) {
        Map<String, Object> o = find(offers, "vendor_reference_id", r.p("offer_id"));
        String qr = r.p("Qr_data");
        if (o == null || s(o, "qr_data").isEmpty() || !s(o, "qr_data").equals(qr))
            return obj("success", false, "message", text(r, u, "This QR code does not belong to this offer", "رمز QR هذا لا يخص هذا العرض"), "data", null);
        return ok(text(r, u, "Here is your code", "هذا هو الكود الخاص بك"), obj("promo_code", s(o, "promo_code")));
    }

    // ---- cart and orders ----

    private Object checkCart(Req r, Map<String, Object> u) {
        Cart c = cartOf(u);
        Map<String, Object> data = obj("has_cart", c != null, "items_count", c == null ? 0 : units(c.items));
        if (c != null) { data.put("cart_id", c.id); data.put("partner_id", c.partner); }
        return ok("", data);
    }

    private Object openCart(Req r, Map<String, Object> u) {
        Map<String, Object> pr = find(products, "vendor_reference_id", r.p("offer_id")), p = pr == null ? null : partner(s(pr, "partner_id"));
        int qty = intOr(r.p("quantity"), 1);
        if (pr == null || qty < 1) return fail(text(r, u, "Unknown product or quantity", "منتج أو كمية غير صحيحة"));
        if (!r.p("partner_id").isEmpty() && partner(r.p("partner_id")) != p) return fail(text(r, u, "This product belongs to another partner", "هذا المنتج يخص شريكا آخر"));
        if (!supportsCpay(p)) return fail(text(r, u, "This partner does not take CPay orders", "هذا الشريك لا يقبل الدفع عبر CPay"));
        Cart c = cartOf(u);
        if (c != null && !c.partner.equals(s(p, "id"))) return fail(text(r, u, "Cancel your cart with another partner first", "يرجى إلغاء سلتك لدى الشريك الآخر أولا"));
        if (c == null) carts.add(c = new Cart(String.valueOf(nextCart++), s(u, "user_id"), s(p, "id")));
        c.items.merge(s(pr, "vendor_reference_id"), qty, Integer::sum);
        return ok(text(r, u, "Cart opened", "تم فتح السلة"), obj("cart_id", c.id));
    }

    private Object changeCart(Req r, Map<String, Object> u, String op) {
        Cart c = cartOf(u);
        if (c == null || !c.id.equals(r.p("cart_id"))) return fail(text(r, u, "No open cart with id ", "لا توجد سلة مفتوحة برقم ") + r.p("cart_id"));
        String ref = r.p("offer_id");
        int qty = intOr(r.p("quantity"), op.equals("add") ? 1 : 0);
        Map<String, Object> pr = find(products, "vendor_reference_id", ref);
        if (op.equals("cancel")) {
            c.status = "cancelled";
            for (Order o : orders) if (o.cart == c && o.status.equals("pending")) o.status = "cancelled";
            return ok(text(r, u, "Cart cancelled", "تم إلغاء السلة"), null);
        }
        if (pr == null || !s(pr, "partner_id").equals(c.partner)) return fail(text(r, u, "This product is not from the cart's partner", "هذا المنتج ليس من شريك السلة"));
        if (!op.equals("add") && !c.items.containsKey(ref)) return fail(text(r, u, "This product is not in your cart", "هذا المنتج ليس في سلتك"));
        if (!op.equals("remove") && qty < 1) return fail(text(r, u, "Quantity must be at least 1", "يجب أن تكون الكمية 1 على الأقل"));
        switch (op) {
            case "add" -> c.items.merge(ref, qty, Integer::sum);
            case "update" -> c.items.put(ref, qty);
            default -> { c.items.remove(ref); if (c.items.isEmpty()) c.status = "emptied"; }
        }
        return ok(text(r, u, "Cart updated", "تم تحديث السلة"), null);
    }

    private Object paymentOrder(Req r, Map<String, Object> u) {
        Cart c = cartOf(u);
        if (c == null || !c.id.equals(r.p("cart_id"))) return fail(text(r, u, "No open cart with id ", "لا توجد سلة مفتوحة برقم ") + r.p("cart_id"));
        Map<String, Object> p = partner(c.partner);
        if (!r.p("vendor_reference").isEmpty() && !r.p("vendor_reference").equalsIgnoreCase(s(p, "vendor_reference")))
            return fail(text(r, u, "This cart belongs to another partner", "هذه السلة تخص شريكا آخر"));
        int total = total(c);
        if (!r.p("due_amount").isEmpty() && intOr(r.p("due_amount"), -1) != total)
            return fail(text(r, u, "The amount due is ", "المبلغ المستحق هو ") + total + " " + s(countryOf(p), "currency_eng"));
        Order order = null;
        for (Order o : orders) if (o.cart == c && o.status.equals("pending") && o.items.equals(c.items)) order = o;
        if (order == null) orders.add(order = new Order(String.valueOf(nextOrder++), s(u, "user_id"), c, now()));
        String link = "http://" + r.host + "/InspireCpay/pay?order_id=" + order.id;
        return ok(text(r, u, "Order created, continue to payment", "تم إنشاء الطلب، تابع الدفع"), obj("payment_link", link));
    }

    private Object payPage(Req r, Map<String, Object> none) {
        Order o = order(r.p("order_id"));
        boolean paid = o != null && !o.status.equals("cancelled");
        if (paid && o.status.equals("pending")) { o.status = "paid"; o.cart.status = "paid"; }
        return new Reply(302, "text/html; charset=utf-8", new byte[0],
                "http://" + r.host + "/InspireCpay/payment_result?status=" + (paid ? "success" : "failed") + "&order_id=" + r.p("order_id"));
    }

    private Object paymentResult(Req r, Map<String, Object> none) {
        Order o = order(r.p("order_id"));
        String line = o == null ? "Order " + r.p("order_id") + " was not found." : "Order " + o.id + " is " + o.status + ": " + total(o.items) + " " + s(countryOf(partner(o.cart.partner)), "currency_eng") + ".";
        String status = r.p("status").replaceAll("[^A-Za-z]", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment " + status + "</title></head><body><h1>Payment "
                + status + "</h1><p>" + line.replaceAll("[<>&\"]", "") + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    private Object orderHistory(Req r, Map<String, Object> u) {
        boolean ar = arabic(r, u);
        List<Object> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!o.user.equals(s(u, "user_id"))) continue;
            Map<String, Object> p = partner(o.cart.partner);
            rows.add(obj("order_id", o.id, "cart_id", o.cart.id, "date", o.date, "items_count", units(o.items), "total_amount", String.valueOf(total(o.items)),
                    "partner_name_eng", s(p, "name_eng"), "partner_name_ara", s(p, "name_ara"), "currency_code", s(countryOf(p), ar ? "currency_ara" : "currency_eng"),
                    "status", statusText(o.status, ar), "status_color", switch (o.status) { case "paid" -> "#1B744F"; case "pending" -> "#D89614"; default -> "#9E9E9E"; }));
        }
        return ok("", obj("orders", rows));
    }

    private Object orderDetails(Req r, Map<String, Object> u) {
        Order o = order(r.p("order_id"));
        if (o == null || !o.user.equals(s(u, "user_id"))) return fail(text(r, u, "Order not found", "الطلب غير موجود"));
        Map<String, Object> p = partner(o.cart.partner);
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : o.items.entrySet()) rows.add(productJson(find(products, "vendor_reference_id", e.getKey()), p, e.getValue()));
        return ok("", obj("product", rows, "total_price", total(o.items), "total_count", units(o.items), "partner_name_eng", s(p, "name_eng"), "partner_name_ara", s(p, "name_ara"),
                "currency_code", s(countryOf(p), "currency_eng")));
    }

    private Map<String, Object> cartJson(Req r, Map<String, Object> u, Cart c) {
        Map<String, Object> p = partner(c.partner), country = countryOf(p);
        List<Object> rows = new ArrayList<>();
        int total = total(c), vat = n(country, "vat");
        for (Map.Entry<String, Integer> e : c.items.entrySet()) rows.add(productJson(find(products, "vendor_reference_id", e.getKey()), p, e.getValue()));
        return obj("cart_id", c.id, "vendor_reference", s(p, "vendor_reference"), "partner_name_eng", s(p, "name_eng"),
                "partner_name_ara", s(p, "name_ara"), "product", rows, "total_count", units(c.items), "total_price", total,
                "tax", total * vat / (100 + vat), "currency_code", s(country, "currency_eng"));
    }

    /** A PartnerProduct; qty is the cart quantity, or null when the product is not in the cart. */
    private Map<String, Object> productJson(Map<String, Object> pr, Map<String, Object> p, Integer qty) {
        int price = n(pr, "price"), q = qty == null ? 1 : qty;
        Map<String, Object> country = countryOf(p);
        return obj("id", s(pr, "id"), "vendor_reference_id", s(pr, "vendor_reference_id"), "partner_id", s(p, "id"), "title_eng", s(pr, "title_eng"),
                "title_ara", s(pr, "title_ara"), "description", s(pr, "description_en"), "description_en", s(pr, "description_en"), "description_ar", s(pr, "description_ar"),
                "image", s(p, "logo_url"), "price", price, "amount", String.valueOf(price), "offer_cost", String.valueOf(price), "total_offer_cost", String.valueOf(price * q),
                "quantity", q, "currency_code", s(country, "currency_eng"), "currency_code_eng", s(country, "currency_eng"), "currency_code_ara", s(country, "currency_ara"),
                "type", s(pr, "type"), "usage", n(pr, "usage"), "active", b(pr, "enabled"), "enabled", b(pr, "enabled"), "deleted", false, "is_added_to_cart", qty != null,
                "support_cpay", supportsCpay(p) ? "1" : "0", "score_level", s(p, "score_level"), "created", s(pr, "created"), "modified", s(pr, "created"));
    }

    // ---- card, ads, staff ----

    private Object userCard(Req r, Map<String, Object> u) {
        Map<String, Object> card = card(u), cls = classOf(card);
        if (card == null) return obj("success", true, "message", text(r, u, "You have no card yet", "ليس لديك بطاقة بعد"),
                "data", obj("user_score", "0", "class_color", "", "class_title", "", "card_number", ""));
        return ok("", obj("user_score", s(card, "score"), "class_color", s(cls, "hex"),
                "class_title", s(cls, arabic(r, u) ? "title_ara" : "title_eng"), "card_number", s(card, "card_number")));
    }

    private Object adsList(Req r, Map<String, Object> none) {
        String today = LocalDate.now().toString();
        List<Map<String, Object>> live = ads.stream().filter(a -> s(a, "end_date").compareTo(today) >= 0).toList();
        return obj("success", true, "ads", page(live, r, 20).stream().map(a -> obj("SuccessPartnersAd", adJson(a))).toList());
    }

    private Object adDetails(Req r, Map<String, Object> none) {
        Map<String, Object> a = find(ads, "id", r.p("id"));
        return a == null ? obj("success", false, "message", text(r, null, "Ad not found", "الإعلان غير موجود"), "data", null) : ok("", adJson(a));
    }

    private Object partnerBranches(Req r, Map<String, Object> none) {
        Map<String, Object> p = partner(r.p("success_partner_id"));
        if (p == null) return obj("success", false, "message", text(r, null, "Partner not found", "الشريك غير موجود"), "sp_branches", List.of());
        Map<String, Object> country = countryOf(p);
        List<Map<String, Object>> mine = branches.stream().filter(br -> s(br, "partner_id").equals(s(p, "id"))).toList();
        return obj("success", true, "sp_branches", page(mine, r, 20).stream().map(br -> obj("SuccessPartnersBranch",
                obj("name_eng", s(br, "name_eng"), "location_map", s(br, "w3w"), "country", s(country, "Name_English"), "city", s(br, "city"),
                        "phone", s(br, "phone")))).toList());
    }

    private Object scanLogList(Req r, Map<String, Object> u) {
        if (!staffRoles.contains(s(u, "role_id"))) return obj("error", "Only partner staff accounts have scan logs");
        if (!r.p("spartner_user_id").isEmpty() && !r.p("spartner_user_id").equals(s(u, "user_id"))) return obj("error", "You can only read your own scan logs");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = scanLogs.size() - 1; i >= 0; i--) if (s(scanLogs.get(i), "spartner_user_id").equals(s(u, "user_id"))) mine.add(scanLogs.get(i));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> l : page(mine, r, 50)) {
            Map<String, Object> holder = userByCard(s(l, "card_number")), cls = classOf(card(holder));
            rows.add(obj("DratelinCardScanLog", obj("spartner_full_name", fullName(u), "card_user_full_name", fullName(holder),
                    "role", s(find(roles, "role_id", s(holder, "role_id")), "name"), "card_class_name", s(cls, "title_eng"))));
        }
        return rows;
    }

    private Object scanCard(Req r, Map<String, Object> u) {
        String number = r.p("card_number");
        if (!staffRoles.contains(s(u, "role_id"))) return fail(text(r, u, "Only partner staff can scan cards", "مسح البطاقات لموظفي الشركاء فقط"));
        Map<String, Object> holder = userByCard(number), card = card(holder), cls = classOf(card);
        if (holder == null) return fail(text(r, u, "No card has the number ", "لا توجد بطاقة بالرقم ") + number);
        scanLogs.add(obj("spartner_user_id", s(u, "user_id"), "card_number", number));
        return ok("", obj("firstName", s(holder, "first_name"), "familyName", s(holder, "family_name"), "email", s(holder, "email"),
                "profilePhoto", s(holder, "image_url"), "school", s(holder, "school"), "schoolName", s(holder, "school"), "score", s(card, "score"),
                "classColorName", s(cls, "title_eng"), "classHexColor", s(cls, "hex"), "cardUrl", "/img/card_" + number + ".png", "dateOfBirth", s(holder, "birth_date")));
    }

    private Object what3words(Req r, Map<String, Object> none) {
        String addr = r.p("addr").replaceFirst("^/+", "");
        Map<String, Object> br = addr.isEmpty() ? null : find(branches, "w3w", addr);
        if (br == null) return Reply.json(404, obj("error", obj("code", "BadWords", "message", "No place has the 3 word address \"" + addr + "\"")), "");
        return obj("geometry", obj("lat", num(br, "lat"), "lng", num(br, "long")));
    }

    // ---- lookups ----

    private Map<String, Object> userOf(String token) { String id = tokens.get(token); return id == null ? null : find(users, "user_id", id); }

    private String issue(Map<String, Object> u) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        tokens.put(token, s(u, "user_id"));
        return token;
    }

    private Set<String> favourites(Map<String, Object> u) { return favourites.computeIfAbsent(s(u, "user_id"), k -> new LinkedHashSet<>()); }

    private Cart cartOf(Map<String, Object> u) {
        for (Cart c : carts) if (c.user.equals(s(u, "user_id")) && c.status.equals("in_progress")) return c;
        return null;
    }

    private Order order(String id) { for (Order o : orders) if (o.id.equals(id)) return o; return null; }

    private int total(Cart c) { return total(c.items); }

    private int total(Map<String, Integer> items) {
        int sum = 0;
        for (Map.Entry<String, Integer> e : items.entrySet()) sum += n(find(products, "vendor_reference_id", e.getKey()), "price") * e.getValue();
        return sum;
    }

    /** Units in a cart or order: the quantities added up. */
    private static int units(Map<String, Integer> items) { return items.values().stream().mapToInt(Integer::intValue).sum(); }

    /** A partner by vendor_reference or by id. */
    private Map<String, Object> partner(String key) { Map<String, Object> p = find(partners, "vendor_reference", key); return p != null ? p : find(partners, "id", key); }

    /** A category by id or by vendor_identifier. */
    private Map<String, Object> category(String key) { Map<String, Object> c = find(categories, "id", key); return c != null ? c : find(categories, "vendor_identifier", key); }

    private Map<String, Object> countryOf(Map<String, Object> p) { return find(countries, "Code", s(p, "country")); }

    private boolean supportsCpay(Map<String, Object> p) { return b(p, "support_cpay") && b(countryOf(p), "support_cpay"); }

    private static Map<String, Object> card(Map<String, Object> u) { return u == null ? null : (Map<String, Object>) u.get("card"); }

    private Map<String, Object> classOf(Map<String, Object> card) { return card == null ? null : find(classes, "id", s(card, "class_id")); }

    private static String fullName(Map<String, Object> u) { return (s(u, "first_name") + " " + s(u, "family_name")).trim(); }

    private static String statusText(String status, boolean ar) {
        return switch (status) { case "paid" -> ar ? "مدفوع" : "Paid"; case "pending" -> ar ? "بانتظار الدفع" : "Awaiting payment"; default -> ar ? "ملغي" : "Cancelled"; };
    }

    private static Map<String, Object> countryJson(Map<String, Object> c) {
        return obj("id", s(c, "id"), "Code", s(c, "Code"), "Name_English", s(c, "Name_English"), "Name_Arabic", s(c, "Name_Arabic"), "flag_url", s(c, "flag_url"));
    }

    private static Map<String, Object> categoryJson(Map<String, Object> c) {
        return obj("id", s(c, "id"), "title_eng", s(c, "title_eng"), "title_ara", s(c, "title_ara"), "parent_id", s(c, "parent_id"), "vendor_id", s(c, "vendor_id"),
                "vendor_identifier", s(c, "vendor_identifier"), "img_url", s(c, "img_url"));
    }

    private static Map<String, Object> branchJson(Map<String, Object> br) {
        return obj("city", s(br, "city"), "city_name_ar", s(br, "city_name_ar"), "address_en", s(br, "address_en"), "address_ar", s(br, "address_ar"),
                "lat", s(br, "lat"), "long", s(br, "long"), "is_real_location", s(br, "is_real_location"));
    }

    private static Map<String, Object> adJson(Map<String, Object> a) {
        Map<String, Object> m = obj("id", s(a, "id"), "title", s(a, "title"), "body", s(a, "body"), "end_date", s(a, "end_date"), "success_partner_id", s(a, "success_partner_id"));
        if (!s(a, "image_url").isEmpty()) m.put("image_url", s(a, "image_url"));
        return m;
    }

    private boolean arabic(Req r, Map<String, Object> u) {
        String h = r.header("Cllang").toLowerCase(Locale.ROOT);
        return h.isEmpty() ? s(u, "lang").startsWith("ar") : h.startsWith("ar");
    }

    private String text(Req r, Map<String, Object> u, String english, String arabic) { return arabic(r, u) ? arabic : english; }

    private static Reply png(String key) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray(), null);
    }

    // ---- small helpers ----

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String message, Object data) { return obj("success", true, "message", message, "data", data); }

    private static Map<String, Object> fail(String message) { return obj("success", false, "message", message, "data", null); }

    private static List<Map<String, Object>> list(Map<String, Object> seed, String key) {
        return (List<Map<String, Object>>) seed.getOrDefault(key, new ArrayList<>());
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Map<String, Object> m : list) if (s(m, key).equalsIgnoreCase(value)) return m;
        return null;
    }

    private Map<String, Object> userByCard(String number) {
        for (Map<String, Object> u : users) if (!number.isEmpty() && s(card(u), "card_number").equals(number)) return u;
        return null;
    }

    /** Seed value as text; whole numbers (read as doubles) lose the ".0". */
    private static String s(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v == null) return "";
        if (v instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return Long.toString(d.longValue());
        return v.toString();
    }

    private static int n(Map<String, ?> m, String key) { return (int) num(m, key); }

    private static double num(Map<String, ?> m, String key) {
        try { return Double.parseDouble(s(m, key)); } catch (NumberFormatException e) { return 0; }
    }

    private static boolean b(Map<String, ?> m, String key) { String v = s(m, key); return v.equalsIgnoreCase("true") || v.equals("1"); }

    private static int intOr(String v, int fallback) {
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return fallback; }
    }

    /** "lat"/"long" from coordinates[lat] or lat (coordinates[long] or long); NaN when absent. */
    private static double coord(Req r, String k) {
        for (String name : k.equals("lat") ? List.of("coordinates[lat]", "lat") : List.of("coordinates[long]", "long")) {
            try { return Double.parseDouble(r.p(name)); } catch (NumberFormatException ignored) { }
        }
        return Double.NaN;
    }

    private static double km(double lat, double lng, Map<String, Object> p) {
        double dLat = Math.toRadians(num(p, "lat") - lat), dLng = Math.toRadians(num(p, "long") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(num(p, "lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static <T> List<T> page(List<T> all, Req r, int size) {
        int p = Math.max(1, intOr(r.p("p"), 1)), per = intOr(r.p("r"), size);
        if (per <= 0) per = size;
        int from = (int) Math.min((long) (p - 1) * per, all.size());
        return all.subList(from, Math.min(all.size(), from + per));
    }

    private static String now() { return LocalDateTime.now().format(STAMP); }
}
