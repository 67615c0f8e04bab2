// Stand-in for the file picker library (not served by the registry): lists the images in the
// Pictures folder, lets the user tick up to "MaxNumber" of them and returns them as the
// "ResultPickImage" parcelable list with RESULT_OK.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImagePickActivity extends Activity {

    private final ArrayList<File> files = new ArrayList<>();
    private ListView listView;
    private Button btnDone;
    private int maxNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumber = getIntent().getIntExtra("MaxNumber", 1);
        // Only files under the public Pictures folder are listed, matched by extension, in a plain
        // list; the real picker queries MediaStore for the device's images and shows them in a
        // grid.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > maxNumber) {
                listView.setItemChecked(position, false);
            }
            showCount();
        });
        btnDone = new Button(this);
        btnDone.setOnClickListener(v -> done());
        showCount();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(btnDone);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                files.add(child);
            }
        }
    }

    private void showCount() {
        btnDone.setText("OK (" + listView.getCheckedItemCount() + "/" + maxNumber + ")");
    }

    private void done() {
        ArrayList<ImageFile> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked.get(i)) {
                ImageFile imageFile = new ImageFile();
                imageFile.setPath(files.get(i).getAbsolutePath());
                picked.add(imageFile);
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        finish();
    }
}
