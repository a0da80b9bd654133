/*
 * Downloads a URL to a file path through HttpJsonTask in binary mode, so the body goes to
 * readBinary instead of JSON parsing, and onResult is never reached. download stores the target
 * and mode before calling execute, because readBinary reads those fields during the request; its
 * return value is execute's result.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public class FileDownloadTask2 extends HttpJsonTask{
    String url2 = null;
    String path = null;
    boolean storeInternal = false;

    public FileDownloadTask2 () {
        // Set in the constructor so every download takes the binary branch in readResponse.
        binaryMode = true;
    }
    
	public boolean download( String url, String path , boolean storeInternal ) {
		this.url2 = url;
		this.path = path;
		this.storeInternal = storeInternal;
		return execute(url);
    }

	@Override
	protected void onResult(JSONObject json) {

	}

    @Override
    protected boolean readBinary( InputStream is ) throws Exception {
    	// Internal storage: the whole body is buffered in memory, then saved through FileStorage
    	// under a key relative to the storage root. The substring drops the root and one
    	// separator, so path must start with that root; for root "/sd/app" and path
    	// "/sd/app/img/a.jpg" the key is "img/a.jpg".
    	if (storeInternal) {
            ByteArrayBuffer bytebuffer = new ByteArrayBuffer(30 * 1024);
            byte[] buffer = new byte[4096];
            int read = 0;
            
            try {
                while ((read = is.read(buffer)) > -1) {
                    bytebuffer.append(buffer, 0, read);
                }
                is.close();
            } catch (IOException e) {
                is.close();
                throw e;
            }
            FileStorage.saveBytes(path.substring(StorageUtil.getStorageRoot().length() + 1), bytebuffer.toByteArray());
            return true;
        } else {
        	// Otherwise the body is streamed to the file in 4 KB chunks, overwriting any existing
        	// content; the finally closes the input and then the output, even when a write fails.
        	File f = new File(path);
        	if (!f.exists()) {
        		f.createNewFile();
        	}
        	FileOutputStream out = new FileOutputStream(f);
        	try {
        	
        	byte[] b = new byte[4096];
        	int count = 0;
        	while((count = is.read(b)) > -1) {		
        		out.write(b, 0, count);
        	}
        	out.flush();
        	} finally {
        		try {
        			is.close();
        		} finally {
        			out.close();
        		}
        	}
            return true;
        }
	}
}
