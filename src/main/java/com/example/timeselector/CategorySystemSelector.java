/*
 * Shows a dialog pinned to the bottom of the screen with two linked pickers. The first picker
 * lists the keys of the supplied map, and the second lists the children of the selected key. The
 * constructor copies the map, builds the dialog and looks up its views. Each show() call resets
 * both selections, loads the pickers and attaches listeners. Changing the first picker refills the
 * second and briefly animates it, and confirm passes the current pair to the ResultHandler.
 */
package com.example.timeselector;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.timeselector.Util.ScreenUtil;
import com.example.timeselector.view.PickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class CategorySystemSelector {

    private Dialog seletorDialog;

    private PickerView firstCategory;
    private PickerView secindCategory;

    private TextView mTextCancle;
    private TextView mTextSelect;

    private ResultHandler handler;

    private ArrayList<String> firstSystemList;
    private ArrayList<String> secondSystemList;

    private String currentFirstCateSys;
    private String currentSecondCateSys;

    private Context context;
    private HashMap<String,ArrayList<String>> map;

    /**
     * Used as the duration, in milliseconds, of the second picker's pulse animation.
     */
    private final long ANIMATORDELAY = 200;

    public CategorySystemSelector(Context context, ResultHandler resulthandler, HashMap<String,ArrayList<String>> map) {
        this.context = context;
        this.handler = resulthandler;
        this.map = new HashMap<String, ArrayList<String>>();
        if (firstSystemList == null)
            firstSystemList = new ArrayList<String>();
        if (secondSystemList == null)
            secondSystemList = new ArrayList<String>();
        this.map.putAll(map);
        // The first-level order follows the HashMap's key iteration, not the caller's insertion
        // order. An empty map leaves this list empty, so show() then fails on get(0).
        Set<String> keySet= map.keySet();
        firstSystemList.addAll(keySet);
        initDialog();
        initView();
    }


    public void show() {
        // The selections and the second list must be filled before loadComponent hands them to the
        // pickers. Each call resets to the first key and its first child, discarding earlier
        // picks.
        initParameter();
        initSecondCategory();
        addListener();
        seletorDialog.show();
    }

    private void initDialog() {
        if (seletorDialog == null) {
            seletorDialog = new Dialog(context, R.style.time_dialog);
            // With cancelable set to false, a back press doesn't close the dialog, so the two
            // buttons dismiss it.
            seletorDialog.setCancelable(false);
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(R.layout.activity_catesystem);

            Window window = seletorDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the window to the full screen width, with the bottom gravity set above.
            lp.width = ScreenUtil.getInstance(context).getScreenWidth();
            window.setAttributes(lp);
        }
    }


    private void initView() {
        firstCategory = (PickerView) seletorDialog.findViewById(R.id.firstCategory);
        secindCategory = (PickerView) seletorDialog.findViewById(R.id.secondCategory);

        mTextCancle = (TextView) seletorDialog.findViewById(R.id.catesystem_cancle);
        mTextSelect = (TextView) seletorDialog.findViewById(R.id.catesystem_select);
        mTextCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes without calling the handler.
                seletorDialog.dismiss();
            }
        });
        mTextSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.handle(currentFirstCateSys,currentSecondCateSys);
                seletorDialog.dismiss();
            }
        });

    }

    private void initParameter() {

        currentFirstCateSys = firstSystemList.get(0);
    }

    private void initSecondCategory() {

        // Each key must map to a non-empty list: a null list fails addAll and an empty one fails
        // get(0).
        ArrayList<String> childrenList = map.get(firstSystemList.get(0));
        secondSystemList.clear();
        secondSystemList.addAll(childrenList);

        currentSecondCateSys = secondSystemList.get(0);

        loadComponent();
    }

    private void addListener() {

        // Picking a first category refills the second picker, while picking a second category only
        // records the choice.
        firstCategory.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                currentFirstCateSys = text;
                firstCategoryChange();

            }
        });

        secindCategory.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                currentSecondCateSys = text;
            }
        });
    }

    private void loadComponent() {
        firstCategory.setData(firstSystemList);
        secindCategory.setData(secondSystemList);
        excuteScroll();
    }

    private void excuteScroll() {
        // Scrolling is off for a picker with one entry or none. For example, a key with a single
        // child gives a fixed second column.
        firstCategory.setCanScroll(firstSystemList.size() > 1);
        secindCategory.setCanScroll(secondSystemList.size() > 1);
    }

    // Reloads the second picker with the entries of the newly selected first category.
    private void firstCategoryChange() {
        secondSystemList.clear();
        ArrayList<String> childrenList = map.get(currentFirstCateSys);
        secondSystemList.addAll(childrenList);
        // The second selection moves to the new list's first child, so confirm never reports a
        // child of the old category.
        currentSecondCateSys = secondSystemList.get(0);
        secindCategory.setData(secondSystemList);
        secindCategory.setCanScroll(secondSystemList.size() > 1);
        excuteAnimator(ANIMATORDELAY, secindCategory);

    }


    private void excuteAnimator(long duration, View view) {
        // Over the given duration (200 ms here), the view fades out and grows to 1.3x by
        // mid-animation, then returns to full opacity and normal size.
        ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F, 1.0F),
                PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.3F, 1.0F),
                PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.3F, 1.0F)).setDuration(duration).start();
    }

    /**
     * The views exist once the constructor has run, so this can be called before show().
     */
    public void setIsLoop(boolean isLoop) {
        firstCategory.setIsLoop(isLoop);
        secindCategory.setIsLoop(isLoop);
    }

    public interface ResultHandler {
        /**
         * Receives the selected first-level key and its selected child.
         */
        void handle(String firstSystem,String secondSystem);
    }

}
