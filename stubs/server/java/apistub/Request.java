// Stand-in for the app's web API, used by the tests and the start: the fields and files of one
// request to the stand-in server (query string, url-encoded form or multipart/form-data body).
package apistub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("(?i);\\s*name=\"?([^\";\r]*)");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=");
    private static final Pattern TYPE = Pattern.compile("(?im)^Content-Type:\\s*(.*?)\\s*$");

    final Map<String, String> fields = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();

    static final class Part {
        final String type;
        final byte[] data;

        Part(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.form(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (type == null || type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            request.form(new String(body, StandardCharsets.UTF_8));
        } else if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && boundary.find()) {
            request.multipart(body, "--" + boundary.group(1));
        }
        return request;
    }

    private void form(String text) {
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits the body at the delimiter lines; each part is headers, a blank line, then content. */
    private void multipart(byte[] body, String delimiter) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte: indexes match
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int headStart = text.indexOf("\r\n", pos) + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int end = text.indexOf("\r\n" + delimiter, pos + delimiter.length());
            if (end < 0) {
                break;
            }
            if (headStart >= 2 && headEnd >= 0 && headEnd <= end) {
                addPart(text.substring(headStart, headEnd), Arrays.copyOfRange(body, headEnd + 4, end));
            }
            pos = end + 2;
        }
    }

    private void addPart(String head, byte[] data) {
        Matcher name = NAME.matcher(head);
        Matcher type = TYPE.matcher(head);
        String contentType = type.find() ? type.group(1) : "";
        if (!name.find()) {
            return;
        }
        if (FILENAME.matcher(head).find()) {
            files.put(name.group(1), new Part(contentType.isEmpty() ? "application/octet-stream" : contentType, data));
            return;
        }
        String value = new String(data, StandardCharsets.UTF_8);
        // Retrofit with only a Gson converter sends a String part as a JSON string literal.
        if (contentType.toLowerCase(Locale.ROOT).contains("json") && value.startsWith("\"")) {
            value = new Gson().fromJson(value, String.class);
        }
        fields.put(name.group(1), value);
    }
}
