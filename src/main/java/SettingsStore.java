/*
 * Stores the application settings in the RMS record store "Azkar_DB" as six single-value records
 * and exposes them through static fields that other classes read and change. loadStore must run
 * first: on an empty store it writes defaults and sets firstRun, and otherwise it reads records 1
 * to 6 back. Each save method overwrites one record from its static field, so callers set the
 * field and then call the matching save. Record IDs follow the insertion order in initializeStore,
 * since RMS numbers a new store's records from 1.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {
     /**
      * Record 1; unlike the other settings, it is an instance field.
      */
     int launches;
     /**
      * Record 2; 1 when the device locale starts with "en", else 0.
      */
     static int englishLocale;
     /**
      * Record 3; defaults to 33.
      */
     public static int zikrCount;
     /**
      * Record 4; defaults to 1. AzkarMidlet registers a wake-up alarm only when it is 0.
      */
     public static int zikrMode;
     /**
      * Record 5; milliseconds whose time of day is the morning alarm time. The date part is
      * replaced by today's when the alarm is computed.
      */
     public static long morningStart;
     /**
      * Record 6; same form as morningStart, for the evening.
      */
     public static long eveningStart;
     /**
      * Set by loadStore when the store was empty; SplashCanvas then shows the first-run alert.
      */
     public static boolean firstRun = false;

     public SettingsStore(AzkarMidlet owner) {

     }

     /**
      * Records must be added in exactly this order, because loadStore and the save methods address
      * them by the fixed IDs 1 to 6.
      */
     private final void initializeStore() {
         this.launches = 0;
         englishLocale = isEnglishLocale();
         zikrCount = 33;
         zikrMode = 1;
         Calendar time = Calendar.getInstance();
         time.setTime(new Date());
         // The defaults are set to 1 January 1970 local time at 09:00 and 22:00; seconds and
         // milliseconds keep the values of the moment of creation.
         time.set(Calendar.DAY_OF_MONTH, 1);
         time.set(Calendar.MONTH, 0);
         time.set(Calendar.YEAR, 1970);
         time.set(Calendar.HOUR_OF_DAY, 9);
         time.set(Calendar.MINUTE, 0);
         morningStart = time.getTime().getTime();
         time.set(Calendar.HOUR_OF_DAY, 22);
         time.set(Calendar.MINUTE, 0);
         eveningStart = time.getTime().getTime();
         try {
             RecordStore store = RecordStore.openRecordStore("Azkar_DB", true);
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
             DataOutputStream dataStream = new DataOutputStream(byteStream);
             dataStream.writeInt(launches);
             byte[] rawBytes = byteStream.toByteArray();
             store.addRecord(rawBytes, 0, rawBytes.length);
             // Resetting after each value leaves the buffer holding only the next value, so each
             // record is 4 bytes for an int or 8 for a long.
             byteStream.reset();
             dataStream.writeInt(englishLocale);
             rawBytes = byteStream.toByteArray();
             store.addRecord(rawBytes, 0, rawBytes.length);
             byteStream.reset();
             dataStream.writeInt(zikrCount);
             rawBytes = byteStream.toByteArray();
             store.addRecord(rawBytes, 0, rawBytes.length);
             byteStream.reset();
             dataStream.writeInt(zikrMode);
             rawBytes = byteStream.toByteArray();
             store.addRecord(rawBytes, 0, rawBytes.length);
             byteStream.reset();
             dataStream.writeLong(morningStart);
             rawBytes = byteStream.toByteArray();
             store.addRecord(rawBytes, 0, rawBytes.length);
             byteStream.reset();
             dataStream.writeLong(eveningStart);
             rawBytes = byteStream.toByteArray();
             store.addRecord(rawBytes, 0, rawBytes.length);
             byteStream.reset();
             dataStream.close();
             byteStream.close();
             store.closeRecordStore();
         } catch (RecordStoreException exc) {
             exc.printStackTrace();
         } catch (IOException exc) {
             exc.printStackTrace();
         }
     }

     private static int isEnglishLocale() {
         try {
             // A null property makes startsWith throw, and the catch turns that into 0.
             String locale = System.getProperty("microedition.locale");
             if (locale.startsWith("en")) {
                 return 1;
             } else {
                 return 0;
             }
         } catch (Exception re) {
             return 0;
         }
     }

     public final void loadStore() {
         int recordCount = 0;
         try {
             // Opening with create set to true means a missing store is created empty and counts
             // as zero records.
             RecordStore store = RecordStore.openRecordStore("Azkar_DB", true);
             recordCount = store.getNumRecords();
             store.closeRecordStore();
         } catch (RecordStoreException excpt1) {
             excpt1.printStackTrace();
         }
         // A store that fails to open also leaves recordCount at 0 and leads to initialization.
         if (recordCount == 0) {
             this.initializeStore();
             firstRun = true;
             System.out.println("NOT found DB...");
             return;
         }
         System.out.println("found DB...");
         try {
             RecordStore store = RecordStore.openRecordStore("Azkar_DB", true);
             // Each record is read by its fixed ID through a fresh stream. If an ID is missing,
             // the exception skips all later reads, and those fields keep their previous values.
             byte[] rawBytes = store.getRecord(1);
             ByteArrayInputStream byteStream = new ByteArrayInputStream( rawBytes );
             DataInputStream dataStream = new DataInputStream( byteStream );
             launches = dataStream.readInt();
             dataStream.reset();
             byteStream.reset();
             rawBytes = store.getRecord(2);
             byteStream = new ByteArrayInputStream(rawBytes);
             dataStream = new DataInputStream(byteStream);
             englishLocale = dataStream.readInt();
             dataStream.reset();
             byteStream.reset();
             rawBytes = store.getRecord(3);
             byteStream = new ByteArrayInputStream(rawBytes);
             dataStream = new DataInputStream(byteStream);
             zikrCount = dataStream.readInt();
             dataStream.reset();
             byteStream.reset();
             rawBytes = store.getRecord(4);
             byteStream = new ByteArrayInputStream(rawBytes);
             dataStream = new DataInputStream( byteStream );
             zikrMode = dataStream.readInt();
             dataStream.reset();
             byteStream.reset();
             rawBytes = store.getRecord(5);
             byteStream = new ByteArrayInputStream(rawBytes);
             dataStream = new DataInputStream(byteStream);
             morningStart = dataStream.readLong();
             dataStream.reset();
             byteStream.reset();
             rawBytes = store.getRecord(6);
             byteStream = new ByteArrayInputStream(rawBytes);
             dataStream = new DataInputStream(byteStream);
             eveningStart = dataStream.readLong();
             dataStream.reset();
             byteStream.reset();
             dataStream.close();
             byteStream.close();
             store.closeRecordStore();
         } catch (RecordStoreException exc) {
             exc.printStackTrace();
         } catch (IOException exc) {
             exc.printStackTrace();
         }
     }

     /**
      * Overwrites record 3 with the current zikrCount. It needs loadStore to have created the
      * records first; otherwise setRecord throws and the error is only printed.
      */
     public static void saveZikrCount() {
         try {
             RecordStore store = RecordStore.openRecordStore("Azkar_DB", true);
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
             DataOutputStream dataStream = new DataOutputStream(byteStream);
             dataStream.writeInt(zikrCount);
             byte[] rawBytes = byteStream.toByteArray();
             store.setRecord(3, rawBytes, 0, rawBytes.length);
             dataStream.flush();
             byteStream.reset();
             dataStream.close();
             byteStream.close();
             store.closeRecordStore();
         } catch (RecordStoreException exc) {
             exc.printStackTrace();
         } catch (IOException exc) {
             exc.printStackTrace();
         }
     }

     /**
      * Same pattern for zikrMode, record 4.
      */
     public static void saveZikrMode() {
         try {
             RecordStore store = RecordStore.openRecordStore("Azkar_DB", true);
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
             DataOutputStream dataStream = new DataOutputStream(byteStream);
             dataStream.writeInt(zikrMode);
             byte[] rawBytes = byteStream.toByteArray();
             store.setRecord(4, rawBytes, 0, rawBytes.length);
             dataStream.flush();
             byteStream.reset();
             dataStream.close();
             byteStream.close();
             store.closeRecordStore();
         } catch (RecordStoreException exc) {
             exc.printStackTrace();
         } catch (IOException exc) {
             exc.printStackTrace();
         }
     }

     /**
      * Same pattern for morningStart as an 8-byte long, record 5.
      */
     public static void saveMorningStart() {
         try {
             RecordStore store = RecordStore.openRecordStore("Azkar_DB", true);
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
             DataOutputStream dataStream = new DataOutputStream(byteStream);
             dataStream.writeLong(morningStart);
             byte[] rawBytes = byteStream.toByteArray();
             store.setRecord(5, rawBytes, 0, rawBytes.length);
             dataStream.flush();
             byteStream.reset();
             dataStream.close();
             byteStream.close();
             store.closeRecordStore();
         } catch (RecordStoreException exc) {
             exc.printStackTrace();
         } catch (IOException exc) {
             exc.printStackTrace();
         }
     }

     /**
      * Same pattern for eveningStart as an 8-byte long, record 6.
      */
     public static void saveEveningStart() {
         try {
             RecordStore store = RecordStore.openRecordStore("Azkar_DB", true);
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
             DataOutputStream dataStream = new DataOutputStream(byteStream);
             dataStream.writeLong(eveningStart);
             byte[] rawBytes = byteStream.toByteArray();
             store.setRecord(6, rawBytes, 0, rawBytes.length);
             dataStream.flush();
             byteStream.reset();
             dataStream.close();
             byteStream.close();
             store.closeRecordStore();
         } catch (RecordStoreException exc) {
             exc.printStackTrace();
         }catch (IOException exc) {
             exc.printStackTrace();
         }
     }
}
