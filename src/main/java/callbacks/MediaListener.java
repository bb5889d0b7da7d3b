package callbacks;

import android.net.Uri;
import android.util.Log;

import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.List;

/**
 * The picker's selection listener of the product and NFT forms: it logs the picked files. The forms
 * take the picks from their onActivityResult.
 */
public final class MediaListener implements OnSelectedListener {

    @Override
    public void onSelected(List<Uri> uriList, List<String> pathList) {
        Log.i("onSelected", "onSelected: pathList=" + pathList);
    }
}
