package com.norrevel.pestwareapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.ui.login.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (not a test: its name keeps it out of the normal suite). Runs the app under
 * Robolectric against the back-end stand-in, as HostTestBase sets them up: opens the launcher,
 * logs in through the form, prints the visible text of each screen it reaches and saves the
 * dashboard as target/start-dashboard.png.
 *
 * mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends HostTestBase {

    @Test
    public void start() throws IOException {
        System.out.println("Back end: " + backend.apiUrl() + " (hoy " + backend.today() + ")");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("Inicio de sesión", main);
        type(main, R.id.tietEmail, EMAIL);
        type(main, R.id.tietPassword, PASSWORD);
        click(main, R.id.buttonLogin);

        DashboardActivity dashboard = next(DashboardActivity.class);
        waitUntil("today's services", () -> {
            RecyclerView list = dashboard.findViewById(R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        print("Panel: servicios de hoy", dashboard);
        save(dashboard, "target/start-dashboard.png");
    }

    /** Texts as HostTestBase.texts reads them, and the hints of empty fields in brackets. */
    private static void print(String screen, Activity activity) {
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                System.out.println("  " + textView.getText());
            } else if (textView.getHint() != null && textView.getHint().length() > 0) {
                System.out.println("  [" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(Activity activity, String file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Captura: " + file);
    }
}
