/*
 * Writes plain-text log lines straight to hourly files under a root directory, with no logging
 * framework. Each level method replaces a missing event code, builds one line of timestamp, IP,
 * program name, level word, code and message, then asks logFilePath for the current hour's file
 * and appends the line to it. No file handle is kept between calls, so every line works out its
 * file again.
 */
package com.hw.hwcdp3.purelog.record.api;

import com.hw.commons.lang.io.DirAndFile;
import com.hw.commons.lang.type.TDateTime;

import java.io.File;

public class CustomizeLog {
    private String mLogRootDir;
    private String mIP;
    private String mProgramName;

    /**
     * Built from the platform separator, so the hourly path nests year, month, day and hour
     * directories on any OS.
     */
    private static String sep = File.separator;

    // 按小时分文件：<根目录>yyyy/MM/dd/HH.log
    private String logFilePath() {
        // The root is joined with no separator in between, so it must end with one; for example,
        // root "logs/" gives "logs/" + year/month/day/hour + ".log".
        String filePath = mLogRootDir+TDateTime.now().toString("yyyy" + sep + "MM" + sep + "dd" + sep + "HH")
                +".log";
        // Runs on every write, before the append, with the path for the current hour.
        DirAndFile.checkParentDir(filePath);
        return filePath;
    }

    // 带参数的构造
    public CustomizeLog(String LogRootDir, String IP, String ProgramName){
        this.mLogRootDir = LogRootDir;
        this.mIP = IP;
        this.mProgramName = ProgramName;
    }

    public void info(String EventCode, String logMsg) {
        // A null or empty code becomes "-1", the same code the one-argument overload passes, so
        // the code field is never blank.
        if (EventCode == null || EventCode.equals("")){
            EventCode = "-1";
        }
        // Fields are separated by single spaces and the line ends with CRLF on every platform, so
        // spaces or line breaks inside the message are written as they are.
        String logLine = TDateTime.now().toString("yyyy-MM-dd HH:mm:ss.SSS") +
                " " + this.mIP +
                " " + this.mProgramName +
                " " + "Info" +
                " " + EventCode +
                " " + logMsg + "\r\n";

        DirAndFile.addStrToFile(logLine, logFilePath());
    }

    public void info(String logMsg) {
        info("-1", logMsg);
    }
    public void warn(String EventCode, String logMsg) {
        if (EventCode == null || EventCode.equals("")){
            EventCode = "-1";
        }

        String logLine = TDateTime.now().toString("yyyy-MM-dd HH:mm:ss.SSS") +
                " " + this.mIP +
                " " + this.mProgramName +
                " " + "Warn" +
                " " + EventCode +
                " " + logMsg + "\r\n";

        DirAndFile.addStrToFile(logLine, logFilePath());
    }

    public void warn(String logMsg) {
        warn("-1", logMsg);
    }
    public void error(String EventCode, String logMsg) {
        if (EventCode == null || EventCode.equals("")){
            EventCode = "-1";
        }

        String logLine = TDateTime.now().toString("yyyy-MM-dd HH:mm:ss.SSS") +
                " " + this.mIP +
                " " + this.mProgramName +
                " " + "Error" +
                " " + EventCode +
                " " + logMsg + "\r\n";

        DirAndFile.addStrToFile(logLine, logFilePath());
    }

    public void error(String logMsg) {
        error("-1", logMsg);
    }
    public void debug(String EventCode, String logMsg) {
        if (EventCode == null || EventCode.equals("")){
            EventCode = "-1";
        }

        String logLine = TDateTime.now().toString("yyyy-MM-dd HH:mm:ss.SSS") +
                " " + this.mIP +
                " " + this.mProgramName +
                " " + "Debug" +
                " " + EventCode +
                " " + logMsg + "\r\n";

        DirAndFile.addStrToFile(logLine, logFilePath());
    }

    public void debug(String logMsg) {
        debug("-1", logMsg);
    }

}
