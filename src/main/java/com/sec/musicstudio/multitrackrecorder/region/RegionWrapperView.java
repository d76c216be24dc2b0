/*
 * Layout that shows one chunk's name and its fade-in and fade-out handles over a fade background.
 * bind stores the sheet and chunk and places the handles from the chunk's fade offsets. Handle
 * drags keep the handles at least minFadeWidth apart, and onDragEnded writes their times back to
 * the chunk. Both handle times count from the chunk start, while the chunk stores the fade-out as
 * an offset from its end, so the two are converted as length minus offset. initViews must run
 * before bind, as inflateView does.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.DragListener;
import com.sec.musicstudio.common.view.DraggableImageView;
import com.sec.musicstudio.multitrackrecorder.PlayheadView;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.ZoomListener;
import com.sec.musicstudio.pianoroll.factory.ChunkFactory;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

public class RegionWrapperView extends RelativeLayout implements DragListener,
        ZoomListener 
{
    /**
     * Chunk length cached at bind and replaced by updateFadeTimes. clampFadeTimes, saveFadeOffsets
     * and setFadingViewVisible read this copy, while onDragEnded asks the chunk.
     */
    private float length = 0;

    private ISheet sheet;
    private IChunk chunk;
    private TextView nameView;
    private RegionFadingHandleView fadeOutHandle;
    private RegionFadingHandleView fadeInHandle;
    private RegionFadingBackgroundView fadeBackground;

    private RegionHost listener;

    /**
     * Minimum gap in time units between fade-in and fade-out: twice the fade handle width,
     * converted at the zoom scale in effect when initViews ran. onScaleChanged does not recompute
     * it.
     */
    float minFadeWidth = 0;
    private int trackIndex;

    public RegionWrapperView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public RegionWrapperView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static RegionWrapperView inflateView(Context context)
    {
        RegionWrapperView regionWrapperView = (RegionWrapperView) View.inflate(
                context, R.layout.multitrack_region_wrapper, null);
        regionWrapperView.initViews();
        return regionWrapperView;
    }

    public void initViews()
    {
        nameView = (TextView) findViewById(R.id.region_name);
        fadeInHandle = (RegionFadingHandleView) findViewById(R.id.region_fade_in);
        fadeOutHandle = (RegionFadingHandleView) findViewById(R.id.region_fade_out);
        fadeBackground = (RegionFadingBackgroundView) findViewById(R.id.region_fade_background);
        minFadeWidth = ZoomController.getInstance()
                .toUnits(
                        GlobalResources.getResources().getDimensionPixelSize(
                                R.dimen.chunk_object_fadein_width))
                * 2.0F;
    }

    public void bind(ISheet sheet, IChunk chunk, RegionHost listener,
            int trackIndex)
    {
        this.sheet = sheet;
        this.chunk = chunk;
        // With a null chunk, only sheet and chunk are stored. listener and trackIndex keep their
        // previous values, and the handles are left untouched.
        if (this.chunk != null)
        {
            this.length = this.chunk.getLength();
            this.listener = listener;
            this.trackIndex = trackIndex;
            // The handles are set up before updateBackground, which passes them to the background
            // view.
            setupFadeHandles();
            updateBackground();
        }
    }

    private void setupFadeHandles()
    {
        fadeInHandle.setChunkInfo(this.chunk);
        fadeOutHandle.setChunkInfo(this.chunk);

        fadeInHandle.setType(1);
        fadeOutHandle.setType(2);

        fadeInHandle.setTime(chunk.getFadeInOffset());
        // The fade-out handle time counts from the chunk start, so a length of 1000 with a
        // fade-out offset of 200 places it at 800.
        fadeOutHandle.setTime(chunk.getLength() - chunk.getFadeOutOffset());

        fadeInHandle.addListener(this);
        fadeOutHandle.addListener(this);

        clampFadeTimes();
    }

    private void updateBackground()
    {
        fadeBackground.setup(getContext(), sheet, fadeInHandle, fadeOutHandle,
                trackIndex);
        fadeBackground.initPaints();
        fadeBackground.invalidate();
    }

    public void registerListener()
    {
        // Zoom callbacks reach this view only from this call until unregisterListener.
        ZoomController.getInstance().addListener(this);
    }

    public void unregisterListener()
    {
        ZoomController.getInstance().removeListener(this);
    }

    public void setRegionName(String name, ISheet sheet)
    {
        // Without a bound chunk nothing happens. A null name is replaced by a freshly created one
        // that is also stored in the chunk's "name" extra, while a non-null name is only shown.
        if (this.chunk != null)
        {
            if (name == null)
            {
                this.chunk.setExtra("name",
                        null);
                name = ChunkFactory.createChunkName(getContext(), sheet);
                this.chunk
                        .setExtra("name", name);
            }
            nameView.setText(name);
        }
    }

    @Override
    public void onDragStarted(DraggableImageView who)
    {
        // Only a handle that implements ZoomChangeListener is passed on; any other gives null.
        ZoomChangeListener listener = (who instanceof ZoomChangeListener) ? (ZoomChangeListener) who
                : null;
        // Requires an earlier bind with a non-null chunk, which is where the host is set.
        this.listener.applyRegionState(false, listener);
    }

    @Override
    public void onRefresh()
    {
    }

    @Override
    public void onScaleChanged(float newValue)
    {
        // Each handle is given back its own current time on every scale change; minFadeWidth is
        // left as it was.
        fadeInHandle.updateTime(fadeInHandle.getCurrentTime(), true);
        fadeOutHandle.updateTime(fadeOutHandle.getCurrentTime(), true);
    }

    @Override
    public void onScaleCommitted()
    {
    }

    @Override
    public void onDragEnded(DraggableImageView who)
    {
        ZoomChangeListener listener = (who instanceof ZoomChangeListener) ? (ZoomChangeListener) who
                : null;
        this.chunk.setFadeInOffset(fadeInHandle.getCurrentTime());
        // Uses chunk.getLength() rather than the cached length. A fade-out handle at 800 in a
        // chunk 1000 long stores an offset of 200.
        this.chunk.setFadeOutOffset(this.chunk.getLength()
                - fadeOutHandle.getCurrentTime());
        this.listener.applyRegionState(true, listener);
    }

    @Override
    public void onTranslationChanged(DraggableImageView who)
    {
        // Every source is cast to PlayheadView, so only PlayheadView handles may report here.
        PlayheadView ph = (PlayheadView) who;
        // The gap is measured before any adjustment; if it is below minFadeWidth, the other handle
        // is pushed away. With minFadeWidth 400, dragging fade-in to 700 while fade-out sits at
        // 1000 moves fade-out to 1100.
        float length = fadeOutHandle.getCurrentTime()
                - fadeInHandle.getCurrentTime();
        if (who.equals(fadeInHandle))
        {
            if (length < minFadeWidth)
            {
                fadeOutHandle.setTime((long) (ph.getCurrentTime() + minFadeWidth));
            }
        }
        else if (who.equals(fadeOutHandle))
        {
            if (length < minFadeWidth)
            {
                fadeInHandle.setTime((long) (ph.getCurrentTime() - minFadeWidth));
            }
        }
        // The background redraws on every translation, whether or not a handle was pushed.
        fadeBackground.invalidate();
    }

    public void setFadingViewVisible(boolean visible)
    {
        // Without a sheet nothing changes. Only wave sheets show fades. The handles appear only
        // when requested and when length is at least minFadeWidth, while the background shows for
        // any wave chunk.
        if (sheet != null)
        {
            if (sheet.getMode() == ISheet.MODE_WAVE)
            {
                if (visible && length >= minFadeWidth)
                {
                    fadeInHandle.setVisibility(View.VISIBLE);
                    fadeOutHandle.setVisibility(View.VISIBLE);
                }
                else
                {
                    fadeInHandle.setVisibility(View.GONE);
                    fadeOutHandle.setVisibility(View.GONE);
                }
                fadeBackground.setVisibility(View.VISIBLE);
            }
            else
            {
                fadeInHandle.setVisibility(View.GONE);
                fadeOutHandle.setVisibility(View.GONE);
                fadeBackground.setVisibility(View.GONE);
            }
        }
    }

    public void updateFadeTimes(long length, boolean fadeOut)
    {
        this.length = length;
        setFadingViewVisible(true);
        // fadeOut only decides which handle is placed first.
        if (fadeOut == true)
        {
            fadeOutHandle
                    .setTime((long) (this.length - chunk.getFadeOutOffset()));
            fadeInHandle.setTime(chunk.getFadeInOffset());
        }
        else
        {
            fadeInHandle.setTime(chunk.getFadeInOffset());
            fadeOutHandle
                    .setTime((long) (this.length - chunk.getFadeOutOffset()));
        }
        clampFadeTimes();
    }

    private void clampFadeTimes()
    {
        // Order matters: fade-in is capped at length minus minFadeWidth, fade-out is kept between
        // minFadeWidth and length, and the fade-in floor of 0 comes last, so it wins for short
        // chunks. With length 300 and minFadeWidth 400, a fade-in of 100 is first capped to -100
        // and then raised to 0.
        if (fadeInHandle.getCurrentTime() > this.length - minFadeWidth)
        {
            fadeInHandle.setTime((long) (this.length - minFadeWidth));
        }
        if (fadeOutHandle.getCurrentTime() < minFadeWidth)
        {
            fadeOutHandle.setTime((long) minFadeWidth);
        }
        if (fadeOutHandle.getCurrentTime() > this.length)
        {
            fadeOutHandle.setTime((long) this.length);
        }
        if (fadeInHandle.getCurrentTime() < 0)
        {
            fadeInHandle.setTime(0L);
        }
    }

    public void saveFadeOffsets()
    {
        this.chunk.setFadeInOffset(fadeInHandle.getCurrentTime());
        // Uses the cached length, so after updateFadeTimes the stored fade-out offset follows that
        // new length.
        this.chunk.setFadeOutOffset((long) (this.length - fadeOutHandle
                .getCurrentTime()));
    }

    public int getTrackIndex()
    {
        return this.trackIndex;
    }

    public void showName()
    {
        nameView.setAlpha(1.0f);
        nameView.setVisibility(View.VISIBLE);
    }

    public void fadeOutName()
    {
        // Only fades alpha to 0; visibility stays VISIBLE, and showName sets alpha back to 1.
        nameView.animate().alpha(0.0f)
                .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
                .setDuration(100);
    }
}
