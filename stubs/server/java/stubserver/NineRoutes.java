// Stands in for the backend's 9.9 routes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The 9.9 tab's routes, from the catalogue section {@code nine}: {@code navigations} (name, pic,
 * tag, goods: the ids of its goods) and {@code tabs} (id, name, goods).
 */
class NineRoutes {
    static void register(StubServer server) {
        server.section("nine/page", "nine");
        server.route("nine/goods", (catalogue, query) -> goods(catalogue, query, "tabs", "id", query.get("tab_id")));
        server.route("nine/gather", (catalogue, query) -> goods(catalogue, query, "navigations", "tag", query.get("tag")));
    }

    /** The page of the goods of the entry whose field is the value, and their total: {total, list}. */
    static Object goods(Catalogue catalogue, Map<String, String> query, String entries, String field, String value) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement entry : catalogue.section("nine").getAsJsonObject().getAsJsonArray(entries)) {
            if (value != null && value.equals(entry.getAsJsonObject().get(field).getAsString())) {
                goods.addAll(catalogue.goods(entry.getAsJsonObject().getAsJsonArray("goods")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", goods.size());
        answer.add("list", new Gson().toJsonTree(Catalogue.page(goods, query)));
        return answer;
    }
}
