/*
 * Replaces placeholder tokens in a URL with device, locale and clock values. replaceMacros scans
 * the URL for tokens, asks MacroKey.resolve for each one's value, and substitutes every occurrence
 * into a working copy, leaving a token in place when it resolves to null or "unFind". Matching
 * always runs over the untouched input, so a substituted value is never scanned for further
 * tokens.
 */
package com.sigmob.sdk.base.macro;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.DeviceInfo;
import com.sigmob.sdk.common.utils.Md5Util;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacroProcessor implements Serializable {

    private static final long serialVersionUID = 1L;

    public String replaceMacros(String url) {
        // Macros look like _NAME_ with upper-case letters, digits or commas between the underscores
        Pattern pattern = Pattern.compile("_([A-Z,0-9])+_");
        // The matcher reads the original url while substitutions build up in nurl. An underscore
        // used as one token's closing delimiter cannot open the next token, so "_A_B_" yields only
        // "_A_", while "_A__B_" yields both.
        Matcher matcher = pattern.matcher(url);
        String nurl = url;
        try {
            while (matcher.find()) {
                String macro = matcher.group();
                // A token that repeats is resolved again on each match. The first replaceAll
                // already rewrote every copy, so all copies of _TIMEMILLIS_ carry the value read
                // on its first match.
                String replacer = MacroKey.resolve(macro);

                // Logs every match, including tokens that resolved to null or "unFind".
                SigmobLog.d("macroProcess() called with: url = [" + url + "][" + macro + "][" + replacer + "]");
                if (replacer != null) {
                    if (!replacer.equals("unFind"))
                        nurl = nurl.replaceAll(macro, replacer);
                }

            }
        } catch (Throwable th) {
            // If a failure happens partway through, the substitutions already made in nurl are
            // kept and returned.
            SigmobLog.e(th.getMessage());
        }

        return nurl;
    }


    /**
     * Constant names are the exact token texts, underscores included, so resolve can look up a
     * matched token with valueOf and no rewriting.
     */
    public enum MacroKey {
        _ANDROIDID_,
        _ANDROIDIDMD5_,

        _IMEI_,
        _IMEIMD5_,

        _IMEI1_,
        _IMEI1MD5_,

        _IMEI2_,
        _IMEI2MD5_,

        _MAC_,
        _MACMD5_,

        _GAID_,
        _GAIDMD5_,

        _MC_,

        _COUNTRY_,

        _TIMESTAMP_,
        _OSVERSION_,
        _BUNDLEID_,
        _LANGUAGE_,
        _TIMEMILLIS_,
        _OAID_,
        _VAID_,
        _AAID_,
        _MSAUDID_;

        // Returns "unFind" for unknown or unsupported macros, or when the value cannot be read
        static String resolve(String key) {
            // Any exception from valueOf (a matched token that is not a constant) or from a device
            // getter falls to the catch and becomes "unFind". A getter that returns null passes
            // null through instead, and the caller leaves that token unchanged.
            String res;
            try {
                switch (MacroKey.valueOf(key)) {
                    case _ANDROIDID_:
                        res = DeviceInfo.getInstance().getAndroidId();
                        break;
                    case _ANDROIDIDMD5_:
                        res = Md5Util.md5(DeviceInfo.getInstance().getAndroidId());
                        break;
                    case _GAID_:
                        res = DeviceInfo.getInstance().getGaid();
                        break;
                    case _GAIDMD5_:
                        res = Md5Util.md5(DeviceInfo.getInstance().getGaid());
                        break;
                    case _IMEI_:
                        res = DeviceInfo.getInstance().getImei();
                        break;
                    case _IMEIMD5_:
                        res = Md5Util.md5(DeviceInfo.getInstance().getImei());
                        break;

                    // For a token such as "_MAC_", the name is found by valueOf, this branch runs,
                    // and the returned string replaces every "_MAC_" in the URL.
                    case _MC_:
                        res = DeviceInfo.getInstance().getMc();
                        break;
                    case _COUNTRY_:
                        res = DeviceInfo.getInstance().getLocale().getCountry();
                        break;

                    case _IMEI1_:
                        res = DeviceInfo.getInstance().getImei(0);
                        break;

                    case _IMEI1MD5_:
                        res = Md5Util.md5(DeviceInfo.getInstance().getImei(0));
                        break;
                    case _IMEI2_:
                        res = DeviceInfo.getInstance().getImei(1);
                        break;
                    case _IMEI2MD5_:
                        res = Md5Util.md5(DeviceInfo.getInstance().getImei(1));
                        break;
                    case _MAC_:
                        res = DeviceInfo.getMacAddress();
                        break;
                    case _MACMD5_:
                        res = Md5Util.md5(DeviceInfo.getMacAddress());
                        break;
                    case _BUNDLEID_:
                        res = DeviceInfo.getInstance().getBundleId();
                        break;
                    case _LANGUAGE_:
                        res = DeviceInfo.getInstance().getLocale().getDisplayLanguage();
                        break;
                    case _OSVERSION_:
                        res = DeviceInfo.getOsVersion();
                        break;
                    // Whole seconds, truncated by integer division. For example, 12345 ms gives
                    // "12".
                    case _TIMESTAMP_:
                        res = String.valueOf(System.currentTimeMillis() / 1000);
                        break;
                    case _TIMEMILLIS_:
                        res = String.valueOf(System.currentTimeMillis());
                        break;
                    case _AAID_:
                        res = DeviceInfo.getInstance().getAaid();
                        break;
                    case _OAID_:
                        res = DeviceInfo.getInstance().getOaid();
                        break;
                    case _VAID_:
                        res = DeviceInfo.getVaid();
                        break;
                    // Reached by _MSAUDID_, the only constant without a case of its own.
                    default:
                        res = "unFind";
                }
            } catch (Throwable th) {
                res = "unFind";
            }
            return res;
        }

    }


}
