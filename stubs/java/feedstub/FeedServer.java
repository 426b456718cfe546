/*
 * Stand-in for the live-score feed service that R.string.narogLSAService names (the real service
 * can't be had here). A small HTTP server on this machine: GET /<name> answers the file <name> of a
 * data folder, wrapped as ScoreFeedParser.fetchJson reads it: "<xmlDataResult>" + Base64 of the
 * AES/CBC/PKCS5Padding encryption of the UTF-8 text + "</xmlDataResult>", key and IV the first 16
 * bytes of the key string the app decrypts with. A missing file gives 404.
 *
 * Run alone: java -cp target/classes feedstub.FeedServer [port] [folder] (defaults 18765, stubs/feed).
 */
package feedstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FeedServer {

    public static final int PORT = 18765;

    /** The key string that ScoreFeedParser.fetchJson decrypts with. */
    static final String KEY = "YOUR_FEED_DECRYPTION_KEY";

    private final HttpServer server;
    private final File folder;

    public FeedServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::answer);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
        byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
        int status = 404;
        try {
            if (file.isFile()) {
                body = wrap(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                status = 200;
            }
        } catch (Exception e) {
            body = e.toString().getBytes(StandardCharsets.UTF_8);
            status = 500;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String wrap(String text) throws Exception {
        byte[] key = Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return "<xmlDataResult>" + Base64.getEncoder().encodeToString(encrypted) + "</xmlDataResult>";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        File folder = new File(args.length > 1 ? args[1] : "stubs/feed");
        new FeedServer(port, folder).start();
        System.out.println("Feed stand-in on http://localhost:" + port + "/ serving " + folder.getAbsolutePath());
    }
}
