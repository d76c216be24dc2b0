// Stand-in for the app store's servers (the listing server apps.store.example, the detail server
// apps.example and the stub update/download server vas.samsungapps.com). It runs on this machine as an
// HTTP proxy: start() points the JVM's http and https proxies at it. It lists its catalogue over plain
// HTTP with each app's price and nothing bought; every HTTPS tunnel (update check, paid download) is
// refused with 402 Payment Required, and every other host gets 502.
package store;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class StoreServer {
    /** package, name, seller, store category, price */
    static final String[][] CATALOGUE = {
        { "com.loopmasters.soundlibraries.edmsession", "EDM Session", "Loopmasters", "0000005065", "1.99" },
        { "com.loopmasters.soundlibraries.deeptechno", "Deep Techno", "Loopmasters", "0000005065", "1.99" },
        { "com.samsung.soundlibraries.hiphop", "Hip Hop", "Samsung Electronics", "0000005065", "0.0" },
        { "com.samsung.soundlibraries.beat", "Beat", "Samsung Electronics", "0000005066", "0.99" },
    };

    private final ServerSocket socket;
    private final Thread worker;

    private StoreServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        worker = new Thread(this::serve, "store-stand-in");
        worker.setDaemon(true);
    }

    public static StoreServer start() throws IOException {
        StoreServer server = new StoreServer();
        server.worker.start();
        String host = server.socket.getInetAddress().getHostAddress();
        String port = String.valueOf(server.socket.getLocalPort());
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    public void stop() throws IOException {
        for (String key : new String[] { "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort", "http.nonProxyHosts" }) {
            System.clearProperty(key);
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
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            // headers are not needed
        }
        OutputStream out = client.getOutputStream();
        if (requestLine == null) {
            return;
        }
        String[] parts = requestLine.split(" ");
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
        } else {
            write(out, "502 Bad Gateway", null);
        }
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
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }
}
