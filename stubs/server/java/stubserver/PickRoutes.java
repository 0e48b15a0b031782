// Stands in for the backend's home pick-page route.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * {@code home/pick}: the goods of the home pick page in two parts, {@code picked} and {@code find},
 * whose goods ids the section {@code home_pick} lists under the same names. The goods ids of a push
 * jump ({@code push}, comma separated) come first among the picked.
 */
public class PickRoutes {
    public static Object picks(Catalogue catalogue, Map<String, String> query) {
        JsonElement section = catalogue.section("home_pick");
        JsonObject pick = section == null ? new JsonObject() : section.getAsJsonObject();
        Set<String> picked = new LinkedHashSet<>(Arrays.asList(query.getOrDefault("push", "").split(",")));
        picked.addAll(ids(pick, "picked"));
        Map<String, List<JsonObject>> parts = new LinkedHashMap<>();
        parts.put("picked", goods(catalogue, picked));
        parts.put("find", goods(catalogue, ids(pick, "find")));
        return parts;
    }

    private static List<String> ids(JsonObject pick, String part) {
        List<String> ids = new ArrayList<>();
        if (pick.has(part)) {
            for (JsonElement id : pick.getAsJsonArray(part)) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private static List<JsonObject> goods(Catalogue catalogue, Collection<String> ids) {
        List<JsonObject> goods = new ArrayList<>();
        for (String id : ids) {
            if (!id.isEmpty()) {
                goods.addAll(Catalogue.where(catalogue.list("goods"), "id", id));
            }
        }
        return goods;
    }
}
