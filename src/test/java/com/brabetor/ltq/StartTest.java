/*
 * Checks that creating the App under Robolectric writes a non-empty roots.pem into its files
 * folder, opens Realm at schema version 10 and creates the JobManager, whose instance() throws if
 * it was never created.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evernote.android.job.JobManager;

import io.realm.Realm;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsTheStoreCertificatesAndJobs() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getFilesDir(), "roots.pem").length() > 0);
        Realm realm = Realm.getDefaultInstance();
        assertEquals(10L, realm.getConfiguration().getSchemaVersion());
        realm.close();
        JobManager.instance();
    }
}
