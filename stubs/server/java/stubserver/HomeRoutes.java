// Stands in for the backend's home-tab routes.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The home tab's routes. Catalogue sections: {@code home_categories} (the home pages after the pick
 * page: {@code id}, {@code name}, and {@code url} for a web column), {@code hot_words} ({@code name},
 * {@code assign} 1 for the word shown in the search bar), {@code float_ads} ({@code pic}), and in
 * {@code users} a user's {@code signed} (1: signed in today) and {@code unread} (unread messages).
 */
public class HomeRoutes {
    static void register(StubServer server) {
        server.section("home/cates", "home_categories");
        server.section("home/hot_words", "hot_words");
        server.section("home/float_ads", "float_ads");
        server.route("user/sign_state", HomeRoutes::signState);
        server.route("home/goods", HomeRoutes::goods);
    }

    /** {@code user/sign_state}: the signed-in user's sign state; status 401 when not signed in. */
    public static Object signState(Catalogue catalogue, Map<String, String> query) {
        JsonObject user = catalogue.user(query);
        JsonObject state = new JsonObject();
        state.addProperty("signed", user.has("signed") && user.get("signed").getAsInt() == 1);
        state.addProperty("unread", user.has("unread") ? user.get("unread").getAsInt() : 0);
        return state;
    }

    /**
     * {@code home/goods}: the goods of category {@code cid} in the order {@code sort} ({@code sales}
     * most sold first, {@code price} cheapest first, else the catalogue's), one page of them.
     */
    public static Object goods(Catalogue catalogue, Map<String, String> query) {
        List<JsonObject> goods = Catalogue.where(catalogue.list("goods"), "cid", query.get("cid"));
        if ("sales".equals(query.get("sort"))) {
            goods = Catalogue.sortBy(goods, "sales", true);
        } else if ("price".equals(query.get("sort"))) {
            goods = Catalogue.sortBy(goods, "price", false);
        }
        return Catalogue.page(goods, query);
    }
}
