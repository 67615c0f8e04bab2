package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** What a client browses: home, categories, item lists and search, item details, likes, store pages, pets. */
final class CatalogRoutes {
    private CatalogRoutes() {
    }

    static void register() {
        Backend.on("GET", "/api/v1/pets", r -> ok("", r.local(State.table("pets"))));
        Backend.on("GET", "/api/v1/client/home", CatalogRoutes::home);
        Backend.on("GET", "/api/v1/client/categories", CatalogRoutes::menus);
        Backend.on("GET", "/api/v1/client/product_categories", r -> {
            JsonObject data = new JsonObject();
            data.add("stores", stores(r, "product", 0));
            data.add("categories", Backend.page(r, categories(r, 1)));
            return ok("", data);
        });
        Backend.on("GET", "/api/v1/client/service_stores/{id}", r -> ok("", Backend.page(r, stores(r, "service", r.id("id")))));
        Backend.on("GET", "/api/v1/client/get_items", r -> {
            List<JsonObject> rows = filter(shown(null, 0), r.intParam("category_id", 0), 0, r.intParam("pet_id", 0), r.param("search"));
            sort(rows, r.param("order_by"), r.lang());
            return ok("", Backend.page(r, views(rows, r)));
        });
        Backend.on("GET", "/api/v1/client/search", r -> ok("", Backend.page(r,
                views(filter(shown(type(r), 0), 0, 0, 0, r.param("search")), r))));
        Backend.on("GET", "/api/v1/client/item/{id}", CatalogRoutes::item);
        Backend.on("GET", "/api/v1/client/to_favorite/{id}", CatalogRoutes::toFavorite);
        Backend.on("GET", "/api/v1/client/favorites", r -> {
            int me = State.i(r.user(), "id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : filter(shown(type(r), 0), 0, 0, 0, r.param("search"))) {
                if (Items.liked(me, State.i(item, "id", 0))) {
                    rows.add(item);
                }
            }
            return ok("", Backend.page(r, views(rows, r)));
        });
        Backend.on("GET", "/api/v1/client/store/{id}/store_info", r -> {
            JsonObject u = storeUser(r.id("id"));
            JsonObject user = AuthRoutes.userView(u, r);
            user.add("store_availability", hours(u, r));
            JsonObject data = new JsonObject();
            data.add("user", user);
            data.add("store", store(u, r));
            return ok("", data);
        });
        Backend.on("GET", "/api/v2/client/store/{id}/products", r -> storeItems(r, "product", "products", 1));
        Backend.on("GET", "/api/v2/client/store/{id}/services", r -> storeItems(r, "service", "services", 2));
        Backend.on("GET", "/api/v1/client/store/{id}/reviews", r -> reviews(r, storeUser(r.id("id"))));
    }

    private static Object home(Req r) {
        JsonObject data = new JsonObject();
        data.add("slider", State.table("slider"));
        JsonArray cats = new JsonArray();
        for (JsonElement c : categories(r, 1)) {
            if (cats.size() < 3) {
                cats.add(c);
            }
        }
        data.add("categories", cats);
        data.add("products", views(first(shown("product", 0), 10), r));
        data.add("services", views(first(shown("service", 0), 10), r));
        return ok("", data);
    }

    /** The category menu: one products entry (no type, opens the sections), then each service category. */
    private static Object menus(Req r) {
        JsonArray menus = new JsonArray();
        JsonObject products = new JsonObject();
        products.addProperty("id", 0);
        products.addProperty("name", r.lang().equals("ar") ? "المنتجات" : "Products");
        products.add("sub_categories", new JsonArray());
        menus.add(products);
        for (JsonElement c : categories(r, 2)) {
            menus.add(c);
        }
        return ok("", menus);
    }

    private static Object item(Req r) {
        JsonObject row = State.find("items", r.id("id"));
        if (row == null || !Items.shown(row)) {
            throw fail(404, "This item is not available.");
        }
        String type = State.s(row, "item_type");
        int id = State.i(row, "id", 0);
        JsonObject seller = storeUser(State.i(row, "user_id", 0));
        JsonArray others = new JsonArray();
        for (JsonObject o : shown(type, State.i(seller, "id", 0))) {
            if (State.i(o, "id", 0) != id) {
                others.add(Items.view(o, r.lang(), r.userOrNull()));
            }
        }
        JsonArray similar = new JsonArray();
        for (JsonObject o : filter(shown(type, 0), State.i(row, "category_id", 0), 0, 0, null)) {
            if (State.i(o, "id", 0) != id) {
                similar.add(Items.view(o, r.lang(), r.userOrNull()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("item", Items.view(row, r.lang(), r.userOrNull()));
        data.add("seller_info", store(seller, r));
        data.add("seller_products", others);
        data.add("similar", similar);
        data.add("item_rates", rates(State.where("item_rates", "item_id", id), r));
        return ok("", data);
    }

    private static Object toFavorite(Req r) {
        int me = State.i(r.user(), "id", 0);
        JsonObject item = State.find("items", r.id("id"));
        if (item == null || !Items.shown(item)) {
            throw fail(404, "This item is not available.");
        }
        int itemId = State.i(item, "id", 0);
        for (JsonObject f : State.where("favorites", "item_id", itemId)) {
            if (State.i(f, "user_id", 0) == me) {
                State.delete("favorites", State.i(f, "id", 0));
                return ok("Removed from your wish list.", null);
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", me);
        f.addProperty("item_id", itemId);
        f.addProperty("created_at", State.now());
        State.insert("favorites", f);
        return ok("Added to your wish list.", null);
    }

    /** One page of a store's products or services, with the categories and pets its filter tabs offer. */
    private static Object storeItems(Req r, String type, String key, int categoryType) {
        JsonObject u = storeUser(r.id("id"));
        List<JsonObject> all = shown(type, State.i(u, "id", 0));
        JsonArray cats = new JsonArray();
        for (JsonElement c : categories(r, categoryType)) {
            if (!filter(all, State.i(c.getAsJsonObject(), "id", 0), 0, 0, null).isEmpty()) {
                cats.add(c);
            }
        }
        JsonObject data = new JsonObject();
        data.add("categories", cats);
        data.add("pets", AuthRoutes.userView(u, r).get("store_pets"));
        data.add(key, Backend.page(r, views(filter(all, r.intParam("category_id", 0),
                r.intParam("sub_category_id", 0), r.intParam("pet_id", 0), null), r)));
        return ok("", data);
    }

    /** A store's reviews, as its clients and its seller see them: the rates its clients gave its orders. */
    static Object reviews(Req r, JsonObject u) {
        List<JsonObject> store = State.where("store_rates", "store_id", State.i(u, "id", 0));
        JsonObject data = new JsonObject();
        data.addProperty("deliver", mean(store, "order_delivery"));
        data.addProperty("product_quality", mean(store, "order_quality"));
        data.addProperty("pricing", mean(store, "order_price"));
        data.addProperty("shipping", mean(store, "order_shipping"));
        data.add("reviews", Backend.page(r, rates(itemRatesOf(u), r)));
        data.add("store", store(u, r));
        return ok("", data);
    }

    /** The Store model of a store user, with its counts and its rate (the mean of its orders' four marks). */
    static JsonObject store(JsonObject u, Req r) {
        int id = State.i(u, "id", 0);
        JsonObject s = r.local(u.get("store_info")).getAsJsonObject();
        s.addProperty("user_id", id);
        s.addProperty("full_name", State.s(u, "full_name"));
        s.addProperty("product_count", shown("product", id).size());
        s.addProperty("order_count", State.where("orders", "store_id", id).size());
        s.addProperty("reviews_count", itemRatesOf(u).size());
        List<JsonObject> rates = State.where("store_rates", "store_id", id);
        double sum = 0;
        for (String mark : new String[]{"order_delivery", "order_quality", "order_price", "order_shipping"}) {
            sum += Double.parseDouble(mean(rates, mark));
        }
        s.addProperty("store_rate", String.format(Locale.UK, "%.1f", sum / 4));
        return s;
    }

    private static JsonObject storeUser(int id) {
        JsonObject u = State.find("users", id);
        if (u == null || !"store".equals(State.s(u, "account_type"))) {
            throw fail(404, "This store is not available.");
        }
        return u;
    }

    /** A store's opening hours with their day names, as the WorkingHours model reads them. */
    static JsonArray hours(JsonObject u, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject h : State.where("working_hours", "user_id", State.i(u, "id", 0))) {
            JsonObject day = State.find("days", State.i(h, "day_id", 0));
            JsonObject v = h.deepCopy();
            v.addProperty("day", day == null ? "" : State.s(day, "day_" + r.lang()));
            out.add(v);
        }
        return out;
    }

    private static List<JsonObject> itemRatesOf(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rate : State.rows("item_rates")) {
            JsonObject item = State.find("items", State.i(rate, "item_id", 0));
            if (item != null && State.i(item, "user_id", 0) == State.i(u, "id", -1)) {
                out.add(rate);
            }
        }
        return out;
    }

    /** Rates as the Rating model reads them, newest first, each with its item. */
    static JsonArray rates(List<JsonObject> rows, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject rate : State.newestFirst(rows)) {
            JsonObject v = rate.deepCopy();
            JsonObject item = State.find("items", State.i(rate, "item_id", 0));
            if (item != null) {
                v.add("item", Items.view(item, r.lang(), null));
            }
            out.add(v);
        }
        return out;
    }

    private static String mean(List<JsonObject> rows, String field) {
        double sum = 0;
        for (JsonObject x : rows) {
            sum += State.d(x, field);
        }
        return String.format(Locale.UK, "%.1f", rows.isEmpty() ? 0 : sum / rows.size());
    }

    /** Categories of a type (1 products, 2 services) in the asked language. */
    static JsonArray categories(Req r, int type) {
        JsonArray out = new JsonArray();
        for (JsonObject c : State.where("categories", "type", type)) {
            out.add(r.local(c));
        }
        return out;
    }

    /** Store users with shown items of the type (in the category, when not 0). */
    private static JsonArray stores(Req r, String type, int categoryId) {
        JsonArray out = new JsonArray();
        for (JsonObject u : State.where("users", "account_type", "store")) {
            if (!filter(shown(type, State.i(u, "id", 0)), categoryId, 0, 0, null).isEmpty()) {
                out.add(AuthRoutes.userView(u, r));
            }
        }
        return out;
    }

    /** "product", "service" or null from item_type=1|2. */
    private static String type(Req r) {
        int t = r.intParam("item_type", 0);
        return t == 1 ? "product" : t == 2 ? "service" : null;
    }

    /** Shown items of the type (any when null) and store (any when 0), newest first. */
    private static List<JsonObject> shown(String type, int storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : State.rows("items")) {
            if (Items.shown(item) && (type == null || type.equals(State.s(item, "item_type")))
                    && (storeId == 0 || State.i(item, "user_id", 0) == storeId)) {
                out.add(item);
            }
        }
        return State.newestFirst(out);
    }

    /**
     * Keeps the items in the category (an id of a category or of a sub-category), the
     * sub-category and for the pet (each when not 0) that hold every word of the search.
     */
    static List<JsonObject> filter(List<JsonObject> rows, int categoryId, int subId, int petId, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : rows) {
            if (categoryId != 0 && State.i(item, "category_id", 0) != categoryId && State.i(item, "sub_category_id", 0) != categoryId) {
                continue;
            }
            if (subId != 0 && State.i(item, "sub_category_id", 0) != subId) {
                continue;
            }
            if (petId != 0 && !hasPet(item, petId)) {
                continue;
            }
            String text = (State.s(item, "name_en") + " " + State.s(item, "name_ar") + " " + State.s(item, "description_en") + " "
                    + State.s(item, "description_ar") + " " + State.s(item, "tags")).toLowerCase(Locale.ROOT);
            boolean holds = true;
            for (String word : (search == null ? "" : search).toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                holds &= text.contains(word);
            }
            if (holds) {
                out.add(item);
            }
        }
        return out;
    }

    private static boolean hasPet(JsonObject item, int petId) {
        for (JsonElement p : item.has("pet_ids") ? item.getAsJsonArray("pet_ids") : new JsonArray()) {
            if (p.getAsInt() == petId) {
                return true;
            }
        }
        return false;
    }

    private static void sort(List<JsonObject> rows, String orderBy, String lang) {
        Comparator<JsonObject> byName = Comparator.comparing(x -> String.valueOf(State.s(x, "name_" + lang)).toLowerCase(Locale.ROOT));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(x -> State.d(x, "price"));
        if ("a-z".equals(orderBy)) {
            rows.sort(byName);
        } else if ("z-a".equals(orderBy)) {
            rows.sort(byName.reversed());
        } else if ("down-price".equals(orderBy)) {
            rows.sort(byPrice);
        } else if ("top-price".equals(orderBy)) {
            rows.sort(byPrice.reversed());
        } else if ("top_rate".equals(orderBy)) {
            rows.sort(Comparator.comparingDouble((JsonObject x) -> Items.rate(State.i(x, "id", 0))).reversed());
        }
    }

    private static List<JsonObject> first(List<JsonObject> rows, int n) {
        return rows.subList(0, Math.min(n, rows.size()));
    }

    static JsonArray views(List<JsonObject> rows, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject item : rows) {
            out.add(Items.view(item, r.lang(), r.userOrNull()));
        }
        return out;
    }
}
