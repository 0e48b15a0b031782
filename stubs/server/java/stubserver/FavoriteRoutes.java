// Stands in for the backend's favorites routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

/**
 * The favorites tab's routes, on the signed-in user's favourites (catalogue sections {@code users}
 * and {@code goods}). Not signed in: status 401.
 */
class FavoriteRoutes {
    static void register(StubServer server) {
        server.route("user/favorites", FavoriteRoutes::favorites);
        server.route("user/favorites/delete", FavoriteRoutes::delete);
    }

    /**
     * {@code user/favorites}: the user's collected goods, each with {@code invalid} 1 once its
     * {@code goods_end_time} (seconds) has passed, else 0.
     */
    static Object favorites(Catalogue catalogue, Map<String, String> query) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray goods = new JsonArray();
        for (JsonObject item : catalogue.favorites(catalogue.user(query))) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("invalid", item.has("goods_end_time") && item.get("goods_end_time").getAsLong() < now ? 1 : 0);
            goods.add(copy);
        }
        return goods;
    }

    /** {@code user/favorites/delete}: removes the goods of {@code ids} (comma-separated); answers as user/favorites. */
    static Object delete(Catalogue catalogue, Map<String, String> query) {
        catalogue.deleteFavorites(catalogue.user(query), Arrays.asList(query.getOrDefault("ids", "").split(",")));
        return favorites(catalogue, query);
    }
}
