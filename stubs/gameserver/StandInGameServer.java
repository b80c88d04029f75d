// Stand-in for the game's two servers (the champions and the draft Cloud Endpoints APIs), which are
// not rebuilt: a plain HTTP server on this machine's loopback that answers each endpoint the clients
// call with an empty answer of its type (queued with no opponent found, no ranks, no form). Point
// AppConfig.apiRootUrl and drareNoRootUrl at getRootUrl() (see README "Stand-ins").
package gameserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class StandInGameServer implements Runnable {

    private static final Map<String, String> ANSWERS = new HashMap<>();

    static {
        String queued = "{\"maintenance\":false,\"okVersion\":true,\"shouldFinishPrev\":false}";
        ANSWERS.put("championsApi/v1/getTopAndRank", "{\"ranks\":[],\"rank\":0,\"day\":0}");
        ANSWERS.put("championsApi/v1/addToQueue", queued);
        ANSWERS.put("championsApi/v1/cancelAddToQueue", "{}");
        ANSWERS.put("championsApi/v1/sendSquad", "{}");
        ANSWERS.put("championsApi/v1/startMatch", "{\"form\":0}");
        ANSWERS.put("championsApi/v1/finishChampions2", "{\"wins\":0,\"loses\":0}");
        ANSWERS.put("drareNoApi/v1/getPlayerForm", "{\"form\":0,\"eloRating\":0}");
        ANSWERS.put("drareNoApi/v1/addToQueue", queued);
        ANSWERS.put("drareNoApi/v1/cancelAddToQueue", "{}");
        ANSWERS.put("drareNoApi/v1/sendSquad", "{}");
        ANSWERS.put("drareNoApi/v1/startMatch", "{\"form\":0,\"eloRating\":0}");
    }

    private final ServerSocket socket;

    /** Listens on the loopback address; port 0 picks a free one. */
    public StandInGameServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "stand-in-game-server");
        thread.setDaemon(true);
        thread.start();
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/_ah/api/";
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or a client went away: go on with the next one
            }
        }
    }

    private static void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = in.readLine();
        if (requestLine == null) {
            return;
        }
        int length = 0;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        for (int i = 0; i < length && in.read() >= 0; i++) {
            // the request body (gzip bytes, one char each) is read and not used: nothing is stored
        }
        String path = requestLine.split(" ")[1];
        int query = path.indexOf('?');
        path = (query >= 0 ? path.substring(0, query) : path).replaceFirst("^/_ah/api/", "");
        String body = ANSWERS.get(path);
        String status = body != null ? "200 OK" : "404 Not Found";
        if (body == null) {
            body = "{\"error\":{\"code\":404,\"message\":\"no such endpoint\"}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=UTF-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }
}
