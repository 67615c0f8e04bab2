/*
 * Holds the backend's data as one Gson object read from seed.json by load, which must run before
 * any other call because data stays null until then. load also clears tokens, reset codes, uploads
 * and id counters, and turns the seed's base64 uploads into Upload objects. where compares as
 * text, so 5 and "5" match. nextId scans a table's highest id once and then counts on from its
 * cache, so deleted ids are not reused. i and d fall back to the given default or 0 when a field
 * is missing or does not parse.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's in-memory state, loaded from stubs/backend/seed.json: each top-level array is a
 * table of rows with an "id", each top-level object a record (e.g. "pages", "settings").
 */
public final class State {
    static final Map<String, Integer> tokens = new HashMap<>();
    static final Map<String, String> resetCodes = new HashMap<>();
    static final Map<String, Upload> uploads = new HashMap<>();
    private static final Map<String, Integer> lastIds = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static JsonObject data;

    private State() {
    }

    static void load() {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/backend/seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stubs/backend/seed.json", e);
        }
        tokens.clear();
        resetCodes.clear();
        uploads.clear();
        lastIds.clear();
        JsonElement files = data.remove("uploads");
        if (files != null) {
            for (Map.Entry<String, JsonElement> f : files.getAsJsonObject().entrySet()) {
                uploads.put(f.getKey(), new Upload(f.getKey(), "image/png", Base64.getDecoder().decode(f.getValue().getAsString())));
            }
        }
    }

    /** A table (made empty on first use). */
    public static JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A top-level record (made empty on first use). */
    public static JsonObject record(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    public static List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The rows, newest (highest id) first. */
    public static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject row) -> i(row, "id", 0)).reversed());
        return rows;
    }

    /** Rows whose field equals the value (compared as text). */
    public static List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (String.valueOf(value).equals(s(row, field))) {
                out.add(row);
            }
        }
        return out;
    }

    public static JsonObject find(String table, int id) {
        List<JsonObject> found = where(table, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the row under a new id (never reused after a delete) and returns it. */
    public static JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId(table));
        table(table).add(row);
        return row;
    }

    public static int nextId(String table) {
        Integer last = lastIds.get(table);
        if (last == null) {
            last = 0;
            for (JsonObject row : rows(table)) {
                last = Math.max(last, i(row, "id", 0));
            }
        }
        lastIds.put(table, last + 1);
        return last + 1;
    }

    public static boolean delete(String table, int id) {
        JsonObject row = find(table, id);
        return row != null && table(table).remove(row);
    }

    /** A field as text, or null when missing or null. */
    public static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String field, int otherwise) {
        try {
            return Integer.parseInt(s(o, field));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public static double d(JsonObject o, String field) {
        try {
            return Double.parseDouble(s(o, field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A new session token for the user. */
    public static String newToken(int userId) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, userId);
        return token;
    }

    public static void dropTokens(int userId) {
        tokens.values().removeIf(id -> id == userId);
    }

    public static String newResetCode(String email) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        resetCodes.put(email.trim().toLowerCase(), code);
        return code;
    }

    /** Keeps an uploaded file and returns its URL under /uploads/. */
    public static String save(Upload file) {
        String name = uploads.size() + 1 + "_" + file.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, file);
        return Backend.UPLOADS + name;
    }

    public static final class Upload {
        public final String name;
        public final String type;
        public final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }
}
