/*
 * Robolectric tests that each drive one helper class of the app with hand-picked input and check
 * its results, often against values worked out by hand. Many of these helpers keep static state,
 * so the tests set what they need (Analytics.appContext, ADM.registrationId,
 * ThemeResources.installed, the database singletons), and tearDown or TestApps.reset clears it
 * again. Where a helper works in the background, the tests move the main looper or the helper's
 * own looper on, or block on a queue with a timeout, rather than sleeping.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import com.amazon.device.messaging.ADM;
import com.freemobilesecurity.antivirus.R;
import com.freemobilesecurity.antivirus.TestApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The library fragments of unnamed/, each used by a caller with its own input. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @After
    public void tearDown() {
        // Analytics.appContext is static, so without this one test's application would carry over
        // into the next, while Robolectric builds a new application for each test.
        Analytics.appContext = null;
    }

    @Test
    public void easingCurvesRunFromStartThroughMiddleToEnd() {
        Easing[] curves = {new EaseInOutCirc(), new EaseInOutQuint(), new QuadraticEaseInOut(), new QuadraticEvaluator(),
                new EaseOutEvaluator(), new EaseOutQuintInterpolator(), new ElasticEaseOut()};
        // These are the expected values at half the duration. The in-out curves give start plus
        // half the change, 15. The value 12.5 is 10 + 10·0.5². The value 20 − 10/32 is 10 + 10·(1
        // − 0.5⁵). The elastic curve passes the end value by 10/64.
        float[] middles = {15, 15, 15, 12.5f, 20 - 10 / 32f, 20 - 10 / 32f, 20 + 10 / 64f};
        for (int i = 0; i < curves.length; i++) {
            String name = curves[i].getClass().getSimpleName();
            // Time 0 must give the start value 10, and time 4, the full duration, must give 20,
            // which is the two 10s added together.
            assertEquals(name, 10, curves[i].evaluate(0, 10, 10, 4), 1e-4);
            assertEquals(name, middles[i], curves[i].evaluate(2, 10, 10, 4), 1e-4);
            assertEquals(name, 20, curves[i].evaluate(4, 10, 10, 4), 1e-4);
        }
    }

    @Test
    public void snowflakeResetsWithinItsParams() {
        // Read against the assertions below, these are a 300×400 area, alpha 50–150, a tilt of at
        // most 30 degrees, size 2–8 and speed 1–10; both flags are false.
        SnowfallView.Params params = new SnowfallView.Params(300, 400, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
                50, 150, 30, 2, 8, 1, 10, false, false);
        SnowfallView flake = new SnowfallView(params);
        // The loop's update step calls reset(null), so the first round checks the flake drawn by
        // the constructor and the other 49 each check a newly drawn one.
        for (int i = 0; i < 50; i++, flake.reset(null)) {
            assertTrue(flake.size >= 2 && flake.size <= 8);
            assertEquals(flake.size, flake.scaledBitmap.getWidth());
            // bigger flakes fall faster: speed grows from 1 to 10 with the size, tilted at most 30 degrees
            assertEquals((flake.size - 2) / 6.0 * 9 + 1, Math.hypot(flake.offsetX, flake.offsetY), 1e-4);
            assertTrue(Math.toDegrees(Math.atan2(Math.abs(flake.offsetX), flake.offsetY)) <= 30.0001);
            assertTrue(flake.alpha >= 50 && flake.alpha <= 150);
            assertEquals(flake.alpha, flake.getPaint().getAlpha());
            assertTrue(flake.positionX >= 0 && flake.positionX < 300);
            // The flake's top lies between 400 + size and size above the top edge, so the whole
            // flake starts out of sight above the view.
            assertTrue(flake.positionY >= -400 - flake.size && flake.positionY < -flake.size);
        }
        // A non-null argument sets the vertical position to exactly that value instead of a random
        // one.
        flake.reset(7.0);
        assertEquals(7.0, flake.positionY, 0);
    }

    @Test
    public void prefsCacheWritesBehindAndReadsBackAfterItsFlush() {
        Context app = RuntimeEnvironment.getApplication();
        Analytics.appContext = app;
        PrefsCache.putLong(PrefsCache.TAG, "l", 5L);
        PrefsCache.putBoolean(PrefsCache.TAG, "b", true);
        PrefsCache.put(PrefsCache.TAG, "s", "x");
        // This write goes to a second preferences name, which is read back further down.
        PrefsCache.put("GTPlayerPurchases", "i", 3);
        SharedPreferences prefs = app.getSharedPreferences(PrefsCache.TAG, Context.MODE_PRIVATE);
        // The write is held in memory: SharedPreferences has not seen it yet, but PrefsCache
        // already answers from its pending values.
        assertFalse(prefs.contains("l"));
        assertEquals(5L, PrefsCache.getLong(PrefsCache.TAG, "l", 0));

        // Both loopers must run, first the main looper moved on by 200 ms and then the writer's
        // looper; after that the tag's pending cache is empty and the values are in
        // SharedPreferences.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(PrefsCache.writer.getLooper()).idle();
        assertTrue(PrefsCache.caches.get(PrefsCache.TAG).isEmpty());
        assertEquals(5L, prefs.getLong("l", 0));
        assertEquals(5L, PrefsCache.getLong(PrefsCache.TAG, "l", 0));
        assertTrue(PrefsCache.getBoolean(PrefsCache.TAG, "b", false));
        assertEquals("x", PrefsCache.getString(PrefsCache.TAG, "s", null));
        assertEquals(3, PrefsCache.getInt("GTPlayerPurchases", "i", 0));
        // With Object.class, get reports whether the key is present rather than giving its value:
        // true for "s" and false for the absent "none".
        assertEquals(true, PrefsCache.get(PrefsCache.TAG, "s", Object.class, null));
        assertEquals(false, PrefsCache.get(PrefsCache.TAG, "none", Object.class, null));
    }

    public static class Observer {
        public final LinkedBlockingQueue<Object> calls = new LinkedBlockingQueue<Object>();

        /**
         * The notifiers reach this method by the name "changed", even though it is not public. The
         * queue lets the asynchronous case block until the call arrives.
         */
        void changed(NotificationStatus status) {
            calls.add(status);
        }
    }

    @Test
    public void observerNotifierCallsTheObserversMethod() throws Exception {
        Analytics.appContext = RuntimeEnvironment.getApplication();
        Observer observer = new Observer();
        NotificationStatus status = new NotificationStatus(true);
        // The observer is held only weakly here, so the local variable is what keeps it reachable
        // for the whole test.
        status.changeObservable.observers.add(new WeakReference<Object>(observer));
        status.refresh();
        assertSame(status, observer.calls.poll());
        // A second refresh with nothing changed calls no observer, so the queue stays empty.
        status.refresh();
        assertNull(observer.calls.poll());

        // The true flag makes delivery asynchronous, which is why the check below polls with a 5 s
        // timeout instead of reading at once.
        ObserverNotifier<Object, NotificationStatus> async = new ObserverNotifier<Object, NotificationStatus>("changed", true);
        async.observers.add(observer);
        assertTrue(async.notifyObservers(status));
        assertSame(status, observer.calls.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void themeContextWrapperWrapsOnceAndServesTheBaseResources() {
        Context app = RuntimeEnvironment.getApplication();
        // The flag is static, so it is reset here to make wrap install the theme resources again
        // in this test.
        ThemeResources.installed = false;
        // Wrapping the application gives it back unchanged; the only effect is installing
        // ThemeResources.
        assertSame(app, ThemeContextWrapper.wrap(app));
        assertTrue(ThemeResources.installed);
        ThemeContextWrapper wrapper = new ThemeContextWrapper(app);
        // A context that is already a ThemeContextWrapper is returned as it is, so wrapping twice
        // adds no second layer.
        assertSame(wrapper, ThemeContextWrapper.wrap(wrapper));
        // The wrapper serves its base's resources and theme, so the string and the theme object
        // match the application's.
        assertEquals(app.getString(R.string.app_name), wrapper.getResources().getString(R.string.app_name));
        assertSame(app.getTheme(), wrapper.getTheme());
    }

    @Test
    public void adRequestInfoSplitsCustomFlagsFromContentUrls() {
        // Only the list argument matters here. Entries of the form custom:key:value become
        // targeting flags, and the others are kept as content URLs.
        AdRequestInfo info = new AdRequestInfo(null, 0, null, null, false, 0, null,
                Arrays.asList("custom:a:true", "http://x", "custom:b:false", "custom:c:b:c"), false);
        // "custom:c:b:c" has one part too many, and it appears neither in this map nor in the URL
        // list.
        assertEquals("{a=true, b=false}", info.customTargeting.toString());
        assertEquals(Arrays.asList("http://x"), info.neighboringContentUrls);
    }

    @Test
    public void suppressedExceptionRecorderRefusesSelfAndKeepsTheOthers() {
        SuppressedExceptionRecorder recorder = new SuppressedExceptionRecorder();
        Exception target = new Exception("target"), first = new Exception("1"), second = new Exception("2");
        try {
            // Suppressing an exception in itself is refused with IllegalArgumentException, the
            // same rule Throwable.addSuppressed keeps.
            recorder.addSuppressed(target, target);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        recorder.addSuppressed(target, first);
        recorder.addSuppressed(target, second);
        // The lookup uses a new WeakThrowableKey, so keys must match by the wrapped throwable. The
        // list keeps the order in which exceptions were added.
        assertEquals(Arrays.asList(first, second), recorder.suppressionCache.map.get(new WeakThrowableKey(target, null)));
    }

    @Test
    public void loggingInputStreamPassesBytesThroughAndLogsThem() throws Exception {
        final List<String> logged = new ArrayList<String>();
        Logger logger = Logger.getAnonymousLogger();
        // Turning off the parent handlers keeps the records out of the console, so they reach only
        // this list.
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        });
        // The last argument, 3, caps how many bytes are logged; the total count still covers all 5
        // bytes read.
        LoggingInputStream in = new LoggingInputStream(new ByteArrayInputStream("hello".getBytes("UTF-8")), logger, Level.INFO, 3);
        byte[] rest = new byte[10];
        assertEquals('h', in.read());
        // The single read took 'h', so the bulk read returns only the 4 bytes left, although 10
        // were asked for.
        assertEquals(4, in.read(rest, 0, 10));
        assertEquals("ello", new String(rest, 0, 4, "UTF-8"));
        assertEquals(-1, in.read());
        // Once the stream is exhausted, both read forms keep reporting -1.
        assertEquals(-1, in.read(rest, 0, 10));
        in.close();
        // The log holds one summary line with the total, then the first three bytes as text.
        assertEquals(Arrays.asList("Total: 5 bytes (logging first 3 bytes)", "hel"), logged);
    }

    @Test
    public void pushRegistrationWithAStoredIdIsToldItOnce() throws Exception {
        final LinkedBlockingQueue<String> ids = new LinkedBlockingQueue<String>();
        // Because an id is stored in ADM, the registrar can answer from it at once, without
        // registering.
        ADM.registrationId = "stored";
        // This flag is static and is cleared here so an earlier test cannot affect this run.
        AdmPushRegistrar.received = false;
        new AdmPushRegistrar().load(RuntimeEnvironment.getApplication(), null, new Analytics.RegistrationHandler() {
            @Override public void onRegistered(String registrationId, int status) { ids.add(String.valueOf(registrationId)); }
        });
        assertEquals("stored", ids.poll(5, TimeUnit.SECONDS));
        // The id is cleared before the interrupt, so the registrar finds no new id when its wait
        // ends.
        ADM.registrationId = null;
        // The 30 s wait for a late id is cut short.
        TestApps.threadIn("AdmPushRegistrar").interrupt();
        // For one second no second callback may arrive; the stored id must be reported only once.
        assertNull("a second id", ids.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void databaseHelpersAnswerAgainAfterClose() {
        Context app = RuntimeEnvironment.getApplication();
        // This clears the database singletons, so both helpers open their databases inside this
        // test's application.
        TestApps.reset();
        // The row is stored in the hashed form that isCleanSignature looks for when given the raw
        // "ab".
        FontDatabaseHelper.getInstance(app).getWritableDatabase().execSQL("INSERT INTO app_clean (sha1_sign) VALUES (?)",
                new Object[]{SignatureStore.toSha1Sign("ab")});
        // Closing the shared helper must not break later calls: getInstance still answers and sees
        // the row written before the close.
        FontDatabaseHelper.getInstance(app).close();
        assertTrue(FontDatabaseHelper.getInstance(app).isCleanSignature("ab"));
        FileClassifierFactory.getInstance(app).getWritableDatabase().execSQL(
                "INSERT INTO package_folder (package_name, folder_name, folder_link) VALUES (?, ?, ?)", new Object[]{"com.x", "Android/data/x", ""});
        FileClassifierFactory.getInstance(app).close();
        assertEquals("com.x", FileClassifierFactory.getInstance(app).getFolderByName("Android/data/x").packageName);
    }

    @Test
    public void textStreamFactoryWritesInTheDefaultCharsetWhenNoneIsNamed() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null charset name selects the platform default. The cast relies on newWriter returning
        // a WriterSink.
        WriterSink sink = (WriterSink) new TextStreamFactory().newWriter(out, null);
        // UTF-8 and single-byte charsets encode é differently, so the byte comparison shows which
        // charset was used.
        sink.writer.write("scan \u00e9");
        // Closing flushes the writer's buffered text into out before the bytes are compared.
        sink.writer.close();
        assertArrayEquals("scan \u00e9".getBytes(Charset.defaultCharset()), out.toByteArray());
    }

    @Test
    public void maskedInterpolatorMovesOnlyForASharedFlag() {
        MaskedInterpolator interpolator = new MaskedInterpolator(0, 100);
        // Flag 0x01 moves the value halfway: 10 + (20 − 10)·0.5 = 15. Flag 0x10 leaves it at the
        // start value 10.
        assertEquals(15, interpolator.interpolate(0x01, 10, 20, 0.5f));
        assertEquals(10, interpolator.interpolate(0x10, 10, 20, 0.5f));
    }
}
