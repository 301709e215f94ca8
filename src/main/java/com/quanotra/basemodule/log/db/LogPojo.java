/*
 * Plain log entry with a title, a message and an error flag, stored as a LogPojo row by the Room
 * database and kept in memory by LogCache. The constructor leaves id at 0; rows read back get the
 * AUTOINCREMENT value through setId.
 */
package com.quanotra.basemodule.log.db;

import java.io.Serializable;

public class LogPojo implements Serializable {

    private String logTitle;
    private String logMsg;

    public LogPojo(String logTitle, String logMsg, boolean error) {
        this.logTitle = logTitle;
        this.logMsg = logMsg;
        this.error = error;
    }

    private boolean error;

    private int id;

    public int getId() {
        return id;
    }

    public String getLogMsg() {
        return logMsg;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogMsg(String logMsg) {
        this.logMsg = logMsg;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }
}
