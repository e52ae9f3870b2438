/*
 * Starts Bes services on a configured device, records each listener callback as a string in
 * mEvents, and drives the main looper until an expected event appears. The whole event sequence is
 * then checked. One test targets an address where nothing answers over SPP. The other uses a
 * HearingDevice over BLE and a command that ends in error 772 after its 1000 ms.
 */
package com.talvazo.bessdk.service.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaritra.allbase.bluetooth.service.BleWifi.BleWifiService;
import com.quaritra.allbase.bluetooth.service.rssi.RssiService;
import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.utils.DeviceProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.HearingDevice;

@RunWith(RobolectricTestRunner.class)
public class BesBaseServiceTest {
    /**
     * Callbacks can arrive from the link's own thread while the test reads the list, hence a list
     * that is safe to read during writes.
     */
    private final List<String> mEvents = new CopyOnWriteArrayList<>();

    private BesServiceConfig config(String address, DeviceProtocol protocol) {
        HmDevice device = new HmDevice();
        device.setDeviceMAC(address);
        device.setBleAddress(address);
        BesServiceConfig config = new BesServiceConfig();
        config.setContext(RuntimeEnvironment.getApplication());
        config.setDevice(device);
        config.setTotaConnect(true);
        config.setDeviceProtocol(protocol);
        config.setBesServiceListener(new BesServiceListener() {
            public void onTotaConnectState(boolean state) { mEvents.add("tota " + state); }
            public void onErrorMessage(int msg) { mEvents.add("error " + msg); }
            public void onStateChangedMessage(int msg, String msgStr) { mEvents.add("state " + msg); }
            public void onSuccessMessage(int msg) { mEvents.add("success " + msg); }
        });
        return config;
    }

    /** Runs the main looper, its clock moving ms a time, until the event has come. */
    private void waitFor(String event, long ms) throws InterruptedException {
        // At most 1000 rounds run. Each round moves the looper clock by ms, runs what is due, then
        // sleeps 10 ms so other threads can post. With ms 0, only tasks already due run. Hitting
        // the bound returns silently and leaves the failure to the assertion.
        for (int i = 0; i < 1000 && !mEvents.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            Thread.sleep(10);
        }
    }

    @Test
    public void withoutAnAnswerTheTotaLinkFailsAndAStartGets771() throws Exception {
        RssiService service = new RssiService(config("C0:FF:EE:00:00:09", DeviceProtocol.PROTOCOL_SPP));
        waitFor("state 666", 0);
        // The link's thread starts the TOTA wait after it has reported the link.
        waitFor("tota false", 100);
        service.RssiReadStart();
        // The order matters: the link is reported first, TOTA fails without an answer, and only
        // then does the start get error 771.
        assertEquals("[state 666, tota false, error 771]", mEvents.toString());
    }

    @Test
    public void theChipAnswersOverGattTooAndAnUnansweredCommandTimesOut() throws Exception {
        HearingDevice hearing = new HearingDevice("C0:FF:EE:00:00:02", "Hearing R");
        BleWifiService service = new BleWifiService(config(hearing.address, DeviceProtocol.PROTOCOL_BLE));
        waitFor("tota true", 0);
        service.sendData(new byte[]{0x01, 0x66, 0x00, 0x00}, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("[state 666, tota true, error 772]", mEvents.toString());
        assertEquals(2, hearing.chip.received.size());
    }
}
