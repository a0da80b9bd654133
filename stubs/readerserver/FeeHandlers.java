package readerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The reader-server stand-in's fee calls: a chapter's order (Chap_Download.Index, "bid" and the one-based "cid"), from the
 * store's "feeBooks" [{"bookId","name","chapters":[{"id","name","price"}]}]: the chapter's price (0 for a chapter the book
 * does not list) and its state, unpaid, in the form of the reader's ReadOrder. There is no payment call.
 */
class FeeHandlers {
    static JsonObject chapterOrder(ReaderServer server, String bid, String cid) {
        synchronized (server) {
            JsonObject store = server.getStore();
            for (JsonElement e : store.has("feeBooks") ? store.getAsJsonArray("feeBooks") : new JsonArray()) {
                JsonObject book = e.getAsJsonObject();
                if (!book.get("bookId").getAsString().equals(bid)) {
                    continue;
                }
                JsonObject charging = new JsonObject();
                charging.addProperty("Price", 0);
                charging.addProperty("msg", "");
                for (JsonElement c : book.has("chapters") ? book.getAsJsonArray("chapters") : new JsonArray()) {
                    JsonObject chapter = c.getAsJsonObject();
                    if (chapter.get("id").getAsString().equals(cid)) {
                        charging.add("Price", chapter.get("price"));
                        charging.add("msg", chapter.get("name"));
                    }
                }
                charging.addProperty("status", 0);
                JsonObject download = new JsonObject();
                download.addProperty("FileId", book.get("bookId").getAsInt());
                download.add("FileName", book.get("name"));
                download.addProperty("ChapterId", Integer.parseInt(cid));
                JsonObject order = new JsonObject();
                order.add("Charging", charging);
                order.add("DownloadInfo", download);
                return ReaderServer.ok(order);
            }
            return ReaderServer.fail(11, "No such book");
        }
    }
}
