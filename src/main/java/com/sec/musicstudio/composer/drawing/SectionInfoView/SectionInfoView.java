package com.sec.musicstudio.composer.drawing.SectionInfoView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.ComposeMode;

/**
 * Section title plus progress bar. Both children exist only after onFinishInflate, so the null
 * checks cover calls made before then.
 */
public class SectionInfoView extends RelativeLayout
{
    private TextView textView;
    private SectionProgressView progressView;
    private long startTime, endTime;
    private ComposeMode mode = ComposeMode.Normal;
    private boolean highlighted = false;

    public SectionInfoView(Context context)
    {
        super(context);
    }

    public SectionInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view, so the lookups below find the title and progress
        // children.
        inflater.inflate(R.layout.section_info_view, this, true);

        textView = (TextView) findViewById(R.id.section_info_textview);
        progressView = (SectionProgressView) findViewById(R.id.section_info_progressView);

        // Must stay after both lookups, because updateVisibility uses the children without null
        // checks.
        updateVisibility();
    }

    public TextView getTextView()
    {
        return textView;
    }

    /**
     * Set the text in the section title.
     *
     * @param text to set in the textView
     */
    public void setText(String text)
    {
        if (textView != null)
        {
            textView.setText(text);
        }
    }

    /**
     * @return Current Text in the section info view
     */
    public String getText()
    {
        // Returns null, not an empty string, before inflation.
        return (textView != null) ? textView.getText().toString() : null;
    }

    /**
     * Set the section range; the progress view picks its background by startTime.
     *
     * @param startTime for drawing section bg
     * @param endTime   for drawing section bg
     */
    public void setRange(long startTime, long endTime)
    {
        // Kept here as well as in the progress view, so the range survives even when the progress
        // view is missing.
        this.startTime = startTime;
        this.endTime = endTime;

        if (progressView != null)
        {
            progressView.setRange(startTime, endTime);
        }
    }

    /**
     * Set ComposeMode and Update visibility
     *
     * @param mode to set
     */
    public void setMode(ComposeMode mode)
    {
        // Visibility is refreshed only when the mode actually changes, so repeated calls do
        // nothing.
        if (this.mode != mode)
        {
            this.mode = mode;
            updateVisibility();
        }
    }

    private void updateVisibility()
    {
        textView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Set color and typeface of the section title
     *
     * @param focused whether the section is focused (bold title)
     */
    public void setTextColor(boolean focused)
    {
        if (textView != null)
        {
            // The title color is the same whether focused or not; only the typeface changes.
            String color = "#fafafa";
            textView.setTextColor(Color.parseColor(color));
            if (focused)
            {
                Typeface boldFont = Typeface.create("sec-roboto-condensed", Typeface.BOLD);
                textView.setTypeface(boldFont);
            }
            else
            {
                Typeface regularFont = Typeface.create("sec-roboto-condensed", Typeface.NORMAL);
                textView.setTypeface(regularFont);
            }
        }
        if (progressView != null)
        {
            // Focus change also makes the progress view rebuild its bitmaps and redraw.
            progressView.setFocused(focused);
        }
    }

    public void setProgress(long progress)
    {
        if (progressView != null)
        {
            progressView.setProgress(progress);
        }
    }

    /**
     * Update progress
     *
     * @param progressTime absolute time position in project
     */
    public void setProgressTime(long progressTime)
    {
        setProgress(progressTime);
    }

    /**
     * Change section to highlighted state
     *
     * @param progressTime absolute time position in project
     */
    public void highlight(long progressTime)
    {
        // The flag is set before setProgress because setHighlighted does not redraw. The redraw
        // comes from setProgress, but only on a state change or while progressing.
        highlighted = true;
        if (progressView != null)
        {
            progressView.setHighlighted(highlighted);
        }
        setProgress(progressTime);
    }

    /**
     * Change section to unhighlighted state
     *
     * @param progressTime absolute time position in project
     */
    public void unhighlight(long progressTime)
    {
        // Same order as highlight: set the flag first, then let setProgress trigger any redraw.
        highlighted = false;
        if (progressView != null)
        {
            progressView.setHighlighted(highlighted);
        }
        setProgress(progressTime);
    }

    /**
     * @return if highlighted
     */
    public boolean isHighlighted()
    {
        return highlighted;
    }
}
