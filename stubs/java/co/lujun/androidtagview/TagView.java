/* Stand-in for AndroidTagView's TagView (co.lujun.androidtagview), not served by any registry
 * (JCenter only): written from the app's calls. One tag's text; its container reports the clicks.
 * The stand-in's tags have no cross button, so onTagCrossClick is never called. */
package co.lujun.androidtagview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }
}
