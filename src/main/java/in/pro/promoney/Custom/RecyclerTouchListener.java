/*
 * Only declares a callback that receives the tapped view and its position.
 */
package in.pro.promoney.Custom;

import android.view.View;

public class RecyclerTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
