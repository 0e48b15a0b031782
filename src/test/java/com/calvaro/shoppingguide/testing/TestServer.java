package com.calvaro.shoppingguide.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.dataoke.shoppingguide.app843866.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.Catalogue;
import stubserver.StubServer;

/**
 * JUnit rule: starts the stand-in server on a free local port with the test's catalogue (pictures from
 * the sample's stubs/server/pic), points {@code api.base.url} at it and runs RxJava synchronously;
 * opens a tab of {@code IndexActivity} and finds what it shows.
 */
public class TestServer extends ExternalResource {
    /**
     * Parsed in before(), so each test gets a fresh catalogue and server.
     */
    private final String catalogueJson;
    private StubServer server;
    private ActivityController<IndexActivity> controller;

    public TestServer(String catalogueJson) {
        this.catalogueJson = catalogueJson;
    }

    public StubServer server() {
        return server;
    }

    public Catalogue catalogue() {
        return server.catalogue();
    }

    /** Calls fail, as with no server, until {@link #up()}. */
    public void down() {
        // Takes effect on calls made afterwards; tests switch it while an activity stays open.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
    }

    public void up() {
        System.setProperty("api.base.url", server.baseUrl());
    }

    /** Starts IndexActivity signed out, clicks the bottom-bar tab and lets it load. */
    public IndexActivity openTab(int tab) {
        return openTab(tab, null);
    }

    /** Starts IndexActivity signed in with the token (signed out when null), clicks the tab and lets it load. */
    public IndexActivity openTab(int tab, String token) {
        // Set before the activity is built, so the tab sees the session from its first load.
        UserSession.setToken(RuntimeEnvironment.getApplication(), token);
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // The tab is the child's index in the bottom bar.
        click(((ViewGroup) controller.get().findViewById(R.id.index_bottom_bar)).getChildAt(tab));
        return controller.get();
    }

    /** From now on answers reach the app through the main looper, as on a device: at the next idle. */
    public void answersLater() {
        // Replaces the main-thread trampoline set in before(); after() resets it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /** Leaves the open IndexActivity, which is destroyed, then lets the answers on their way arrive: the errors they raise. */
    public List<Throwable> leave() {
        List<Throwable> errors = new ArrayList<>();
        // Set before destroying, so errors from answers that arrive after disposal are collected
        // and not thrown.
        RxJavaPlugins.setErrorHandler(errors::add);
        controller.pause().stop().destroy();
        idle();
        return errors;
    }

    /** Hands the open IndexActivity a push of the jump type and value. */
    public void push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        // These extra names are the ones the push is expected to carry.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        idle();
    }

    /** A view of the open tab (tabs made before it have views with the same ids). */
    public <V extends View> V view(int id) {
        // Only the current tab is searched, because earlier tabs keep views with the same ids.
        return controller.get().getCurrentTab().getView().findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public int visibility(int id) {
        return view(id).getVisibility();
    }

    /** Clicks the view of the open tab and lets what it starts load. */
    public void click(int id) {
        click(view(id));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The activity started next from the one given, checked to be of the class. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Throws NullPointerException when nothing was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first visible child: the page a pager shows. */
    public static View shown(ViewGroup pager) {
        // A pager keeps neighbour pages as children; null when none is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the shown text views under the view that have the id (any id when 0). */
    public static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // A hidden view and all below it give nothing, so hidden pages of a pager are left out.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth first, in child order, so texts come in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    @Override
    protected void before() throws Throwable {
        // The pictures path is relative to the working directory the tests run in.
        server = new StubServer(new Gson().fromJson(catalogueJson, JsonObject.class), Paths.get("stubs/server"));
        up();
        // All schedulers run on the calling thread, so each request and its answer finish inside
        // the click or call that started them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        // Everything is reset so ports, properties and scheduler handlers do not carry over into
        // the next test.
        server.stop();
        System.clearProperty("api.base.url");
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
