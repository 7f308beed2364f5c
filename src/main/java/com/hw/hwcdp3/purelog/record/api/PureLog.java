/*
 * Logs through SLF4J backed by log4j, which is set up from a built-in properties string rather
 * than a file. The constructor stores root, IP and program name, puts them into the calling
 * thread's MDC, then configures log4j so that PureFileAppender picks up the root and PureLayout
 * later prints IP and program name. The level methods only put the event code in front of the
 * message; time, IP, program and level are added by the layout.
 */
package com.hw.hwcdp3.purelog.record.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.log4j.PropertyConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class PureLog {
    // 内置的 log4j 配置，文件路径由 PureFileAppender 根据 MDC 中的 LogRootDir 生成
    private static String log4jProperties = "log4j.rootLogger = DEBUG,file\r\n" +
            "log4j.appender.file = com.hw.hwcdp3.purelog.record.core.PureFileAppender\r\n" +
            "log4j.appender.file.layout = com.hw.hwcdp3.purelog.record.core.PureLayout\r\n" +
            "log4j.appender.file.Append = true\r\n" +
            "log4j.appender.file.File = none";
    private String mLogRootDir;
    private String mIP;
    private String mProgramName;

    private Logger logger;

    // 公用配置了前面三个参数： 带参数的构造
    public PureLog(String LogRootDir, String IP, String ProgramName){
        this.mLogRootDir = LogRootDir;
        this.mIP = IP;
        this.mProgramName = ProgramName;

        // initLogger must run after the fields are set, because it copies them into the MDC.
        initLogger();
    }

    private void initLogger(){
        // These must be set before configure, because the appender reads LogRootDir while log4j
        // sets it up. MDC is per thread, so only logs from this thread see the IP and program.
        MDC.put("LogRootDir", this.mLogRootDir);
        MDC.put("IP", this.mIP);
        MDC.put("ProgramName", this.mProgramName);

        ByteArrayInputStream is = new ByteArrayInputStream(log4jProperties.getBytes());
        // PropertyConfigurator sets up log4j's root logger for the whole process, so the appender
        // uses the root of whichever PureLog was constructed most recently.
        PropertyConfigurator.configure(is);
        try{
            is.close();
        } catch (IOException ioexp){
        }

        //获取logger
        this.logger = LoggerFactory.getLogger("");
    }

    public void info(String EventCode, String logMsg) {
        if (EventCode == null || EventCode.equals("")){
            EventCode = "-1";
        }
        // The message becomes "<code> <text>"; for example, info(null, "up") logs "-1 up", which
        // PureLayout puts after the level.
        logger.info(EventCode + " " +logMsg);
    }

    public void info(String logMsg) {
        info("-1", logMsg);
    }
    public void warn(String EventCode, String logMsg) {
        if (EventCode == null || EventCode.equals("")){
            EventCode = "-1";
        }
        logger.warn(EventCode + " " +logMsg);
    }
    public void warn(String logMsg) {
        warn("-1", logMsg);
    }
    public void error(String EventCode, String logMsg) {
        if (EventCode == null || EventCode.equals("")){
            EventCode = "-1";
        }
        logger.error(EventCode + " " +logMsg);
    }

    public void error(String logMsg) {
        error("-1", logMsg);
    }
    public void debug(String EventCode, String logMsg) {
        if (EventCode == null || EventCode.equals("")){
            EventCode = "-1";
        }
        logger.debug(EventCode + " " +logMsg);
    }

    public void debug(String logMsg) {
        debug("-1", logMsg);
    }

}
