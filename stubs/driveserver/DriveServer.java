/* Small working replacement for the Google Drive v3 server (it can't be had here). It serves, on this
   machine, the Drive v3 REST calls that the app's Drive clients make, and keeps the files in a folder
   it is given (one <id>.json of metadata and one <id> of content per file). The app reaches it
   through its one root-URL setting, Constants.driveRootUrl (Drive's own root by default).
   Served: files.list (q: "field = 'value'" and "'id' in parents" terms joined by "and"; spaces;
   fields; pageSize; pageToken), files.create (metadata only, or with a resumable media upload as
   MediaHttpUploader sends it), files.get (metadata, or the content with alt=media and an optional
   Range), files.update (PATCH, or POST with X-HTTP-Method-Override: PATCH). As on Drive, every call
   needs an "Authorization: Bearer" header. The start command's --drive DIR and the tests start it. */
package driveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Keeps each file's metadata as a JSON object in an in-memory map, which save mirrors to <id>.json
 * in dir, with the content in a file named by the id. Upload sessions live only in the uploads
 * map, so a new server over the same dir answers 404 for them, whereas Drive keeps a session
 * usable for a week. There is no trash, no modifiedTime and no DELETE here, all of which Drive
 * has.
 */
public class DriveServer {
    private static final String FOLDER = "application/vnd.google-apps.folder";
    private static final Set<String> DEFAULT_FIELDS = new HashSet<>(Arrays.asList("kind", "id", "name", "mimeType"));
    private static final Pattern IN_PARENTS = Pattern.compile("'([^']*)'\\s+in\\s+parents");
    private static final Pattern EQUALS = Pattern.compile("(\\w+)\\s*=\\s*'([^']*)'");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)");

    private final File dir;
    /** Every file and folder by id, in the order they were created. */
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    /** Resumable upload sessions by upload_id: the new file's metadata and the expected length. */
    private final Map<String, Upload> uploads = new HashMap<>();
    private HttpServer server;

    private static class Upload {
        JsonObject metadata;
        long length = -1;
        long received;
        String fields;
    }

    /** A server keeping its files in [dir]; the files already there are served again. */
    public DriveServer(File dir) throws IOException {
        this.dir = dir;
        Files.createDirectories(dir.toPath());
        File[] saved = dir.listFiles((d, name) -> name.endsWith(".json"));
        List<JsonObject> found = new ArrayList<>();
        for (File f : saved == null ? new File[0] : saved) {
            found.add(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        found.sort(Comparator.comparing(o -> o.get("createdTime").getAsString()));
        for (JsonObject o : found) files.put(o.get("id").getAsString(), o);
    }

    /** Listens on 127.0.0.1:[port] (0: a free port) and returns the root URL to point the app at. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                error(exchange, 400, "Bad request: " + e.getMessage());
            } finally {
                exchange.close();
            }
        });
        server.start();
        return rootUrl();
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Only the prefix is checked, so any token is accepted, such as the one GoogleAuthUtil
        // returns here; Drive answers 401 for a token it can't verify.
        if (auth == null || !auth.startsWith("Bearer ")) {
            error(ex, 401, "Request is missing required authentication credential.");
            return;
        }
        String method = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (method == null) method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        if (path.equals("/upload/drive/v3/files")) {
            upload(ex, method, query);
        } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
            list(ex, query);
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            JsonObject file = newFile(readJson(ex));
            save(file);
            send(ex, 200, select(file, query.get("fields")));
        } else if (path.startsWith("/drive/v3/files/")) {
            JsonObject file = files.get(path.substring("/drive/v3/files/".length()));
            if (file == null) {
                error(ex, 404, "File not found: " + path.substring("/drive/v3/files/".length()) + ".");
            } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                download(ex, file);
            } else if (method.equals("GET")) {
                send(ex, 200, select(file, query.get("fields")));
            } else if (method.equals("PATCH")) {
                update(file, readJson(ex));
                save(file);
                send(ex, 200, select(file, query.get("fields")));
            } else {
                error(ex, 405, "Method not served: " + method);
            }
        } else {
            error(ex, 404, "Not found: " + path);
        }
    }

    private void list(HttpExchange ex, Map<String, String> query) throws IOException {
        List<JsonObject> matching = new ArrayList<>();
        String spaces = query.get("spaces");
        // Files here have no space of their own: a spaces list without drive, such as
        // appDataFolder alone, gives an empty list, whereas Drive lists that space's files.
        if (spaces == null || Arrays.asList(spaces.split(",")).contains("drive")) {
            for (JsonObject file : files.values()) {
                if (matches(file, query.get("q"))) matching.add(file);
            }
        }
        int pageSize = query.containsKey("pageSize") ? Math.min(1000, Integer.parseInt(query.get("pageSize"))) : 100;
        // The page token is the plain index of the next file, for example "100" after a first page
        // of 100, whereas Drive's tokens are opaque; orderBy is not read, so pages follow creation
        // order.
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int to = Math.min(matching.size(), from + pageSize);
        String fields = query.get("fields");
        Map<String, String> wanted = fields == null ? null : topFields(fields);
        // "files" alone asks for every field of the files; no fields at all, for Drive's default few
        String fileFields = wanted == null ? null : wanted.get("files") == null ? "*" : wanted.get("files");
        JsonArray page = new JsonArray();
        for (JsonObject file : matching.subList(Math.min(from, to), to)) page.add(select(file, fileFields));
        JsonObject result = new JsonObject();
        if (wanted == null || wanted.containsKey("kind")) result.addProperty("kind", "drive#fileList");
        if (to < matching.size() && (wanted == null || wanted.containsKey("nextPageToken"))) {
            result.addProperty("nextPageToken", String.valueOf(to));
        }
        if (wanted == null || wanted.containsKey("files")) result.add("files", page);
        send(ex, 200, result);
    }

    /** The q of files.list: terms "field = 'value'" and "'id' in parents", joined by "and". */
    private static boolean matches(JsonObject file, String q) {
        if (q == null || q.trim().isEmpty()) return true;
        for (String term : q.trim().split("(?i)\\s+and\\s+")) {
            Matcher in = IN_PARENTS.matcher(term.trim());
            Matcher eq = EQUALS.matcher(term.trim());
            if (in.matches()) {
                if (!file.getAsJsonArray("parents").contains(new JsonPrimitive(in.group(1)))) return false;
            } else if (eq.matches()) {
                JsonElement value = file.get(eq.group(1));
                if (value == null || !value.getAsString().equals(eq.group(2))) return false;
            } else {
                throw new IllegalArgumentException("Invalid Value in q: " + term);
            }
        }
        return true;
    }

    private JsonObject newFile(JsonObject metadata) {
        JsonObject file = new JsonObject();
        file.addProperty("kind", "drive#file");
        file.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        file.addProperty("name", metadata.has("name") ? metadata.get("name").getAsString() : "Untitled");
        file.addProperty("mimeType", metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream");
        JsonArray parents = metadata.has("parents") ? metadata.getAsJsonArray("parents") : new JsonArray();
        // An empty or missing parents list stores the literal "root", and a given "root" stays as
        // is, whereas Drive stores the id of the root folder; a "'root' in parents" query still
        // matches these files.
        if (parents.isEmpty()) parents.add("root");
        for (JsonElement parent : parents) {
            if (!parent.getAsString().equals("root") && !files.containsKey(parent.getAsString())) {
                throw new IllegalArgumentException("File not found: " + parent.getAsString());
            }
        }
        file.add("parents", parents);
        file.addProperty("createdTime", Instant.now().toString());
        return file;
    }

    private static void update(JsonObject file, JsonObject changes) {
        if (changes.has("parents")) {
            throw new IllegalArgumentException("The parents field is not directly writable in update requests.");
        }
        // Only name and mimeType change. Other writable fields, such as description or starred,
        // are dropped without error, and the addParents and removeParents parameters Drive uses to
        // move a file are not read.
        for (String key : new String[] {"name", "mimeType"}) {
            if (changes.has(key)) file.addProperty(key, changes.get(key).getAsString());
        }
    }

    /**
     * Resumable upload: a POST with the new file's metadata opens a session (its URL goes back in
     * Location); each PUT sends the bytes given by its Content-Range. An unfinished upload answers
     * 308 with the Range received so far; the last bytes create the file.
     */
    private void upload(HttpExchange ex, String method, Map<String, String> query) throws IOException {
        if (!"resumable".equals(query.get("uploadType"))) {
            // Drive also accepts uploadType=media and multipart; here those get 400.
            error(ex, 400, "uploadType not served: " + query.get("uploadType"));
        } else if (method.equals("POST")) {
            Upload upload = new Upload();
            upload.metadata = readJson(ex);
            upload.fields = query.get("fields");
            String length = ex.getRequestHeaders().getFirst("X-Upload-Content-Length");
            if (length != null) upload.length = Long.parseLong(length);
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, upload);
            new File(dir, "upload-" + id).delete();
            String host = ex.getRequestHeaders().getFirst("Host");
            ex.getResponseHeaders().set("Location", "http://" + host + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
            ex.sendResponseHeaders(200, -1);
        } else if (method.equals("PUT")) {
            String id = query.get("upload_id");
            Upload upload = uploads.get(id);
            if (upload == null) {
                error(ex, 404, "No upload session " + id);
                return;
            }
            String contentRange = ex.getRequestHeaders().getFirst("Content-Range");
            Matcher m = CONTENT_RANGE.matcher(contentRange == null ? "" : contentRange);
            if (!m.matches()) throw new IllegalArgumentException("Content-Range: " + contentRange);
            if (!m.group(3).equals("*")) upload.length = Long.parseLong(m.group(3));
            File part = new File(dir, "upload-" + id);
            if (m.group(1) != null) {
                if (Long.parseLong(m.group(1)) != upload.received) throw new IllegalArgumentException("Content-Range does not follow the bytes received");
                try (InputStream in = body(ex); OutputStream out = new FileOutputStream(part, true)) {
                    upload.received += in.transferTo(out);
                }
            }
            if (upload.received == upload.length) {
                uploads.remove(id);
                JsonObject file = newFile(upload.metadata);
                file.addProperty("size", String.valueOf(upload.received));
                if (!part.exists()) part.createNewFile();
                Files.move(part.toPath(), content(file).toPath(), StandardCopyOption.REPLACE_EXISTING);
                save(file);
                send(ex, 200, select(file, upload.fields));
            } else {
                if (upload.received > 0) ex.getResponseHeaders().set("Range", "bytes=0-" + (upload.received - 1));
                ex.sendResponseHeaders(308, -1);
            }
        } else {
            error(ex, 405, "Method not served: " + method);
        }
    }

    /** alt=media: the whole content, or the part a "Range: bytes=FIRST-[LAST]" header asks for. */
    private void download(HttpExchange ex, JsonObject file) throws IOException {
        if (file.get("mimeType").getAsString().equals(FOLDER)) {
            error(ex, 403, "Only files with binary content can be downloaded.");
            return;
        }
        File content = content(file);
        long total = content.length();
        long first = 0, last = total - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = RANGE.matcher(range == null ? "" : range);
        boolean partial = m.matches() && total > 0;
        if (partial) {
            first = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) last = Math.min(last, Long.parseLong(m.group(2)));
            if (first > last) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                error(ex, 416, "Requested range not satisfiable");
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + total);
        }
        long length = last - first + 1;
        ex.getResponseHeaders().set("Content-Type", file.get("mimeType").getAsString());
        ex.sendResponseHeaders(partial ? 206 : 200, length == 0 ? -1 : length);
        try (RandomAccessFile in = new RandomAccessFile(content, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(first);
            byte[] buffer = new byte[64 * 1024];
            for (long left = length; left > 0; ) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                out.write(buffer, 0, n);
                left -= n;
            }
        }
    }

    /** The fields a response carries: the asked ones ("*" for all), or Drive's default few. */
    private static JsonObject select(JsonObject file, String fields) {
        Set<String> keys = fields == null ? DEFAULT_FIELDS : topFields(fields).keySet();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : file.entrySet()) {
            if (keys.contains("*") || keys.contains(e.getKey())) out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    /** "nextPageToken, files(id, name)" -> {nextPageToken: null, files: "id, name"}. */
    private static Map<String, String> topFields(String fields) {
        Map<String, String> out = new LinkedHashMap<>();
        int depth = 0, start = 0;
        for (int i = 0; i <= fields.length(); i++) {
            char c = i < fields.length() ? fields.charAt(i) : ',';
            if (c == '(') depth++;
            if (c == ')') depth--;
            if (c == ',' && depth == 0) {
                String part = fields.substring(start, i).trim();
                int open = part.indexOf('(');
                if (open < 0) out.put(part, null);
                else out.put(part.substring(0, open).trim(), part.substring(open + 1, part.lastIndexOf(')')));
                start = i + 1;
            }
        }
        return out;
    }

    private File content(JsonObject file) {
        return new File(dir, file.get("id").getAsString());
    }

    private void save(JsonObject file) throws IOException {
        files.put(file.get("id").getAsString(), file);
        Files.write(new File(dir, file.get("id").getAsString() + ".json").toPath(), file.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject readJson(HttpExchange ex) throws IOException {
        try (InputStream in = body(ex)) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** The request's body; the Google API client gzips what it sends unless told not to. */
    private static InputStream body(HttpExchange ex) throws IOException {
        boolean gzip = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"));
        return gzip ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The body carries only code and message, without the errors list that Drive's error responses
     * include.
     */
    private static void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        send(ex, code, body);
    }
}
