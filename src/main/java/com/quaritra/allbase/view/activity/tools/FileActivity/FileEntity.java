package com.quaritra.allbase.view.activity.tools.FileActivity;

/**
 * One row of the file list: a folder or a file, its name, path and size in bytes (as text).
 */
public class FileEntity {
    public enum Type {
        FLODER, FILE
    }

    private Type mFileType;
    private String mFileName;
    private String mFilePath;
    private String mFileSize;

    public Type getFileType() {
        return mFileType;
    }

    public void setFileType(Type fileType) {
        mFileType = fileType;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setFileSize(String fileSize) {
        mFileSize = fileSize;
    }
}
