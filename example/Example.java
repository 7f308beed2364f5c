import com.hw.hwcdp3.purelog.record.api.CustomizeLog;
import com.hw.hwcdp3.purelog.record.api.PureLog;

import java.io.File;

/**
 * Logs a few lines through PureLog into <root>, and through CustomizeLog into <root>customize/.
 * Arguments: root (ending with a separator), IP, program name.
 */
public class Example {
    public static void main(String[] args) {
        PureLog log = new PureLog(args[0], args[1], args[2]);
        log.info("100", "hello");
        log.warn("disk almost full");
        log.error("500", "request failed");
        log.debug("cache miss");

        CustomizeLog customizeLog = new CustomizeLog(args[0] + "customize" + File.separator, args[1], args[2]);
        customizeLog.info("100", "hello");
        customizeLog.warn("disk almost full");
        customizeLog.error("500", "request failed");
        customizeLog.debug("cache miss");
    }
}
