package unnamed;

import lib.RecordStore;

public final class RecordStoreHelper {

   public static byte[] readRecord(String name, int recordId) {
      try {
         javax.microedition.rms.RecordStore rms = RecordStore.apenRecordStore(name, false);
         byte[] data = rms.getRecord(recordId);
         rms.closeRecordStore();
         return data;
      } catch (Exception e) {
         return null;
      }
   }

   public static void writeRecord(String name, int recordId, byte[] data) {
      try {
         javax.microedition.rms.RecordStore rms = RecordStore.apenRecordStore(name, true);
         if (rms.getNumRecords() >= recordId) {
            rms.setRecord(recordId, data, 0, data.length);
         } else {
            rms.addRecord(data, 0, data.length);
         }
         rms.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
