package com.hw.hwcdp3.purelog.record.core;

import com.hw.commons.lang.type.TDateTime;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.FileAppender;
import org.apache.log4j.spi.LoggingEvent;
import org.slf4j.MDC;

public class PureFileAppender extends FileAppender {
    private String sep = File.separator;
    /**
     * Starts at the hour this appender was created. subAppend moves it forward.
     */
    private TDateTime dt = TDateTime.now();

    /**
     * 写入的日志路径
     */
    public String getFile() {
        String filePath = MDC.get("LogRootDir") + dt.toString
                ("yyyy" + sep + "MM" + sep + "dd" + sep + "HH") + ".log";
        return filePath;
    }
    /**
     * The configured value ("none") is ignored. The path always comes from the MDC root and the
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
            // Only a change of hour reopens the file, in append mode.
            if (!now.toString("yyyyMMddHH").equals(dt.toString("yyyyMMddHH"))) {
                dt = now.clone();
                super.setFile(getFile(), true, this.bufferedIO,
                        this.bufferSize);
            }
        } catch (IOException e) {

        }
        super.subAppend(event);
    }

}
