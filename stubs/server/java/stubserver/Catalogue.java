// Stands in for the backend's data: the catalogue the stand-in server answers from, and what every route needs of it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The catalogue JSON as Gson keeps it: each screen's routes read their own sections. Goods are the
 * section {@code goods}; users the section {@code users} ({@code token}, {@code id}, {@code name},
 * {@code favorites}: the ids of the goods the user collected). Favourites change in memory only.
 */
public class Catalogue {
    private final JsonObject json;
    private final Map<String, Set<String>> favorites = new HashMap<>();

    public Catalogue(JsonObject json) {
        this.json = json;
    }

    /** The section as the catalogue has it (null when absent). */
    public JsonElement section(String name) {
        return json.get(name);
    }

    /** The objects of an array section (empty when absent). */
    public List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement section = json.get(name);
        if (section != null) {
            for (JsonElement item : section.getAsJsonArray()) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    /** The items whose field, as text, equals the value; all items when the value is null or empty. */
    public static List<JsonObject> where(List<JsonObject> items, String field, String value) {
        if (value == null || value.isEmpty()) {
            return items;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.has(field) && value.equals(item.get(field).getAsString())) {
                found.add(item);
            }
        }
        return found;
    }

    /** The items sorted by a numeric field (missing counts as 0). */
    public static List<JsonObject> sortBy(List<JsonObject> items, String field, boolean descending) {
        List<JsonObject> sorted = new ArrayList<>(items);
        Comparator<JsonObject> order = Comparator.comparingDouble(item -> item.has(field) ? item.get(field).getAsDouble() : 0);
        sorted.sort(descending ? order.reversed() : order);
        return sorted;
    }

    /** The page that the query's {@code page} (from 1) and {@code page_size} (default 20) select. */
    public static <T> List<T> page(List<T> items, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
        int from = Math.min(items.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** The user whose token the query carries; status 401 when not signed in. */
    public JsonObject user(Map<String, String> query) {
        String token = query.get("token");
        List<JsonObject> users = token == null || token.isEmpty() ? new ArrayList<>() : where(list("users"), "token", token);
        if (users.isEmpty()) {
            throw new StubServer.Failure(401, "not signed in");
        }
        return users.get(0);
    }

    /** The goods (section {@code goods}) of the ids, in their order; none when the ids are null. */
    public List<JsonObject> goods(JsonArray ids) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            if (!id.getAsString().isEmpty()) {
                goods.addAll(where(list("goods"), "id", id.getAsString()));
            }
        }
        return goods;
    }

    /** The goods the user collected, in the order collected. */
    public synchronized List<JsonObject> favorites(JsonObject user) {
        return goods(new Gson().toJsonTree(favoriteIds(user)).getAsJsonArray());
    }

    public synchronized void deleteFavorites(JsonObject user, Collection<String> goodsIds) {
        favoriteIds(user).removeAll(goodsIds);
    }

    private Set<String> favoriteIds(JsonObject user) {
        return favorites.computeIfAbsent(user.get("id").getAsString(), id -> {
            Set<String> ids = new LinkedHashSet<>();
            if (user.has("favorites")) {
                for (JsonElement goodsId : user.getAsJsonArray("favorites")) {
                    ids.add(goodsId.getAsString());
                }
            }
            return ids;
        });
    }
}
