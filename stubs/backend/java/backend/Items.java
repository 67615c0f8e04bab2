package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The JSON view of an item as the app's Product model reads it, for every route file: names in
 * the asked language, category, pets, store, the caller's like, the mean rate of "item_rates",
 * and "discount" (an amount off) only while its offer runs.
 */
public final class Items {
    private Items() {
    }

    public static JsonObject view(JsonObject row, String lang, JsonObject userOrNull) {
        JsonObject v = Backend.local(row, lang).getAsJsonObject();
        int id = State.i(row, "id", 0);
        if (!onOffer(row)) {
            v.remove("discount");
        }
        JsonArray pets = new JsonArray();
        if (row.has("pet_ids")) {
            for (JsonElement p : row.getAsJsonArray("pet_ids")) {
                JsonObject pet = State.find("pets", p.getAsInt());
                if (pet != null) {
                    pets.add(Backend.local(pet, lang));
                }
            }
        }
        v.add("pets", pets);
        v.remove("pet_ids");
        for (JsonObject c : State.rows("categories")) {
            if (State.i(c, "id", 0) == State.i(row, "category_id", -1)) {
                JsonObject cat = Backend.local(c, lang).getAsJsonObject();
                cat.remove("sub_categories");
                v.add("category", cat);
            }
            for (JsonElement s : c.getAsJsonArray("sub_categories")) {
                if (State.i(s.getAsJsonObject(), "id", 0) == State.i(row, "sub_category_id", -1)) {
                    v.add("sub_category", Backend.local(s, lang));
                }
            }
        }
        JsonObject seller = State.find("users", State.i(row, "user_id", 0));
        if (seller != null) {
            JsonObject u = new JsonObject();
            u.addProperty("id", State.i(seller, "id", 0));
            u.addProperty("full_name", State.s(seller, "full_name"));
            u.add("store_info", Backend.local(seller.get("store_info"), lang));
            v.add("user", u);
        }
        v.addProperty("is_favorite", userOrNull != null && liked(State.i(userOrNull, "id", 0), id) ? 1 : 0);
        v.addProperty("item_rate", String.format(Locale.UK, "%.1f", rate(id)));
        return v;
    }

    public static boolean liked(int userId, int itemId) {
        for (JsonObject f : State.where("favorites", "item_id", itemId)) {
            if (State.i(f, "user_id", 0) == userId) {
                return true;
            }
        }
        return false;
    }

    /** Mean of the item's rates, 0 without any. */
    public static double rate(int itemId) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : State.where("item_rates", "item_id", itemId)) {
            sum += State.d(r, "rate");
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    /** A non-zero discount whose period (when given) holds today. */
    public static boolean onOffer(JsonObject row) {
        if (State.d(row, "discount") <= 0) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date());
        String from = State.s(row, "discount_from");
        String to = State.s(row, "discount_to");
        return (from == null || from.compareTo(today) <= 0) && (to == null || to.compareTo(today) >= 0);
    }

    /** Published and approved: what clients may see. */
    public static boolean shown(JsonObject row) {
        return State.i(row, "publish", 0) == 1 && State.i(row, "approved", 0) == 1;
    }
}
