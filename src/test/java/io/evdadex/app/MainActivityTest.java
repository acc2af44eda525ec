/*
 * Launches MainActivity under Robolectric and checks that its bridge's WebView reports the local
 * app URL, while registering the test class itself as the shadow of ServiceWorkerController so
 * getInstance returns its no-op controller during launch.
 */
package io.evdadex.app;

import static org.junit.Assert.assertEquals;

import android.webkit.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 24, shadows = MainActivityTest.class)
@Implements(ServiceWorkerController.class)
public class MainActivityTest {
    // Stands in for the device's WebView, which Robolectric lacks.
    @Implementation
    public static ServiceWorkerController getInstance() {
        return new ServiceWorkerController() {
            public ServiceWorkerWebSettings getServiceWorkerWebSettings() { return null; }
            public void setServiceWorkerClient(ServiceWorkerClient client) {}
        };
    }

    @Test
    public void launchLoadsWebApp() {
        // setupActivity drives the activity through create, start and resume before the URL is
        // read.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("https://localhost", activity.getBridge().getWebView().getUrl());
    }
}
