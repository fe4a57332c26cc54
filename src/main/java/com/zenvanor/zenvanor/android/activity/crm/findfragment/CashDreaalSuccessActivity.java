/*
 * Shows a withdrawal-success screen with the amount passed in and plays a success GIF once. The
 * title's right button closes this screen together with the activity held in
 * CashDrawalActivity.cashDrawalActivity. After Glide has decoded the GIF, reflection reaches its
 * internal decoder to add up the frame delays. A Handler message posted after that total then
 * stops the drawable.
 */
package com.zenvanor.zenvanor.android.activity.crm.findfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.activity.base.BaseActivity;
import com.zenvanor.zenvanor.android.util.Title;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CashDreaalSuccessActivity extends BaseActivity {

    private String NAME="提现成功";
    @BindView(R.id.img_success)
    ImageView img_success;
    @BindView(R.id.text_success)
    TextView text_success;
    /**
     * Amount text from the "edit_money" extra, inserted into the message exactly as received.
     */
    private  String edit_money;
    /**
     * Set in onResourceReady; the handler's stop call relies on it having been set.
     */
    private  GifDrawable gifDrawable;

    public static void skipCashDreaalSuccessActivity(Context context, String edit_money) {
        Intent intent = new Intent(context, CashDreaalSuccessActivity.class);
        intent.putExtra("edit_money", edit_money);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_dreaal_success);
        ButterKnife.bind(this);

        initTitle();
        initData();
        initView();
    }

    private void initData() {
        Intent intent=getIntent();
        edit_money=intent.getStringExtra("edit_money");
    }

    private void initTitle() {
        Title title=new Title(this);
        title.setTitleRightText(NAME, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also finishes the activity held in CashDrawalActivity's static field, so one tap
                // closes both screens.
                finish();
                CashDrawalActivity.cashDrawalActivity.finish();
            }
        });
    }

    private void initView() {
        text_success.setText("成功提现￥"+edit_money+"至银行账户");
        Glide.with(getContext())
                .asGif()
                .load(R.mipmap.cash_drawal_success)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // Reflection walks GifDrawable.state, then GifState.frameLoader, then
                            // GifFrameLoader.gifDecoder to reach the decoder, whose getDelay(int)
                            // gives one frame's delay. These are private members of Glide, so the
                            // names must match the Glide version in use.
                            Field state = GifDrawable.class.getDeclaredField("state");
                            state.setAccessible(true);
                            gifDrawable = resource;

                            Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            frameLoader.setAccessible(true);
                            Field gifDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            gifDecoder.setAccessible(true);
                            Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object mGifDecoder = gifDecoder.get(frameLoader.get(state.get(resource)));
                            Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);
                            //设置只播放一次
                            gifDrawable.setLoopCount(1);

//获取总时长
                            int count = gifDrawable.getFrameCount();
                            // The total is the sum of every frame's delay; delays of 100, 100 and
                            // 100 give 300, which sendEmptyMessageDelayed takes as milliseconds,
                            // so the stop arrives after one pass.
                            int duration = 0;
                            for (int i = 0; i < count; i++) {
                                duration += (int) getDelay.invoke(mGifDecoder, i);
                            }
                            handler.sendEmptyMessageDelayed(0,duration);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide place the drawable into img_success as usual.
                        return false;
                    }
                })
                .into(img_success);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                gifDrawable.stop();  //停止gif动画
            }
        }
    };
}
