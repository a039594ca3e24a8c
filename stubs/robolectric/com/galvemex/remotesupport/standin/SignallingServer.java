/*
 * Stand-in for the WebSync signalling server that remote support connects to (not to be had). It
 * listens on 127.0.0.1 and speaks the line protocol of the stand-in fm.websync.Client: a CONNECT
 * needs an access token in its query and gets a new client id; PUBLISH passes the message on to
 * every client subscribed to the channel, the sender included, as MESSAGE <channel> <sender> <json>.
 */
package com.galvemex.remotesupport.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public final class SignallingServer implements AutoCloseable {
    private final ServerSocket serverSocket;
    private final AtomicInteger nextClientId = new AtomicInteger(1);
    private final Map<String, Set<Connection>> channels = new ConcurrentHashMap<>();

    public SignallingServer() throws IOException {
        serverSocket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "signalling-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The URL to give as ESOL_SIGNALING_URL. */
    public String url() {
        // This looks like a WebSync HTTP handler, but the socket speaks only the line protocol
        // above, so an HTTP request line gets ERR not connected back instead of a WebSync reply.
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/websync.ashx";
    }

    /** How many clients are subscribed to the channel. */
    public int subscribers(String channel) {
        Set<Connection> subscribers = channels.get(channel);
        return subscribers == null ? 0 : subscribers.size();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(new Connection(socket), "signalling-connection");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException ignored) {
            // The server was closed.
        }
    }

    private final class Connection implements Runnable {
        private final Socket socket;
        private Writer out;
        private String clientId;

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    if (!handle(line.split(" ", 3))) break;
                }
            } catch (IOException ignored) {
                // The client went away.
            }
            for (Set<Connection> subscribers : channels.values()) subscribers.remove(this);
        }

        /** Answers one request; false once the client disconnects. */
        private boolean handle(String[] request) throws IOException {
            if (request[0].equals("CONNECT")) {
                if (request.length < 2 || !request[1].contains("access_token=") || request[1].contains("access_token=&")) {
                    send("ERR access token missing");
                } else {
                    // Ids are sequential per server, client-1 then client-2 and so on, while
                    // WebSync hands out GUIDs as client ids.
                    clientId = "client-" + nextClientId.getAndIncrement();
                    send("OK " + clientId);
                }
                return true;
            }
            if (clientId == null) {
                send("ERR not connected");
                return true;
            }
            switch (request[0]) {
                case "SUBSCRIBE":
                    channels.computeIfAbsent(request[1], c -> new CopyOnWriteArraySet<>()).add(this);
                    send("OK");
                    return true;
                case "UNSUBSCRIBE":
                    Set<Connection> subscribers = channels.get(request[1]);
                    if (subscribers != null) subscribers.remove(this);
                    send("OK");
                    return true;
                case "PUBLISH":
                    for (Connection subscriber : channels.getOrDefault(request[1], Set.of())) {
                        subscriber.send("MESSAGE " + request[1] + " " + clientId + " " + request[2]);
                    }
                    send("OK");
                    return true;
                case "DISCONNECT":
                    send("OK");
                    return false;
                default:
                    send("ERR unknown request " + request[0]);
                    return true;
            }
        }

        private synchronized void send(String line) throws IOException {
            out.write(line + "\n");
            out.flush();
        }
    }
}
