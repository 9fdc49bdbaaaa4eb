/* Stand-in server: the front on api.port. The app reaches the main API (AppConfig.baseUrl) and the watch-party
   socket.io server (AppConfig.getUrl + socket.path) on one host:port; the front sends each connection, by the path of
   its first request line, to the socket.io server or to the HTTP API and relays its bytes both ways (websocket
   upgrades included). The app keeps the two on separate OkHttp clients, so a connection never changes side. */
package stub.server;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Front {
    private final String host, socketPath; private final int socketPort, apiPort;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    Front(String host, String socketPath, int socketPort, int apiPort) {
        this.host = host; this.socketPath = socketPath; this.socketPort = socketPort; this.apiPort = apiPort;
    }

    void start(int port) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, port));
        pool.execute(() -> {
            while (true) {
                try { Socket c = server.accept(); pool.execute(() -> relay(c)); } catch (IOException e) { return; }
            }
        });
    }

    private void relay(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b; head.size() < 8192 && (b = in.read()) >= 0; ) { head.write(b); if (b == '\n') break; }
            if (head.size() == 0) return;
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split(" ");
            String path = line.length > 1 ? line[1] : "";
            boolean io = path.equals(socketPath) || path.startsWith(socketPath + "/") || path.startsWith(socketPath + "?");
            try (Socket up = new Socket(host, io ? socketPort : apiPort)) {
                client.setTcpNoDelay(true); up.setTcpNoDelay(true);
                up.getOutputStream().write(head.toByteArray());
                pool.execute(() -> {
                    copy(client, up);
                    try { up.shutdownOutput(); } catch (IOException ignored) { }
                });
                // The server's side ending closes both sockets, which also ends the client-to-server copy.
                copy(up, client);
            }
        } catch (IOException ignored) {
            // The peer went away; nothing to relay.
        }
    }

    private static void copy(Socket from, Socket to) {
        try { from.getInputStream().transferTo(to.getOutputStream()); } catch (IOException ignored) { }
    }
}
