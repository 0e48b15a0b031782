// Stands in for the backend's routing: the routes the stand-in server answers, one line each.
package stubserver;

/**
 * Every route of the stand-in server. Each screen adds its routes here, one line each, pointing at
 * its own routes class or at the catalogue section the route answers as it is.
 */
class Routes {
    static void register(StubServer server) {
        server.section("list/cates", "categories"); // the category tab: level-1 categories, each with its level-2 list
        HomeRoutes.register(server);
        PersonalRoutes.register(server);
        FavoriteRoutes.register(server);
        NineRoutes.register(server);
        server.route("ddq/rounds", DdqRoutes::rounds);
        server.route("ddq/goods", DdqRoutes::goods);
        server.route("goods/detail", DetailRoutes::detail);
        server.route("home/pick", PickRoutes::picks);
    }
}
