package com.vector.update_app;

/**
 * Stand-in for update-app's UpdateAppBean (com.vector.update_app), which no reachable registry
 * serves: what an update check found.
 */
public class UpdateAppBean {

    /** "Yes" when a newer version is out. */
    private String update;
    /** True when the update may not be skipped. */
    private boolean constraint;
    private String updateLog;
    private String newVersion;
    private String apkFileUrl;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }
}
