/*
 * Shows a semi-transparent image together with a separate name label that is added to and removed
 * from the same parent as a pair. attachTo must run before detach and before
 * setLayoutParamsForNameView, because it stores the parent and gives the label its layout params.
 * Visibility set on the image is copied to the label. The nested holder carries a region's
 * position, name, bounds, size and payload as plain values.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;

import java.io.Serializable;

public class DummyCloneView extends ImageView {
    /**
     * Inflated with no root, so the label only gets layout params when attachTo adds it to the
     * parent.
     */
    private TextView nameView = (TextView) inflate(getContext(), R.layout.region_clone_name_textview, null);
    private ViewGroup parentView;

    public DummyCloneView(Context context) {
        super(context);
    }

    public void setRegionName(String name) {
        nameView.setText(name);
    }

    public void setNameTranslation(float x, float y) {
        nameView.setTranslationX(x);
        nameView.setTranslationY(y);
    }

    public void attachTo(ViewGroup parentView) {
        this.parentView = parentView;
        // Starts hidden; the override below hides the label at the same time.
        setVisibility(View.GONE);
        setScaleType(ScaleType.FIT_XY);
        setAlpha(0.3f);
        nameView.setAlpha(0.3f);
        // The image is added before the label, so the label is drawn above it.
        parentView.addView(this);
        parentView.addView(nameView);
    }

    public void setLayoutParamsForNameView(int width) {
        // A width of zero or less leaves the label's current width unchanged.
        if (width > 0) {
            ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
                layoutParams.width = width;
                nameView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses the parent stored by attachTo, so it fails if attachTo was never called.
     */
    public void detach() {
        parentView.removeView(nameView);
        parentView.removeView(this);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        nameView.setVisibility(visibility);
    }

    /**
     * The payload is typed Object, so serializing a holder only succeeds if its payload is
     * serializable too.
     */
    public static class DummyCloneViewHolder implements Serializable {
        private Object payload;
        private int position;
        private int top;
        private String name;
        private int size;
        private int left;

        public void setPosition(int position) {
            this.position = position;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBounds(int left, int top) {
            this.left = left;
            this.top = top;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setPayload(Object payload) {
            this.payload = payload;
        }

        public int getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getSize() {
            return size;
        }

        public Object getPayload() {
            return payload;
        }
    }
}
