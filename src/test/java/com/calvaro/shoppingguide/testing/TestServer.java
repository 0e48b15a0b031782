package com.calvaro.shoppingguide.testing;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * JUnit rule: starts the stand-in server on a free local port with the test's catalogue (pictures from
 * the sample's stubs/server/pic), points {@code api.base.url} at it and runs RxJava synchronously.
 */
public class TestServer extends ExternalResource {
    private final String catalogueJson;
    private StubServer server;

    public TestServer(String catalogueJson) {
        this.catalogueJson = catalogueJson;
    }

    public StubServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = new StubServer(new Gson().fromJson(catalogueJson, JsonObject.class), Paths.get("stubs/server"));
        System.setProperty("api.base.url", server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.base.url");
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
