package com.hw.hwcdp3.purelog.record.core;

import com.hw.commons.lang.type.TDateTime;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.FileAppender;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;
import org.slf4j.MDC;

public class PureFileAppender extends FileAppender {
    private String sep = File.separator;
    /**
     * Starts at the hour this appender was created. subAppend moves it forward.
     */
    private TDateTime dt = TDateTime.now();
    /**
     * The root of the PureLog that set this appender up, read once on its thread, because MDC is
     * per thread and a line may come from any thread.
     */
    private String root = MDC.get("LogRootDir");

    /**
     * 写入的日志路径
     */
    public String getFile() {
        return root + dt.toString("yyyy" + sep + "MM" + sep + "dd" + sep + "HH") + ".log";
    }
    /**
     * The configured value ("none") is ignored. The path always comes from the root and the
     * current hour.
     */
    public void setFile(String file) {
        this.fileName = getFile();
    }

    /**
     * 小时变化时切换到新的日志文件，然后写入
     */
    @Override
    protected void subAppend(LoggingEvent event) {
        try {
            TDateTime now = TDateTime.now();
            // A change of hour, or a file not yet open, reopens the file, in append mode.
            if (this.qw == null || !now.toString("yyyyMMddHH").equals(dt.toString("yyyyMMddHH"))) {
                dt = now.clone();
                super.setFile(getFile(), true, this.bufferedIO,
                        this.bufferSize);
            }
        } catch (IOException e) {
            errorHandler.error("setFile(" + getFile() + ", true) call failed.", e,
                    ErrorCode.FILE_OPEN_FAILURE);
            return;
        }
        super.subAppend(event);
    }

    /**
     * Lets a line through while no file is open, so subAppend tries to open it again.
     */
    @Override
    protected boolean checkEntryConditions() {
        return (this.qw == null && !this.closed) || super.checkEntryConditions();
    }

}
