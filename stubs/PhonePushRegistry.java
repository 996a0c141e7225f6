/*
 * Stand-in for the phone's push registry (MicroEmulator's own registerAlarm always throws). It
 * records the wake-up alarm a MIDlet registers and prints it; a real phone would start the MIDlet
 * at that time. Passed to the emulator as "--impl PhonePushRegistry".
 */
import java.util.Date;
import java.util.Map;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.Implementation;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.PushRegistryDelegate;

public class PhonePushRegistry implements PushRegistryDelegate, ImplementationInitialization, Implementation {

    /** The MIDlet class and time of the last registered alarm; time 0 when there is none. */
    public static String alarmMidlet;
    public static long alarmTime;

    public void registerImplementation(Map parameters) {
        ImplFactory.register(PushRegistryDelegate.class, this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public long registerAlarm(String midlet, long time) {
        long previous = alarmTime;
        alarmMidlet = midlet;
        alarmTime = time;
        System.out.println("Push registry: wake " + midlet + " at " + new Date(time));
        return previous;
    }

    public void registerConnection(String connection, String midlet, String filter) {
        throw new UnsupportedOperationException("no inbound connections on this phone");
    }

    public boolean unregisterConnection(String connection) {
        return false;
    }

    public String[] listConnections(boolean available) {
        return new String[0];
    }

    public String getMIDlet(String connection) {
        return null;
    }

    public String getFilter(String connection) {
        return null;
    }
}
