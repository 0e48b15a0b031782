// Stands in for the backend's home pick-page route.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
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
        Set<JsonObject> picked = new LinkedHashSet<>(catalogue.goods(
                new Gson().toJsonTree(query.getOrDefault("push", "").split(",")).getAsJsonArray()));
        picked.addAll(catalogue.goods(pick.getAsJsonArray("picked")));
        Map<String, Object> parts = new LinkedHashMap<>();
        parts.put("picked", picked);
        parts.put("find", catalogue.goods(pick.getAsJsonArray("find")));
        return parts;
    }
}
