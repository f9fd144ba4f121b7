/*
 * Saves an int array to a named record store as one four-byte little-endian record per element,
 * and reads it back. WriteData deletes the store and adds a fresh record for each element;
 * ReadData copies the records in ID order into the given array. Store errors are caught and
 * printed to standard error.
 */
package wb.games.as;

import javax.microedition.rms.RecordStore;

public class ASRecordData {
    private RecordStore rs = null;
    final String RECORD_STORE;

    public ASRecordData(String FileName) {
        RECORD_STORE=FileName;
    }

    public void WriteData(int[]RecordData) {
       deleteRMS();
       openRMS();

       byte[] wDat=new byte[4];
       for(int i=0;i<RecordData.length;i++){
           // Example: 258 is stored as bytes 2, 1, 0, 0.
           wDat[0]=(byte)(RecordData[i]&255);
           wDat[1]=(byte)((RecordData[i]&0xFF00)>>8);
           wDat[2]=(byte)((RecordData[i]&0xFF0000)>>16);
           wDat[3]=(byte)((RecordData[i]&0xFF000000)>>24);

           try{rs.addRecord(wDat,0,wDat.length);}catch(Exception e){db(e.toString());};
       }

       closeRMS();
    }

    public void ReadData(int[]RecordData) {

        openRMS();

        try {
            byte[]data=new byte[4];

            // Record IDs from 1 fill array slots from 0, so the array must be at least as long as
            // the record count.
            for(int i=1;i<=rs.getNumRecords();i++){
                rs.getRecord(i,data,0);
                // Masking each byte with 255 stops sign extension, so a stored 0xFF byte reads as
                // 255, not -1.
                RecordData[i-1]=(data[0]&255)|((data[1]&255)<<8)|((data[2]&255)<<16)|((data[3]&255)<<24);
            }

        } catch (Exception e) {db(e.toString());}

        closeRMS();
    }

    private final void openRMS() {
       try{rs = RecordStore.openRecordStore(RECORD_STORE,true);} catch (Exception e){db(e.toString());};
    }

    private final void closeRMS() {
       try{ rs.closeRecordStore(); } catch (Exception e) {db(e.toString());}
    }

    private final void deleteRMS() {
       // Deletion is only tried when the suite has any record store; the exception for a missing
       // store is caught.
       if(RecordStore.listRecordStores() != null) try{RecordStore.deleteRecordStore(RECORD_STORE);} catch(Exception e) {db(e.toString());}
    }

    private final void db(String message) {
        System.err.println("Message: " + message);
    }
}
