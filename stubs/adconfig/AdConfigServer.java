/*
 * Stand-in for the ad-config server (not the real service): a JDK HttpServer that answers the
 * app's GetAdmobData call, POST /admob with the form field packageName, with the file
 * <packageName>.json beside this one, encoded the way help.Crypto decodes. An unknown package
 * gets 404.
 */
package adconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AdConfigServer {

    public static final int PORT = 8089;
    public static File dir = new File("stubs/adconfig");

    public static void main(String[] args) throws Exception {
        start(PORT);
        System.out.println("ad-config stand-in on http://127.0.0.1:" + PORT + "/");
    }

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/admob", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    String form = read(exchange.getRequestBody());
                    String packageName = "";
                    for (String pair : form.split("&")) {
                        if (pair.startsWith("packageName=")) {
                            packageName = URLDecoder.decode(pair.substring(12), "UTF-8");
                        }
                    }
                    File config = new File(dir, packageName + ".json");
                    if (packageName.isEmpty() || !config.isFile()) {
                        send(exchange, 404, "unknown package");
                    } else {
                        send(exchange, 200, encrypt(packageName, new String(Files.readAllBytes(config.toPath()), "UTF-8")));
                    }
                } catch (Exception e) {
                    send(exchange, 500, String.valueOf(e));
                }
            }
        });
        server.start();
        return server;
    }

    static String encrypt(String packageName, String plain) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(packageName.getBytes("UTF-8"));
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes("UTF-8"));
        byte[] all = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, all, 16, body.length);
        return Base64.getEncoder().encodeToString(all);
    }

    static String read(InputStream in) {
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    static void send(HttpExchange exchange, int code, String text) {
        try {
            byte[] bytes = text.getBytes("UTF-8");
            exchange.sendResponseHeaders(code, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception ignored) {
        }
    }
}
