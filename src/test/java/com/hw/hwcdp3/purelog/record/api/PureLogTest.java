/*
 * Checks that PureLog and CustomizeLog each write one line per call into an hourly file under a
 * temporary root, and that a lost hour change is recovered. Each test writes lines, then logLines
 * walks the root, checks every file name, line ending and time stamp, and returns the lines
 * without their stamps for an exact comparison. The hour-change test reaches into the log4j root
 * logger's appender named "file" by reflection. That appender is shared through log4j's root
 * logger, so the third test works on whatever appender the PureLog constructor left there.
 */
package com.hw.hwcdp3.purelog.record.api;

import com.hw.commons.lang.type.TDateTime;
import com.hw.hwcdp3.purelog.record.core.PureFileAppender;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.slf4j.MDC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PureLogTest {
    private static String sep = File.separator;
    /**
     * Matches a "yyyy-MM-dd HH:mm:ss.SSS " prefix: 23 characters plus the space, which is why
     * logLines cuts 24 characters.
     */
    private static String STAMP = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} ";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds the path relative to the root, e.g. 2024/05/01/13.log with "/" as separator, in the
     * same form that relativize produces in logLines.
     */
    private static String hour() {
        return new SimpleDateFormat("yyyy" + sep + "MM" + sep + "dd" + sep + "HH").format(new Date()) + ".log";
    }

    /**
     * Reads every file under root, each of which must be an hourly file of the hours the test ran
     * in, and returns their lines, each of which must end with CRLF and start with a time stamp.
     */
    private static List<String> logLines(String root, String firstHour) throws Exception {
        // Read after the writes, so a test that crosses an hour boundary may leave files of two
        // hours, and both names are accepted.
        String lastHour = hour();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(Paths.get(root))) {
            // Sorting the paths puts hourly files in time order, so lines come back in the order
            // written.
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        List<String> lines = new ArrayList<>();
        for (Path file : files) {
            String name = Paths.get(root).relativize(file).toString();
            assertTrue(name, name.equals(firstHour) || name.equals(lastHour));
            String text = new String(Files.readAllBytes(file));
            assertTrue(text.endsWith("\r\n"));
            // split drops the empty piece after the final CRLF, so no empty line is checked
            // against the stamp.
            for (String line : text.split("\r\n")) {
                assertTrue(line, line.matches(STAMP + ".*"));
                lines.add(line.substring(24));
            }
        }
        return lines;
    }

    private String root(String name) throws Exception {
        return tmp.newFolder(name).getPath() + sep;
    }

    @Test
    public void pureLogWritesAllLevelsToHourlyFile() throws Exception {
        String root = root("pure");
        String firstHour = hour();
        PureLog log = new PureLog(root, "10.0.0.7", "demo");
        log.info("100", "hello");
        log.warn("careful");
        log.error("", "failed");
        log.debug(null, "detail");
        // Both an empty and a null code come out as -1, as does the one-argument form.
        assertEquals(Arrays.asList("10.0.0.7 demo INFO 100 hello", "10.0.0.7 demo WARN -1 careful",
                "10.0.0.7 demo ERROR -1 failed", "10.0.0.7 demo DEBUG -1 detail"), logLines(root, firstHour));
    }

    @Test
    public void customizeLogWritesAllLevelsToHourlyFile() throws Exception {
        String root = root("customize");
        String firstHour = hour();
        CustomizeLog log = new CustomizeLog(root, "10.0.0.7", "demo");
        log.info("100", "hello");
        log.warn("careful");
        log.error("", "failed");
        log.debug(null, "detail");
        assertEquals(Arrays.asList("10.0.0.7 demo Info 100 hello", "10.0.0.7 demo Warn -1 careful",
                "10.0.0.7 demo Error -1 failed", "10.0.0.7 demo Debug -1 detail"), logLines(root, firstHour));
    }

    @Test
    public void appenderMovesToNewFileWhenHourChanges() throws Exception {
        String root = root("pure");
        String firstHour = hour();
        PureLog log = new PureLog(root, "10.0.0.7", "demo");
        log.info("1", "before");
        assertEquals(Arrays.asList("10.0.0.7 demo INFO 1 before"), logLines(root, firstHour));

        // Put the appender's hour one hour back, drop its open file and put a folder where the next
        // file goes, so the next line must reopen the file and fail: that line is lost, not thrown.
        FileAppender appender = (FileAppender) Logger.getRootLogger().getAppender("file");
        Files.delete(Paths.get(appender.getFile()));
        Field dt = PureFileAppender.class.getDeclaredField("dt");
        dt.setAccessible(true);
        // TDateTime's constructor is private, so reflection is the only way to build an instant
        // one hour back.
        Constructor<TDateTime> at = TDateTime.class.getDeclaredConstructor(long.class);
        at.setAccessible(true);
        dt.set(appender, at.newInstance(System.currentTimeMillis() - 3600 * 1000L));
        Path blocked = Files.createDirectories(Paths.get(root + hour()));
        log.info("2", "lost");
        // Removed only after the failed write, so the next write can create the file again.
        Files.delete(blocked);

        // The next line opens the file again, from a thread without MDC values, under the root.
        Thread other = new Thread(() -> {
            // With MDC cleared, the IP and program name print as null, which shows they are read
            // from this thread's MDC.
            MDC.clear();
            log.info("3", "after");
        });
        other.start();
        other.join();
        assertEquals(Arrays.asList("null null INFO 3 after"), logLines(root, firstHour));
    }
}
