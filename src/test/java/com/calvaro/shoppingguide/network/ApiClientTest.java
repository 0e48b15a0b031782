package com.calvaro.shoppingguide.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvaro.shoppingguide.testing.TestServer;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.dtk.lib_net.params.ParamsBuilder;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    interface EchoService {
        @GET(".")
        Observable<JsonObject> call(@QueryMap Map<String, String> params);
    }

    @Rule
    public TestServer testServer = new TestServer("{}");

    private final Context context = RuntimeEnvironment.getApplication();

    private Observable<JsonObject> call(String route) {
        testServer.server().route("echo", (catalogue, query) -> query);
        return ApiClient.create("http://api.guide.example/", EchoService.class)
                .call(ParamsBuilder.build(Collections.singletonMap("r", route), context));
    }

    @Test
    public void queryCarriesRouteAndTokenOnlyWhenSignedIn() {
        JsonObject signedOut = call("echo").blockingFirst().getAsJsonObject("data");
        assertEquals("echo", signedOut.get("r").getAsString());
        assertFalse(signedOut.has("token"));

        UserSession.setToken(context, "t-1");
        assertEquals("t-1", call("echo").blockingFirst().getAsJsonObject("data").get("token").getAsString());
    }

    @Test
    public void statusOtherThanZeroIsAnError() {
        Throwable error = call("no/such/route").test().errors().get(0);
        assertTrue(error.getMessage(), error.getMessage().startsWith("status 404"));
    }
}
