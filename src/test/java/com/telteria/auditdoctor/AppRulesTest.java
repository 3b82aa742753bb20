/*
 * Checks three app-wide rules. MyActivityManager reports the most recently resumed live activity
 * and null once all are destroyed. Search history, kept apart from SpUtils, survives its
 * removeAll. Every route path literal found in the sources resolves in ARouter.
 */
package com.telteria.auditdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.auditdoctor.utils.SearchSpUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    @Test
    public void theCurrentActivityIsTheOneInFrontUntilItIsDestroyed() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), MyActivityManager.getInstance().getCurrentActivity());
        // Resuming the first activity again makes it current, even though the second is still
        // alive.
        first.pause().resume();
        assertSame(first.get(), MyActivityManager.getInstance().getCurrentActivity());
        second.pause().stop().destroy();
        // Destroying the second activity leaves the first one as current.
        assertSame(first.get(), MyActivityManager.getInstance().getCurrentActivity());
        first.pause().stop().destroy();
        assertNull(MyActivityManager.getInstance().getCurrentActivity());
    }

    @Test
    public void searchHistoryOutlivesTheLoginsClearing() {
        AppTestSupport.start(true);
        SearchSpUtils.getInstance().save("search_patient", "王芳,张伟");
        // removeAll wipes the login preferences, including the token, but the search history lives
        // in SearchSpUtils and stays.
        SpUtils.getInstance().removeAll(MyApplication.getContext());
        assertEquals("", SpUtils.getInstance().getString("token", ""));
        assertEquals("王芳,张伟", SearchSpUtils.getInstance().getString("search_patient", null));
        SearchSpUtils.getInstance().removekey("search_patient");
        assertNull(SearchSpUtils.getInstance().getString("search_patient", null));
    }

    @Test
    public void everyRoutePathTheCodeOpensIsRegistered() throws IOException {
        AppTestSupport.start(false);
        // Matches a quoted two-segment path such as "/a/b" passed straight to build( or assigned
        // to an upper-case String constant. Paths built any other way are not found.
        Pattern path = Pattern.compile("(?:build\\(|final String [A-Z_]+ = )\"(/\\w+/\\w+)\"");
        TreeSet<String> paths = new TreeSet<>();
        for (String root : new String[]{"src/main/java", "stubs/sdk"}) {
            try (Stream<Path> files = Files.walk(Paths.get(root))) {
                // The stream's iterator is cast to Iterable so a for-each can run inside the
                // try-with-resources that closes the walk.
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().matches(".*\\.(java|kt)"))::iterator) {
                    Matcher m = path.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                    while (m.find()) {
                        paths.add(m.group(1));
                    }
                }
            }
        }
        List<String> missing = new ArrayList<>();
        for (String route : paths) {
            try {
                // completion throws NoRouteFoundException for an unregistered path. Misses are
                // collected instead of failing at once, so the assertion lists them all.
                LogisticsCenter.completion(ARouter.getInstance().build(route));
            } catch (NoRouteFoundException e) {
                missing.add(route);
            }
        }
        // Requiring more than 30 paths guards against a scan that finds nothing, for example when
        // run from another directory, which would leave missing empty.
        assertTrue(paths.size() > 30);
        assertEquals(new ArrayList<>(), missing);
    }
}
