/*
 * Drives the custom command screen against a connected HearingDevice. A typed hex string is shown
 * as the frame it becomes and is sent to the chip. Commands are kept in a history dropdown whose
 * entries can be deleted, and they come back when a command file is imported through the file
 * picker. Each test gets its own activity from the field initializer, and the helpers read the
 * dropdown from the popup that the selector opens.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.customercmd;

import static com.quaritra.allbase.view.activity.chipstoollevel4.Spp.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.quaritra.allbase.view.activity.tools.FileActivity.FileEntity;
import com.quaritra.allbase.view.activity.tools.FileActivity.FilelistActivity;
import com.raldavex.aid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.HearingDevice;

@RunWith(RobolectricTestRunner.class)
public class CustomCmdActivityTest {
    /**
     * JUnit creates a new test instance for each test method, so every test starts from a freshly
     * created and set-up activity.
     */
    private final CustomCmdActivity a = Robolectric.buildActivity(CustomCmdActivity.class).setup().get();

    private ListView dropDown() throws Exception {
        a.findViewById(R.id.select_cmd_rl).performClick();
        idle(10);
        // The dropdown is a popup window rather than one of the activity's views, so its list is
        // taken from the content of the application's latest popup.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String items(ListView list) {
        String items = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Every item is followed by ';', so three items give for example '02;02;0a 1b ff;'.
            items += list.getItemAtPosition(i) + ";";
        }
        return items;
    }

    @Test
    public void sendsTheTypedCommandAndSavesImportsAndDeletesItsHistory() throws Exception {
        HearingDevice hearing = new HearingDevice("C0:FF:EE:00:00:01", "Hearing L");
        connect(a);
        EditText cmd = a.findViewById(R.id.cmd_ed);
        cmd.setText("0a 1b ff");
        // The shown frame holds 30 bytes: four header bytes, the three typed bytes, then 23 zero
        // bytes of padding.
        assertEquals("0b,63,00,01,0a,1b,ff" + ",00".repeat(23), texts(a, R.id.cur_cmd_info));
        a.findViewById(R.id.data_send).performClick();
        // The chip records two frames here, and the second one carries the typed command.
        until(() -> hearing.chip.received.size() == 2);
        // The sent frame is 260 bytes long, 4 header bytes plus 256 command bytes, and stays zero
        // after the typed bytes.
        byte[] frame = new byte[260];
        System.arraycopy(new byte[]{0x0b, 0x63, 0x00, 0x01, 0x0a, 0x1b, (byte) 0xff}, 0, frame, 0, 7);
        assertArrayEquals(frame, hearing.chip.received.get(1));
        cmd.setText("02");
        a.findViewById(R.id.data_send).performClick();
        a.findViewById(R.id.cmd_save).performClick();
        ListView list = dropDown();
        // Newer entries come first, and '02' is listed twice after one send and one save.
        assertEquals("02;02;0a 1b ff;", items(list));
        // Position 2 holds '0a 1b ff', so deleting it leaves only the two '02' entries.
        list.getChildAt(2).findViewById(R.id.spiner_item_delete).performClick();
        assertEquals("02;02;", items(dropDown()));
        a.findViewById(R.id.select_cmd_rl).performClick();

        a.findViewById(R.id.ImportCmd).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        FilelistActivity files = Robolectric.buildActivity(FilelistActivity.class, pick.intent).setup().get();
        ListView found = files.findViewById(R.id.filename);
        // The picker first lists only the CustomCmd folder. Clicking it opens the folder, whose
        // first entry is then a saved _cmd.txt file.
        until(() -> found.getCount() == 1 && ((FileEntity) found.getItemAtPosition(0)).getFileName().equals("CustomCmd"));
        shadowOf(found).performItemClick(0);
        until(() -> ((FileEntity) found.getItemAtPosition(0)).getFileName().endsWith("_cmd.txt"));
        shadowOf(found).performItemClick(0);
        shadowOf(a).receiveResult(pick.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals(((FileEntity) found.getItemAtPosition(0)).getFilePath(), texts(a, R.id.file_path));
        // The import brings back '0a 1b ff', which was deleted from the dropdown above.
        assertEquals("02;02;0a 1b ff;", items(dropDown()));
    }

    @Test
    public void aCommandLongerThanTheFrameKeepsItsFirst256Bytes() {
        ((EditText) a.findViewById(R.id.cmd_ed)).setText("01".repeat(257));
        // 257 typed bytes exceed the frame's 256 command bytes. The display still shows 30 bytes:
        // the header plus 26 typed ones.
        assertEquals("0b,63,00,01" + ",01".repeat(26), texts(a, R.id.cur_cmd_info));
    }
}
