// Stands in for the backend's category routes.
package stubserver;

import java.util.Map;

/** The category tab's routes. */
class CategoryRoutes {
    /** {@code list/cates}: the level-1 categories, each with its level-2 list, as the catalogue has them. */
    static Object categories(Catalogue catalogue, Map<String, String> query) {
        return catalogue.section("categories");
    }
}
