/*
 * Stand-in for the com.developer.filepicker file picker library, which no registry reachable
 * here serves. The settings of a FilePickerDialog.
 */
package com.developer.filepicker.model;

import java.io.File;

public class DialogProperties {

    /** 0: one entry can be chosen; any other value: several. */
    public int selection_mode;
    /** 0: files can be chosen; 1: folders; 2: both. Folders can always be opened. */
    public int selection_type;
    /** Browsing never goes above this folder. */
    public File root;
    /** Shown when a folder can't be read. */
    public File error_dir;
    /** The folder shown first, if it lies under root; otherwise root is. */
    public File offset;
    /** File extensions listed (with or without the dot, any case); null lists every file. */
    public String[] extensions;
    /** Whether entries whose name starts with "." are listed. */
    public boolean show_hidden_files;

    public DialogProperties() {
        selection_mode = 0;
        selection_type = 0;
        root = new File("/");
        error_dir = new File("/");
        offset = new File("/");
        extensions = null;
        show_hidden_files = false;
    }
}
