// Stand-in for the app's backend (a server that can't be had): its data store. Named collections
// of JSON objects kept in memory, each object given an "id" on insert; seeded from
// backend/seed.json (one array per collection) for what the app cannot create itself.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();

    /** Loads every array of the seed file as a collection of that name. */
    public synchronized void seed(InputStream in) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            for (JsonElement item : entry.getValue().getAsJsonArray()) {
                insert(entry.getKey(), item.getAsJsonObject());
            }
        }
    }

    /** The live objects of a collection, in insertion order (empty if it has none). */
    public synchronized List<JsonObject> list(String collection) {
        List<JsonObject> items = collections.get(collection);
        if (items == null) {
            items = new ArrayList<>();
            collections.put(collection, items);
        }
        return items;
    }

    /** Adds the object, giving it the next numeric "id" of the collection unless it has one. */
    public synchronized JsonObject insert(String collection, JsonObject obj) {
        int next = nextIds.containsKey(collection) ? nextIds.get(collection) : 1;
        if (obj.has("id")) {
            next = Math.max(next, obj.get("id").getAsInt() + 1);
        } else {
            obj.addProperty("id", next++);
        }
        nextIds.put(collection, next);
        list(collection).add(obj);
        return obj;
    }

    /** The first object whose field, read as a string, equals value; null if none. */
    public synchronized JsonObject find(String collection, String field, Object value) {
        List<JsonObject> found = findAll(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized List<JsonObject> findAll(String collection, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject obj : list(collection)) {
            JsonElement e = obj.get(field);
            if (e != null && e.isJsonPrimitive() && value != null && e.getAsString().equals(String.valueOf(value))) {
                found.add(obj);
            }
        }
        return found;
    }

    public synchronized void removeAll(String collection, String field, Object value) {
        list(collection).removeAll(findAll(collection, field, value));
    }
}
