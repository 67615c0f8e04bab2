/*
 * Registers the client account routes with Backend: ratings, cities and shipping addresses, wallet
 * balance and history, packages and their checkout, content pages, the contact and join forms, and
 * notifications. Handlers read and change rows in State and tie them to the token's user through
 * r.user(). Answers are wrapped with ok(), and list routes also use page(). An address owned by
 * another user gives the same 404 as an unknown one. Fetching a page of notifications marks the
 * notifications on that page as read.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The client's account: rates, shipping addresses, wallet and packages, pages, messages, notifications. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
        Backend.on("GET", "/api/v1/client/my_rates", r -> {
            JsonArray rates = new JsonArray();
            for (JsonObject rate : State.newestFirst(State.where("item_rates", "user_id", State.i(r.user(), "id", 0)))) {
                JsonObject v = r.local(rate).getAsJsonObject();
                JsonObject item = State.find("items", State.i(rate, "item_id", 0));
                if (item != null) {
                    v.add("item", r.local(item));
                }
                rates.add(v);
            }
            return ok("", Backend.page(r, rates));
        });
        Backend.on("GET", "/api/v1/cities", r -> ok("", r.local(State.table("cities"))));
        Backend.on("GET", "/api/v1/client/shipping", r -> ok("", addresses(r, r.user())));
        Backend.on("POST", "/api/v1/client/shipping/create", AccountRoutes::addAddress);
        Backend.on("POST", "/api/v1/client/shipping/m_d/{id}", r -> {
            JsonObject me = r.user();
            JsonObject address = own(r, me);
            for (JsonObject a : State.where("addresses", "user_id", State.i(me, "id", 0))) {
                a.addProperty("isDefault", a == address ? 1 : 0);
            }
            return ok("The default address has been changed.", addresses(r, me));
        });
        Backend.on("POST", "/api/v1/client/shipping/{id}", r -> {
            State.delete("addresses", State.i(own(r, r.user()), "id", 0));
            return ok("The address has been deleted.", null);
        });
        Backend.on("GET", "/api/v1/client/wallet", r -> {
            JsonObject me = r.user();
            JsonObject wallet = new JsonObject();
            wallet.addProperty("remind", State.d(me, "wallet"));
            wallet.addProperty("promo_code", State.d(me, "promo_code"));
            return ok("", wallet);
        });
        Backend.on("GET", "/api/v1/client/wallet_details", r -> {
            JsonArray moves = new JsonArray();
            for (JsonObject move : State.newestFirst(State.where("wallet_transactions", "user_id", State.i(r.user(), "id", 0)))) {
                moves.add(r.local(move));
            }
            return ok("", Backend.page(r, moves));
        });
        Backend.on("GET", "/api/v1/client/packages", r -> ok("", r.local(State.table("packages"))));
        Backend.on("GET", "/api/v1/package_check_out", AccountRoutes::packageCheckOut);
        Backend.on("GET", "/api/v1/error_payment", r -> Backend.raw(200, "text/html; charset=utf-8",
                "<html><body><p>The payment was not completed.</p></body></html>".getBytes(StandardCharsets.UTF_8)));
        Backend.on("GET", "/api/v1/page/{key}", r -> {
            if (!State.record("pages").has(r.var("key"))) {
                throw fail(404, "Page not found.");
            }
            JsonObject page = r.local(State.record("pages").get(r.var("key"))).getAsJsonObject();
            page.add("settings", State.record("settings"));
            return ok("", page);
        });
        Backend.on("POST", "/api/v1/contact_us", r -> {
            JsonObject message = new JsonObject();
            message.addProperty("name", r.required("name", "The name field is required."));
            message.addProperty("email", r.required("email", "The email field is required."));
            message.addProperty("phone", r.required("phone", "The phone field is required."));
            message.addProperty("message", r.required("message", "The message field is required."));
            message.addProperty("created_at", State.now());
            State.insert("contact_messages", message);
            return ok("Your message has been sent.", null);
        });
        Backend.on("POST", "/api/v1/join_us", r -> {
            JsonObject request = new JsonObject();
            request.addProperty("full_name", r.required("full_name", "The full name field is required."));
            request.addProperty("email", r.required("email", "The email field is required."));
            request.addProperty("mobile", r.required("mobile", "The mobile field is required."));
            request.addProperty("message", r.required("message", "The message field is required."));
            request.addProperty("created_at", State.now());
            State.insert("join_requests", request);
            return ok("Your request has been sent.", null);
        });
        Backend.on("GET", "/api/v1/notifications", AccountRoutes::notifications);
        Backend.on("GET", "/api/v1/un_read_notification", r -> {
            int unread = 0;
            for (JsonObject n : State.where("notifications", "user_id", State.i(r.user(), "id", 0))) {
                unread += State.i(n, "read", 0) == 0 ? 1 : 0;
            }
            JsonObject count = new JsonObject();
            count.addProperty("notification", unread);
            return ok("", count);
        });
    }

    private static JsonArray addresses(Req r, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject a : State.where("addresses", "user_id", State.i(me, "id", 0))) {
            list.add(addressView(r, a));
        }
        return list;
    }

    private static JsonObject addressView(Req r, JsonObject a) {
        JsonObject v = a.deepCopy();
        JsonObject city = State.find("cities", State.i(a, "city_id", 0));
        if (city != null) {
            v.add("city", r.local(city));
        }
        return v;
    }

    /** The signed-in user's address of the path's id; a 404 for another's. */
    private static JsonObject own(Req r, JsonObject me) {
        JsonObject a = State.find("addresses", r.id("id"));
        if (a == null || State.i(a, "user_id", 0) != State.i(me, "id", 0)) {
            throw fail(404, "Address not found.");
        }
        return a;
    }

    /** A first address, or one sent with default=1, becomes the only default. */
    private static Object addAddress(Req r) {
        JsonObject me = r.user();
        String address = r.required("address", "The address field is required.");
        String street = r.required("street", "The street field is required.");
        if (State.find("cities", r.intParam("city_id", 0)) == null) {
            throw fail(422, "Please choose a city.");
        }
        List<JsonObject> mine = State.where("addresses", "user_id", State.i(me, "id", 0));
        boolean isDefault = mine.isEmpty() || r.intParam("default", 0) == 1;
        if (isDefault) {
            for (JsonObject a : mine) {
                a.addProperty("isDefault", 0);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", State.i(me, "id", 0));
        row.addProperty("address", address);
        row.addProperty("street", street);
        row.addProperty("city_id", r.intParam("city_id", 0));
        row.addProperty("isDefault", isDefault ? 1 : 0);
        return ok("The address has been added.", addressView(r, State.insert("addresses", row)));
    }

    /** The package payment page: the gateway's stand-in never takes the money, so it ends on error_payment. */
    private static Object packageCheckOut(Req r) {
        JsonObject user = State.find("users", r.intParam("user_id", 0));
        JsonObject pack = State.find("packages", r.intParam("package_id", 0));
        if (user == null || pack == null) {
            throw fail(404, "Unknown user or package.");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("user_id", State.i(user, "id", 0));
        payment.addProperty("package_id", State.i(pack, "id", 0));
        payment.addProperty("amount", State.d(pack, "price"));
        payment.addProperty("status", "unpaid");
        payment.addProperty("created_at", State.now());
        State.insert("package_payments", payment);
        return Backend.raw(302, "text/html", new byte[0])
                .location("https://shop.example/api/v1/error_payment?payment_id=" + State.s(payment, "id"));
    }

    /** The notifications grouped by day, newest first, 10 days a page; the page's ones become read. */
    private static Object notifications(Req r) {
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject n : State.newestFirst(State.where("notifications", "user_id", State.i(r.user(), "id", 0)))) {
            byDay.computeIfAbsent(State.s(n, "created_at").split(" ")[0], d -> new JsonArray()).add(n);
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<String, JsonArray> day : byDay.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("date", day.getKey());
            group.add("items", day.getValue());
            days.add(group);
        }
        JsonObject page = Backend.page(r, days);
        JsonArray shown = page.remove("data").getAsJsonArray();
        for (int i = 0; i < shown.size(); i++) {
            for (JsonElement n : shown.get(i).getAsJsonObject().getAsJsonArray("items")) {
                n.getAsJsonObject().addProperty("read", 1);
            }
        }
        int from = (page.get("current_page").getAsInt() - 1) * 10;
        page.addProperty("to", shown.size() == 0 ? 0 : from + shown.size());
        JsonObject data = new JsonObject();
        data.add("data", r.local(shown));
        data.add("pagination", page);
        return ok("", data);
    }
}
