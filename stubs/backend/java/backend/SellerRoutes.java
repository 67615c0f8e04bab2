/*
 * Registers the seller's working-hours, wallet, review and delivery-fee routes, all keyed by the
 * id of r.store(). The balance is the sum of the store's store_transactions amounts. A quittance
 * takes that whole balance and books it as a negative withdraw row, so the balance returns to
 * zero. addHours updates or adds one working_hours row per comma-separated day id and returns the
 * first. The fee update parses all three FEES fields before writing to store_info, so one bad or
 * negative value changes none.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The seller's working hours, wallet (ledger store_transactions; quittances), reviews and delivery fees. */
final class SellerRoutes {
    private static final String[] FEES = {"delivery_services_fee", "delivery_products_fee", "delivery_both_fee"};

    private SellerRoutes() {
    }

    static void register() {
        Backend.on("GET", "/api/v1/days", r -> ok("", r.local(State.table("days"))));
        Backend.on("GET", "/api/v1/seller/opining_hours", r -> ok("", CatalogRoutes.hours(r.store(), r)));
        Backend.on("POST", "/api/v1/seller/opining_hours", SellerRoutes::addHours);
        Backend.on("POST", "/api/v1/seller/opining_hours/{id}", r -> {
            JsonObject row = State.find("working_hours", r.id("id"));
            if (!"delete".equals(r.param("_method"))) {
                throw fail(405, "The POST method is not supported for this route.");
            }
            if (row == null || State.i(row, "user_id", 0) != State.i(r.store(), "id", 0)) {
                throw fail(404, "Working hours not found.");
            }
            State.delete("working_hours", r.id("id"));
            return ok("Working hours deleted.", CatalogRoutes.hours(r.store(), r));
        });
        Backend.on("GET", "/api/v1/seller/wallet", r -> {
            double orders = 0;
            double refunds = 0;
            for (JsonObject t : State.where("store_transactions", "user_id", State.i(r.store(), "id", 0))) {
                orders += "order".equals(State.s(t, "kind")) ? State.d(t, "amount") : 0;
                refunds -= "refund".equals(State.s(t, "kind")) ? State.d(t, "amount") : 0;
            }
            JsonObject wallet = new JsonObject();
            wallet.addProperty("orders", orders);
            wallet.addProperty("remind", balance(r.store()));
            wallet.addProperty("refund_canceled", refunds);
            return ok("", wallet);
        });
        Backend.on("GET", "/api/v1/seller/wallet_details", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject t : State.where("store_transactions", "user_id", State.i(r.store(), "id", 0))) {
                all.add(r.local(t));
            }
            return ok("", Backend.page(r, all));
        });
        Backend.on("POST", "/api/v1/seller/quittance", r -> {
            JsonObject me = r.store();
            double amount = balance(me);
            if (amount <= 0) {
                throw fail(422, "There is no balance to withdraw.");
            }
            JsonObject request = new JsonObject();
            request.addProperty("user_id", State.i(me, "id", 0));
            request.addProperty("amount", amount);
            request.addProperty("created_at", State.now());
            State.insert("quittances", request);
            JsonObject t = new JsonObject();
            t.addProperty("user_id", State.i(me, "id", 0));
            t.addProperty("kind", "withdraw");
            t.addProperty("title_en", "Withdraw request");
            t.addProperty("title_ar", "طلب سحب");
            t.addProperty("amount", -amount);
            t.addProperty("created_at", State.now());
            State.insert("store_transactions", t);
            return ok("Your withdraw request has been sent.", null);
        });
        Backend.on("GET", "/api/v1/seller/store/reviews", r -> CatalogRoutes.reviews(r, r.store()));
        Backend.on("GET", "/api/v2/seller/delivery_fee", r -> ok("", fees(r.store())));
        Backend.on("POST", "/api/v2/seller/update_delivery_fee", r -> {
            JsonObject store = r.store().getAsJsonObject("store_info");
            JsonObject fees = new JsonObject();
            for (String field : FEES) {
                double fee;
                try {
                    fee = Double.parseDouble(r.required(field, "All delivery fees are required."));
                } catch (NumberFormatException e) {
                    fee = -1;
                }
                if (!(fee >= 0)) {
                    throw fail(422, "Delivery fees must be numbers of 0 or more.");
                }
                fees.addProperty(field, fee);
            }
            for (String field : fees.keySet()) {
                store.add(field, fees.get(field));
            }
            return ok("Delivery fees updated.", fees(r.store()));
        });
    }

    /** day_id is one id or several joined by commas; a day that has hours already gets the new ones. */
    private static Object addHours(Req r) {
        int me = State.i(r.store(), "id", 0);
        String days = r.required("day_id", "The day field is required.");
        String from = r.required("from", "The from time is required.");
        String to = r.required("to", "The to time is required.");
        JsonObject first = null;
        for (String id : days.split(",")) {
            List<JsonObject> match = State.where("days", "id", id.trim());
            if (match.isEmpty()) {
                throw fail(422, "The selected day is invalid.");
            }
            JsonObject day = match.get(0);
            JsonObject row = null;
            for (JsonObject h : State.where("working_hours", "user_id", me)) {
                row = State.i(h, "day_id", 0) == State.i(day, "id", 0) ? h : row;
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", me);
                row.addProperty("day_id", State.i(day, "id", 0));
                State.insert("working_hours", row);
            }
            row.addProperty("from", from);
            row.addProperty("to", to);
            first = first == null ? row : first;
        }
        return ok("Working hours saved.", first);
    }

    private static double balance(JsonObject store) {
        double sum = 0;
        for (JsonObject t : State.where("store_transactions", "user_id", State.i(store, "id", 0))) {
            sum += State.d(t, "amount");
        }
        return sum;
    }

    private static JsonObject fees(JsonObject store) {
        JsonObject info = store.getAsJsonObject("store_info");
        JsonObject out = new JsonObject();
        for (String field : FEES) {
            out.addProperty(field, State.s(info, field));
        }
        return out;
    }
}
