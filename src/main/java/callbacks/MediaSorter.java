package callbacks;

import android.util.Log;

import com.zhihu.matisse.listener.OnCheckedListener;

/**
 * The picker's "original size" listener of the product and NFT forms: it logs the choice.
 */
public final class MediaSorter implements OnCheckedListener {

    @Override
    public void onCheck(boolean isChecked) {
        Log.i("isChecked", "onCheck: isChecked=" + isChecked);
    }
}
