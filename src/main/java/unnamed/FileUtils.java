/*
 * Helpers to delete a file or directory tree and to read text, one JSON object, or several JSON
 * objects from input streams. readJsonObjects builds on readJsonBlocks, which splits text into
 * object blocks by counting braces; the JSON readers print parse errors and yield null or skip the
 * block.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {

    /**
     * 删除路径, 如果是一个 dir, 则会递归删除.
     */
    public static void deletePath(String filePath) {
        LogUtils.logDebug(RedPacketManager.TAG, "delete:" + filePath);
        if (filePath != null) {
            deleteRecursively(new File(filePath));
        }
    }

    /**
     * 确保路径被删除, 如果是一个 dir, 则会递归删除.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        // Children go first because File.delete removes a directory only once it is empty.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        // Each entry is renamed to its absolute path plus the current milliseconds, and the
        // renamed entry is then deleted; neither call's boolean result is checked.
        final File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(to);
        to.delete();
    }

    /**
     * 从InputStream中读取json对象
     */
    public static JSONObject readJson(InputStream input) throws IOException {
        String json = readText(input);
        JSONObject retval = null;
        try {
            // Empty or malformed text leaves retval null.
            retval = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * 从文本输入流中读出文件
     */
    public static String readText(InputStream input) throws IOException{
        // Decodes with the platform default charset; each line gets a newline and the final trim
        // drops the last one with any outer whitespace. Closing the reader also closes the
        // caller's stream.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        String line;
        StringBuilder buf = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            buf.append(line).append("\n");
        }
        reader.close();
        return buf.toString().trim();
    }
    /**
     * 从json文件中读取js对象
     */
    public static ArrayList<JSONObject> readJsonObjects(InputStream input)
            throws IOException {
        ArrayList<String> blocks = readJsonBlocks(input);
        ArrayList<JSONObject> retval = new ArrayList<>();

        for (int i = 0; i < blocks.size(); i++) {
            try {
                retval.add(new JSONObject(blocks.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return retval;
    }
    /**
     * 从文本文件中读取js对象
     */
    public static ArrayList<String> readJsonBlocks(InputStream input)
            throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        ArrayList<String> retval = new ArrayList<String>();
        try {
            String line;
            Stack<String> stackHelper = new Stack<String>();
            StringBuilder buf = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // A line that is a whole object by itself, such as {"a":1}, is taken as one block,
                // but only when no multi-line block is open.
                if (stackHelper.isEmpty() && line.startsWith("{") && line.endsWith("}")) {
                    retval.add(new String(line));
                } else if (!"".equals(line)
                        && (line.startsWith("{") || line.startsWith("}")
                                || line.startsWith("\"") || line.startsWith("[")
                                || line.startsWith("]"))) {
                    // Only lines starting with { } " [ or ] feed a block; others are dropped, and
                    // braces inside string values are counted too. Example: lines {, "a": {"b":1},
                    // } give depths 1, 1, 0, so one three-line block is emitted.
                    for (int i = 0; i < line.length(); i++) {
                        if (line.charAt(i) == '{') {
                            stackHelper.push("{");
                        } else if (line.charAt(i) == '}' && !stackHelper.isEmpty()) {
                            stackHelper.pop();
                        }
                    }

                    buf.append(line).append("\n");
                    // Depth back at zero closes the block; a line such as [ read with no block
                    // open has no braces and is emitted alone.
                    if (stackHelper.isEmpty()) {
                        retval.add(new String(buf.toString()));
                        buf.delete(0, buf.length());
                    }

                }
            }
        } catch (Exception e) {
            // Any exception ends reading, and the blocks collected so far are still returned.
            e.printStackTrace();
        } finally {
            if (reader != null)
                reader.close();
        }
        return retval;
    }

}
