/*
 * Builds one reusable two-button dialog per instance from the commondialog layout and reconfigures
 * it on each show call. Every show method creates the Dialog lazily through initDialog on first
 * use. It then sets title, message visibility, button texts, colors and listeners before showing,
 * so anything an earlier call set persists unless the next call overwrites it. The left button and
 * its divider line are hidden for single-button variants and shown for two-button ones.
 * setLeftColor, setRightColor and setMessageGravity touch the views directly, so initDialog must
 * have run first.
 */
package com.zenvanor.zenvanor.android.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;

public class CommonDialogUtil {

    //文本框
    private TextView title;
    private TextView messge;

    //按钮
    private TextView leftbut,rightBut,line;
    private Context context;

    /**
     * Null until initDialog runs; each show method checks it so the dialog is built only once.
     */
    private Dialog dilog=null;

    private  LayoutInflater mInflater;

    /**
     * Root of the inflated layout, used only to look up the child views.
     */
    private View view;


    /**
     * Only stores the context and inflater; no views exist until the first show call.
     */
    public CommonDialogUtil(Context c) {
        this.context=c;
        mInflater=LayoutInflater.from(context);

    }

    /**
     * Calling it again replaces the dialog and every view reference. requestWindowFeature runs
     * before setContentView, as Dialog requires. The default right-button dismiss listener is
     * replaced by each show method.
     */
    public void initDialog(){
        dilog=new Dialog(context,R.style.mystyle);
        dilog.setCanceledOnTouchOutside(true);
        view = mInflater.inflate(R.layout.commondialog, null);
        dilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dilog.setContentView(view);


        title=(TextView) view.findViewById(R.id.commondialog_title);
        messge=(TextView) view.findViewById(R.id.commondialog_message);
        leftbut=(TextView) view.findViewById(R.id.commondialog_leftbut);
        line=(TextView)view.findViewById(R.id.commondialog_line);
        rightBut=(TextView) view.findViewById(R.id.commondialog_rightbut);
        rightBut.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDilog();
            }
        });
    }


    /**
     * Uses fixed labels: the right confirm button runs rightListener and the left cancel button
     * only dismisses.
     */
    public void showDilogNoMessage(String titleStr,
                                   OnClickListener rightListener) {
        if(dilog==null){
            initDialog();
        }
        leftbut.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        messge.setVisibility(View.GONE);
        title.setText(titleStr);
        leftbut.setTextColor(context.getResources().getColor(R.color.btntextcolorleft));
        rightBut.setTextColor(context.getResources().getColor(R.color.btntextcolor));
        rightBut.setOnClickListener(rightListener);
        leftbut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDilog();
            }
        });
        rightBut.setText("确定");
        leftbut.setText("取消");

        dilog.show();

    }

    /**
     * rightText goes on the left button and leftText on the right one, while rightListener is
     * attached to the right button and the left one only dismisses.
     */
    public void showDilogNoMessage(String titleStr,String rightText,String leftText,
                                   OnClickListener rightListener) {
        if(dilog==null){
            initDialog();
        }
        leftbut.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        messge.setVisibility(View.GONE);
        title.setText(titleStr);
        leftbut.setTextColor(context.getResources().getColor(R.color.btntextcolorleft));
        rightBut.setTextColor(context.getResources().getColor(R.color.btntextcolor));
        // Fake bold is set on the paint and never cleared by any method here, so it carries over
        // to later calls on the same instance.
        rightBut.getPaint().setFakeBoldText(true);
        rightBut.setOnClickListener(rightListener);
        leftbut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDilog();
            }
        });
        leftbut.setText(rightText);
        rightBut.setText(leftText);

        dilog.show();

    }

    /**
     * rightText and rightListener both go to the left button, and leftText and leftListener to the
     * right one. Neither button dismisses by itself, so the listeners must call dismissDilog if
     * the dialog should close.
     */
    public void showDilogNoMessage(String titleStr,String rightText,String leftText,
                                   OnClickListener rightListener,OnClickListener leftListener) {
        if(dilog==null){
            initDialog();
        }
        leftbut.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        messge.setVisibility(View.GONE);
        title.setText(titleStr);
        leftbut.setTextColor(context.getResources().getColor(R.color.btntextcolorleft));
        rightBut.setTextColor(context.getResources().getColor(R.color.btntextcolor));
        rightBut.getPaint().setFakeBoldText(true);
        leftbut.setOnClickListener(rightListener);
        rightBut.setOnClickListener(leftListener);

        leftbut.setText(rightText);
        rightBut.setText(leftText);

        dilog.show();

    }

    /**
     * Wired like the previous overload, except both buttons take the btntextcolorleft color.
     */
    public void showDilogNoMessage2(String titleStr,String rightText,String leftText,
                                   OnClickListener rightListener,OnClickListener leftListener) {
        if(dilog==null){
            initDialog();
        }
        leftbut.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        messge.setVisibility(View.GONE);
        title.setText(titleStr);
        leftbut.setTextColor(context.getResources().getColor(R.color.btntextcolorleft));
        rightBut.setTextColor(context.getResources().getColor(R.color.btntextcolorleft));
        rightBut.getPaint().setFakeBoldText(true);
        leftbut.setOnClickListener(rightListener);
        rightBut.setOnClickListener(leftListener);

        leftbut.setText(rightText);
        rightBut.setText(leftText);

        dilog.show();

    }

    /**
     * When isLine is true the message text is set but hidden. The lone right button shows a fixed
     * label and only dismisses.
     */
    public void showSingerDilog(String titleText,String contextStr,boolean isLine) {
        if(dilog==null){
            initDialog();
        }
        leftbut.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        messge.setVisibility(View.VISIBLE);
        title.setText(titleText);
        messge.setText(contextStr);
        messge.setGravity(Gravity.CENTER);
        if(isLine){
            messge.setVisibility(View.GONE);
        }else{
            messge.setVisibility(View.VISIBLE);
        }
        rightBut.setTextColor(context.getResources().getColor(R.color.btntextcolor));
        rightBut.setText("知道了");
        rightBut.setOnClickListener(v -> dismissDilog());

        dilog.show();

    }

    /**
     * Shows a title-only single-button dialog whose fixed-label button just dismisses.
     */
    public void showSingerDilogNoMessage(String titleStr){
        if(dilog==null){
            initDialog();
        }
        title.setText(titleStr);
        leftbut.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        messge.setVisibility(View.GONE);
        rightBut.setTextColor(context.getResources().getColor(R.color.btntextcolor));
        rightBut.setText("确定");
        rightBut.setOnClickListener(v -> dismissDilog());

        dilog.show();
    }

    /**
     * rightListener replaces dismissal, so it must close the dialog itself if it should close.
     */
    public void showSingerDilogNoMessage(String titleStr,OnClickListener rightListener){
        if(dilog==null){
            initDialog();
        }
        title.setText(titleStr);
        leftbut.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        messge.setVisibility(View.GONE);
        rightBut.setTextColor(context.getResources().getColor(R.color.btntextcolor));
        rightBut.setText("确定");
        rightBut.setOnClickListener(rightListener);

        dilog.show();
    }


    /**
     * The left confirm button runs leftListener; the right cancel button dismisses and is colored
     * crm_addcus_text.
     */
    public void showDilog(String titleStr, String contextStr, OnClickListener leftListener) {
        if(dilog==null){
            initDialog();
        }
        leftbut.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        messge.setVisibility(View.VISIBLE);
        messge.setGravity(Gravity.CENTER);
        title.setText(titleStr);
        messge.setText(contextStr);
        leftbut.setTextColor(context.getResources().getColor(R.color.btntextcolor));
        rightBut.setTextColor(context.getResources().getColor(R.color.crm_addcus_text));
        leftbut.setText("确定");
        rightBut.setText("取消");
        leftbut.setOnClickListener(leftListener);
        rightBut.setOnClickListener(v -> dismissDilog());

        dilog.show();

    }

    /**
     * Uses the same crossed wiring as the second and third overloads above (rightText and
     * rightListener on the left button), with the centered message shown.
     */
    public void showDilog(String titleText, String contextStr, String rightText, String leftText, OnClickListener rightListener, OnClickListener leftListener) {
        if(dilog==null){
            initDialog();
        }
        leftbut.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        messge.setVisibility(View.VISIBLE);
        messge.setGravity(Gravity.CENTER);
        title.setText(titleText);
        messge.setText(contextStr);
        leftbut.setTextColor(context.getResources().getColor(R.color.btntextcolorleft));
        rightBut.setTextColor(context.getResources().getColor(R.color.btntextcolor));
        rightBut.getPaint().setFakeBoldText(true);
        leftbut.setText(rightText);
        rightBut.setText(leftText);
        leftbut.setOnClickListener(rightListener);
        rightBut.setOnClickListener(leftListener);

        dilog.show();

    }



    /**
     * Does nothing before initDialog or while the dialog is not showing.
     */
    public void dismissDilog(){
        if(dilog!=null&&dilog.isShowing()){
            dilog.dismiss();
        }
    }

    /**
     * Each show method resets button colors, so this only sticks when called after the show call.
     */
    public void setLeftColor(int color){
        leftbut.setTextColor(color);
    }

    public void setRightColor(int color){
        rightBut.setTextColor(color);
    }

    /**
     * Overridden by the message-showing show methods, which re-center the text, so call this after
     * them.
     */
    public void setMessageGravity(int gravity){
        messge.setGravity(gravity);
    }
}
