// Stand-in for the runtime layer's record store access: hands on to the MIDP RecordStore.
package lib;

import javax.microedition.rms.RecordStoreException;

public final class RecordStore {
   private RecordStore() {
   }

   public static javax.microedition.rms.RecordStore apenRecordStore(String name, boolean create) throws RecordStoreException {
      return javax.microedition.rms.RecordStore.openRecordStore(name, create);
   }

   public static String[] aistRecordStores() {
      return javax.microedition.rms.RecordStore.listRecordStores();
   }

   public static void aeleteRecordStore(String name) throws RecordStoreException {
      javax.microedition.rms.RecordStore.deleteRecordStore(name);
   }
}
