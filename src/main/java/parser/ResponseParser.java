/*
 * Flattens the XML into a map from element name to trimmed text. It then picks the fields it needs
 * and rejects any answer without a name or a power mode.
 */
package parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import app.model.ItemEntry;

/**
 * Reads an ECP device-info answer (&lt;device-info&gt; with one element per field) into an
 * ItemEntry: friendly-device-name (or model-name), serial-number and power-mode.
 */
public class ResponseParser {
    public ItemEntry parse(String answer) throws IOException {
        Map<String, String> fields = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(answer));
            // field is the element just opened, and closing any element clears it, so whitespace
            // between sibling elements is never stored. A repeated element name keeps its last
            // text.
            String field = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    field = parser.getName();
                } else if (event == XmlPullParser.TEXT && field != null) {
                    fields.put(field, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    field = null;
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException("Not a device-info answer", e);
        }
        // A present but empty friendly-device-name still wins over model-name. A self-closing
        // friendly-device-name element yields no text, so it is absent from the map and model-name
        // is used.
        String name = fields.containsKey("friendly-device-name")
                ? fields.get("friendly-device-name") : fields.get("model-name");
        // serial-number may be missing and is then passed on as null.
        if (name == null || !fields.containsKey("power-mode")) {
            throw new IOException("Not a device-info answer");
        }
        return new ItemEntry(name, fields.get("serial-number"), fields.get("power-mode"));
    }
}
