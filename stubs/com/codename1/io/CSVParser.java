// Part of the plain stand-in of the framework: stands for the CSV parser (CSVParser).
// Reads UTF-8 text: rows end at \n or \r\n, fields are split on the separator, a field
// that starts with a double quote is quoted ("" inside it is one quote, and it may hold
// separators and line breaks). A trailing line break adds no row; an empty line gives a
// row with no fields.
package com.codename1.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CSVParser {

    private final char separator;

    public CSVParser(char separator) {
        this.separator = separator;
    }

    public String[][] parse(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        List<String[]> rows = new ArrayList<>();
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean lineHasContent = false; // the current line has a character or a quote
        int n = text.length();
        int pos = 0;
        while (pos < n) {
            char ch = text.charAt(pos);
            if (ch == '"' && field.length() == 0) {
                // quoted field, up to the closing quote
                lineHasContent = true;
                pos++;
                while (pos < n) {
                    char qc = text.charAt(pos);
                    if (qc == '"') {
                        if (pos + 1 < n && text.charAt(pos + 1) == '"') {
                            field.append('"');
                            pos += 2;
                            continue;
                        }
                        pos++;
                        break;
                    }
                    field.append(qc);
                    pos++;
                }
                // anything after the closing quote up to the separator is kept as it is
                continue;
            }
            if (ch == separator) {
                lineHasContent = true;
                fields.add(field.toString());
                field.setLength(0);
                pos++;
            } else if (ch == '\n' || (ch == '\r' && pos + 1 < n && text.charAt(pos + 1) == '\n')) {
                endRow(rows, fields, field, lineHasContent);
                lineHasContent = false;
                pos += (ch == '\r') ? 2 : 1;
            } else {
                lineHasContent = true;
                field.append(ch);
                pos++;
            }
        }
        if (lineHasContent) {
            endRow(rows, fields, field, true);
        }
        return rows.toArray(new String[0][]);
    }

    private static void endRow(List<String[]> rows, List<String> fields, StringBuilder field,
            boolean lineHasContent) {
        if (lineHasContent) {
            fields.add(field.toString());
        }
        rows.add(fields.toArray(new String[0]));
        fields.clear();
        field.setLength(0);
    }
}
