// Stand-in for the firmware web server (test class path only): a small HTTP server on 127.0.0.1 that lists the firmware
// files of a folder at admin/firmware (pages by "current" and "size", newest version first; a file's name gives its
// version a.b.c.d) in the JSON the app's BaseBean<HardVersionBean> reads, and serves each file at its url.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmwareServer {

    private final File mFolder;
    private final HttpServer mServer;

    public FirmwareServer(File folder) throws IOException {
        mFolder = folder;
        // On the port of the address the app is pointed at (the aid.server.url property), else any free one.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1",
                java.net.URI.create(System.getProperty("aid.server.url", "http://127.0.0.1:0/")).getPort()), 0);
        mServer.createContext("/admin/firmware", this::list);
        mServer.createContext("/files/", this::file);
        mServer.start();
    }

    /** The base URL the app is pointed at (the system property RetrofitHelper reads). */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    static String version(File f) {
        return f.getName().replaceAll("^(\\d+\\.\\d+\\.\\d+\\.\\d+).*$", "$1");
    }

    private static long rank(File f) {
        long r = 0;
        for (String part : version(f).split("\\.")) r = r * 65536 + Integer.parseInt(part);
        return r;
    }

    private void list(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(p[0], p.length > 1 ? p[1] : "");
        }
        int current = Integer.parseInt(q.getOrDefault("current", "1"));
        int size = Integer.parseInt(q.getOrDefault("size", "10"));
        File[] files = mFolder.listFiles(f -> f.isFile() && f.getName().matches("\\d+\\.\\d+\\.\\d+\\.\\d+.*"));
        List<File> all = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        all.sort(Comparator.comparingLong(FirmwareServer::rank).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            File f = all.get(i);
            Map<String, Object> row = new HashMap<>();
            String time = Instant.ofEpochMilli(f.lastModified()).toString();
            row.put("id", all.size() - i);
            row.put("name", f.getName());
            row.put("hardwareNumber", version(f));
            row.put("url", url() + "files/" + f.getName());
            row.put("createdAt", time);
            row.put("updatedAt", time);
            rows.add(row);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("count", all.size());
        data.put("rows", rows);
        Map<String, Object> body = new HashMap<>();
        body.put("code", 200);
        body.put("msg", "ok");
        body.put("data", data);
        send(ex, 200, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        File f = new File(mFolder, new File(ex.getRequestURI().getPath()).getName());
        if (f.isFile()) send(ex, 200, Files.readAllBytes(f.toPath()));
        else send(ex, 404, new byte[0]);
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
