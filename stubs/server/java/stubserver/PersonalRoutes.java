// Stands in for the backend's personal-centre routes.
package stubserver;

/**
 * The personal centre's routes. {@code personal/user_info}: the signed-in user of the section
 * {@code users} ({@code name}, {@code avatar}, {@code signed} 0/1, {@code sign_remind}, {@code points},
 * {@code points_this_month}, {@code points_last_month}); status 401 when the token names no user.
 * {@code personal/modules}: the section {@code personal_modules} ({@code config_act_pic}, and the
 * grids {@code tk_tools}, {@code activities}, {@code tools}, each a list of {@code name} and {@code pic}).
 */
class PersonalRoutes {
    static void register(StubServer server) {
        server.route("personal/user_info", Catalogue::user);
        server.section("personal/modules", "personal_modules");
    }
}
