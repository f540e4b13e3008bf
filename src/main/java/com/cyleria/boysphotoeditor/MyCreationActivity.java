package com.cyleria.boysphotoeditor;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.adapter.CreationAdapter;
import com.cyleria.boysphotoeditor.model.CreationItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * My Creations: a grid of the images the editor saved; a tap opens one in MyCreationDetailActivity.
 */
public class MyCreationActivity extends AppCompatActivity {

    // The one folder that the editor saves into and this screen lists
    public static File getCreationsFolder() {
        return new File(Environment.getExternalStorageDirectory(), "MyCreations");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<CreationItem> items = new ArrayList<>();
        File[] files = getCreationsFolder().listFiles();
        if (files != null) {
            // Newest first: the file names carry the time of saving
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                items.add(new CreationItem(file.getPath()));
            }
        }
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new CreationAdapter(items, this));
        setContentView(grid);
    }
}
