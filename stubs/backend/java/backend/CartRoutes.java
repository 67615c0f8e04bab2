package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A client's server cart (one store at a time), booking, checkout with its totals, the wallet
 * order, the payment gateway (always unpaid), time slots, and the client's orders with their
 * invoices, ratings and reorders. Orders carry status_id 1 new, 2 progress, 3 completed, 4
 * canceled; so do their item rows.
 */
final class CartRoutes {
    static final String[] STATUSES = {"new", "progress", "completed", "canceled"};

    private CartRoutes() {
    }

    static void register() {
        Backend.on("POST", "/api/v1/client/to_cart", r -> {
            JsonObject me = r.user();
            JsonObject item = shownItem(r.intParam("item_id", 0));
            add(me, item, Math.max(1, r.intParam("quantity", 1)), null);
            return ok("The item was added to your cart.", null);
        });
        Backend.on("POST", "/api/v1/client/book", CartRoutes::book);
        Backend.on("GET", "/api/v2/client/cart", r -> ok("", cart(r, rows(r))));
        Backend.on("POST", "/api/v2/client/cart_info", CartRoutes::cartInfo);
        Backend.on("POST", "/api/v2/client/quantity_update", r -> {
            JsonObject row = myCartRow(r, r.intParam("cart_id", 0));
            int quantity = r.intParam("quantity", 0);
            if (quantity < 1) {
                throw fail(422, "The quantity must be at least 1.");
            }
            row.addProperty("quantity", quantity);
            JsonObject data = totals(rows(r));
            data.add("item_update", cartItem(row, r));
            return ok("The quantity was updated.", data);
        });
        Backend.on("POST", "/api/v2/client/delete_cart/{id}", r -> {
            State.delete("carts", State.i(myCartRow(r, r.id("id")), "id", 0));
            return ok("The item was removed from your cart.", totals(rows(r)));
        });
        Backend.on("POST", "/api/v1/client/delete_all_cart", r -> {
            for (JsonObject c : State.where("carts", "user_id", State.i(r.user(), "id", 0))) {
                State.delete("carts", State.i(c, "id", 0));
            }
            return ok("Your cart is empty now.", null);
        });
        Backend.on("POST", "/api/v2/client/place_order", CartRoutes::placeOrder);
        Backend.on("GET", "/api/v2/check_out", r -> Backend.raw(302, "text/html", new byte[0])
                .location("https://shop.example/api/v2/error_payment?pay_type=" + r.param("pay_type")));
        Backend.on("GET", "/api/v2/error_payment", r -> Backend.raw(200, "text/html; charset=utf-8",
                "<html><body><h3>The payment was not completed.</h3></body></html>".getBytes(StandardCharsets.UTF_8)));
        Backend.on("GET", "/api/v1/timeslots", r -> ok("success", State.table("timeslots")));
        Backend.on("GET", "/api/v1/client/orders/{status}", r -> {
            int me = State.i(r.user(), "id", 0);
            String status = r.var("status");
            JsonArray out = new JsonArray();
            for (JsonObject o : State.newestFirst(State.where("orders", "user_id", me))) {
                if (status.equals("all") || status.equals(statusName(o))) {
                    out.add(orderView(o, r));
                }
            }
            return ok("", Backend.page(r, out));
        });
        Backend.on("GET", "/api/v1/client/order/{id}", r -> ok("", orderView(myOrder(r), r)));
        Backend.on("GET", "/api/v1/client/order_invoice/{id}", r -> ok("", orderView(myOrder(r), r)));
        Backend.on("GET", "/api/v1/client/order_rate/{id}", r -> ok("", rating(myOrder(r), r)));
        Backend.on("POST", "/api/v1/client/order_rate/{id}", CartRoutes::rate);
        Backend.on("POST", "/api/v1/client/reorder/{id}", r -> {
            JsonObject order = myOrder(r);
            int added = 0;
            for (JsonObject line : State.where("order_items", "order_id", State.i(order, "id", 0))) {
                JsonObject item = State.find("items", State.i(line, "item_id", 0));
                if (item != null && Items.shown(item)) {
                    add(r.user(), item, State.i(line, "quantity", 1), line.get("answers"));
                    added++;
                }
            }
            if (added == 0) {
                throw fail(422, "The items of this order are no longer available.");
            }
            return ok("The order's items were added to your cart.", null);
        });
    }

    private static JsonObject shownItem(int id) {
        JsonObject item = State.find("items", id);
        if (item == null || !Items.shown(item)) {
            throw fail(404, "This item is not available.");
        }
        return item;
    }

    /**
     * Puts the item in the user's cart (adding to the quantity of a row it already has); a 403
     * when the cart holds another store's items.
     */
    private static void add(JsonObject me, JsonObject item, int quantity, JsonElement answers) {
        int userId = State.i(me, "id", 0);
        JsonObject same = null;
        for (JsonObject c : State.where("carts", "user_id", userId)) {
            JsonObject other = State.find("items", State.i(c, "item_id", 0));
            if (other != null && State.i(other, "user_id", 0) != State.i(item, "user_id", -1)) {
                throw fail(403, "Your cart holds items of another store. You can add items from one store only.");
            }
            if (State.i(c, "item_id", 0) == State.i(item, "id", -1)) {
                same = c;
            }
        }
        if (same == null) {
            same = new JsonObject();
            same.addProperty("user_id", userId);
            same.addProperty("item_id", State.i(item, "id", 0));
            same.addProperty("quantity", 0);
            same.addProperty("created_at", State.now());
            State.insert("carts", same);
        }
        boolean service = "service".equals(State.s(item, "item_type"));
        same.addProperty("quantity", service ? 1 : State.i(same, "quantity", 0) + quantity);
        if (answers != null) {
            same.add("answers", answers);
        }
    }

    /** A service into the cart with an answer (questions[ID]) to each of its questions. */
    private static Object book(Req r) {
        JsonObject me = r.user();
        JsonObject item = shownItem(r.intParam("item_id", 0));
        if (!"service".equals(State.s(item, "item_type"))) {
            throw fail(422, "Only a service can be booked.");
        }
        JsonArray answers = new JsonArray();
        for (JsonElement q : item.has("questions") ? item.getAsJsonArray("questions") : new JsonArray()) {
            String answer = r.param("questions[" + State.s(q.getAsJsonObject(), "id") + "]");
            if (answer == null || answer.trim().isEmpty()) {
                throw fail(422, "Please answer all the questions.");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", State.i(q.getAsJsonObject(), "id", 0));
            a.addProperty("question_text", State.s(q.getAsJsonObject(), "question"));
            a.addProperty("answer", answer.trim());
            answers.add(a);
        }
        add(me, item, 1, answers);
        return ok("The service was booked and added to your cart.", null);
    }

    /** The user's cart rows; only those named by items_id[] when any are. */
    private static List<JsonObject> rows(Req r) {
        List<String> ids = r.all("items_id[]");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : State.where("carts", "user_id", State.i(r.user(), "id", 0))) {
            if ((ids.isEmpty() || ids.contains(State.s(c, "id"))) && State.find("items", State.i(c, "item_id", 0)) != null) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject myCartRow(Req r, int id) {
        JsonObject row = State.find("carts", id);
        if (row == null || State.i(row, "user_id", 0) != State.i(r.user(), "id", -1)) {
            throw fail(404, "This item is not in your cart.");
        }
        return row;
    }

    private static JsonObject cartItem(JsonObject row, Req r) {
        JsonObject v = Items.view(State.find("items", State.i(row, "item_id", 0)), r.lang(), r.user());
        v.addProperty("cart_id", State.i(row, "id", 0));
        v.addProperty("cart_quantity", State.i(row, "quantity", 1));
        v.addProperty("cart_date", State.s(row, "created_at"));
        return v;
    }

    private static JsonObject cart(Req r, List<JsonObject> rows) {
        JsonObject data = totals(rows);
        JsonArray items = new JsonArray();
        for (JsonObject c : rows) {
            items.add(cartItem(c, r));
        }
        data.add("items", items);
        return data;
    }

    /** Price less a running offer's discount. */
    private static double unitPrice(JsonObject item) {
        return State.d(item, "price") - (Items.onOffer(item) ? State.d(item, "discount") : 0);
    }

    /** "product", "service" or "both", from the rows' item types; null for none. */
    private static String kind(List<JsonObject> rows) {
        boolean products = false;
        boolean services = false;
        for (JsonObject c : rows) {
            boolean service = "service".equals(State.s(State.find("items", State.i(c, "item_id", 0)), "item_type"));
            services |= service;
            products |= !service;
        }
        return products && services ? "both" : products ? "product" : services ? "service" : null;
    }

    /** The store's fee for the kind, read from its store row at the time of asking. */
    private static double fee(JsonObject storeInfo, String kind) {
        if (kind == null || storeInfo == null) {
            return 0;
        }
        return State.d(storeInfo, kind.equals("both") ? "delivery_both_fee" : kind.equals("product") ? "delivery_products_fee" : "delivery_services_fee");
    }

    private static JsonObject storeInfoOf(List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return null;
        }
        JsonObject store = State.find("users", State.i(State.find("items", State.i(rows.get(0), "item_id", 0)), "user_id", 0));
        return store == null ? null : store.getAsJsonObject("store_info");
    }

    static double round(double x) {
        return Math.round(x * 1000) / 1000.0;
    }

    /** item_count, sub_total, delivery_fee, discount (no promo codes are issued) and total. */
    private static JsonObject totals(List<JsonObject> rows) {
        double sub = 0;
        for (JsonObject c : rows) {
            sub += unitPrice(State.find("items", State.i(c, "item_id", 0))) * State.i(c, "quantity", 1);
        }
        double fee = fee(storeInfoOf(rows), kind(rows));
        JsonObject t = new JsonObject();
        t.addProperty("item_count", rows.size());
        t.addProperty("sub_total", round(sub));
        t.addProperty("delivery_fee", fee);
        t.addProperty("discount", 0.0);
        t.addProperty("total", round(sub + fee));
        return t;
    }

    /** Checkout's view of the cart: totals, the store's three fees (the one that applies selected), addresses, contact. */
    private static Object cartInfo(Req r) {
        JsonObject me = r.user();
        List<JsonObject> rows = rows(r);
        JsonObject data = cart(r, rows);
        JsonObject info = storeInfoOf(rows);
        String kind = kind(rows);
        for (String k : new String[]{"service", "product", "both"}) {
            JsonObject f = new JsonObject();
            f.addProperty("value", fee(info, k));
            f.addProperty("selected", k.equals(kind) ? 1 : 0);
            data.add(k + "_fee", f);
        }
        JsonArray addresses = new JsonArray();
        for (JsonObject a : State.where("addresses", "user_id", State.i(me, "id", 0))) {
            addresses.add(address(a, r));
        }
        data.add("shipping_address", addresses);
        JsonObject contact = contact(me);
        for (String field : new String[]{"full_name", "email", "mobile"}) {
            if (r.param(field) != null && !r.param(field).trim().isEmpty()) {
                contact.addProperty(field, r.param(field).trim());
            }
        }
        data.add("cart", contact);
        return ok("", data);
    }

    /** The contact details the user last gave at checkout (kept per user), at first those of the profile. */
    private static JsonObject contact(JsonObject me) {
        List<JsonObject> found = State.where("cart_contacts", "user_id", State.i(me, "id", 0));
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", State.i(me, "id", 0));
        for (String field : new String[]{"full_name", "email", "mobile"}) {
            c.addProperty(field, State.s(me, field));
        }
        return State.insert("cart_contacts", c);
    }

    private static JsonObject address(JsonObject a, Req r) {
        JsonObject v = a.deepCopy();
        JsonObject city = State.find("cities", State.i(a, "city_id", 0));
        if (city != null) {
            v.add("city", r.local(city));
        }
        return v;
    }

    /** A wallet order of the cart rows: the wallet is debited (a wallet move); a short balance is refused. */
    private static Object placeOrder(Req r) {
        JsonObject me = r.user();
        List<JsonObject> rows = rows(r);
        if (rows.isEmpty()) {
            throw fail(422, "Your cart is empty.");
        }
        JsonObject address = State.find("addresses", r.intParam("address_id", 0));
        if (address == null || State.i(address, "user_id", 0) != State.i(me, "id", -1)) {
            throw fail(422, "Please choose a shipping address.");
        }
        if (r.intParam("payment_method", 0) != 1) {
            throw fail(422, "K-Net orders are paid on the payment page.");
        }
        JsonObject t = totals(rows);
        double total = State.d(t, "total");
        if (State.d(me, "wallet") < total) {
            throw fail(422, "Your wallet balance (" + State.d(me, "wallet") + " KD) is not enough for this order (" + total + " KD).");
        }
        me.addProperty("wallet", round(State.d(me, "wallet") - total));
        JsonObject contact = contact(me);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", State.i(me, "id", 0));
        o.addProperty("store_id", State.i(State.find("items", State.i(rows.get(0), "item_id", 0)), "user_id", 0));
        o.addProperty("status_id", "1");
        o.addProperty("payment_method", 1);
        o.addProperty("address_id", State.i(address, "id", 0));
        for (String field : new String[]{"full_name", "email", "mobile"}) {
            o.addProperty(field, State.s(contact, field));
        }
        o.addProperty("date", r.param("date"));
        o.addProperty("time", r.param("time"));
        o.addProperty("item_count", rows.size());
        o.addProperty("amount", State.d(t, "sub_total"));
        o.addProperty("delivery_fee", State.d(t, "delivery_fee"));
        o.addProperty("discount", 0.0);
        o.addProperty("total", total);
        o.addProperty("rated", 0);
        o.addProperty("created_at", State.now());
        State.insert("orders", o);
        JsonObject move = new JsonObject();
        move.addProperty("user_id", State.i(me, "id", 0));
        move.addProperty("title_en", "Order #" + State.i(o, "id", 0));
        move.addProperty("title_ar", "طلب #" + State.i(o, "id", 0));
        move.addProperty("amount", -total);
        move.addProperty("created_at", State.now());
        State.insert("wallet_transactions", move);
        for (JsonObject c : rows) {
            JsonObject item = State.find("items", State.i(c, "item_id", 0));
            JsonObject line = new JsonObject();
            line.addProperty("order_id", State.i(o, "id", 0));
            line.addProperty("item_id", State.i(item, "id", 0));
            line.addProperty("status_id", "1");
            line.addProperty("quantity", State.i(c, "quantity", 1));
            line.addProperty("price", unitPrice(item));
            line.addProperty("amount", round(unitPrice(item) * State.i(c, "quantity", 1)));
            if (c.has("answers")) {
                line.add("answers", c.get("answers"));
            }
            State.insert("order_items", line);
            State.delete("carts", State.i(c, "id", 0));
        }
        return ok("Your order was placed.", null);
    }

    static String statusName(JsonObject order) {
        int s = State.i(order, "status_id", 1);
        return s >= 1 && s <= 4 ? STATUSES[s - 1] : "";
    }

    private static JsonObject myOrder(Req r) {
        JsonObject o = State.find("orders", r.id("id"));
        if (o == null || State.i(o, "user_id", 0) != State.i(r.user(), "id", -1)) {
            throw fail(404, "This order was not found.");
        }
        return o;
    }

    /** An order as the Order model reads it: its address, store, and item rows with their items. */
    static JsonObject orderView(JsonObject o, Req r) {
        JsonObject v = o.deepCopy();
        JsonObject address = State.find("addresses", State.i(o, "address_id", 0));
        if (address != null) {
            v.add("address", address(address, r));
        }
        JsonObject store = State.find("users", State.i(o, "store_id", 0));
        if (store != null) {
            JsonObject s = r.local(store.get("store_info")).getAsJsonObject();
            s.addProperty("user_id", State.i(store, "id", 0));
            s.addProperty("full_name", State.s(store, "full_name"));
            v.add("store", s);
        }
        JsonArray products = new JsonArray();
        int accepted = 0;
        int rejected = 0;
        for (JsonObject line : State.where("order_items", "order_id", State.i(o, "id", 0))) {
            JsonObject p = line.deepCopy();
            JsonObject item = State.find("items", State.i(line, "item_id", 0));
            if (item != null) {
                p.add("item", Items.view(item, r.lang(), null));
                p.add("images", item.get("images"));
            }
            products.add(p);
            int s = State.i(line, "status_id", 1);
            accepted += s == 2 || s == 3 ? 1 : 0;
            rejected += s == 4 ? 1 : 0;
        }
        v.add("products", products);
        v.addProperty("item_accepted", accepted);
        v.addProperty("item_rejected", rejected);
        return v;
    }

    /** The order with its four store marks (quality, price, shipping, delivery) and its item rates, once rated. */
    static JsonObject rating(JsonObject o, Req r) {
        int id = State.i(o, "id", 0);
        JsonObject data = new JsonObject();
        data.add("order", orderView(o, r));
        JsonArray store = new JsonArray();
        for (JsonObject s : State.where("store_rates", "order_id", id)) {
            for (String mark : new String[]{"order_quality", "order_price", "order_shipping", "order_delivery"}) {
                JsonObject rate = new JsonObject();
                rate.addProperty("rate", State.i(s, mark, 0));
                store.add(rate);
            }
        }
        data.add("store_rate", store);
        JsonArray products = new JsonArray();
        for (JsonObject rate : State.where("item_rates", "order_id", id)) {
            JsonObject v = rate.deepCopy();
            v.add("item", Items.view(State.find("items", State.i(rate, "item_id", 0)), r.lang(), null));
            products.add(v);
        }
        data.add("products_rate", products);
        return data;
    }

    /** Rates a completed order once: four store marks (1 to 5) and a rate and comment per item the store did not reject. */
    private static Object rate(Req r) {
        JsonObject me = r.user();
        JsonObject o = myOrder(r);
        if (!"completed".equals(statusName(o))) {
            throw fail(422, "Only a completed order can be rated.");
        }
        if (State.i(o, "rated", 0) == 1) {
            throw fail(422, "You have rated this order already.");
        }
        JsonObject store = new JsonObject();
        store.addProperty("store_id", State.i(o, "store_id", 0));
        store.addProperty("user_id", State.i(me, "id", 0));
        store.addProperty("order_id", State.i(o, "id", 0));
        for (String mark : new String[]{"order_quality", "order_price", "order_shipping", "order_delivery"}) {
            int value = r.intParam(mark, 0);
            if (value < 1 || value > 5) {
                throw fail(422, "Please rate the order from 1 to 5 stars.");
            }
            store.addProperty(mark, value);
        }
        store.addProperty("created_at", State.now());
        State.insert("store_rates", store);
        for (JsonObject line : State.where("order_items", "order_id", State.i(o, "id", 0))) {
            String itemId = State.s(line, "item_id");
            if (r.param("rate_products[" + itemId + "]") == null || State.i(line, "status_id", 0) == 4) {
                continue;
            }
            JsonObject rate = new JsonObject();
            rate.addProperty("item_id", State.i(line, "item_id", 0));
            rate.addProperty("user_id", State.i(me, "id", 0));
            rate.addProperty("order_id", State.i(o, "id", 0));
            rate.addProperty("rate", r.intParam("rate_products[" + itemId + "]", 0));
            String comment = r.param("comment_products[" + itemId + "]");
            rate.addProperty("comment", comment == null || comment.equals("null") ? "" : comment.trim());
            rate.addProperty("created_at", State.now());
            State.insert("item_rates", rate);
        }
        o.addProperty("rated", 1);
        return ok("Thank you for your rating.", null);
    }
}
