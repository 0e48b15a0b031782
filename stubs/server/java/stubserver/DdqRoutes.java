// Stands in for the backend's flash-sale (ddq) routes.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The flash-sale tab's routes. The catalogue section {@code ddq_rounds} lists the rounds
 * ({@code round}, {@code round_show}, {@code status_show}, {@code is_current}: 1 for the round on
 * sale now, {@code goods}: the ids of its goods in the section {@code goods}).
 */
public class DdqRoutes {
    /** {@code ddq/rounds}: the rounds, in the catalogue's order. */
    public static Object rounds(Catalogue catalogue, Map<String, String> query) {
        return catalogue.list("ddq_rounds");
    }

    /** {@code ddq/goods}, {@code round}: the round's goods, in the order the round lists them. */
    public static Object goods(Catalogue catalogue, Map<String, String> query) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject round : Catalogue.where(catalogue.list("ddq_rounds"), "round", query.get("round"))) {
            list.addAll(catalogue.goods(round.getAsJsonArray("goods")));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("current_round", query.get("round"));
        data.put("list", list);
        return data;
    }
}
