/*
 * Casts the manifest's application to HmaApplication. It then checks that, by the time Robolectric
 * hands the application over, the component is built and the injected fields are filled.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import component.ApplicationComponent;

@RunWith(RobolectricTestRunner.class)
public class HmaApplicationTest {
    @Test
    public void applicationFromManifestBuildsItsComponentAndInjectsItself() {
        HmaApplication application = (HmaApplication) RuntimeEnvironment.getApplication();

        assertTrue(application.getAppComponent() instanceof ApplicationComponent);
        assertNotNull(application.getDeviceSettings());
        assertNotNull(application.sessionRepository);
        // assertSame ties the getter to the injected field, so the getter must return that very
        // instance and not another bus.
        assertSame(application.eventBus, application.getEventBus());
        assertNotNull(application.getActivityTracker());
    }
}
