// Stands in for the backend's personal-centre routes.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The personal centre's routes. {@code personal/user_info}: the signed-in user of the section
 * {@code users} ({@code name}, {@code avatar}, {@code signed} 0/1, {@code sign_remind}, {@code points},
 * {@code points_this_month}, {@code points_last_month}); status 401 when the token names no user.
 * {@code personal/modules}: the section {@code personal_modules} ({@code config_act_pic}, and the
 * grids {@code tk_tools}, {@code activities}, {@code tools}, each a list of {@code name} and {@code pic}).
 */
class PersonalRoutes {
    static void register(StubServer server) {
        server.route("personal/user_info", PersonalRoutes::userInfo);
        server.route("personal/modules", PersonalRoutes::modules);
    }

    static Object userInfo(Catalogue catalogue, Map<String, String> query) {
        JsonObject user = catalogue.user(query);
        if (user == null) {
            throw new StubServer.Failure(401, "not signed in");
        }
        return user;
    }

    static Object modules(Catalogue catalogue, Map<String, String> query) {
        return catalogue.section("personal_modules");
    }
}
