/*
 * Replacement (stubs/) for the Yandex Translate v1.5 JSON API that TerjemahActivity calls: an HTTP
 * server on 127.0.0.1 answering GET /api/v1.5/tr.json/translate?key&lang&text with
 * {"code":200,"lang":...,"text":[...]}. It translates id-su and su-id word by word (phrases first)
 * from a word list, default stubs/data/translate-words.tsv; unknown words pass through unchanged,
 * case and punctuation are kept. Any other direction answers code 501 as the API does.
 * Run from the project root: java stubs/java/translator/TranslateServer.java [port, default 8089] [word list]
 */
package translator;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class TranslateServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? args[1] : "stubs/data/translate-words.tsv");
        System.out.println("Translating on http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1.5/tr.json");
    }

    public static HttpServer start(int port, String wordsFile) throws IOException {
        Map<String, Map<String, String>> dicts = Map.of("id-su", new HashMap<>(), "su-id", new HashMap<>());
        for (String line : Files.readAllLines(Path.of(wordsFile), StandardCharsets.UTF_8)) {
            String[] pair = line.split("\t");
            if (!line.startsWith("#") && pair.length == 2) {
                dicts.get("id-su").putIfAbsent(pair[0], pair[1]);
                dicts.get("su-id").putIfAbsent(pair[1], pair[0]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1.5/tr.json/translate", exchange -> {
            String lang = null;
            List<String> texts = new ArrayList<>();
            // Only the query string is read, so text sent in a POST body, which the real service
            // also accepted, is ignored.
            String query = exchange.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                String[] kv = param.split("=", 2);
                String value = URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
                // Only lang and text are read; the key is ignored, so any key or none is answered,
                // whereas the real service rejects a missing or invalid key.
                if (kv[0].equals("lang")) lang = value;
                if (kv[0].equals("text")) texts.add(value);
            }
            // Only the exact pairs id-su and su-id are served; a lone target such as su, which the
            // real service accepted by detecting the source, gets 501 here.
            Map<String, String> dict = lang == null ? null : dicts.get(lang);
            String json = dict == null
                    ? "{\"code\":501,\"message\":\"The specified translation direction is not supported\"}"
                    : "{\"code\":200,\"lang\":\"" + lang + "\",\"text\":["
                    + texts.stream().map(t -> quote(translate(t, dict))).collect(Collectors.joining(",")) + "]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(dict == null ? 501 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Replaces every listed word or phrase (longest first) standing on its own, in the case it was written. */
    static String translate(String text, Map<String, String> dict) {
        String entries = dict.keySet().stream().sorted(Comparator.comparingInt(String::length).reversed())
                .map(Pattern::quote).collect(Collectors.joining("|"));
        Pattern words = Pattern.compile("(?<!\\p{L})(" + entries + ")(?!\\p{L})",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        return words.matcher(text).replaceAll(m -> Matcher.quoteReplacement(
                sameCase(m.group(), dict.get(m.group().toLowerCase(Locale.ROOT)))));
    }

    static String sameCase(String source, String word) {
        if (source.length() > 1 && source.equals(source.toUpperCase(Locale.ROOT))) return word.toUpperCase(Locale.ROOT);
        if (Character.isUpperCase(source.charAt(0))) return Character.toUpperCase(word.charAt(0)) + word.substring(1);
        return word;
    }

    static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }
}
