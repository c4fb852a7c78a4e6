/*
 * Holds one update announcement for UpdateManager.showUpdateDialog, which puts version in the
 * dialog title and content in its message, and opens downloadUrl in a VIEW intent when the update
 * button is tapped.
 */
package com.dranoro.zimuzu.update;

/**
 * A newer version as version/check describes it.
 */
public class UpdateInfo {

    /**
     * showUpdateDialog takes its force flag as an argument rather than from this field.
     */
    private String updateType;
    private String downloadUrl;
    private String version;
    private String content;

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
