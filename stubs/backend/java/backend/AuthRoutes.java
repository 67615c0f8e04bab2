/*
 * Registers the routes for the walkthrough, login by email or mobile, client sign-up, password
 * reset and change, profile reads and multipart updates for clients and stores, logout and account
 * closing. Login and sign-up answers carry a new Bearer token from State. Logout removes the
 * request's token, and closing an account deletes the user row and all its tokens. Reset codes are
 * printed to the console. userView builds the profile JSON that login, sign-up and the profile
 * routes return: localized, without the password, with gender text, pets, hours from CatalogRoutes
 * and counts of published items.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Walkthrough, sign up, log in and out, password reset and change, profiles, closing an account. */
final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register() {
        Backend.on("GET", "/api/v1/walkthrough", r -> ok("", r.local(State.table("walkthrough"))));
        Backend.on("POST", "/api/v1/login", AuthRoutes::login);
        Backend.on("POST", "/api/v1/signup", AuthRoutes::signup);
        Backend.on("POST", "/api/v1/forget_password", AuthRoutes::forgetPassword);
        Backend.on("POST", "/api/v1/reset", AuthRoutes::reset);
        Backend.on("POST", "/api/v1/logout", r -> {
            r.user();
            State.tokens.remove(r.header("Authorization").replace("Bearer ", "").trim());
            return ok("Logged out successfully.", null);
        });
        Backend.on("GET", "/api/v1/seller/profile", r -> ok("", userView(r.store(), r)));
        Backend.on("POST", "/api/v1/seller/profile", r -> updateProfile(r, r.store()));
        Backend.on("GET", "/api/v1/client/profile", r -> {
            JsonObject me = r.user();
            JsonObject profile = new JsonObject();
            profile.addProperty("wallet", State.d(me, "wallet"));
            profile.add("user", userView(me, r));
            return ok("", profile);
        });
        Backend.on("POST", "/api/v1/client/profile", r -> updateProfile(r, r.user()));
        Backend.on("POST", "/api/v1/change_password", AuthRoutes::changePassword);
        Backend.on("POST", "/api/v1/close_account", r -> {
            JsonObject me = r.user();
            int id = State.i(me, "id", 0);
            JsonObject closed = new JsonObject();
            closed.addProperty("user_id", id);
            closed.addProperty("email", State.s(me, "email"));
            closed.addProperty("reasons", r.param("reasons"));
            closed.addProperty("created_at", State.now());
            State.insert("closed_accounts", closed);
            State.delete("users", id);
            State.dropTokens(id);
            return ok("Your account has been closed.", null);
        });
    }

    /** The user as the app's User model reads it (no password), in the request's language. */
    static JsonObject userView(JsonObject u, Req r) {
        JsonObject v = r.local(u).getAsJsonObject();
        v.remove("password");
        v.remove("store_pet_ids");
        int id = State.i(u, "id", 0);
        String gender = State.s(u, "genderId");
        if (gender != null) {
            boolean ar = r.lang().equals("ar");
            v.addProperty("gender", gender.equals("1") ? ar ? "ذكر" : "Male" : ar ? "أنثى" : "Female");
        }
        String created = State.s(u, "created_at");
        if (created != null) {
            v.addProperty("member_since", created.split(" ")[0]);
        }
        JsonObject pet = State.find("pets", State.i(u, "pet_id", 0));
        if (pet != null) {
            v.add("pet", r.local(pet));
        }
        JsonArray pets = new JsonArray();
        if (u.has("store_pet_ids")) {
            for (JsonElement petId : u.getAsJsonArray("store_pet_ids")) {
                JsonObject p = State.find("pets", petId.getAsInt());
                if (p != null) {
                    pets.add(r.local(p));
                }
            }
        }
        v.add("store_pets", pets);
        v.add("store_availability", CatalogRoutes.hours(u, r));
        int products = 0;
        int services = 0;
        for (JsonObject item : State.where("items", "user_id", id)) {
            if (State.i(item, "publish", 0) == 1) {
                if ("service".equals(State.s(item, "item_type"))) {
                    services++;
                } else {
                    products++;
                }
            }
        }
        v.addProperty("services_count", services);
        if (v.has("store_info")) {
            JsonObject store = v.getAsJsonObject("store_info");
            store.addProperty("full_name", State.s(u, "full_name"));
            store.addProperty("product_count", products);
        }
        return v;
    }

    private static JsonObject withToken(JsonObject u, Req r) {
        JsonObject v = userView(u, r);
        v.addProperty("token", "Bearer " + State.newToken(State.i(u, "id", 0)));
        return v;
    }

    private static JsonObject byEmail(String email) {
        for (JsonObject u : State.rows("users")) {
            if (email.trim().equalsIgnoreCase(State.s(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** Refuses an email or mobile that another user holds. */
    private static void checkUnique(String email, String mobile, int exceptId) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw fail(422, "The email must be a valid email address.");
        }
        for (JsonObject u : State.rows("users")) {
            if (State.i(u, "id", 0) == exceptId) {
                continue;
            }
            if (email.equalsIgnoreCase(State.s(u, "email"))) {
                throw fail(422, "The email has already been taken.");
            }
            if (mobile.equals(State.s(u, "mobile"))) {
                throw fail(422, "The mobile has already been taken.");
            }
        }
    }

    private static void checkNewPassword(Req r) {
        String password = r.required("password", "The password field is required.");
        if (password.length() < 6) {
            throw fail(422, "The password must be at least 6 characters.");
        }
        if (!password.equals(r.param("password_confirmation"))) {
            throw fail(422, "The password confirmation does not match.");
        }
    }

    private static Object login(Req r) {
        String name = r.required("username", "The username field is required.");
        String password = r.required("password", "The password field is required.");
        for (JsonObject u : State.rows("users")) {
            if ((name.equalsIgnoreCase(State.s(u, "email")) || name.equals(State.s(u, "mobile")))
                    && password.equals(State.s(u, "password"))) {
                return ok("Logged in successfully.", withToken(u, r));
            }
        }
        throw fail(401, "These credentials do not match our records.");
    }

    private static Object signup(Req r) {
        String fullName = r.required("full_name", "The full name field is required.");
        String email = r.required("email", "The email field is required.");
        String mobile = r.required("mobile", "The mobile field is required.");
        String password = r.required("password", "The password field is required.");
        if (password.length() < 6) {
            throw fail(422, "The password must be at least 6 characters.");
        }
        checkUnique(email, mobile, 0);
        JsonObject u = new JsonObject();
        u.addProperty("account_type", "client");
        u.addProperty("full_name", fullName);
        u.addProperty("email", email);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("genderId", "1");
        u.addProperty("wallet", 0.0);
        u.addProperty("created_at", State.now());
        State.insert("users", u);
        return ok("Your account has been created.", withToken(u, r));
    }

    private static Object forgetPassword(Req r) {
        String email = r.required("email", "The email field is required.");
        if (byEmail(email) == null) {
            throw fail(422, "We can't find a user with that email address.");
        }
        // The e-mail this stand-in would send goes to the console.
        System.out.println("[backend mail] To: " + email + " | Your password reset code: " + State.newResetCode(email));
        return ok("We have emailed your password reset code.", null);
    }

    private static Object reset(Req r) {
        String email = r.required("email", "The email field is required.");
        JsonObject u = byEmail(email);
        if (u == null) {
            throw fail(422, "We can't find a user with that email address.");
        }
        String code = State.resetCodes.get(email.toLowerCase());
        if (code == null || !code.equals(r.param("token") == null ? null : r.param("token").trim())) {
            throw fail(422, "This password reset code is invalid.");
        }
        checkNewPassword(r);
        u.addProperty("password", r.param("password").trim());
        State.resetCodes.remove(email.toLowerCase());
        return ok("Your password has been reset.", null);
    }

    private static Object changePassword(Req r) {
        JsonObject me = r.user();
        if (!String.valueOf(r.param("old_password")).equals(State.s(me, "password"))) {
            throw fail(422, "The old password is incorrect.");
        }
        checkNewPassword(r);
        me.addProperty("password", r.param("password").trim());
        return ok("Your password has been changed.", null);
    }

    /** Multipart update of either profile; a store also sends its store fields and icon. */
    private static Object updateProfile(Req r, JsonObject me) {
        String fullName = r.required("full_name", "The full name field is required.");
        String email = r.required("email", "The email field is required.");
        String mobile = r.required("mobile", "The mobile field is required.");
        // The edit screens show a stored 965 number without its country code and send it back so.
        mobile = mobile.matches("\\d{8}") ? "965" + mobile : mobile;
        checkUnique(email, mobile, State.i(me, "id", 0));
        me.addProperty("full_name", fullName);
        me.addProperty("email", email);
        me.addProperty("mobile", mobile);
        String gender = r.param("gender");
        if ("1".equals(gender) || "2".equals(gender)) {
            me.addProperty("genderId", gender);
        }
        int pet = r.intParam("pet_id", 0);
        if (State.find("pets", pet) != null) {
            me.addProperty("pet_id", pet);
        }
        if (r.file("photo") != null) {
            me.addProperty("photo", State.save(r.file("photo")));
        }
        if (me.has("store_info")) {
            JsonObject store = me.getAsJsonObject("store_info");
            for (String field : new String[]{"store_name", "delivery_time", "shipping_to"}) {
                if (r.param(field) != null) {
                    store.addProperty(field, r.param(field).trim());
                }
            }
            if (r.file("icon") != null) {
                store.addProperty("icon", State.save(r.file("icon")));
            }
        }
        return ok("Your profile has been updated.", userView(me, r));
    }
}
