/*
 * Part of the backend replacement (stubs/server): the in-memory store, seeded from the data files
 * in stubs/server/data. Each top-level key of a data file is a table (an array of JSON objects
 * with an "id") or a settings object.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final File dataDir;
    private JsonObject root;
    private final Map<String, byte[]> uploads = new HashMap<>();

    /**
     * Reads every *.json of the folder: users.json and content.json first, then the others in name
     * order. Tables of the same name are joined; a row
     * whose id is already there adds its fields to that row (so an area's file can extend the
     * rows of another); settings objects are merged likewise.
     */
    public Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
    }

    /** Back to the data files' contents. */
    public synchronized void reset() throws IOException {
        JsonObject all = new JsonObject();
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        // the start's files first (users, the main tabs' content), then the areas' in name order
        java.util.Arrays.sort(files, java.util.Comparator.comparing(
                (File f) -> !f.getName().equals("users.json") && !f.getName().equals("content.json"))
                .thenComparing(File::getName));
        for (File f : files) {
            JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                JsonElement have = all.get(e.getKey());
                if (have != null && have.isJsonArray()) {
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        JsonObject same = row.getAsJsonObject().has("id") ? find(have.getAsJsonArray(), row.getAsJsonObject().get("id")) : null;
                        if (same == null) {
                            have.getAsJsonArray().add(row);
                        } else {
                            merge(same, row.getAsJsonObject());
                        }
                    }
                } else if (have != null && have.isJsonObject()) {
                    merge(have.getAsJsonObject(), e.getValue().getAsJsonObject());
                } else {
                    all.add(e.getKey(), e.getValue());
                }
            }
        }
        root = all;
        uploads.clear();
    }

    private static JsonObject find(JsonArray rows, JsonElement id) {
        for (JsonElement row : rows) {
            if (id.equals(row.getAsJsonObject().get("id"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> f : from.entrySet()) {
            into.add(f.getKey(), f.getValue());
        }
    }

    /** A table; created empty when the data file has none. */
    public JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A setting object of the data file (e.g. "version"). */
    public JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (filter.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public JsonObject first(String table, Predicate<JsonObject> filter) {
        List<JsonObject> found = rows(table, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String table, int id) {
        return first(table, o -> o.has("id") && o.get("id").getAsInt() == id);
    }

    /** Adds a row with the next free id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, Predicate<JsonObject> filter) {
        boolean removed = false;
        JsonArray rows = table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (filter.test(rows.get(i).getAsJsonObject())) {
                rows.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /** Keeps an uploaded file; it is served back under /files/&lt;name&gt;. */
    public String keepUpload(String fileName, byte[] bytes) {
        String name = "upload/" + (uploads.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, bytes);
        return name;
    }

    public byte[] upload(String name) {
        return uploads.get(name);
    }

    public static String s(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    public static int i(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }
}
