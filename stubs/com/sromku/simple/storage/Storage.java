// Stand-in for simple-storage's folder: real files under one root folder.
package com.sromku.simple.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Storage {

    private final File root;

    Storage(File root) {
        this.root = root;
    }

    public boolean isDirectoryExists(String name) {
        return new File(root, name).isDirectory();
    }

    public boolean createDirectory(String name) {
        return new File(root, name).mkdirs();
    }

    public boolean isFileExist(String directoryName, String fileName) {
        return new File(new File(root, directoryName), fileName).isFile();
    }

    public boolean createFile(String directoryName, String fileName, String content) {
        try {
            Files.write(new File(new File(root, directoryName), fileName).toPath(), content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String readTextFile(String directoryName, String fileName) {
        try {
            return new String(Files.readAllBytes(new File(new File(root, directoryName), fileName).toPath()), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
