package server;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the backend stand-in (server.Server) in its own JVM while a test class runs:
 * {@code @ClassRule public static BackendServer backend = new BackendServer();}
 * Each start begins from stubs/server/data.json with an empty SMS outbox (target/sms-outbox.txt). The app's https URLs
 * reach it through the hosts file and truststore that surefire's argLine names.
 */
public class BackendServer extends ExternalResource {
    public static final File BASE = new File(System.getProperty("basedir", "."));
    public static final File OUTBOX = new File(BASE, "target/sms-outbox.txt");
    private Process process;

    /** Starts the server and waits until it listens; while another run holds ports 443/8106, waits for them (up to 3 minutes). */
    @Override
    protected void before() throws Exception {
        long deadline = System.currentTimeMillis() + 180_000;
        while (true) {
            // Same java and classpath as the tests; output and errors are merged so the loop below
            // reads both.
            process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Dserver.exitWithParent=true", "-Dbackend.address=" + System.getProperty("backend.address", "127.0.0.1"), "-cp", System.getProperty("java.class.path"), "server.Server",
                    new File(BASE, "stubs/server/data.json").getPath(), new File(BASE, "target/server-keystore.p12").getPath(),
                    "changeit", OUTBOX.getPath())
                    .redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder log = new StringBuilder();
            String line;
            while ((line = out.readLine()) != null && !line.equals("READY")) log.append(line).append('\n');
            if (line != null) {
                // Keeps reading the output, so the server never stalls on a full pipe.
                Thread drain = new Thread(() -> out.lines().forEach(l -> System.out.println("[backend] " + l)));
                drain.setDaemon(true);
                drain.start();
                Process running = process;
                // Ends the server even when the JVM exits before after() runs.
                Runtime.getRuntime().addShutdownHook(new Thread(running::destroy));
                return;
            }
            process.waitFor();
            // Only a bind failure, ports held by another run, is retried, once a second until the
            // deadline.
            if (!log.toString().contains("BindException") || System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("backend stand-in did not start:\n" + log);
            }
            Thread.sleep(1000);
        }
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The code ("验证码123456", "确认码为123456") in the last text message sent to this phone; null when none came. */
    public static String lastCode(String phone) throws IOException {
        List<String> lines = OUTBOX.exists() ? Files.readAllLines(OUTBOX.toPath(), StandardCharsets.UTF_8) : List.of();
        String text = "";
        // Lines are phone, tab, text; the tab keeps a longer number from matching, and the last
        // match wins.
        for (String l : lines) if (l.startsWith(phone + "\t")) text = l.substring(phone.length() + 1);
        Matcher m = Pattern.compile("码为?(\\d{6})").matcher(text);
        return m.find() ? m.group(1) : null;
    }
}
