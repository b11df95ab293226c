/*
 * A FilenameFilter that accepts names ending, case-sensitively, with the suffix given to the
 * constructor; the directory argument is ignored.
 */
package com.valmeren.util.filesystem;

import java.io.File;
import java.io.FilenameFilter;

public class OnlyExtensionFileName implements FilenameFilter {
    private String ExtFileName = ".log";

    public OnlyExtensionFileName(String Ext) {
        ExtFileName = Ext;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(ExtFileName);
    }
}
