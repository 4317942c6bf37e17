/*
 * Checks that MacroProcessor.replaceMacros swaps each underscored macro in a URL for the matching
 * device or app value. Unknown or unreadable macros must be left as written.
 */
package com.sigmob.sdk.base.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MacroProcessorTest {

    @Test
    public void replacesEachMacroWithTheValueAndroidReports() {
        // Sets a known ANDROID_ID in Robolectric's settings so that both the id and its MD5 can be
        // predicted.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2");
        String url = new MacroProcessor().replaceMacros(
                "http://t/?id=_ANDROIDID_&md5=_ANDROIDIDMD5_&app=_BUNDLEID_&os=_OSVERSION_&ts=_TIMESTAMP_&l=_LANGUAGE_&c=_COUNTRY_");
        Locale locale = Locale.getDefault();
        // Everything up to the timestamp is fixed. The timestamp is cut out between ts= and &l=
        // and is only checked to lie within 60 seconds of now.
        String start = "http://t/?id=a1b2&md5=" + md5("a1b2") + "&app=com.welretia.game&os=" + Build.VERSION.RELEASE + "&ts=";
        assertTrue(url, url.startsWith(start));
        long seconds = Long.parseLong(url.substring(start.length(), url.indexOf("&l=")));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 60);
        assertTrue(url, url.endsWith("&l=" + locale.getDisplayLanguage() + "&c=" + locale.getCountry()));
    }

    @Test
    public void leavesUnknownAndUnreadableMacrosAsTheyWere() {
        String url = "http://t/?x=_FOO_&g=_GAID_&m=_MSAUDID_&i=_IMEI_";
        // _GAID_, _MSAUDID_ and _IMEI_ are expected to stay as written, like the unknown _FOO_, so
        // the URL comes back unchanged.
        assertEquals(url, new MacroProcessor().replaceMacros(url));
    }

    private static String md5(String s) {
        try {
            // %032x pads the hex form of the digest to 32 digits with the leading zeros that
            // BigInteger drops.
            return String.format("%032x", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
