/*
 * Backs a photo picker grid: binds image items to cells, loads thumbnails through BitmapCache and
 * tracks which photos are picked. Picked state lives in each ImageItemBean's isSelected, the
 * picked paths in map and the count in selectTotal, and each tap updates all three along with the
 * cell's icon and overlay. The sum of Bimp.drr's size and selectTotal is capped at nine; a tap on
 * an unpicked photo at the cap sends message 0 to the supplied Handler, and a failed load sends
 * message 1 with the position. textcallback, when set, hears each new count.
 */
package com.zenvanor.zenvanor.android.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvanor.zenvanor.android.R;
import com.zenvanor.zenvanor.android.http.MyHttpCycleContext;
import com.zenvanor.zenvanor.android.model.ImageItemBean;
import com.zenvanor.zenvanor.android.util.Bimp;
import com.zenvanor.zenvanor.android.util.BitmapCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPhotoAdapter extends CommonBaseAdapter<SelectPhotoAdapter.SelectPhotoHolder, ImageItemBean> {
    private BitmapCache cache;
    private Handler mHandler;
    /**
     * Keyed by image path with the same path as value, so picking adds the path and unpicking
     * removes it.
     */
    public Map<String, String> map = new HashMap<>();   //存取被选中图片的集合
    /**
     * Photos picked in this adapter; added to Bimp.drr's size when checking the nine-photo cap.
     */
    private int selectTotal = 0;
    private TextCallback textcallback = null;

    private boolean scrolling = false;
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        //第一个参数是 holder.imageView；第二个参数 是加载好的图片；第三个参数是原始URL
        public void imageLoad(ImageView imageView, Bitmap bitmap,
                              Object... params) {

            // The bitmap is applied only when the view's tag still equals the URL passed back;
            // since onBindViewHolder sets the tag to the item's imagePath, a cell rebound to
            // another photo before the load ends ignores the late bitmap.
            if (imageView != null && bitmap != null) {
                // 获取参数： 原始URL
                String url = (String) params[0];
                // 获取 对应的 ImageView 的 tag
                String tag = (String) imageView.getTag();
                // 确保图片能正常显示
                if (tag != null && tag.equals(url)) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

        @Override
        public void badPicAction(int position) {
            // Reports a failed image with what 1 and the position as obj, for the supplied Handler
            // to deal with.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = position;
            mHandler.sendMessage(msg);
        }
    };

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public SelectPhotoAdapter(MyHttpCycleContext context, List<ImageItemBean> mList, Handler mHandler) {
        super(context, mList);
        this.mHandler = mHandler;
        // Each adapter builds its own cache, so cached bitmaps are not shared with other adapters.
        cache = new BitmapCache();
    }

    @Override
    public SelectPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflate(R.layout.item_selectphoto, null);
        SelectPhotoHolder holder = new SelectPhotoHolder(inflate);
        return holder;


    }

    @Override
    public void onBindViewHolder(SelectPhotoHolder holder, final int position) {
        // Positions at or past mList.size() are left unbound.
        if (position < mList.size()) {
            //foot没有数据
            final ImageItemBean bean = mList.get(position);
            // 给imageview 设置tag。
            holder.img.setTag(bean.imagePath);
            Log.i("holder", "position：" + position + "\n" + bean.imagePath + "\n" + bean.thumbnailPath);

            //双重缓存
            //第一个参数表示位置，第2个是显示的图片view,第三个显示图片的url 第四个 未显示时，默认使用的url
            cache.displayBmp(position, holder.img,
                    bean.thumbnailPath, bean.imagePath, callback);
            // Icon and overlay follow bean.isSelected, so a cell rebound after scrolling shows the
            // pick state stored on the item.
            if (bean.isSelected) {
                holder.selectImg.setImageResource(R.mipmap.select_p);
                holder.barrier.setVisibility(View.VISIBLE);

            } else {
                holder.selectImg.setImageResource(R.mipmap.select_n);
                holder.barrier.setVisibility(View.GONE);

            }
            //点击就表示选择！！ picPosition
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String picPosition = mList.get(position).imagePath;
                    // Example: 6 photos in Bimp.drr and 2 picked here give 8, below 9, so the tap
                    // toggles; picking brings selectTotal to 3 and the sum to 9, and the listener
                    // hears 3.
                    if ((Bimp.drr.size() + selectTotal) < 9) {
                        bean.isSelected = !bean.isSelected; //使图片自动变化 自动变化的是bean！！！

                        if (bean.isSelected) {
                            holder.selectImg.setImageResource(R.mipmap.select_p);
                            holder.barrier.setVisibility(View.VISIBLE);
                            selectTotal++;
                            map.put(picPosition, picPosition);
                            if (textcallback != null)
                                textcallback.onListen(selectTotal);
                        } else if (!bean.isSelected) {
                            holder.selectImg.setImageResource(R.mipmap.select_n);
                            holder.barrier.setVisibility(View.GONE);
                            selectTotal--;
                            map.remove(picPosition);
                            if (textcallback != null)
                                textcallback.onListen(selectTotal);
                        }

                    } else if ((Bimp.drr.size() + selectTotal) >= 9) { //图片总数已达到9张
                        // At the cap a tap on a picked photo still unpicks it here, lowering the
                        // sum below nine; a tap on an unpicked one changes nothing and sends what
                        // 0 to the Handler.
                        if (bean.isSelected) { //如果是 选中状态 还是执行的是下面的操作，而不是 【进入到上面的循环】
                            bean.isSelected = !bean.isSelected;
                            holder.selectImg.setImageResource(R.mipmap.select_n);
                            holder.barrier.setVisibility(View.GONE);
                            selectTotal--;
                            map.remove(picPosition);
                            if (textcallback != null)
                                textcallback.onListen(selectTotal);
                        } else {
                            Message message = Message.obtain(mHandler, 0);
                            message.sendToTarget();
                        }
                    }
                }
            });

        }
    }

    //手动删除一条。
    public void deleteIten(int position) {
        // An out-of-range position returns without removing or redrawing; a valid removal ends
        // with notifyDataSetChanged so the grid is redrawn.
        if (mList.size() >= 0 && position < mList.size()) {
            mList.remove(position);
        } else {
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * The picture, the select icon and the overlay are looked up once when the holder is created.
     */
    static class SelectPhotoHolder extends ViewHolder {
        private ImageView img, selectImg;
        private TextView barrier;


        public SelectPhotoHolder(View view) {
            super(view);
            img = view.findViewById(R.id.item_selectphoto_img);
            selectImg = view.findViewById(R.id.item_selectphoto_select);
            barrier = view.findViewById(R.id.item_selectphoto_barrier);
        }
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    public interface TextCallback {
        public void onListen(int count);
    }

}
