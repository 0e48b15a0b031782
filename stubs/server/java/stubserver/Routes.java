// Stands in for the backend's routing: the routes the stand-in server answers, one line each.
package stubserver;

/**
 * Every route of the stand-in server. Each screen adds its routes here, one line each, pointing at
 * its own routes class.
 */
class Routes {
    static void register(StubServer server) {
        server.route("list/cates", CategoryRoutes::categories);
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
