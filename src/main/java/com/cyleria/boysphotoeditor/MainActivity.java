/*
 * Builds the editor around a photo decoded from a file path in the launching intent. A tapped
 * effect thumbnail reaches onEffectSelected by its position, which picks a row of EFFECTS as the
 * photo's one colour filter. Stickers come back from TabActivity through onActivityResult, and
 * texts come from a dialog with a font grid. Both go through addToPhoto into photoFrame, and Save
 * renders that whole frame into a JPEG in MyCreationActivity's folder.
 */
package com.cyleria.boysphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.adapter.EffectAdapter;
import com.cyleria.boysphotoeditor.adapter.FontAdapter;
import com.cyleria.boysphotoeditor.listener.EffectListener;
import com.cyleria.boysphotoeditor.model.EffectItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The editor. Shows the cropped photo from extra "Image Path"; effects, stickers picked in
 * TabActivity and texts in a chosen font go on it, and Save writes it as shown into the creations
 * folder that MyCreationActivity lists.
 */
public class MainActivity extends AppCompatActivity implements EffectListener {
    /**
     * Pairs the sticker picker's start with its result; onActivityResult ignores results that
     * arrive under any other code.
     */
    private static final int REQUEST_STICKER = 3;
    // Font files in src/main/assets
    private static final String[] FONT_PATHS = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
    // One colour matrix per effect row, in the order of the thumbnails: none, gray, sepia, invert
    private static final float[][] EFFECTS = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};

    /**
     * Holds the photo and, above it, every added sticker and text; saveCreation and the tests
     * render this whole frame, not just the photo.
     */
    private FrameLayout photoFrame;
    private ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        photoFrame = findViewById(R.id.photo_frame);
        photoView = findViewById(R.id.photo);
        // A missing or unreadable file decodes to null, which leaves the photo view empty.
        photoView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("Image Path")));

        ArrayList<EffectItem> effects = new ArrayList<>();
        // This order must match the rows of EFFECTS, since the tapped position indexes that array
        // directly.
        for (int image : new int[]{R.drawable.effect_none, R.drawable.effect_gray, R.drawable.effect_sepia, R.drawable.effect_invert}) {
            effects.add(new EffectItem(image));
        }
        RecyclerView effectsList = findViewById(R.id.effects_list);
        effectsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectsList.setAdapter(new EffectAdapter(effects, this));

        findViewById(R.id.sticker_button).setOnClickListener(v -> startActivityForResult(new Intent(this, TabActivity.class), REQUEST_STICKER));
        findViewById(R.id.text_button).setOnClickListener(v -> showTextDialog());
        findViewById(R.id.save_button).setOnClickListener(v -> saveCreation());
    }

    @Override
    public void onEffectSelected(int position) {
        // Each call replaces the previous filter rather than stacking on it. With the invert row,
        // each channel becomes 255 minus itself, so a pure red pixel (255, 0, 0) shows as (0, 255,
        // 255); a position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        photoView.setColorFilter(new ColorMatrixColorFilter(EFFECTS[position]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker left with Back returns RESULT_CANCELED and adds nothing.
        if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK) {
            ImageView sticker = new ImageView(this);
            // The picker hands back the sticker's drawable id under "ID"; 0 is only the default
            // for a missing extra.
            sticker.setImageResource(data.getIntExtra("ID", 0));
            addToPhoto(sticker);
        }
    }

    // Asks for a text, then puts it on the photo in the font tapped in the grid
    private void showTextDialog() {
        EditText input = new EditText(this);
        input.setHint("Your text");
        GridView fontGrid = new GridView(this);
        fontGrid.setNumColumns(3);
        fontGrid.setAdapter(new FontAdapter(this, FONT_PATHS));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(input);
        content.addView(fontGrid);
        // The dialog is shown before the listener is set, and the listener captures it so it can
        // dismiss it once a label is added.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Add text").setView(content).show();
        fontGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Trimmed, so a text of only spaces counts as empty; then only a toast shows and the
            // dialog stays open for another try.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, "Type a text first", Toast.LENGTH_SHORT).show();
                return;
            }
            TextView label = new TextView(this);
            label.setText(text);
            label.setTextSize(32);
            label.setTextColor(Color.WHITE);
            label.setTypeface(Typeface.createFromAsset(getAssets(), FONT_PATHS[position]));
            addToPhoto(label);
            dialog.dismiss();
        });
    }

    private void addToPhoto(View view) {
        // Every added view is centred at its own size, so several stickers or texts stack at the
        // middle, each later one drawn above the earlier ones.
        photoFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // Writes the photo as shown, with its effect, stickers and texts, as a JPEG into the creations folder
    private void saveCreation() {
        // Sized to the frame as it is laid out now; createBitmap rejects a zero width or height,
        // so this needs the frame measured on screen.
        Bitmap bitmap = Bitmap.createBitmap(photoFrame.getWidth(), photoFrame.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the frame draws its children too, so the file holds the filtered photo with its
        // stickers and texts.
        photoFrame.draw(new Canvas(bitmap));
        File folder = MyCreationActivity.getCreationsFolder();
        // If the folder already exists this does nothing; if it cannot be made, opening the file
        // below throws and the catch reports it.
        folder.mkdirs();
        // The millisecond stamp makes names sort by save time while they have the same digit
        // count, which MyCreationActivity's newest-first ordering relies on.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "creation_" + System.currentTimeMillis() + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Toast.makeText(this, "Saved to My Creations", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
