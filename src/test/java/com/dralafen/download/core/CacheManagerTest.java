package com.dralafen.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.dralafen.download.stat.TaskStat;
import com.dralafen.download.stat.listener.DownloadCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The engine alone, without the browser's application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheManagerTest {

    private final byte[] data = new byte[300 * 1024];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final CountDownLatch stallRelease = new CountDownLatch(1);
    // Milliseconds slept after each 8 KiB chunk; -1 stalls after the first chunk
    private volatile int chunkDelay;
    private HttpServer server;
    private String url;
    private Context context;

    /** Records the engine's events. */
    static final class Events implements DownloadCallback {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch progressed = new CountDownLatch(1);
        final CountDownLatch paused = new CountDownLatch(1);
        final CountDownLatch merged = new CountDownLatch(1);
        final CountDownLatch timedOut = new CountDownLatch(1);

        @Override public void onStart(long taskId) { started.countDown(); }
        @Override public void onPause(long taskId) { paused.countDown(); }
        @Override public void onProgress(long taskId, double percent, long bytes) { progressed.countDown(); }
        @Override public void onFinish(long taskId) { }
        @Override public void onMerged(long taskId) { merged.countDown(); }
        @Override public void onTimeout() { timedOut.countDown(); }
    }

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(data);
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int start = 0;
            int end = data.length - 1;
            if (range != null) {
                ranges.add(range);
                String[] parts = range.substring("bytes=".length()).split("-", -1);
                start = Integer.parseInt(parts[0]);
                if (!parts[1].isEmpty()) {
                    end = Integer.parseInt(parts[1]);
                }
                exchange.getResponseHeaders().set("Content-Range",
                        "bytes " + start + "-" + end + "/" + data.length);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(range != null ? 206 : 200, end - start + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int at = start; at <= end; at += 8192) {
                    int n = Math.min(8192, end + 1 - at);
                    out.write(data, at, n);
                    out.flush();
                    if (chunkDelay < 0) {
                        stallRelease.await();
                        return;
                    }
                    Thread.sleep(chunkDelay);
                }
            } catch (Exception e) {
                // the engine went away
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/sample.bin";
    }

    @After
    public void tearDown() {
        stallRelease.countDown();
        server.stop(0);
    }

    private File file(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "engine"), name);
    }

    @Test
    public void downloadsInRangedBlocksAndMergesThem() throws Exception {
        Events events = new Events();
        CacheManager manager = new CacheManager(context);
        manager.init("engine", 4, events);
        int id = manager.addTask("sample", url);
        manager.startTask(id);

        assertTrue(events.merged.await(20, TimeUnit.SECONDS));
        // the probe, then one range per block
        assertEquals(5, ranges.size());
        assertTrue(ranges.contains("bytes=0-76799"));
        assertTrue(ranges.contains("bytes=230400-307199"));
        assertArrayEquals(data, Files.readAllBytes(file("sample.bin").toPath()));
        TaskStat stat = manager.getTask(id);
        assertEquals(5, stat.getState());
        assertEquals(data.length, stat.getTotalLength());
        assertEquals(file("sample.bin").getPath(), stat.getFilePath());
        // a second task of the same name gets its own
        assertEquals("sample_0", manager.getTask(manager.addTask("sample", url)).getName());
    }

    @Test
    public void pausedTaskResumesFromItsBlocksInANewManager() throws Exception {
        chunkDelay = 30;
        Events first = new Events();
        CacheManager manager = new CacheManager(context);
        manager.init("engine", 2, first);
        int id = manager.addTask("resumed", url);
        manager.startTask(id);
        assertTrue(first.progressed.await(10, TimeUnit.SECONDS));
        manager.pauseTask(id);
        assertTrue(first.paused.await(5, TimeUnit.SECONDS));
        Thread.sleep(300);
        TaskStat paused = manager.getTask(id);
        assertEquals(3, paused.getState());
        long saved = paused.getDownloadedLength();
        assertTrue(saved > 0 && saved < data.length);

        chunkDelay = 0;
        ranges.clear();
        Events second = new Events();
        CacheManager again = new CacheManager(context);
        again.init("engine", 2, second);
        again.startTask(id);
        assertTrue(second.merged.await(20, TimeUnit.SECONDS));
        // only what was missing is asked for again
        long asked = 0;
        for (String range : ranges) {
            String[] ends = range.substring("bytes=".length()).split("-");
            asked += Long.parseLong(ends[1]) - Long.parseLong(ends[0]) + 1;
        }
        assertEquals(data.length - saved, asked);
        assertArrayEquals(data, Files.readAllBytes(file("resumed.bin").toPath()));
    }

    @Test
    public void stalledServerEndsThroughTimeout() throws Exception {
        chunkDelay = -1;
        Events events = new Events();
        CacheManager manager = new CacheManager(context);
        manager.init("engine", 1, events);
        int id = manager.addTask("stalled", url);
        manager.startTask(id);

        assertTrue(events.timedOut.await(15, TimeUnit.SECONDS));
        assertTrue(events.paused.await(5, TimeUnit.SECONDS));
        assertEquals(3, manager.getTask(id).getState());
        assertEquals(1, events.merged.getCount());
    }
}
