/*
 * Stand-in for the WebSync client of the LiveSwitch/WebSync SDK (not served by any registry). It
 * connects to the signalling server at the host and port of its URL over a plain line protocol on
 * a TCP socket: CONNECT <path?query>, SUBSCRIBE <channel>, UNSUBSCRIBE <channel>,
 * PUBLISH <channel> <json> and DISCONNECT, each answered by "OK [clientId]" or "ERR <message>".
 * The server passes on the messages of subscribed channels as MESSAGE <channel> <sender> <json>.
 * Every call runs synchronously and then calls its success or failure callback.
 */
package fm.websync;

import fm.SingleAction;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Client {
    private static final int ANSWER_TIMEOUT_SECONDS = 10;

    private final URI uri;
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final Map<String, SubscribeArgs> subscriptions = new ConcurrentHashMap<>();
    private Socket socket;
    private Writer out;
    private volatile String clientId;

    public Client(String requestUrl) {
        uri = URI.create(requestUrl);
    }

    public boolean getIsConnected() {
        return clientId != null;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Connects over a plain TCP socket with a line protocol and blocks until the answer comes,
     * ignoring the synchronous setting of args; the WebSync client of the SDK talks to its server
     * over HTTP or WebSockets and by default runs the call in the background.
     */
    public synchronized void connect(ConnectArgs args) {
        try {
            socket = new Socket(uri.getHost(), uri.getPort() == -1 ? 80 : uri.getPort());
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Thread reader = new Thread(() -> read(in), "websync-client");
            reader.setDaemon(true);
            reader.start();
            String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
            clientId = request("CONNECT " + uri.getRawPath() + query);
            done(args.onSuccess, new ConnectSuccessArgs());
        } catch (IOException e) {
            close();
            // A failed connect is reported once and never tried again in this stub, whatever the
            // handler sets with setRetry; the SDK client retries a failed connect while retry
            // stays true.
            done(args.onFailure, new ConnectFailureArgs(e));
        }
    }

    public synchronized void subscribe(SubscribeArgs args) {
        try {
            request("SUBSCRIBE " + args.channel);
            subscriptions.put(args.channel, args);
            done(args.onSuccess, new SubscribeSuccessArgs());
        } catch (IOException e) {
            done(args.onFailure, new SubscribeFailureArgs(e));
        }
    }

    public synchronized void unsubscribe(UnsubscribeArgs args) {
        try {
            request("UNSUBSCRIBE " + args.channel);
            subscriptions.remove(args.channel);
            done(args.onSuccess, new UnsubscribeSuccessArgs());
        } catch (IOException e) {
            done(args.onFailure, new UnsubscribeFailureArgs(e));
        }
    }

    public synchronized void publish(PublishArgs args) {
        try {
            request("PUBLISH " + args.channel + " " + args.dataJson);
            done(args.onSuccess, new PublishSuccessArgs());
        } catch (IOException e) {
            done(args.onFailure, new PublishFailureArgs(e));
        }
    }

    public synchronized void disconnect(DisconnectArgs args) {
        try {
            if (getIsConnected()) request("DISCONNECT");
        } catch (IOException ignored) {
            // The connection ends either way.
        }
        close();
        done(args.onSuccess, new DisconnectCompleteArgs());
    }

    private String request(String line) throws IOException {
        if (out == null) throw new IOException("not connected");
        out.write(line + "\n");
        out.flush();
        String answer;
        try {
            answer = answers.poll(ANSWER_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IOException("interrupted", e);
        }
        if (answer == null) throw new IOException("no answer from " + uri.getHost());
        if (!answer.startsWith("OK")) throw new IOException(answer.startsWith("ERR ") ? answer.substring(4) : answer);
        return answer.length() > 3 ? answer.substring(3) : "";
    }

    private void read(BufferedReader in) {
        try {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("MESSAGE ")) {
                    String[] parts = line.split(" ", 4);
                    SubscribeArgs subscription = subscriptions.get(parts[1]);
                    if (subscription != null && subscription.onReceive != null) {
                        subscription.onReceive.invoke(new SubscribeReceiveArgs(parts[1], parts[3], parts[2].equals(clientId)));
                    }
                } else {
                    answers.add(line);
                }
            }
        } catch (IOException ignored) {
            // The socket was closed.
        }
        clientId = null;
        answers.add("ERR connection closed");
    }

    private void close() {
        clientId = null;
        subscriptions.clear();
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
            // Closing anyway.
        }
        socket = null;
        out = null;
    }

    private static <T> void done(SingleAction<T> callback, T args) {
        if (callback != null) callback.invoke(args);
    }
}
