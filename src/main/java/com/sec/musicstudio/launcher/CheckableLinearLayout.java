/*
 * A LinearLayout that implements Checkable by copying its checked flag onto a child CheckBox with
 * id btcheck, which is looked up in onFinishInflate. setChecked pushes the state to the box only
 * when the value changes, and toggle goes through setChecked.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;

/**
 * Linearlayout implementing checkbox.
 *
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
	
	private boolean checked;
	private CheckBox checkBox;

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		checkBox = (CheckBox) findViewById(R.id.btcheck);
	}

	@Override
	public boolean isChecked() {
	
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// Setting the same value returns early. A real change requires checkBox to be bound
		// already in onFinishInflate.
		if (this.checked != checked) {
			this.checked = checked;
			checkBox.setChecked(this.checked);
			checkBox.setSelected(this.checked);
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
