/*
 * Keeps a row's vertical button list scrolled to the button of that row's current section each
 * time the scroll view is laid out. The button's y offset is its index times the button size plus
 * its bottom margin. If that offset lies inside the window that starts at the row's stored index
 * and spans the view's height, the window start is kept; otherwise the view jumps to the button.
 */
package com.sec.musicstudio.composer.drawing;

import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.drawing.SectionInfoView.SectionListItem;
import com.sec.musicstudio.composer.state.ComposeContext;

import java.util.List;

class LayoutChangeScroller implements View.OnLayoutChangeListener {
    final SectionListAdapter adapter;
    final SectionViewHolder holder;

    LayoutChangeScroller(SectionListAdapter adapter, SectionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        // A position of -1 means the holder is not bound to an item, and the list lookups below
        // would fail.
        if (holder.getAdapterPosition() == -1) {
            return;
        }
        List list = this.adapter.getSections();
        if (list == null) {
            return;
        }
        ComposeContext section = (ComposeContext) list.get(holder.getAdapterPosition());
        // The child at the section id is the button for that section, because the adapter adds one
        // button per section index, in order.
        View listItem = holder.sectionList.getChildAt(section.getId());
        if (listItem == null || !(listItem instanceof SectionListItem)) {
            return;
        }
        // The same square size and bottom margin that the adapter gives each button view: with a
        // 40 px button, an 8 px margin and id 3, buttonY is 144.
        int buttonY = (adapter.context.getResources()
                .getDimensionPixelSize(R.dimen.composer_drawing_view_section_list_item_w)
                + adapter.context.getResources().getDimensionPixelSize(
                        R.dimen.composer_drawing_view_section_list_item_margin_b))
                * section.getId();
        // The window start is read from the row's color index value, and the window spans the
        // scroll view's current height.
        int yStart = ((SectionRow) this.adapter.sections.get(holder.getAdapterPosition()))
                .getColorIndex();
        int yEnd = yStart + holder.scrollView.getHeight();
        if (yStart <= buttonY && buttonY <= yEnd) {
            holder.scrollView.setScrollY(yStart);
        } else {

            holder.scrollView.setScrollY(buttonY);
        }
    }
}
