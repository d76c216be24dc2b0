/*
 * A relative layout that reads and forwards checked state to one descendant, named by the custom
 * "checkable" attribute, so the whole layout can serve as a Checkable while a child widget holds
 * the state.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    Checkable checkableChild;
    final String resourceNamespace = "http://schemas.android.com/apk/res-auto";
    final String checkableAttrName = "checkable";
    /**
     * Resource id taken from the app namespace attribute, defaulting to 0 when the attribute is
     * absent.
     */
    int checkableId;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkableId = attrs.getAttributeResourceValue(resourceNamespace, checkableAttrName, 0);
    }

    @Override
    public void setChecked(boolean checked) {
        // The child is looked up again on every call instead of being cached, so the field only
        // holds the latest lookup; a view with that id that is not Checkable makes the cast throw
        // ClassCastException.
        checkableChild = (Checkable) this.findViewById(checkableId);
        if (checkableChild != null) {
            checkableChild.setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        checkableChild = (Checkable) this.findViewById(checkableId);
        // With no matching child the layout reports itself as unchecked.
        if (checkableChild == null) {
            return false;
        }

        return checkableChild.isChecked();
    }

    @Override
    public void toggle() {
        checkableChild = (Checkable) this.findViewById(checkableId);
        if (checkableChild != null) {
            checkableChild.toggle();
        }
    }
}
