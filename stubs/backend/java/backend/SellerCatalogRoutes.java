package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A store's own catalogue: its home, the online switch, categories, its items, adding and editing them, drafts. */
final class SellerCatalogRoutes {
    private SellerCatalogRoutes() {
    }

    static void register() {
        Backend.on("GET", "/api/v1/seller/store/store_info", r -> {
            JsonObject me = r.store();
            JsonObject data = new JsonObject();
            data.add("user", AuthRoutes.userView(me, r));
            data.add("store", CatalogRoutes.store(me, r));
            return ok("", data);
        });
        Backend.on("POST", "/api/v1/seller/status", r -> {
            JsonObject info = r.store().getAsJsonObject("store_info");
            int status = State.i(info, "status", 0) == 1 ? 0 : 1;
            info.addProperty("status", status);
            JsonObject data = new JsonObject();
            data.addProperty("status", status);
            return ok(status == 1 ? "Your store is open." : "Your store is closed.", data);
        });
        Backend.on("GET", "/api/v1/seller/category", r -> {
            r.store();
            return ok("", CatalogRoutes.categories(r, r.intParam("type", 1)));
        });
        Backend.on("GET", "/api/v1/seller/category/{id}", r -> {
            r.store();
            JsonObject category = State.find("categories", r.id("id"));
            if (category == null) {
                throw fail(404, "No such category.");
            }
            return ok("", r.local(category.get("sub_categories")));
        });
        Backend.on("GET", "/api/v1/seller/store/products", r -> grouped(r, "product", 1, "products"));
        Backend.on("GET", "/api/v1/seller/store/services", r -> grouped(r, "service", 2, "services"));
        Backend.on("GET", "/api/v1/seller/item/{id}", SellerCatalogRoutes::item);
        Backend.on("POST", "/api/v1/seller/product/create", r -> save(r, "product", null));
        Backend.on("POST", "/api/v1/seller/product/{id}/update", r -> save(r, "product", own(r)));
        Backend.on("POST", "/api/v1/seller/service/create", r -> save(r, "service", null));
        Backend.on("POST", "/api/v1/seller/service/{id}/update", r -> save(r, "service", own(r)));
        Backend.on("GET", "/api/v1/seller/draft/product", r -> drafts(r, "product"));
        Backend.on("GET", "/api/v1/seller/draft/service", r -> drafts(r, "service"));
        // The same call publishes a draft and takes a published item back to the drafts.
        Backend.on("POST", "/api/v1/seller/make_public/{id}", r -> {
            JsonObject item = own(r);
            boolean publish = State.i(item, "publish", 0) != 1;
            item.addProperty("publish", publish ? 1 : 0);
            return ok(publish ? "The item has been published." : "The item is back in your drafts.", null);
        });
        Backend.on("POST", "/api/v1/seller/delete_item/{id}", r -> {
            State.delete("items", State.i(own(r), "id", 0));
            return ok("The item has been deleted.", null);
        });
    }

    /** The signed-in store's item of the path's id; a 404 for anyone else's. */
    private static JsonObject own(Req r) {
        JsonObject item = State.find("items", r.id("id"));
        if (item == null || State.i(item, "user_id", 0) != State.i(r.store(), "id", -1)) {
            throw fail(404, "This item is not available.");
        }
        return item;
    }

    /** The store's items of the type, published (1), drafts (0) or both (-1), newest first. */
    private static List<JsonObject> mine(Req r, String type, int publish) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : State.where("items", "user_id", State.i(r.store(), "id", 0))) {
            int p = State.i(item, "publish", 0) == 1 ? 1 : 0;
            if (type.equals(State.s(item, "item_type")) && (publish < 0 || p == publish)) {
                out.add(item);
            }
        }
        return State.newestFirst(out);
    }

    /** The published items matching the search, under each category that holds some. */
    private static Object grouped(Req r, String type, int categoryType, String key) {
        List<JsonObject> published = mine(r, type, 1);
        JsonArray groups = new JsonArray();
        for (JsonElement c : CatalogRoutes.categories(r, categoryType)) {
            JsonObject category = c.getAsJsonObject();
            JsonArray items = CatalogRoutes.views(CatalogRoutes.filter(published, State.i(category, "id", 0), 0, 0, r.param("search")), r);
            if (items.size() > 0) {
                category.add("items", items);
                groups.add(category);
            }
        }
        JsonObject data = new JsonObject();
        data.add(key, groups);
        return ok("", data);
    }

    private static Object drafts(Req r, String type) {
        return ok("", Backend.page(r, CatalogRoutes.views(CatalogRoutes.filter(mine(r, type, 0), 0, 0, 0, r.param("search")), r)));
    }

    private static Object item(Req r) {
        JsonObject row = own(r);
        JsonObject me = r.store();
        JsonArray others = new JsonArray();
        for (JsonObject o : mine(r, State.s(row, "item_type"), 1)) {
            if (o != row) {
                others.add(Items.view(o, r.lang(), me));
            }
        }
        JsonObject data = new JsonObject();
        data.add("item", Items.view(row, r.lang(), me));
        data.add("seller_info", CatalogRoutes.store(me, r));
        data.add("seller_products", others);
        data.add("similar", new JsonArray());
        data.add("item_rates", CatalogRoutes.rates(State.where("item_rates", "item_id", State.i(row, "id", 0)), r));
        return ok("", data);
    }

    /** Adds (row null) or updates a product or service from the multipart form. */
    private static Object save(Req r, String type, JsonObject row) {
        JsonObject me = r.store();
        boolean product = type.equals("product");
        String nameAr = r.required("name_ar", "The Arabic name field is required.");
        String nameEn = r.required("name_en", "The English name field is required.");
        double price = number(r.param("price"));
        if (price <= 0) {
            throw fail(422, "The price must be greater than 0.");
        }
        JsonObject category = State.find("categories", r.intParam("category", 0));
        if (category == null || State.i(category, "type", 0) != (product ? 1 : 2)) {
            throw fail(422, "Please choose a category.");
        }
        List<State.Upload> files = new ArrayList<>();
        for (Map.Entry<String, State.Upload> f : r.files.entrySet()) {
            if (f.getKey().startsWith("images[")) {
                files.add(f.getValue());
            }
        }
        if (row == null && files.isEmpty()) {
            throw fail(422, "Please choose an image.");
        }
        String discount = r.param("discount");
        String from = null;
        String to = null;
        if (discount != null && number(discount) > 0) {
            if (number(discount) >= price) {
                throw fail(422, "The offer must be less than the price.");
            }
            from = date(r.param("discount_from"));
            to = date(r.param("discount_to"));
            if (from.compareTo(to) > 0) {
                throw fail(422, "The offer must end on or after its start.");
            }
        }
        boolean added = row == null;
        if (added) {
            row = new JsonObject();
            row.addProperty("item_type", type);
            row.addProperty("user_id", State.i(me, "id", 0));
            row.addProperty("discount", "0");
            row.addProperty("per_order", 1);
            row.addProperty("approved", 1);
            row.addProperty("created_at", State.now());
        }
        row.addProperty("category_id", State.i(category, "id", 0));
        row.addProperty("sub_category_id", r.intParam("sub_category", 0));
        JsonArray pets = new JsonArray();
        for (String pet : r.all("pet[]")) {
            pets.add(Integer.parseInt(pet.trim()));
        }
        row.add("pet_ids", pets);
        row.addProperty("name_en", nameEn);
        row.addProperty("name_ar", nameAr);
        row.addProperty("description_en", text(r, "description_en"));
        row.addProperty("description_ar", text(r, "description_ar"));
        row.addProperty("price", price);
        if (discount != null) {
            // A whole amount off: the app reads the discount as an integer.
            row.addProperty("discount", from == null ? "0" : String.valueOf(Math.round(number(discount))));
            row.remove("discount_from");
            row.remove("discount_to");
            if (from != null) {
                row.addProperty("discount_from", from);
                row.addProperty("discount_to", to);
            }
        }
        int stock = product ? r.intParam("stock_amount", 0) : 0;
        row.addProperty("quantity", stock);
        row.addProperty("stock_amount", stock);
        row.addProperty("upon_days", product ? r.intParam("upon_days", 0) : 0);
        row.addProperty("tags", text(r, "tags"));
        row.addProperty("publish", "1".equals(r.param("publish")) ? 1 : 0);
        if (!files.isEmpty()) {
            JsonArray images = new JsonArray();
            for (State.Upload file : files) {
                JsonObject image = new JsonObject();
                image.addProperty("id", nextChildId("images") + images.size());
                image.addProperty("image", State.save(file));
                images.add(image);
            }
            row.addProperty("cover", images.get(0).getAsJsonObject().get("image").getAsString());
            row.add("images", images);
        }
        if (!product) {
            JsonArray questions = new JsonArray();
            for (Map.Entry<String, List<String>> p : r.params().entrySet()) {
                String text = p.getKey().startsWith("question[") ? p.getValue().get(0).trim() : "";
                if (!text.isEmpty()) {
                    JsonObject question = new JsonObject();
                    question.addProperty("id", nextChildId("questions") + questions.size());
                    question.addProperty("question", text);
                    questions.add(question);
                }
            }
            row.add("questions", questions);
        }
        if (added) {
            State.insert("items", row);
        }
        String what = product ? "product" : "service";
        return ok(added ? "Your " + what + " has been added." : "Your " + what + " has been updated.", Items.view(row, r.lang(), me));
    }

    /** One more than the highest id among all items' images or questions. */
    private static int nextChildId(String field) {
        int last = 0;
        for (JsonObject item : State.rows("items")) {
            for (JsonElement e : item.has(field) ? item.getAsJsonArray(field) : new JsonArray()) {
                last = Math.max(last, State.i(e.getAsJsonObject(), "id", 0));
            }
        }
        return last + 1;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            throw fail(422, "Please enter a valid number.");
        }
    }

    /** A multipart text the app may send as "null". */
    private static String text(Req r, String name) {
        String v = r.param(name);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    /** The app's dd.MM.yyyy as the stored yyyy-MM-dd. */
    private static String date(String text) {
        SimpleDateFormat in = new SimpleDateFormat("dd.MM.yyyy", Locale.UK);
        in.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(in.parse(String.valueOf(text).trim()));
        } catch (ParseException e) {
            throw fail(422, "Please choose the offer's dates.");
        }
    }
}
