/*
 * Stand-in for the com.developer.filepicker file picker library, which no registry reachable
 * here serves. A dialog, built in code, that browses the folders under a root and lets files
 * (or folders) be chosen.
 */
package com.developer.filepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.developer.filepicker.model.DialogProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The list shows the current folder: a ".." row to go up (not above root), then its folders
 * ("name/", tap to open), then its files, each by name. A choosable entry is a CheckBox whose text
 * is its name. "Seleccionar" (enabled once something is chosen) closes the dialog and hands the
 * absolute paths of the chosen entries to the listener; "Cancelar" just closes it.
 */
public class FilePickerDialog extends Dialog {

    private final DialogProperties properties;
    private DialogSelectionListener dialogSelectionListener;
    private final Set<String> chosen = new LinkedHashSet<>();
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private final TextView titleView;
    private final TextView folderView;
    private final LinearLayout list;
    private final Button selectButton;
    private boolean updating;

    /**
     * Unlike the library's dialog, which uses its own layout and English default texts, this stub
     * builds its views in code with fixed Spanish texts.
     */
    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context);
        this.properties = properties;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText("Seleccione un archivo");
        folderView = new TextView(context);
        folderView.setPadding(0, padding / 2, 0, padding / 2);

        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);

        Button cancelButton = new Button(context);
        cancelButton.setText("Cancelar");
        cancelButton.setOnClickListener(v -> dismiss());
        selectButton = new Button(context);
        selectButton.setText("Seleccionar");
        selectButton.setOnClickListener(v -> select());
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(selectButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(titleView);
        content.addView(folderView);
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(buttons);
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        open(startFolder());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    public void setDialogSelectionListener(DialogSelectionListener dialogSelectionListener) {
        this.dialogSelectionListener = dialogSelectionListener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private File startFolder() {
        File offset = properties.offset;
        if (offset != null && offset.isDirectory() && isUnderRoot(offset)) {
            return offset;
        }
        return properties.root;
    }

    private boolean isUnderRoot(File file) {
        String root = properties.root.getAbsolutePath();
        String path = file.getAbsolutePath();
        return path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/");
    }

    private void open(File target) {
        File[] entries = target.listFiles();
        if (entries == null && properties.error_dir != null && !target.equals(properties.error_dir)) {
            target = properties.error_dir;
            entries = target.listFiles();
        }
        folderView.setText(target.getAbsolutePath());
        list.removeAllViews();
        checkBoxes.clear();

        if (!target.getAbsolutePath().equals(properties.root.getAbsolutePath()) && target.getParentFile() != null) {
            File up = target.getParentFile();
            list.addView(folderRow("..", up));
        }
        List<File> folders = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (File entry : entries != null ? entries : new File[0]) {
            if (!properties.show_hidden_files && entry.getName().startsWith(".")) {
                continue;
            }
            if (entry.isDirectory()) {
                folders.add(entry);
            } else if (hasListedExtension(entry)) {
                files.add(entry);
            }
        }
        Collections.sort(folders, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        Collections.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        for (File entry : folders) {
            if (properties.selection_type != 0) {
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.addView(checkBox(entry), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                row.addView(folderRow("Abrir", entry));
                list.addView(row);
            } else {
                list.addView(folderRow(entry.getName() + "/", entry));
            }
        }
        for (File entry : files) {
            if (properties.selection_type != 1) {
                list.addView(checkBox(entry));
            } else {
                list.addView(row(entry.getName()));
            }
        }
        selectButton.setEnabled(!chosen.isEmpty());
    }

    private boolean hasListedExtension(File file) {
        if (properties.extensions == null) {
            return true;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String listed : properties.extensions) {
            if (listed != null && (listed.startsWith(".") ? listed.substring(1) : listed).toLowerCase(Locale.ROOT).equals(extension)) {
                return true;
            }
        }
        return false;
    }

    private TextView row(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(dp(8), dp(12), dp(8), dp(12));
        return textView;
    }

    private TextView folderRow(String text, File target) {
        TextView textView = row(text);
        textView.setClickable(true);
        textView.setOnClickListener(v -> open(target));
        return textView;
    }

    private CheckBox checkBox(File entry) {
        String path = entry.getAbsolutePath();
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setText(entry.getName());
        checkBox.setTag(path);
        checkBox.setChecked(chosen.contains(path));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (updating) {
                return;
            }
            if (isChecked) {
                if (properties.selection_mode == 0) {
                    chosen.clear();
                }
                chosen.add(path);
            } else {
                chosen.remove(path);
            }
            updating = true;
            for (CheckBox other : checkBoxes) {
                other.setChecked(chosen.contains((String) other.getTag()));
            }
            updating = false;
            selectButton.setEnabled(!chosen.isEmpty());
        });
        checkBoxes.add(checkBox);
        return checkBox;
    }

    private void select() {
        String[] files = chosen.toArray(new String[0]);
        dismiss();
        if (dialogSelectionListener != null && files.length > 0) {
            dialogSelectionListener.onSelectedFilePaths(files);
        }
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
