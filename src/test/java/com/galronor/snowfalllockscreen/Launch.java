/*
 * Resolves an activity class name and drives it through Robolectric's full lifecycle setup. It
 * then draws the decor view into an ARGB bitmap the size of that view and saves it as a lossless
 * PNG. Last, it walks the visible view tree depth first and prints one indented line for each
 * view, with its class, its id and any text.
 */
package com.galronor.snowfalllockscreen;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user does (the launcher screen, or -Dlaunch.activity=<class>), writes a PNG of
 * the screen under target/launch/ and prints the visible view tree. Run: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", MainActivity.class.getName());
        // A bare class name is looked up in the test's own package; for example, "PreviewActivity"
        // becomes com.galronor.snowfalllockscreen.PreviewActivity.
        if (!name.contains(".")) {
            name = getClass().getPackage().getName() + "." + name;
        }
        // setup() runs create, start and resume, so the decor view has been laid out and has a
        // size before the bitmap is made from it.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/launch/" + activity.getClass().getSimpleName() + ".png");
        // This creates target/launch when it is missing, so the first run can write its file.
        file.getParentFile().mkdirs();
        // The file is named after the activity's simple class name, so each activity's run
        // replaces only its own PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
        print(root, "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped with all of its children, so the printed tree
        // matches what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // Ids set in code have no resource entry, so the raw number is printed in their
                // place.
                id = " #" + view.getId();
            }
        }
        // Text is printed for TextView and its subclasses, such as Button.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
