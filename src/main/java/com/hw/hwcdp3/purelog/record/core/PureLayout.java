/*
 * Formats each log4j event as one CRLF-terminated line of time, IP, program name, level and
 * message.
 */
package com.hw.hwcdp3.purelog.record.core;

import com.hw.commons.lang.type.TDateTime;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public class PureLayout extends Layout {

    public PureLayout() {
    }

    @Override
    public void activateOptions() {
    }

    @Override
    public String format(LoggingEvent event) {
        StringBuffer buffer = new StringBuffer();
        // 时间 yyyy-MM-dd HH:mm:ss.SSS
        buffer.append(TDateTime.now().toString("yyyy-MM-dd HH:mm:ss.SSS"))
                .append(" ");
        // IP and program name come from the event's MDC-backed properties, and a value missing
        // there is appended as the text "null".
        buffer.append(event.getProperty("IP")).append(" ");
        buffer.append(event.getProperty("ProgramName")).append(" ");
        // 日志级别
        buffer.append(event.getLevel().toString()).append(" ");
        // 日志内容
        buffer.append(event.getRenderedMessage());
        buffer.append("\r\n");
        return buffer.toString();
    }

    @Override
    public boolean ignoresThrowable() {
        // False tells the appender that this layout handles throwables, so the appender writes no
        // stack trace itself.
        return false;
    }
}
