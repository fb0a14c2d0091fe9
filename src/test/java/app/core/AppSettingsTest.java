package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        settings().setPlayerSettings("SoftDecoder");
        assertEquals("SoftDecoder", settings().getDecoder());
    }

    @Test
    public void parentalPinIsCheckedAndCanBeCleared() {
        settings().setParentalPin("1234");
        assertTrue(settings().isParentalPinSet());
        assertFalse(settings().checkParentalPin("0000"));
        assertTrue(settings().checkParentalPin("1234"));
        settings().setParentalPin("");
        assertFalse(settings().isParentalPinSet());
    }
}
