/*
 * Looks up the log paths configured for one app in a bundled XML resource and publishes them as
 * system properties. The parser walks the document once and fills a map from package name to its
 * list of logPath texts; only the entry for the requested app is written out.
 */
package app.diagnostics;

import android.content.res.XmlResourceParser;

import com.oplus.olc.coreservice.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;

public class ThirdPartLogHelper {


    public static void applyThirdPartLogPaths(String problemicApp) {
        if (problemicApp == null) {
            LogKit.debugWithTag("ThirdPartLogHelper", "problemicApp is null");
            return;
        }
        LogKit.debugWithTag("ThirdPartLogHelper", "problemicApp: " + problemicApp);
        Map<String, ArrayList<String>> thirdPartApps = new HashMap<>();
        String packageName = null;
        ArrayList<String> logPaths = new ArrayList<>();
        XmlResourceParser xmlResourceParser = AppUtils.INSTANCE.getAppContext().getResources().getXml(R.xml.thirdpart_apps_path);
        try {
            int eventType = xmlResourceParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = xmlResourceParser.getName();
                        if ("packageName".equals(tagName)) {
                            packageName = xmlResourceParser.nextText();
                        } else if ("logPath".equals(tagName)) {
                            logPaths.add(xmlResourceParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = xmlResourceParser.getName();
                        if ("ThirdpartApp".equals(endTag)) {
                            // Each ThirdpartApp end tag stores a copy of the paths gathered so far
                            // under the last packageName read, then clears the list for the next
                            // entry; a later entry with the same package replaces the earlier one.
                            thirdPartApps.put(packageName, new ArrayList<>(logPaths));
                            logPaths.clear();
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlResourceParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse error the map keeps the entries finished before it, and the lookup below
            // still runs.
            e.printStackTrace();
        } finally {
            xmlResourceParser.close();
        }

        if (thirdPartApps.containsKey(problemicApp)) {
            ArrayList<String> paths = thirdPartApps.get(problemicApp);
            PropertyUtil.setProperty("sys.thirdpart.path_num", String.valueOf(paths.size()));
            // Property names are numbered from 1: two paths give path_num "2", path_name1 and
            // path_name2. An app absent from the map sets nothing.
            int count = 1;
            for (String path : paths) {
                PropertyUtil.setProperty("sys.thirdpart.path_name" + count, path);
                ++count;
            }
        }
    }


}
