/*
 * Lists the files in a directory whose names end with a given suffix, using OnlyExtensionFileName
 * as the filter, and deletes a single file by path. Deletion prints a message to standard output
 * instead of throwing when the path is missing, is a directory, or lacks read and write
 * permission.
 */
package com.valmeren.util.filesystem;

import java.io.File;
import java.util.Date;

public class FileSystem {
    public static File[] ListFilesByExtName(String FullPathName, String FileNamePattern) {
        File CurrDirectory = new File(FullPathName);
        // A non-directory path returns null, as does listFiles on an I/O error, so callers must
        // check for null. An empty pattern matches every entry.
        if (CurrDirectory.isDirectory() == true) {
            OnlyExtensionFileName FnF = new OnlyExtensionFileName(FileNamePattern);
            File FiD[] = CurrDirectory.listFiles(FnF);
            return FiD;
        }

        return null;
    }

    public static void RemoveByFullPathName(String FullPathName) {
        File CurrFile = new File(FullPathName);
        if (CurrFile.exists() == true) {
            if (CurrFile.isFile()) {
                if (CurrFile.canRead() && CurrFile.canWrite()) {
                    // The boolean result of delete is ignored, so a failed delete prints nothing.
                    CurrFile.delete();
                } else {
                    System.out.println("Can not remove this file. [" + CurrFile.getAbsolutePath() + "] Permission denied.");
                }
            } else {
                System.out.println(CurrFile.getAbsolutePath() + " This is directory.");
            }
        } else {
            System.out.println(FullPathName + " This file does not exist.");
        }
    }
    
    public static void main(String[] args) {
        File[] FileList = ListFilesByExtName("C:\\Windows", "");

        if (FileList == null) {
            return;
        }
        for (File F : FileList) {
            System.out.println("File: "+F.getName()+" : "+F.getAbsolutePath()+" M["+new Date(F.lastModified())+"] ("+F.length()+")");
        }
    }
}
