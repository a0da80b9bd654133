/*
 * Keeps up to 20 int key/value pairs ordered by how recently they were put, and drops the oldest
 * when a 21st is added. Only positive values are stored: put with zero or a negative value removes
 * the key, and get returns 0 for any missing key.
 */
package unnamed;

import java.util.LinkedList;

public class RecordCache {

    LinkedList<CacheEntry>entries = new LinkedList();
    private volatile static RecordCache instance;
    private RecordCache(){
    }

    public static RecordCache getInstance() {
        if (instance == null) {
            synchronized (RecordCache.class) {
                if (instance == null) {
                    instance = new RecordCache();
                }
            }
        }
        return instance;
    }


    public void put(int key,int value){

        CacheEntry temp = null;
        for(CacheEntry entry:entries){
            if(entry.key ==key){
                temp = entry;
                break;
            }
        }
        // Any existing entry is taken out and re-added at the tail, so updating a key makes it the
        // newest.
        if(temp != null)entries.remove(temp);
        if(value>0){
            if(temp == null){
                temp =new CacheEntry(key,value);
                entries.add(temp);

            }else{
                temp.value = value;
                entries.add(temp);
            }

            // Checked after each add, so the list never holds more than 20 entries.
            if(entries.size() == 21){
                entries.remove(0);
            }
        }
    }
    public int get(int key){
        for(CacheEntry entry:entries){
            if(entry.key == key){
                return entry.value;
            }
        }
        return 0;
    }


    class CacheEntry{
        public int key;
        public int value;
        CacheEntry(int k,int v){
            key =k;
            value =v;
        }
    }
}
