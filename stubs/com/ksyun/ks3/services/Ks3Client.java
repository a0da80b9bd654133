// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services;

import android.content.Context;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.acl.CannedAccessControlList;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.ksyun.ks3.services.handler.CompleteMultipartUploadResponseHandler;
import com.ksyun.ks3.services.handler.InitiateMultipartUploadResponceHandler;
import com.ksyun.ks3.services.handler.ListPartsResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectACLResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;
import com.ksyun.ks3.services.handler.UploadPartResponceHandler;
import com.ksyun.ks3.services.request.CompleteMultipartUploadRequest;
import com.ksyun.ks3.services.request.InitiateMultipartUploadRequest;
import com.ksyun.ks3.services.request.ListPartsRequest;
import com.ksyun.ks3.services.request.PutObjectRequest;
import com.ksyun.ks3.services.request.UploadPartRequest;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;

import javax.xml.parsers.DocumentBuilderFactory;

import unnamed.ResponseHeader;

/**
 * S3-style client for a KS3 endpoint over plain HTTP. Each call runs on a thread of its own and
 * reports to its handler from there; requests are signed through the AuthListener. XML answers
 * are parsed into results; non-2xx answers (and 2xx answers whose body is an Error) reach the
 * failure callbacks with a Ks3Error carrying the server's Code and Message.
 */
public class Ks3Client {
    private interface Fail {
        void on(int statusCode, Ks3Error error, ResponseHeader[] headers, String response, Throwable e);
    }

    /** Reads the answer (xml is null for an empty body) and returns what to deliver. */
    private interface Done {
        Runnable on(int statusCode, ResponseHeader[] headers, Element xml) throws Exception;
    }

    private interface Progress {
        void on(double percent);
    }

    private final AuthListener auth;
    private final Set<HttpURLConnection> open = Collections.synchronizedSet(new HashSet<>());
    private volatile int generation;
    private String endpoint;
    private Ks3ClientConfiguration configuration = Ks3ClientConfiguration.getDefaultConfiguration();

    public Ks3Client(AuthListener auth, Context context) {
        this.auth = auth;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setConfiguration(Ks3ClientConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Breaks off the requests under way; they report back as failed (a put as cancelled). */
    public void cancel(Context context) {
        // This stub ignores the context and breaks off every request this client has under way.
        // The KS3 SDK's cancel(Context) hands the context to its android-async-http client, which
        // cancels only the requests started with that context.
        generation++;
        synchronized (open) {
            for (HttpURLConnection c : open) {
                c.disconnect();
            }
        }
    }

    public void putObject(PutObjectRequest r, PutObjectResponseHandler h) {
        h.onTaskStart();
        send("PUT", r.bucket, r.key, "", "", type(r.key), acl(r.cannedAcl), null, r.file, 0, r.file.length(), h::onTaskProgress,
                (s, hd, x) -> () -> {
                    h.onTaskFinish();
                    h.onTaskSuccess(s, hd);
                },
                (s, err, hd, body, e) -> {
                    if (e instanceof CancellationException) {
                        h.onTaskCancel();
                    } else {
                        h.onTaskFailure(s, err, hd, body, e);
                    }
                });
    }

    public void putObjectACL(String bucket, String key, CannedAccessControlList acl, PutObjectACLResponseHandler h) {
        send("PUT", bucket, key, "?acl", "", "application/octet-stream", acl(acl), new byte[0], null, 0, 0, null,
                (s, hd, x) -> () -> h.onSuccess(s, hd), h::onFailure);
    }

    public void initiateMultipartUpload(InitiateMultipartUploadRequest r, InitiateMultipartUploadResponceHandler h) {
        send("POST", r.bucket, r.key, "?uploads", "", type(r.key), Collections.emptyMap(), new byte[0], null, 0, 0, null,
                (s, hd, x) -> {
                    InitiateMultipartUploadResult result = new InitiateMultipartUploadResult(text(x, "Bucket"), text(x, "Key"), text(x, "UploadId"));
                    return () -> h.onSuccess(s, hd, result);
                }, h::onFailure);
    }

    public void uploadPart(UploadPartRequest r, UploadPartResponceHandler h) {
        send("PUT", r.bucket, r.key, "?partNumber=" + r.partNumber + "&uploadId=" + encode(r.uploadId), "", "application/octet-stream",
                Collections.emptyMap(), null, r.file, r.fileOffset, r.contentLength, h::onTaskProgress,
                (s, hd, x) -> {
                    String eTag = null;
                    for (ResponseHeader header : hd) {
                        if ("ETag".equalsIgnoreCase(header.name)) {
                            eTag = header.value;
                        }
                    }
                    PartETag result = new PartETag(r.partNumber, eTag);
                    return () -> h.onSuccess(s, hd, result);
                }, h::onFailure);
    }

    public void listParts(ListPartsRequest r, ListPartsResponseHandler h) {
        listParts(new ListPartsResult(r.bucket, r.key, r.uploadId), "", h);
    }

    /** Asks page after page (from the part-number marker on) until the listing is not truncated. */
    private void listParts(ListPartsResult result, String marker, ListPartsResponseHandler h) {
        send("GET", result.bucket, result.key, "?uploadId=" + encode(result.uploadId), marker, null, Collections.emptyMap(), null, null, 0, 0, null,
                (s, hd, x) -> {
                    NodeList parts = x.getElementsByTagName("Part");
                    for (int i = 0; i < parts.getLength(); i++) {
                        Element p = (Element) parts.item(i);
                        result.parts.add(new PartETag(Integer.parseInt(text(p, "PartNumber").trim()), text(p, "ETag")));
                    }
                    if ("true".equals(text(x, "IsTruncated"))) {
                        String next = "&part-number-marker=" + text(x, "NextPartNumberMarker").trim();
                        return () -> listParts(result, next, h);
                    }
                    return () -> h.onSuccess(s, hd, result);
                }, h::onFailure);
    }

    public void completeMultipartUpload(CompleteMultipartUploadRequest r, CompleteMultipartUploadResponseHandler h) {
        StringBuilder xml = new StringBuilder("<CompleteMultipartUpload>");
        for (PartETag part : r.parts.parts) {
            xml.append("<Part><PartNumber>").append(part.partNumber).append("</PartNumber><ETag>")
                    .append(part.eTag).append("</ETag></Part>");
        }
        xml.append("</CompleteMultipartUpload>");
        send("POST", r.parts.bucket, r.parts.key, "?uploadId=" + encode(r.parts.uploadId), "", "application/xml", Collections.emptyMap(),
                xml.toString().getBytes(StandardCharsets.UTF_8), null, 0, 0, null,
                (s, hd, x) -> {
                    CompleteMultipartUploadResult result = new CompleteMultipartUploadResult(text(x, "Location"), text(x, "ETag"));
                    return () -> h.onSuccess(s, hd, result);
                }, h::onFailure);
    }

    /**
     * One request: sub is the signed sub-resource, query more unsigned parameters; the body is
     * data, or length bytes of file from offset on, with progress in percent.
     */
    private void send(String method, String bucket, String key, String sub, String query, String type, Map<String, String> kss,
                      byte[] data, File file, long offset, long length, Progress progress, Done done, Fail fail) {
        int started = generation;
        // In this stub, every handler callback, including progress, runs on this new background
        // thread. The KS3 SDK's handlers are android-async-http response handlers, which post
        // their callbacks to the looper of the thread that created them, usually the main thread.
        new Thread(() -> {
            int status = 0;
            ResponseHeader[] headers = new ResponseHeader[0];
            String body = null;
            Element xml = null;
            Runnable deliver = null;
            Throwable error = null;
            HttpURLConnection c = null;
            try {
                String path = "/" + encode(key).replace("%2F", "/");
                String base = endpoint.contains("://") ? endpoint : "http://" + endpoint;
                if (configuration.domainMode) {
                    base = base.replaceFirst("://", "://" + bucket + ".");
                } else {
                    path = "/" + bucket + path;
                }
                c = (HttpURLConnection) new URL(base + path + sub + query).openConnection();
                open.add(c);
                if (started != generation) {
                    throw new CancellationException();
                }
                c.setConnectTimeout(30000);
                c.setReadTimeout(60000);
                c.setRequestMethod(method);
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                String date = format.format(System.currentTimeMillis());
                StringBuilder canonical = new StringBuilder();
                for (Map.Entry<String, String> header : kss.entrySet()) {
                    c.setRequestProperty(header.getKey(), header.getValue());
                    canonical.append(header.getKey()).append(':').append(header.getValue()).append('\n');
                }
                c.setRequestProperty("Date", date);
                if (type != null) {
                    c.setRequestProperty("Content-Type", type);
                }
                c.setRequestProperty("Authorization", auth.onCalculateAuth(method, "", type == null ? "" : type, date,
                        canonical.toString(), (configuration.domainMode ? "/" + bucket : "") + path + sub));
                if (data != null || file != null) {
                    long total = data != null ? data.length : length;
                    c.setDoOutput(true);
                    c.setFixedLengthStreamingMode(total);
                    try (OutputStream out = c.getOutputStream()) {
                        if (data != null) {
                            out.write(data);
                        } else {
                            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                                in.seek(offset);
                                byte[] buffer = new byte[64 * 1024];
                                long sent = 0;
                                while (sent < total) {
                                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, total - sent));
                                    if (n < 0) {
                                        throw new java.io.EOFException(file + " ends before " + (offset + total));
                                    }
                                    out.write(buffer, 0, n);
                                    sent += n;
                                    progress.on(sent * 100.0 / total);
                                }
                            }
                        }
                    }
                }
                status = c.getResponseCode();
                List<ResponseHeader> list = new ArrayList<>();
                for (Map.Entry<String, List<String>> field : c.getHeaderFields().entrySet()) {
                    for (String value : field.getValue()) {
                        if (field.getKey() != null) {
                            list.add(new ResponseHeader(field.getKey(), value));
                        }
                    }
                }
                headers = list.toArray(headers);
                InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = stream.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                    }
                }
                body = bytes.toString("UTF-8");
                if (body.trim().startsWith("<")) {
                    xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new InputSource(new StringReader(body))).getDocumentElement();
                }
                if (status / 100 == 2 && (xml == null || !"Error".equals(xml.getTagName()))) {
                    deliver = done.on(status, headers, xml);
                }
            } catch (Exception e) {
                error = started != generation ? new CancellationException("cancelled") : e;
            } finally {
                if (c != null) {
                    open.remove(c);
                    c.disconnect();
                }
            }
            if (deliver != null) {
                deliver.run();
            } else {
                fail.on(status, new Ks3Error(status, error != null ? error.getClass().getSimpleName() : text(xml, "Code"),
                        error != null ? error.getMessage() : xml != null ? text(xml, "Message") : body), headers, body, error);
            }
        }, "Ks3Client").start();
    }

    private static Map<String, String> acl(CannedAccessControlList acl) {
        return acl == null ? Collections.emptyMap() : Collections.singletonMap("x-kss-acl", acl.header);
    }

    private static String type(String key) {
        String type = URLConnection.guessContentTypeFromName(key);
        return type != null ? type : "application/octet-stream";
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Text of the first element named tag under e, or null. */
    private static String text(Element e, String tag) {
        NodeList list = e == null ? null : e.getElementsByTagName(tag);
        return list == null || list.getLength() == 0 ? null : list.item(0).getTextContent();
    }
}
