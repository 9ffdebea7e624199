package net.telrero.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * Stand-in, part of the stand-in backend (BackendServer).
 * Files that pages offer for download, from the data key "downloads": each entry's name, size
 * and MIME type. "/downloads/" is a page linking every file; "/downloads/files/<name>" serves
 * the file's bytes (computed from its name and size, the same on every request), honouring
 * "Range: bytes=a-b" / "bytes=a-" with 206 and, with "?rate=<bytes per second>", sent at that
 * pace.
 */
final class DownloadEndpoints {

    static final String FILES = "/downloads/files/";

    private DownloadEndpoints() {
    }

    static void register(final BackendServer s) {
        s.route("/downloads/", call -> {
            if (call.path.startsWith(FILES)) {
                return file(s, call);
            }
            StringBuilder page = new StringBuilder("<html><body>");
            for (JsonElement entry : s.data().getAsJsonArray("downloads")) {
                String name = entry.getAsJsonObject().get("name").getAsString();
                page.append("<p><a href=\"").append(FILES).append(name).append("\">").append(name)
                        .append("</a></p>");
            }
            return BackendServer.Reply.text(200, "text/html; charset=utf-8", page.append("</body></html>").toString());
        });
    }

    /** The bytes of a file of this name and size. */
    static byte[] content(String name, int size) {
        byte[] bytes = new byte[size];
        new Random(name.hashCode()).nextBytes(bytes);
        return bytes;
    }

    private static BackendServer.Reply file(BackendServer s, BackendServer.Call call) {
        String name = call.path.substring(FILES.length());
        for (JsonElement element : s.data().getAsJsonArray("downloads")) {
            JsonObject entry = element.getAsJsonObject();
            if (!name.equals(entry.get("name").getAsString())) {
                continue;
            }
            byte[] bytes = content(name, entry.get("size").getAsInt());
            int start = 0;
            int end = bytes.length - 1;
            String range = call.headers.getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                String[] ends = range.substring("bytes=".length()).split("-", -1);
                start = Integer.parseInt(ends[0].trim());
                if (!ends[1].trim().isEmpty()) {
                    end = Math.min(end, Integer.parseInt(ends[1].trim()));
                }
                if (start > end) {
                    return BackendServer.Reply.text(416, "text/plain", "bad range")
                            .header("Content-Range", "bytes */" + bytes.length);
                }
            }
            byte[] body = new byte[end - start + 1];
            System.arraycopy(bytes, start, body, 0, body.length);
            BackendServer.Reply reply = new BackendServer.Reply(range != null ? 206 : 200,
                    entry.get("type").getAsString(), body)
                    .header("Accept-Ranges", "bytes")
                    .header("Content-Length", String.valueOf(body.length));
            if (range != null) {
                reply.header("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
            }
            if (call.query.containsKey("rate")) {
                reply.paced(Integer.parseInt(call.query.get("rate")));
            }
            return reply;
        }
        return null;
    }
}
