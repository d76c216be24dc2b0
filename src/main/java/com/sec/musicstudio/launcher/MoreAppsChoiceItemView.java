/*
 * One row of an app list, filled from a Cursor: name, company, an icon dimmed when the app is not
 * installed, and listeners on the detail button. Icons are decoded through an AppIconLoaderThread
 * that the (Context, AttributeSet) constructor starts before inflating the layout; bind fills the
 * row and showEmpty swaps it for a placeholder. finalize asks the loader to stop and waits for it.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.provider.CursorBlobReader;

public class MoreAppsChoiceItemView extends RelativeLayout {
    private ImageView icon;
    private TextView nameView;
    private TextView companyView;
    private TextView detailView;
    Context context;
    View itemView;
    int position;
    private AppIconLoaderThread iconLoader;

    public MoreAppsChoiceItemView(Context context) {
        super(context);
    }

    public MoreAppsChoiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        iconLoader = new AppIconLoaderThread(this.context);
        iconLoader.setPriority(Thread.NORM_PRIORITY);
        startLoading();
        initViews();
    }

    public void startLoading() {
        // Starts the thread only while it is new, since starting a thread twice throws
        // IllegalThreadStateException.
        if(iconLoader.getState() == Thread.State.NEW) {
            iconLoader.start();
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so itemView lookups search the
        // inflated children.
        itemView = inflater.inflate(R.layout.moreapps_editors_choice_item, this, true);
        
        icon = (ImageView) itemView.findViewById(R.id.app_img);
        nameView = (TextView) itemView.findViewById(R.id.app_name);
        companyView = (TextView) itemView.findViewById(R.id.app_company);
        detailView = (TextView) itemView.findViewById(R.id.app_detail);
        // Upper-cases the label defined in the layout.
        String buttonName = detailView.getText().toString();
        detailView.setText(buttonName.toUpperCase());
    }

    public void bind(int pos, Cursor item) {
        this.position = pos;
        // The cursor must be positioned on the row and hold the installed, print_name, company and
        // icon_from columns. An installed value of 1 shows the icon fully opaque; anything else
        // shows it at 0.3.
        if (item.getInt(item.getColumnIndex("installed")) == 1) {
            icon.setAlpha(1.0f);
        } else {
            icon.setAlpha(0.3f);
        }
        nameView.setText(item.getString(item.getColumnIndex("print_name")));
        companyView.setText(item.getString(item.getColumnIndex("company")));

        // Selection lets these labels scroll as a marquee when the layout sets that ellipsize
        // mode.
        nameView.setSelected(true);
        companyView.setSelected(true);

        detailView.setOnClickListener(new DetailClickListener(this, item));
        detailView.setOnTouchListener(new DetailTouchListener(this));

        // Without blob bytes the icon view is not touched, so it keeps whatever it showed before.
        byte[] b = CursorBlobReader.getIconBytes(item);
        if (b != null) {
            iconLoader.loadIcon(b, icon, item.getPosition(), item.getInt(item.getColumnIndex("icon_from")) == 2);
        }
        // Restores every part that showEmpty hid and hides the placeholder.
        this.itemView.findViewById(R.id.editors_choice_item).setVisibility(View.VISIBLE);
        this.itemView.findViewById(R.id.app_img).setVisibility(View.VISIBLE);
        this.itemView.findViewById(R.id.app_name).setVisibility(View.VISIBLE);
        this.itemView.findViewById(R.id.app_company).setVisibility(View.VISIBLE);
        this.itemView.findViewById(R.id.app_detail).setVisibility(View.VISIBLE);
        this.itemView.findViewById(R.id.editors_choice_empty).setVisibility(View.GONE);
    }

    public void showEmpty() {
        this.itemView.findViewById(R.id.app_img).setVisibility(View.GONE);
        this.itemView.findViewById(R.id.app_name).setVisibility(View.GONE);
        this.itemView.findViewById(R.id.app_company).setVisibility(View.GONE);
        this.itemView.findViewById(R.id.app_detail).setVisibility(View.GONE);
        this.itemView.findViewById(R.id.editors_choice_empty).setVisibility(View.VISIBLE);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Sets the loader's stop flag, then blocks until the thread ends.
        iconLoader.stopRequested = true;
        iconLoader.join();
    }
}
