/*
 * Checks that the decoder name saved through setPlayerSettings is what getDecoder returns.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private AppSettings settings() {
        return new AppSettings(RuntimeEnvironment.getApplication());
    }

    @Test
    public void decoderSavedBySettingsScreenReachesThePlayers() {
        // Two separate AppSettings instances are used, so the value has to be stored, not just
        // kept in the object.
        settings().setPlayerSettings("SoftDecoder");
        assertEquals("SoftDecoder", settings().getDecoder());
    }
}
