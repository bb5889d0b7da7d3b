/*
 * Asks the system media scanner to index one file: the constructor connects,
 * onMediaScannerConnected requests the scan, and onScanCompleted disconnects. The listener is only
 * checked for null before logging, and ScanListener declares no methods.
 */
package app.media2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;


/**
 * Refresh MediaStore
 *
 */
public final class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient
{
    public String filePath;
    public MediaScannerConnection mMs;
    public ScanListener listener;

    public SingleMediaScanner(Context context, String filePath, ScanListener listener)
    {
        this.filePath = filePath;
        this.listener = listener;
        mMs = new MediaScannerConnection(context, this);
        mMs.connect();
    }

    @Override public final void onMediaScannerConnected()
    {
        // A null MIME type lets the scanner infer it from the file extension.
        mMs.scanFile(filePath, null);

    }


    @Override public final void onScanCompleted(String s, Uri uri)
    {
        mMs.disconnect();
        if(listener != null)
            Log.i("SingleMediaScanner", "scan finish!");
    }

    public interface ScanListener{
    }

}
