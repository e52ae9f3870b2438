package com.raldavex.aid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.FirmwareServer;
import standin.HearingDevice;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: puts the hearing device stand-in in place, and the firmware server stand-in with a folder holding one firmware
 * newer than the device's (so the app offers the update once connected), launches one of the manifest's two launcher
 * entries (property "launcher": "tools" for the chip tools, unset for the app) in the real application, prints the texts
 * its screen shows and writes a screenshot under target/ (or the build.dir given). Run with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dlauncher=tools
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        new HearingDevice("C0:FF:EE:00:00:01", "Hearing L");
        File firmware = new File(System.getProperty("build.dir", "target"), "firmware");
        firmware.mkdirs();
        Files.write(new File(firmware, "1.0.0.1.bin").toPath(), "firmware 1.0.0.1".getBytes(StandardCharsets.UTF_8));
        FirmwareServer server = new FirmwareServer(firmware);
        boolean tools = "tools".equals(System.getProperty("launcher"));
        String name = null;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.startsWith("com.quaritra") == tools) {
                name = info.activityInfo.name;
            }
        }
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println(RuntimeEnvironment.getApplication().getClass().getName() + " / " + name + " shows:");
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("build.dir", "target"), activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
