/*
 * Feeds ResourceItem rows to a list view. getView inflates video_item only for a fresh row, keeps
 * its child views in a ViewHolder stored as the tag and takes them back from the tag on reuse. It
 * then writes the title into both text views and loads the item's single image url into every
 * image view the layout has, through imageLoader with displayOptions and the fade-in listener. A
 * null items list behaves as empty.
 */
package com.dranoro.zimuzu.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.model.ResourceItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 资源列表适配器，这里主要就是异步加载图片
 */
public class ResourceAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader; // 图片异步加载
    private DisplayImageOptions displayOptions; // 图片显示选项
    private ArrayList items;
    private FadeInDisplayListener displayListener; // 图片淡入显示

    @Override
    public int getCount() {
        // Null items count as zero rows, so the list shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws from ArrayList.get.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with a null parent ignores the row root's layout params; the holder saves the
        // findViewById calls when a view is reused.
        if(convertView == null ){
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.video_item, null, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.video_item_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.video_item_subtitle);
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.imageLeft = (ImageView) convertView.findViewById(R.id.img_left);
            holder.imageMiddle = (ImageView) convertView.findViewById(R.id.img_middle);
            holder.imageRight = (ImageView) convertView.findViewById(R.id.img_right);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if(items != null){
            ResourceItem item = (ResourceItem) items.get(position);
            // Each view is null-checked, since the layout may lack it. titleView's check also
            // guards subtitleView.
            if(holder.titleView !=null) {
                holder.titleView.setText(item.getTitle());
                holder.subtitleView.setText(item.getTitle());
            }
            if(holder.cover !=null) {
                // Each load sits in its own try, so an exception from one view still lets the
                // other three be tried.
                try {
                    imageLoader.displayImage(item.getImageUrl(), holder.cover, displayOptions, displayListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(holder.imageLeft !=null) {
                try {
                    imageLoader.displayImage(item.getImageUrl(), holder.imageLeft, displayOptions, displayListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(holder.imageMiddle !=null) {
                try {
                    imageLoader.displayImage(item.getImageUrl(), holder.imageMiddle, displayOptions, displayListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(holder.imageRight !=null) {
                try {
                    imageLoader.displayImage(item.getImageUrl(), holder.imageRight, displayOptions, displayListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }
}
