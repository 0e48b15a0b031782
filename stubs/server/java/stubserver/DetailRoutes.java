// Stands in for the backend's goods detail route.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The goods detail page's route. Its section {@code goods_details} holds one object per goods:
 * {@code id}, {@code pics} ({@code url}, {@code width}, {@code height}), {@code comments} (the intro:
 * {@code totalCount}, {@code name}, {@code hotComment}, {@code keywords} of {@code word}; absent when
 * none), {@code hot_sale} (ids of goods of the section {@code goods}), {@code link} (absent when
 * none) and the posters' price labels {@code goods_price_text} and {@code goods_price_type}, which
 * the answer carries in its {@code goods}.
 */
class DetailRoutes {
    /** {@code goods/detail&id=..}: the goods (from {@code goods}) with its detail; status 404 when either is missing. */
    static Object detail(Catalogue catalogue, Map<String, String> query) {
        String id = query.get("id");
        List<JsonObject> goods = Catalogue.where(catalogue.list("goods"), "id", id);
        List<JsonObject> details = Catalogue.where(catalogue.list("goods_details"), "id", id);
        if (id == null || goods.isEmpty() || details.isEmpty()) {
            throw new StubServer.Failure(404, "no goods " + id);
        }
        JsonObject detail = details.get(0).deepCopy();
        JsonObject hotSaleGoods = new JsonObject();
        hotSaleGoods.add("goods", new Gson().toJsonTree(catalogue.goods(detail.getAsJsonArray("hot_sale"))));
        detail.add("hot_sale", hotSaleGoods);
        JsonObject shareGoods = goods.get(0).deepCopy();
        for (String label : new String[]{"goods_price_text", "goods_price_type"}) {
            if (detail.has(label)) {
                shareGoods.add(label, detail.remove(label));
            }
        }
        detail.add("goods", shareGoods);
        return detail;
    }
}
