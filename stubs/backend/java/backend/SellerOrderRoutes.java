/*
 * Registers the store-side order routes on Backend, and each one fetches its order through mine,
 * so only the signed-in store's orders are read or changed. The listing keeps orders whose
 * CartRoutes.statusName equals the status path variable and whose lowercased text contains the
 * search, newest first. Answering an item sets it to 2 or 4, then derives the order status from
 * all its lines: 1 while any waits, else 2 if any was accepted, else 4. Answering an order allows
 * only 1 to 2, 2 to 3 or 1 to 4, copies the new status to lines not rejected, and on 3 adds an
 * income row to store_transactions. After either answer, settle recomputes the totals and credits
 * any drop in total to the client's wallet.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * A store's orders (the rows CartRoutes places): lists by status with search, details, invoice and
 * rating, and the store's answers. Accepting moves a new order to progress and a progress one to
 * completed (crediting the store); cancel rejects a new order or one item. Once no item waits, the
 * order is in progress, or canceled when every item was rejected. Rejected items leave the totals
 * and their money goes back to the client's wallet.
 */
final class SellerOrderRoutes {
    private SellerOrderRoutes() {
    }

    static void register() {
        Backend.on("GET", "/api/v1/seller/orders/{status}", r -> {
            String search = r.param("search") == null ? "" : r.param("search").trim().toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject o : State.newestFirst(State.where("orders", "store_id", State.i(r.store(), "id", 0)))) {
                if (r.var("status").equals(CartRoutes.statusName(o)) && text(o).contains(search)) {
                    out.add(CartRoutes.orderView(o, r));
                }
            }
            return ok("", Backend.page(r, out));
        });
        Backend.on("GET", "/api/v1/seller/order/{id}", r -> ok("", CartRoutes.orderView(mine(r, r.id("id")), r)));
        Backend.on("GET", "/api/v1/seller/order_invoice/{id}", r -> {
            JsonObject o = mine(r, r.id("id"));
            JsonObject client = new JsonObject();
            for (String field : new String[]{"full_name", "email", "mobile"}) {
                client.addProperty(field, State.s(o, field));
            }
            JsonObject data = new JsonObject();
            data.add("order", CartRoutes.orderView(o, r));
            data.add("client", client);
            return ok("", data);
        });
        Backend.on("GET", "/api/v1/seller/order_rate/{id}", r -> ok("", CartRoutes.rating(mine(r, r.id("id")), r)));
        Backend.on("POST", "/api/v1/seller/order/item/{id}/{action}", r -> {
            JsonObject line = State.find("order_items", r.id("id"));
            JsonObject o = mine(r, line == null ? 0 : State.i(line, "order_id", 0));
            if (State.i(line, "status_id", 0) != 1 || State.i(o, "status_id", 0) != 1) {
                throw fail(422, "This item was answered already.");
            }
            boolean accept = accept(r);
            line.addProperty("status_id", accept ? "2" : "4");
            boolean waiting = false;
            boolean accepted = false;
            for (JsonObject l : lines(o)) {
                waiting |= State.i(l, "status_id", 0) == 1;
                accepted |= State.i(l, "status_id", 0) == 2;
            }
            o.addProperty("status_id", waiting ? "1" : accepted ? "2" : "4");
            settle(o);
            JsonArray one = new JsonArray();
            one.add(CartRoutes.orderView(o, r));
            return ok(accept ? "The item was accepted." : "The item was rejected.", Backend.page(r, one));
        });
        Backend.on("POST", "/api/v1/seller/order/{id}/{action}", r -> {
            JsonObject o = mine(r, r.id("id"));
            int from = State.i(o, "status_id", 0);
            int to = accept(r) ? r.intParam("status", from + 1) : 4;
            if (!(to == 2 && from == 1 || to == 3 && from == 2 || to == 4 && from == 1)) {
                throw fail(422, "A " + CartRoutes.statusName(o) + " order can't be changed so.");
            }
            o.addProperty("status_id", String.valueOf(to));
            for (JsonObject l : lines(o)) {
                if (State.i(l, "status_id", 0) != 4) {
                    l.addProperty("status_id", String.valueOf(to));
                }
            }
            settle(o);
            if (to == 3) {
                JsonObject t = new JsonObject();
                t.addProperty("user_id", State.i(o, "store_id", 0));
                t.addProperty("kind", "order");
                t.addProperty("title_en", "Order #" + State.s(o, "id") + " income");
                t.addProperty("title_ar", "دخل الطلب #" + State.s(o, "id"));
                t.addProperty("amount", State.d(o, "total"));
                t.addProperty("created_at", State.now());
                State.insert("store_transactions", t);
            }
            return ok(to == 2 ? "The order was accepted." : to == 3 ? "The order was completed." : "The order was canceled.",
                    CartRoutes.orderView(o, r));
        });
    }

    /** The signed-in store's order of the id; a 404 for another's. */
    private static JsonObject mine(Req r, int id) {
        JsonObject o = State.find("orders", id);
        if (o == null || State.i(o, "store_id", 0) != State.i(r.store(), "id", -1)) {
            throw fail(404, "This order was not found.");
        }
        return o;
    }

    /** True for "accept", false for "cancel" (the app's reject). */
    private static boolean accept(Req r) {
        if (!r.var("action").equals("accept") && !r.var("action").equals("cancel")) {
            throw fail(404, "Unknown action.");
        }
        return r.var("action").equals("accept");
    }

    private static List<JsonObject> lines(JsonObject o) {
        return State.where("order_items", "order_id", State.i(o, "id", 0));
    }

    /** Totals from the items not rejected (no fee once all are); the client's wallet gets back what the total lost. */
    private static void settle(JsonObject o) {
        double amount = 0;
        boolean any = false;
        for (JsonObject l : lines(o)) {
            if (State.i(l, "status_id", 0) != 4) {
                amount += State.d(l, "amount");
                any = true;
            }
        }
        double total = any ? CartRoutes.round(amount + State.d(o, "delivery_fee") - State.d(o, "discount")) : 0;
        double back = CartRoutes.round(State.d(o, "total") - total);
        o.addProperty("amount", CartRoutes.round(amount));
        o.addProperty("total", total);
        JsonObject client = State.find("users", State.i(o, "user_id", 0));
        if (back > 0 && client != null) {
            client.addProperty("wallet", CartRoutes.round(State.d(client, "wallet") + back));
            JsonObject move = new JsonObject();
            move.addProperty("user_id", State.i(client, "id", 0));
            move.addProperty("title_en", "Refund of order #" + State.s(o, "id"));
            move.addProperty("title_ar", "استرداد الطلب #" + State.s(o, "id"));
            move.addProperty("amount", back);
            move.addProperty("created_at", State.now());
            State.insert("wallet_transactions", move);
        }
    }

    /** What a search looks in: the order number, the client's contact and the items' names. */
    private static String text(JsonObject o) {
        StringBuilder s = new StringBuilder("#" + State.s(o, "id"));
        for (String field : new String[]{"full_name", "email", "mobile"}) {
            s.append(' ').append(State.s(o, field));
        }
        for (JsonObject l : lines(o)) {
            JsonObject item = State.find("items", State.i(l, "item_id", 0));
            if (item != null) {
                s.append(' ').append(State.s(item, "name_en")).append(' ').append(State.s(item, "name_ar"));
            }
        }
        return s.toString().toLowerCase(Locale.ROOT);
    }
}
