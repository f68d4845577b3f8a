// Plain stand-in of the framework: a resource file of themes, localization bundles and images,
// read from a plain text classpath resource: "[theme NAME]" sections of theme properties (a value
// naming an image becomes that image), an "[images]" section of "name=WxH" lines ("animated"
// after the size makes an animated image), and "[bundle NAME LOCALE]" sections of "key=text".
package com.codename1.ui.util;

import com.codename1.ui.Image;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Resources {
    private final Map<String, Map<String, String>> sections = new HashMap<>();

    private Resources() {
    }

    /**
     * Unlike Codename One, whose Resources reads the binary res format, this stub reads a
     * line-based text format. It skips blank lines and lines starting with "#". A key=value line
     * before any section header is dropped. A repeated section name replaces the earlier section.
     */
    public static Resources c(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("resource not found: " + path);
        }
        Resources r = new Resources();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            Map<String, String> section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = new LinkedHashMap<>();
                    r.sections.put(line.substring(1, line.length() - 1), section);
                } else if (section != null && line.indexOf('=') > 0) {
                    section.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
                }
            }
        }
        return r;
    }

    public Hashtable g(String themeName) {
        Hashtable<String, Object> theme = new Hashtable<>();
        Map<String, String> section = sections.get("theme " + themeName);
        if (section != null) {
            for (Map.Entry<String, String> entry : section.entrySet()) {
                Image image = e(entry.getValue());
                theme.put(entry.getKey(), image != null ? image : entry.getValue());
            }
        }
        return theme;
    }

    public Hashtable<String, String> a(String bundleName, String locale) {
        Map<String, String> section = sections.get("bundle " + bundleName + " " + locale);
        return section == null ? null : new Hashtable<>(section);
    }

    public Image e(String name) {
        Map<String, String> images = sections.get("images");
        String spec = images == null ? null : images.get(name);
        if (spec == null) {
            return null;
        }
        String[] parts = spec.trim().split("[x ]+");
        int width = Integer.parseInt(parts[0]);
        int height = Integer.parseInt(parts[1]);
        return parts.length > 2 && parts[2].equals("animated")
                ? new com.codename1.o.a.g(name, width, height)
                : new Image(name, width, height);
    }
}
