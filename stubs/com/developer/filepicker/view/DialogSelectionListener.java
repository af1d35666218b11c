/*
 * Stand-in for the com.developer.filepicker file picker library, which no registry reachable
 * here serves. What a FilePickerDialog hands the chosen paths to.
 */
package com.developer.filepicker.view;

public interface DialogSelectionListener {

    /** Absolute paths of the chosen entries; never empty. */
    void onSelectedFilePaths(String[] files);
}
