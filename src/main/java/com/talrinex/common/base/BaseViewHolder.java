package com.talrinex.common.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 获取视图组件
     *
     * @param id 资源id
     * @return 视图对象
     */
    public <T extends View> T getView(@IdRes int id) {
        // Searches the item view tree on every call; setters below cast the result and throw if
        // the id is absent or the view type differs.
        return itemView.findViewById(id);
    }

    /**
     * 设置文字
     *
     * @param viewId    控制器资源类型
     * @param resStrRes 文字资源Id
     */
    public BaseViewHolder setText(@IdRes int viewId, @StringRes int resStrRes) {
        TextView view = getView(viewId);
        view.setText(resStrRes);
        return this;
    }

    /**
     * 设置文字
     *
     * @param viewId 控制器资源类型
     * @param text   文字
     */
    public BaseViewHolder setText(@IdRes int viewId, String text) {
        TextView view = getView(viewId);
        // A null string clears the text instead of leaving the recycled row's old value.
        if (text != null) {
            view.setText(text);
        } else {
            view.setText("");
        }
        return this;
    }

    /**
     * 设置文字， 支持富文本
     *
     * @param viewId  控制器资源类型
     * @param builder 文字
     */
    public BaseViewHolder setText(@IdRes int viewId, SpannableStringBuilder builder) {
        TextView view = getView(viewId);
        // Same null handling as the String overload, so styled text is also cleared on null.
        if (builder != null) {
            view.setText(builder);
        } else {
            view.setText("");
        }
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId     控制器资源类型
     * @param resImageId 图片资源id
     */
    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resImageId) {
        ImageView view = getView(viewId);
        view.setImageResource(resImageId);
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId 控制器资源类型
     * @param bitmap 位图
     */
    public BaseViewHolder setImageBitmap(@IdRes int viewId, @NonNull Bitmap bitmap) {
        ImageView view = getView(viewId);
        // Despite @NonNull, a null bitmap is tolerated and leaves the previous image in place.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId   控制器资源类型
     * @param drawable 绘图
     */
    public BaseViewHolder setImageDrawable(@IdRes int viewId, @NonNull Drawable drawable) {
        ImageView view = getView(viewId);
        // A null drawable leaves the current image unchanged rather than clearing it.
        if (null != drawable) {
            view.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * 设置背景颜色
     *
     * @param viewId 控制器资源类型
     * @param color  颜色
     */
    public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景图片
     *
     * @param viewId     控制器资源类型
     * @param resBg      图片资源id
     */
    public BaseViewHolder setBackgroundResource(@IdRes int viewId, @DrawableRes int resBg) {
        View view = getView(viewId);
        view.setBackgroundResource(resBg);
        return this;
    }

    /**
     * 设置背景图片
     *
     * @param viewId   控制器资源类型
     * @param drawable 绘图
     */
    public BaseViewHolder setBackgroundDrawable(@IdRes int viewId, @NonNull Drawable drawable) {
        View view = getView(viewId);
        // A null drawable keeps the existing background.
        if (null != drawable) {
            view.setBackground(drawable);
        }
        return this;
    }

    /**
     * 设置文本颜色
     *
     * @param viewId    控制器资源类型
     * @param textColor 文本颜色
     */
    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * 设置透明度
     *
     * @param viewId 控制器资源类型
     * @param value  透明度（0-1）
     */
    public BaseViewHolder setAlpha(@IdRes int viewId, @FloatRange(from = 0.0, to = 1.0) float value) {
        // Expects 0 for transparent to 1 for opaque.
        getView(viewId).setAlpha(value);
        return this;
    }

    /**
     * 设置显示/隐藏控制
     *
     * @param viewId  控制器资源类型
     * @param visible true（显示）/false（隐藏）
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置控制器的tag
     *
     * @param viewId 控制器资源类型
     * @param tag    要设置的对象
     */
    public BaseViewHolder setTag(@IdRes int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * 设置控制器的tag
     *
     * @param viewId 控制器资源类型
     * @param key    键
     * @param tag    对象
     */
    public BaseViewHolder setTag(@IdRes int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }

    /**
     * 设置是否选中
     *
     * @param viewId  控制器资源类型
     * @param checked 是否选中
     */
    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        // The view must implement Checkable, or the assignment throws ClassCastException.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * 设置点击事件
     *
     * @param viewId   控制器资源类型
     * @param listener 点击事件
     */
    public BaseViewHolder setOnClickListener(@IdRes int viewId, @NonNull View.OnClickListener listener) {
        View view = getView(viewId);
        // A null listener leaves any earlier click listener attached, so a recycled row keeps its
        // old handler.
        if (null != listener) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置触摸事件
     *
     * @param viewId   控制器资源类型
     * @param listener 触摸事件
     */
    public BaseViewHolder setOnTouchListener(@IdRes int viewId, @NonNull View.OnTouchListener listener) {
        View view = getView(viewId);
        // Null keeps the previous touch listener.
        if (null != listener) {
            view.setOnTouchListener(listener);
        }
        return this;
    }

    /**
     * 设置长按事件
     *
     * @param viewId   控制器资源类型
     * @param listener 长按事件
     */
    public BaseViewHolder setOnLongClickListener(@IdRes int viewId, @NonNull View.OnLongClickListener listener) {
        View view = getView(viewId);
        // Null keeps the previous long click listener.
        if (null != listener) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }
}
