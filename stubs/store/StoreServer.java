// Stand-in for the app store's servers (the listing server apps.store.example, the detail server
// apps.example and the stub update/download server vas.samsungapps.com). It runs on this machine as an
// HTTP proxy: start() points the JVM's http and https proxies at it, and has the JVM trust its own
// certificate for vas.samsungapps.com (store.p12, self-signed). It lists its catalogue over plain HTTP
// with each app's price and nothing bought. The stub download server hands out the app's own resource
// packs (free content: each folder beside this file named like the pack, zipped as the app's pack with
// its files under assets/) with their download URI and MD5 signature, and serves them; a listed app
// with a price answers unpaid (result code 0), and any other app it holds no content for is refused
// too. Every other HTTPS request (the update check, other hosts) is refused with 402 Payment Required,
// and every other plain HTTP request gets 502.
package store;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class StoreServer {
    /** package, name, seller, store category, price */
    static final String[][] CATALOGUE = {
        { "com.loopmasters.soundlibraries.edmsession", "EDM Session", "Loopmasters", "0000005065", "1.99" },
        { "com.loopmasters.soundlibraries.deeptechno", "Deep Techno", "Loopmasters", "0000005065", "1.99" },
        { "com.loopmasters.soundlibraries.realhiphop", "Real Hip Hop", "Loopmasters", "0000005065", "0.0" },
        { "com.samsung.soundlibraries.beat", "B.E.A.T.", "Samsung Electronics", "0000005066", "0.99" },
    };

    /** The stub update/download server, whose HTTPS tunnels this stand-in opens itself. */
    static final String STUB_HOST = "vas.samsungapps.com";
    /** This folder: the certificate and the resource packs (run from the project's folder). */
    static final File HOME = new File("stubs/store");

    private final ServerSocket socket;
    private final Thread worker;
    private final SSLContext tls;
    private final SSLSocketFactory formerFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private static final String[] PROXY_KEYS = { "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort", "http.nonProxyHosts" };
    private final Map<String, String> formerProxy = new HashMap<>();
    private final Map<String, byte[]> packs = new HashMap<>();

    private StoreServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        worker = new Thread(this::serve, "store-stand-in");
        worker.setDaemon(true);
        try (InputStream in = new FileInputStream(new File(HOME, "store.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "storestand".toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "storestand".toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static StoreServer start() throws IOException {
        StoreServer server = new StoreServer();
        for (String key : PROXY_KEYS) {
            server.formerProxy.put(key, System.getProperty(key));
        }
        server.worker.start();
        String host = server.socket.getInetAddress().getHostAddress();
        String port = String.valueOf(server.socket.getLocalPort());
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        HttpsURLConnection.setDefaultSSLSocketFactory(server.tls.getSocketFactory());
        return server;
    }

    public void stop() throws IOException {
        HttpsURLConnection.setDefaultSSLSocketFactory(formerFactory);
        // the proxy that was set before this one (another server of this stand-in) is the JVM's again
        for (String key : PROXY_KEYS) {
            if (formerProxy.get(key) == null) {
                System.clearProperty(key);
            } else {
                System.setProperty(key, formerProxy.get(key));
            }
        }
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or the client went away
            }
        }
    }

    private void answer(Socket client) throws IOException {
        String[] parts = readRequest(client);
        if (parts == null) {
            return;
        }
        if (parts[0].equals("CONNECT") && parts[1].equals(STUB_HOST + ":443")) {
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            try (SSLSocket tunnel = (SSLSocket) tls.getSocketFactory().createSocket(client, STUB_HOST, 443, false)) {
                tunnel.setUseClientMode(false);
                parts = readRequest(tunnel);
                URI uri = URI.create(parts == null ? "/" : parts[1]);
                if (parts != null && uri.getPath().equals("/stub/stubDownload.as")) {
                    write(tunnel.getOutputStream(), "200 OK", stub(parameter(uri, "appId")));
                } else {
                    write(tunnel.getOutputStream(), "402 Payment Required", null);
                }
            }
            return;
        }
        OutputStream out = client.getOutputStream();
        if (parts[0].equals("CONNECT")) {
            write(out, "402 Payment Required", null);
            return;
        }
        URI uri = URI.create(parts[1]);
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (host.equals("apps.store.example") && path.equals("/product/getTaggedAppList.as")) {
            write(out, "200 OK", listing(null));
        } else if (host.equals("apps.store.example") && path.equals("/product/getContentCategoryProductList.as")) {
            write(out, "200 OK", listing(parameter(uri, "contentCategoryID")));
        } else if (host.equals(STUB_HOST) && path.startsWith("/pack/") && pack(path.substring(6)) != null) {
            write(out, "200 OK", "application/zip", pack(path.substring(6)));
        } else {
            write(out, "502 Bad Gateway", null);
        }
    }

    /** The request line's words, the headers read past; null when the client sent nothing. */
    private static String[] readRequest(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            // headers are not needed
        }
        return requestLine == null ? null : requestLine.split(" ");
    }

    /** The stub download answer: a resource pack this store holds is free, a listed app unpaid. */
    private String stub(String appId) throws IOException {
        byte[] zip = pack(appId);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><appId>").append(appId)
                .append("</appId>");
        if (zip == null) {
            boolean paid = Arrays.stream(CATALOGUE).anyMatch(app -> app[0].equals(appId) && Float.parseFloat(app[4]) > 0);
            return xml.append("<resultCode>0</resultCode><resultMsg>").append(paid ? "Not purchased" : "No content to download")
                    .append("</resultMsg></result>").toString();
        }
        String md5;
        try {
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return xml.append("<resultCode>1</resultCode><resultMsg>Success</resultMsg>")
                .append("<versionCode>1</versionCode><versionName>1.0</versionName>")
                .append("<contentSize>").append(zip.length).append("</contentSize>")
                .append("<downloadURI>http://").append(STUB_HOST).append("/pack/").append(appId).append("</downloadURI>")
                .append("<signature>").append(md5).append("</signature>")
                .append("<productId>").append(appId.hashCode() & 0x7fffffff).append("</productId>")
                .append("<productName>").append(appId).append("</productName></result>").toString();
    }

    /** A resource pack this store holds, zipped as the app installs it; null for any other app. */
    private synchronized byte[] pack(String appId) throws IOException {
        if (!packs.containsKey(appId)) {
            packs.put(appId, zip(appId));
        }
        return packs.get(appId);
    }

    /**
     * The resource pack named appId (its index appId.rif and the files it lists, under assets/), or null
     * when this store holds none by that name.
     */
    public static byte[] zip(String appId) throws IOException {
        File folder = new File(HOME, appId);
        String[] names = folder.list();
        if (appId.isEmpty() || names == null) {
            return null;
        }
        Arrays.sort(names);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                ZipEntry entry = new ZipEntry("assets/" + name);
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(new File(folder, name).toPath()));
            }
        }
        return bytes.toByteArray();
    }

    private static String parameter(URI uri, String name) {
        String query = uri.getQuery() == null ? "" : uri.getQuery();
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static String listing(String category) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><appList>");
        int order = CATALOGUE.length;
        for (String[] app : CATALOGUE) {
            // the studio's own category (the launcher's full update) holds every app
            if (category != null && !category.equals(app[3]) && !category.equals("0000004298")) {
                continue;
            }
            xml.append("<appInfo>")
                .append("<productID>").append(app[0].hashCode() & 0x7fffffff).append("</productID>")
                .append("<productName>").append(app[1]).append("</productName>")
                .append("<appId>").append(app[0]).append("</appId>")
                .append("<versionName>1.0</versionName><versionCode>1</versionCode>")
                .append("<sellerName>").append(app[2]).append("</sellerName>")
                .append("<categoryName>").append(app[3]).append("</categoryName>")
                .append("<description>").append(app[1]).append("</description>")
                .append("<weightOrder>").append(90 + order--).append("</weightOrder>")
                .append("<price>").append(app[4]).append("</price>")
                .append("<discountPrice>").append(app[4]).append("</discountPrice>")
                .append("<discountFlag>N</discountFlag><currencyUnit>USD</currencyUnit>")
                .append("<realContentSize>1048576</realContentSize>")
                .append("</appInfo>");
        }
        return xml.append("</appList></result>").toString();
    }

    private static void write(OutputStream out, String status, String body) throws IOException {
        write(out, status, "text/xml; charset=utf-8", body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
    }

    private static void write(OutputStream out, String status, String type, byte[] bytes) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }
}
