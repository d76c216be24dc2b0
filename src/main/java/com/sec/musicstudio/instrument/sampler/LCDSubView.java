/*
 * Shows one inflated layout at a time for the sampler's LCD area and binds its child views to the
 * sampler, the preview player and the slot registry. setSubViewMode picks a layout, and
 * attachSubView stops previews through setBusy, binds every child view it finds in initViews, and
 * only then swaps the shown children. Slot selection, playback, ADSR edits and crop labels all
 * work on the selected slot kept in the SampleSlotRegistry singleton. They reach the sampler,
 * player and activity through a weakly held SamplerScreen, and those lookups return null until
 * setLCDSubViewSupporter is called. Sample previews pass through previewQueue and previewList,
 * which togglePlayback, setBusy and refreshView drain or clear.
 */
package com.sec.musicstudio.instrument.sampler;

import com.sec.soloist.doc.iface.ISampler$Mode;
import com.sec.soloist.doc.iface.ISampleSlot$Parameter;
import android.animation.Animator;
import android.app.Fragment;
import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.DimlessDialog;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.multitrackrecorder.bottompanel.TimeFormatter;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.IPreviewListener$PreviewParams;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/*  Sampler LCD sub view
 * 
 *  Inflates one layout per mode (select, save, crop, ADSR, recording, station)
 */
public class LCDSubView extends FrameLayout implements SamplerHost, WaveEditHost, RecordingCallback, 
    SamplerSlotCallback, SamplerUiCallback 
{
    static final String logTag = "br:l " + LCDSubView.class.getSimpleName();

    DimlessDialog loadingDialog;

	private View sampleBgContainer;
	
	/**
	 * Maps slot index 0..3 to that slot's name TextView; initViews fills it and onRecordingSaved
	 * reads it to show a newly saved sample's path.
	 */
	private SparseArray<TextView> sampleNameViews = new SparseArray<TextView>();
	
	private ADSRView adsrView;
	private SaveView saveView;
	private TextView adsrResetButton;
	/**
	 * Starts at -1, so the first setSubViewMode call with any of 0..5 inflates a layout;
	 * setupWaveArea also checks it for 0 to lay wave areas out as thumbnails.
	 */
	private int subViewMode = -1;

	/**
	 * Pixel sizes read from resources in initViews; the thumbnail geometry in setupWaveArea and
	 * startWaveOpenAnimation is built from these three.
	 */
	private float waveformWidth;
	private float waveAreaWidth;
	private float waveformMarginLeft;
	/**
	 * Recomputed before each use from lcdWidth and the sizes above, so they always match the
	 * current resources.
	 */
	private float leftOffset;
	private float cropOffset;
	/**
	 * scaleRatio shrinks a full-width wave area to thumbnail width; pivotScale is 1 / (1 -
	 * scaleRatio) and turns a wanted on-screen left edge into a pivot. For example, widths of 100
	 * and 400 give scaleRatio 0.25 and pivotScale about 1.333.
	 */
	private float scaleRatio;
	private float pivotScale;
	private View sub_view;
	private RecordingView recordingView;
	private TextView recordingTimeView;
	private TextView startTimeView;
	private TextView endTimeView;
	private SamplerWaveArea cropWaveArea;
	private SamplerPlayWaveArea adsrWaveArea;
	private SamplerPlayWaveArea sampleArea1;
	private SamplerPlayWaveArea sampleArea2;
	private SamplerPlayWaveArea sampleArea3;
	private SamplerPlayWaveArea sampleArea4;

	private ImageView loopmasterButton;
	private Button userButton;
	private Button filesButton;
	private CropView cropView;

	/**
	 * Read once when the view is constructed; all centring maths measures from this width.
	 */
	private int lcdWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.sampler_lcd_w);
	private StationView stationView;
	private ArrayList<Float> adsrValues = new ArrayList<Float>();
	private View defaultNamePlayContainer;
	/**
	 * Raw WeakReference to the owning SamplerScreen; each getter casts get() and returns null when
	 * it was never set or has been cleared.
	 */
	private WeakReference supporterRef;
	
	/**
	 * Gets message 0 posted 40 ms after a slot load reports 0 percent, and message 1 when the load
	 * ends either way; see onSlotSaved.
	 */
	Handler handler = new LcdProgressHandler(this);
	/**
	 * elapsedRealtime of the last 0 percent progress report; later reports are timed against it.
	 */
	long lastProgressTime = 0l;
	
	/**
	 * Preview selections waiting to load, added in order by queuePreview and taken one per idle
	 * toggle in togglePlayback.
	 */
	private Queue<SampleSelection> previewQueue = new LinkedList<SampleSelection>();
	/**
	 * Copy of the queued selections, taken once the slot 3 preview is queued; setBusy and
	 * togglePlayback read it at the selected slot's index, so entries are expected in slot order.
	 */
	private List<SampleSelection> previewList = new ArrayList<SampleSelection>();

	public LCDSubView(Context context) {
		super(context);
	}
	
	public LCDSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
		
	/**
	 * Pressed feedback for the four sample wave areas, which also have the shared click listener.
	 */
	private OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				v.setAlpha(1.0f);
			else
				v.setAlpha(0.6f);
			
			// Returning false lets the click listener still run. Any action other than ACTION_UP
			// or ACTION_CANCEL dims the view to 0.6.
			return false;
		}
	};
	
	/**
	 * Shared by the sample areas, play buttons and station buttons; onAction forwards to
	 * handleClick, and the analytics label is only set for the four sample-area ids, so every
	 * other id gets null.
	 */
	private View.OnClickListener clickListener = new AbstractClickListener() {
		@Override
		public void onAction(View view) {
			handleClick(view);
		}
		
		@Override
		protected EventData getEventData(View view) {
			EventData eventData = null;
			switch (view.getId()) {
			case R.id.select_sample1: eventData = new EventData("a");
				break;
			case R.id.select_sample2: eventData = new EventData("b");
				break;
			case R.id.select_sample3: eventData = new EventData("c");
				break;
			case R.id.select_sample4: eventData = new EventData("d");
				break;
			}
			return eventData;
		}
	};
	
    /**
     * Sample-area clicks select that slot and set the activity's session code; play buttons play a
     * slot once. The activity is looked up before the switch but used only by the four select
     * cases.
     */
    public void handleClick(View v) {
        final SamplerActivity activity = getActivity();
        switch (v.getId()) {
            case R.id.select_sample1:
            	selectSample(0);
            	activity.setSessionCode("172");
            	break;

            case R.id.select_sample2:
            	selectSample(1);
            	activity.setSessionCode("172");
            	break;

            case R.id.select_sample3:
            	selectSample(2);
            	activity.setSessionCode("172");
            	break;

            case R.id.select_sample4:
            	selectSample(3);
            	activity.setSessionCode("172");
            	break;
            	
            case R.id.sample_play_btn1:
            	playSample(0);
            	break;
            case R.id.sample_play_btn2:
            	playSample(1);
            	break;
            case R.id.sample_play_btn3:
            	playSample(2);
            	break;
            case R.id.sample_play_btn4:
            	playSample(3);
            	break;
           
            // The three station buttons act as one group: the clicked one is selected and the
            // other two are cleared, after the station view is switched to 1, 2 or 3.
            case R.id.station_Loopmaster_btn:{
                setStationMode(1);
                v.setSelected(true);
                userButton.setSelected(false);
                filesButton.setSelected(false);
                break;
            }
            case R.id.station_user_btn: {
                setStationMode(2);
                v.setSelected(true);
                loopmasterButton.setSelected(false);
                filesButton.setSelected(false);
                break;
            }
            case R.id.station_files_btn: {
                setStationMode(3);
                v.setSelected(true);
                loopmasterButton.setSelected(false);
                userButton.setSelected(false);
                break;
            }
        }
    }
	
	/**
	 * Acts only when the mode changes, so calling again with the current mode keeps the current
	 * view and its state. Modes 0 to 5 map to the select, save, crop, ADSR, record and station
	 * layouts.
	 */
	public void setSubViewMode(int subMode){
		if(subViewMode!= subMode) {
			subViewMode= subMode;
			int resourceID= -1;
			switch (subMode) {
				case 0:
					resourceID= R.layout.sampler_default_select_view;
					break;
				case 1:
					resourceID= R.layout.sampler_save_main;
					break;
				case 2:
					resourceID= R.layout.sampler_crop_main;
					break;
				case 3:
					resourceID= R.layout.sampler_adsr_main;
					break;
				case 4:
					resourceID= R.layout.sampler_record_main;
					break;
				case 5:
					resourceID= R.layout.sampler_station_main;
					break;
					default:
						break;
				}
			// Any other mode empties the frame, but sub_view keeps the earlier layout, so a later
			// attachSubView shows that layout again.
			if (resourceID == -1) {
				removeAllViews();
			} else {
				// Inflated without a parent, so the root's layout_ attributes are dropped and
				// addView gives it FrameLayout's default match-parent params.
				sub_view= View.inflate(getContext(), resourceID, null);
				attachSubView();
			}
		}
	}
	
	/**
	 * The order matters: setBusy stops preview playback first, then initViews binds and resets the
	 * detached view, and only then are the old children replaced. Calling this again rebinds the
	 * same view, adding its listeners again.
	 */
	public void attachSubView(){
		if(sub_view!=null) {
			setBusy(true);
			initViews(sub_view);
			removeAllViews();
	        addView(sub_view);
		}
	}
	
	@Override
	public void setBusy(boolean busy) {
		SamplerPlayer player = getPlayer();
		if (player != null) {
			previewQueue.clear();
			player.stopSamples(busy);
			if (SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
				if (previewList != null && previewList.size() > SampleSlotRegistry.getInstance().getSelectedSlot()) {
					SampleSelection selection = previewList.get(SampleSlotRegistry.getInstance().getSelectedSlot());
					if (selection != null) {
						player.loadSamples(selection.getSamples(), selection.getInfo(), false);
						previewList.clear();
					}
				}
			}
		}
	}
	
	
	/**
	 * One method serves all six layouts: each id is looked up, and ids the current layout lacks
	 * come back null and their setup is skipped. The geometry is read first because setupWaveArea
	 * uses it for the thumbnails.
	 */
	private void initViews(View v){
		waveformWidth =
	                getResources().getDimensionPixelSize(R.dimen.sampler_lcd_default_waveform_w);
		waveAreaWidth = getResources().getDimensionPixelSize(R.dimen.sampler_wave_area_w);
		waveformMarginLeft = 
	                getResources().getDimensionPixelSize(R.dimen.sampler_lcd_default_waveform_margin_l);
		// Needs waveformWidth to be smaller than waveAreaWidth; equal widths make pivotScale
		// divide by zero and give infinity.
		scaleRatio = waveformWidth / waveAreaWidth;
		pivotScale = 1.0f / (1.0f - scaleRatio);
		
		sampleBgContainer = v.findViewById(R.id.select_sample_bg_container);
		// Each tab background is multiplied by its slot colour, with slotColors indexed 0 to 3 in
		// slot order.
		View sampleTab1 = v.findViewById(R.id.select_sample1_bg);
        if (sampleTab1 != null) 
            applyTint(sampleTab1, SampleSlotRegistry.slotColors[0]);
        View sampleTab2 = v.findViewById(R.id.select_sample2_bg);
        if (sampleTab2 != null) 
            applyTint(sampleTab2, SampleSlotRegistry.slotColors[1]);
        View sampleTab3 = v.findViewById(R.id.select_sample3_bg);
        if (sampleTab3 != null) 
            applyTint(sampleTab3, SampleSlotRegistry.slotColors[2]);
        View sampleTab4 = v.findViewById(R.id.select_sample4_bg);
        if (sampleTab4 != null) 
            applyTint(sampleTab4, SampleSlotRegistry.slotColors[3]);
        // Each sample area gets the shared click and touch listeners and is bound to its slot and
        // colour; in mode 0 setupWaveArea also shrinks it into its thumbnail position.
        sampleArea1 = (SamplerPlayWaveArea) v.findViewById(R.id.select_sample1);
        if (sampleArea1 != null) {
        	sampleArea1.setOnClickListener(clickListener);
        	sampleArea1.setOnTouchListener(touchListener);
            setupWaveArea(sampleArea1, false, 0, SampleSlotRegistry.slotColors[0]);
        }
        
        sampleArea2 = (SamplerPlayWaveArea) v.findViewById(R.id.select_sample2);
        if (sampleArea2 != null) {
        	sampleArea2.setOnClickListener(clickListener);
        	sampleArea2.setOnTouchListener(touchListener);
            setupWaveArea(sampleArea2, false, 1, SampleSlotRegistry.slotColors[1]);
        }
        
        sampleArea3 = (SamplerPlayWaveArea) v.findViewById(R.id.select_sample3);
        if (sampleArea3 != null) {
        	sampleArea3.setOnClickListener(clickListener);
        	sampleArea3.setOnTouchListener(touchListener);
            setupWaveArea(sampleArea3, false, 2, SampleSlotRegistry.slotColors[2]);
        }
        
        sampleArea4 = (SamplerPlayWaveArea) v.findViewById(R.id.select_sample4);
        if (sampleArea4 != null) {
        	sampleArea4.setOnClickListener(clickListener);
        	sampleArea4.setOnTouchListener(touchListener);
            setupWaveArea(sampleArea4, false, 3, SampleSlotRegistry.slotColors[3]);
        }

        // Each name view is registered under its slot index so later saves can update it, and it
        // shows the path of the sample already stored for that slot.
        View sampleName1 = v.findViewById(R.id.sample_name_textview1);
        if (sampleName1 != null) {
            sampleNameViews.append(0, (TextView) sampleName1);
            SampleInfo sample = SampleSlotRegistry.getInstance().getSampleBySlot(0);
            if (sample != null) {
            	((TextView) sampleName1).setText(sample.getPath());
            }
        }
        
        View sampleName2 = v.findViewById(R.id.sample_name_textview2);
        if (sampleName2 != null) {
            sampleNameViews.append(1, (TextView) sampleName2);
            SampleInfo sample = SampleSlotRegistry.getInstance().getSampleBySlot(1);
            if (sample != null) {
            	((TextView) sampleName2).setText(sample.getPath());
            }
        }
        
        View sampleName3 = v.findViewById(R.id.sample_name_textview3);
        if (sampleName3 != null) {
            sampleNameViews.append(2, (TextView) sampleName3);
            SampleInfo sample = SampleSlotRegistry.getInstance().getSampleBySlot(2);
            if (sample != null) {
            	((TextView) sampleName3).setText(sample.getPath());
            }
        }
        
        View sampleName4 = v.findViewById(R.id.sample_name_textview4);
        if (sampleName4 != null) {
            sampleNameViews.append(3, (TextView) sampleName4);
            SampleInfo sample = SampleSlotRegistry.getInstance().getSampleBySlot(3);
            if (sample != null) {
            	((TextView) sampleName4).setText(sample.getPath());
            }
        }
        
        defaultNamePlayContainer = v.findViewById(R.id.default_name_play_container);

        // Play buttons only need the click listener; handleClick maps each one to a slot index.
        View samplePlayBtn1 = v.findViewById(R.id.sample_play_btn1);
        if (samplePlayBtn1 != null) {
        	samplePlayBtn1.setOnClickListener(clickListener);
        }
        View samplePlayBtn2 = v.findViewById(R.id.sample_play_btn2);
        if (samplePlayBtn2 != null) {
        	samplePlayBtn2.setOnClickListener(clickListener);
        }
        View samplePlayBtn3 = v.findViewById(R.id.sample_play_btn3);
        if (samplePlayBtn3 != null) {
        	samplePlayBtn3.setOnClickListener(clickListener);
        }
        View samplePlayBtn4 = v.findViewById(R.id.sample_play_btn4);
        if (samplePlayBtn4 != null) {
        	samplePlayBtn4.setOnClickListener(clickListener);
        }
        
        // The crop and ADSR wave areas follow the selected slot and get -1 as the tint, which
        // leaves them untinted.
        cropWaveArea = (SamplerWaveArea) v.findViewById(R.id.crop_wave_area_layout);
        if (cropWaveArea != null)
            setupWaveArea(cropWaveArea, false, SampleSlotRegistry.getInstance().getSelectedSlot(), -1);

        adsrWaveArea = (SamplerPlayWaveArea) v.findViewById(R.id.adsr_wave_area_layout);
        if (adsrWaveArea != null)
            setupWaveArea(adsrWaveArea, false, SampleSlotRegistry.getInstance().getSelectedSlot(), -1);
        
        
        recordingView = (RecordingView) v.findViewById(R.id.recording_view);
        if (recordingView != null)
            recordingView.setRecordingViewSupporter(this);
        
        // Coloured like the selected slot; with no selection (-1) the colour is skipped, because
        // -1 is not a valid index into slotColors.
        recordingTimeView = (TextView) v.findViewById(R.id.recoding_time);
        if (recordingTimeView != null) {
            int slotId = SampleSlotRegistry.getInstance().getSelectedSlot();
            if (slotId != -1)
                recordingTimeView.setTextColor(getResources().getColor(SampleSlotRegistry.slotColors[slotId]));
        }

        
        startTimeView = (TextView) v.findViewById(R.id.start_time);
        endTimeView = (TextView) v.findViewById(R.id.end_time);

        // Both views pull the selected slot's stored crop range and envelope from the sampler when
        // the layout is built.
        cropView = (CropView) v.findViewById(R.id.crop_view);
        updateCropView();
        adsrView = (ADSRView) v.findViewById(R.id.adsr_view);
        if (adsrView != null) {
        	adsrView.setIADSRViewSupporter(this);
        	updateAdsrView();
        }
        
        // Hidden until setSlotGain changes a value; a click restores the envelope captured by
        // updateAdsrView.
        adsrResetButton = (TextView) v.findViewById(R.id.adsr_reset_btn);
        if (adsrResetButton != null) {
        	adsrResetButton.setVisibility(View.GONE);
        	adsrResetButton.setOnClickListener(new AbstractClickListener(){

				@Override
				public void onAction(View v) {
					resetAdsr();
				}
        	});
        }
        
        initStationButtons(v);
        
        // The station view starts on station 1, which matches the loop button initStationButtons
        // selects, and then the selected slot's sample is loaded for preview.
        stationView = (StationView) v.findViewById(R.id.sampler_lcd_station_area);
        if (stationView != null) {
            stationView.setIStationViewSupporter(this);
            stationView.setStation(1, getActivity());
            previewSelected();
        }
        	
        // Without a save view, the soft keyboard is hidden when the activity reports it was
        // recently paused.
        saveView = (SaveView) v.findViewById(R.id.save_view);
        if (saveView != null) {
            saveView.setSaveViewSupporter(this);
            saveView.updateSaveName();
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (getActivity().wasRecentlyPaused()) {
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        // Each newly bound layout starts idle: recording stopped, player stopped and both preview
        // lists emptied.
        resetView();
        
	}

	/**
	 * Uses the selected sample's getName() as the input file with no BPM change (-1, -1). It skips
	 * the slot's temporary recording file and any file that does not exist, and loads with false
	 * as the last argument.
	 */
	public void previewSelected() {
		SampleInfo sample = SampleSlotRegistry.getInstance().getSelectedSample();
		SamplerPlayer player = getPlayer();
	    if (sample != null && player != null) {
	    	final List<IPreviewListener$PreviewParams> samples = new ArrayList<IPreviewListener$PreviewParams>();
            IPreviewListener$PreviewParams params = new IPreviewListener$PreviewParams();
            params.inputFile = sample.getName();
            
            File file = new File(params.inputFile);
            // The temporary name is the localized sample string plus the slot number and ".wav",
            // for example " 1.wav" after it for slot 0; with no activity the name is null and the
            // text compared is "null.wav".
            if (!params.inputFile.equals(getRecordingTempFileName() + ".wav") && file.exists()) {
            
	            params.originalBpm = -1;
	            params.desiredBpm = -1;
	            samples.add(params);
	            
	        	player.loadSamples(samples, sample, false);
	        }
	            
        }
	}

	/**
	 * The supporter and tint are set even when no slot is selected; the range is copied only when
	 * both a sampler and the selected slot exist.
	 */
	public void updateCropView() {
    	if (cropView != null) { 
    		cropView.setICropViewSupporter(this);
    		cropView.refreshTint();
	    	ISampler sampler = getSampler();
    		if (sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
	    		ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
	 	        if (slot != null) {
	 	        	Log.d(logTag, "Crop start : " + slot.getCropStart() + ", end : " + slot.getCropEnd());
	 	        	cropView.setRange(slot.getCropStart(), slot.getCropEnd());
	 	        }
	    	}
	    }
	}

	

    /**
     * colorRes is a colour resource id; the background drawable is multiplied by that colour in
     * place, and a view without a background is left as it is.
     */
    public void applyTint(View view, int colorRes) {
        int tintColor = getResources().getColor(colorRes);
        
        Drawable background = view.getBackground();
        if (background != null) {
			background.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
			view.setBackground(background);
		}
    }
	
	@Override
	public void updateZoom(float zoomIn, float panH, boolean updateTime, boolean useSlot) {
		int spacer = getResources().getDimensionPixelSize(R.dimen.sampler_crop_time_text_margin_lr);
		int textMargin = getResources().getDimensionPixelOffset(R.dimen.sampler_record_time_text_offset);
		// A negative start position is treated as 0 so it cannot convert to a negative time.
		if(zoomIn<0)
			zoomIn= 0;
		// Does nothing unless all three time views exist in the current layout.
		if (endTimeView != null && startTimeView != null && recordingTimeView != null) {
			if (useSlot) {
				if (updateTime) {
					updateRecordingTime();
				}
		    	ISampler sampler = getSampler();
		    	if (sampler != null) {
		    		ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
		    		if (slot != null) {
		    			startTimeView.setText(TimeFormatter.formatSecondsMillis(slot.getCropStart()));
		    			endTimeView.setText(TimeFormatter.formatSecondsMillis(slot.getCropEnd()));
		    		}
		    	}
			} else {
				// Pixel positions are turned into sample positions by cropView before formatting;
				// the length label shows end minus start.
				startTimeView.setText(TimeFormatter.formatSecondsMillis(cropView.pixelsToSamples(zoomIn)));
				endTimeView.setText(TimeFormatter.formatSecondsMillis(cropView.pixelsToSamples(panH)));
				if (updateTime) {
					recordingTimeView.setText(TimeFormatter.formatSecondsMillis(cropView.pixelsToSamples(panH) - cropView.pixelsToSamples(zoomIn)));
				}
			}
			// The start label sits textMargin to the left of the start handle, and the end label's
			// right edge sits textMargin to the right of the end handle.
			float startTextX = zoomIn - textMargin;
			float endTextX = panH + textMargin;
			
			startTimeView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			endTimeView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Only the start label's measured width is read, and it is used as the width of both
			// labels in the checks below.
			int endMeasX = startTimeView.getMeasuredWidth();
			// The end label must stay left of the recording time view; while that view is still at
			// x 0, a limit is worked out from lcdWidth minus two margins and the label width.
			float maxTextEndX = recordingTimeView.getX();
			if (maxTextEndX == 0) {
			    maxTextEndX = lcdWidth - getResources().getDimensionPixelSize(R.dimen.sampler_record_time_text_margin_lr) - getResources().getDimensionPixelSize(R.dimen.sampler_crop_area_margin_lr) - endMeasX;
			}
			if (startTextX < 0) 
				startTextX = 0;
			// For example, a limit of 500, spacer 10 and end x 520 pull the end x back to 490.
			if (maxTextEndX < endTextX + spacer)
				endTextX = maxTextEndX - spacer;
			// The start label must leave room for the spacer and two label widths before the end
			// x; with end 490, spacer 10 and width 60, start is capped at 360.
			if (startTextX > endTextX - spacer - endMeasX - endMeasX)
				startTextX = endTextX - spacer - endMeasX - endMeasX;
			if (startTextX < 0) 
				startTextX = 0;
			// Translated so that the end label's right edge lands on endTextX.
			endTimeView.setTranslationX(endTextX - endMeasX);	
			// Once the end label has a real position, a start label within one width plus spacer
			// of its left edge is pushed left. For example, end left 430 against start 380 gives
			// 430 - 70 = 360.
			if (endTimeView.getX() != 0 && endTextX - endMeasX <= startTextX + spacer + endMeasX) {
				startTextX = endTextX - endMeasX - (endMeasX + spacer);
			}
			startTimeView.setTranslationX(startTextX);
		}
	}

	/**
	 * The loop button starts selected to match the station 1 that initViews sets up.
	 */
	private void initStationButtons(View v){
		  loopmasterButton = (ImageView)v.findViewById(R.id.station_Loopmaster_btn);
		if (loopmasterButton != null) {
		  loopmasterButton.setOnClickListener(clickListener);
		  loopmasterButton.setSelected(true);
		}
		 
		  userButton = (Button)v.findViewById(R.id.station_user_btn);
		if (userButton != null) {
		  userButton.setOnClickListener(clickListener);
		}

		  filesButton = (Button)v.findViewById(R.id.station_files_btn);
		if (filesButton != null) {
		  filesButton.setOnClickListener(clickListener);
		}
	}
	
	/**
	 * Reloads the selected sample for preview only when the station layout is active, and asks any
	 * recording view to redraw its wave.
	 */
	public void onShow() {
        if (stationView != null) {
            previewSelected();
        }
        if (recordingView != null) {
            recordingView.scheduleWaveRefresh();
        }
    }
	
	/**
	 * Stops recording, stops the player, empties both preview lists and resets the station view,
	 * if there is one.
	 */
	public void resetState() {
		resetView();
		if (previewQueue != null) {
			previewQueue.clear();
		}
		if (previewList != null) {
			previewList.clear();
		}
		if(stationView!=null)
        stationView.reset();
  	}
	
	public void stopStation() {
	    if(stationView!=null)
        stationView.stop();
    }
	
	/**
	 * Station numbers 1 to 3 come from the station buttons in handleClick; nothing changes without
	 * both an activity and a station view.
	 */
	public void setStationMode(int station_mode) {
        final SamplerActivity activity = getActivity();
        if (activity != null && stationView!=null) {
            stationView.setStation(station_mode, activity);
        }
    }
	
	/**
	 * Does nothing unless the save layout is shown.
	 */
	public void setSaveViewVisible(boolean visible) {
		if (saveView != null) {
			saveView.showKeyboard(visible);
		}
	}
	
	public void setSaveViewEnabled(boolean enabled) {
		if (saveView != null) {
			saveView.layoutWaveArea(enabled);
		}
	}
	
	
	/**
	 * One-shot playback of slot 0..3 on the sampler; nothing happens without a sampler.
	 */
	private void playSample(int id){
		ISampler mSampler= getSampler();
		if(mSampler!=null){
			mSampler.getSampleSlot(id).playOnce();
		}
	}
	
	/**
	 * The registry selection is stored even without a sampler. With one, one-shot playback is
	 * stopped on all four slots, the sampler is set to SINGLE mode on this slot, and the chosen
	 * wave area widens while the other three are hidden.
	 */
	private void selectSample(int id){
		SampleSlotRegistry.getInstance().setSelectedSlot(id);
		ISampler mSampler= getSampler();
		if(mSampler!=null && id!=-1){
			for(int i= 0; i<4;i++)
				mSampler.getSampleSlot(i).stopOncePlayback();
			mSampler.setMode(ISampler$Mode.SINGLE);
			mSampler.setSingleModeSlot(mSampler.getSampleSlot(id));
			
			switch(id){
			case 0:
			    startWaveOpenAnimation(sampleArea1, id);
				sampleArea2.setVisibility(View.GONE);
				sampleArea3.setVisibility(View.GONE);
				sampleArea4.setVisibility(View.GONE);
				break;
			case 1:
				startWaveOpenAnimation(sampleArea2, id);
				sampleArea1.setVisibility(View.GONE);
				sampleArea3.setVisibility(View.GONE);
				sampleArea4.setVisibility(View.GONE);			
				break;
			case 2:
				startWaveOpenAnimation(sampleArea3, id);
				sampleArea1.setVisibility(View.GONE);
				sampleArea2.setVisibility(View.GONE);
				sampleArea4.setVisibility(View.GONE);
				break;
			case 3:
                startWaveOpenAnimation(sampleArea4, id);
                sampleArea1.setVisibility(View.GONE);
                sampleArea2.setVisibility(View.GONE);
                sampleArea3.setVisibility(View.GONE);
                break;
			}

		}
	}

    /**
     * Keeps the thumbnail's left edge fixed with the same pivot setupWaveArea used, then scales X
     * up to 1 over 200 ms, so the thumbnail grows into the full wave area. Meanwhile the name and
     * play row fades out and the tab backgrounds are hidden. When the animation ends,
     * onSlotPlayChanged is called with id 4 and true.
     */
    private void startWaveOpenAnimation(SampleWaveView waveArea, int id) {
        Log.d(logTag, "doWaveOpenAnimation id " + id);
        leftOffset = (lcdWidth - waveformWidth * 4 - waveformMarginLeft * 3) / 2;
        cropOffset = (lcdWidth - waveAreaWidth) / 2;
        waveArea.setPivotX(pivotScale * (leftOffset - cropOffset + (waveformWidth + waveformMarginLeft) * id));

        if (defaultNamePlayContainer != null) { 
        	defaultNamePlayContainer.animate().setDuration(200).setInterpolator(new DecelerateInterpolator()).alpha(0f).setListener(null).start();
        }
        
        if (sampleBgContainer != null) {
            sampleBgContainer.setVisibility(View.GONE);
        }

        waveArea.animate()
        	.setDuration(200)
        	.scaleX(1.0f)
        	.setInterpolator(new DecelerateInterpolator())
        	.setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) { }
				
				@Override
				public void onAnimationEnd(Animator animation) { 
					Log.d(logTag, "changeLCDSampleIdToEdit onAnimationEnd");
                    onSlotPlayChanged(4, true); 
				}	
				
				@Override
				public void onAnimationCancel(Animator animation) { }
				
				@Override
				public void onAnimationRepeat(Animator animation) { }
        	});
      }

	/**
	 * Returns the localized sample string with the slot number (selected index plus one) appended,
	 * the bare string with no selection, or null without an activity.
	 */
	@Override
	public String getRecordingTempFileName() {
		final SamplerActivity activity = getActivity();
		String tempName = null;
    	if (activity != null) {
    		tempName = activity.getString(R.string.sample);
    	    switch (SampleSlotRegistry.getInstance().getSelectedSlot()) {
    	        case 0:
    	            tempName += " 1";
    	            break;
    	        case 1:
    	        	tempName += " 2";
    	            break;
    	        case 2:
    	        	tempName += " 3";
    	            break;
    	        case 3:
    	            tempName += " 4";
    	            break;
            }
    	}
		return tempName;
	}
    
    /**
     * Forwards to the screen only while the weak reference still holds it.
     */
    @Override
    public void onSlotPlayChanged(int id, boolean play) {
        if (supporterRef != null) {
            SamplerScreen supporter = (SamplerScreen)supporterRef.get();
        	if (supporter != null)
                supporter.playSlot(id, play);
        }
    }

    /**
     * tintColor is a colour resource id, with -1 meaning no tint. It is given both to setTint and
     * as a LightingColorFilter that multiplies the paint's RGB by that colour and adds nothing. In
     * select mode (0) this also undoes startWaveOpenAnimation: the row is made opaque again, the
     * tabs are shown and the area is shrunk back to its thumbnail.
     */
    public void setupWaveArea(SampleWaveView waveArea, boolean refresh, int slotId, int tintColor) {
        if (waveArea != null) {
            waveArea.setISampler(getSampler());
            waveArea.setSlotId(slotId);
            if (tintColor != -1) {
                waveArea.setTint(tintColor);
                Paint paint = new Paint();
                paint.setColorFilter(new LightingColorFilter(getResources().getColor(tintColor), 0));
                waveArea.setPaint(paint);
            }
            waveArea.refresh(refresh);
            
        	if (subViewMode == 0) {
        		if (defaultNamePlayContainer != null) { 
                	defaultNamePlayContainer.setAlpha(1f);
                }
        		if (sampleBgContainer != null) {
        			sampleBgContainer.setVisibility(View.VISIBLE);
                }
        		leftOffset = (lcdWidth - waveformWidth * 4 - waveformMarginLeft * 3) / 2;
        		cropOffset = (lcdWidth - waveAreaWidth) / 2;
        		waveArea.setTranslationX(cropOffset);
        		// For example, with lcdWidth 600, waveAreaWidth 400, waveformWidth 100 and margin
        		// 20: leftOffset 70, cropOffset 100, and for slot 2 the pivot is 1.333 × 210 =
        		// 280. The scaled left edge lands at 100 + 280 × 0.75 = 310, which is 70 + 2 ×
        		// 120.
        		waveArea.setPivotX(pivotScale * (leftOffset - cropOffset + (waveformWidth + waveformMarginLeft) * slotId));
		        waveArea.setScaleX(scaleRatio);
        	}
        }
    }

    /**
     * Null when no supporter is set or it has been collected; callers check for that.
     */
    @Override
	public ISampler getSampler() {
        if (supporterRef != null) {
        	SamplerScreen supporter = (SamplerScreen)supporterRef.get();
        	if (supporter != null)
                return supporter.getSampler();
        }
		return null;
	}

	@Override
	public SamplerActivity getActivity() {
        if (supporterRef != null) {
        	SamplerScreen supporter = (SamplerScreen)supporterRef.get();
        	if (supporter != null)
                return supporter.getActivity();
        }
		return null;
	}
	
    private float clamp(float value) {
        // Limits the value to 0..1; NaN passes through because both comparisons are false.
        return (value < 0.0f) ? 0.0f : ((value > 1.0f) ? 1.0f : value);
    }

    @Override
    public void setSlotGain(final int type, float value) {
        ISampler sampler = getSampler();
        value = clamp(value);
        if (sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
            sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot()).stopOncePlayback();
            ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
            if (slot != null) {
            	if (adsrResetButton != null)
            		adsrResetButton.setVisibility(View.VISIBLE);
                switch (type) {
                    case 0: {
                        slot.setAttack(denormalize(ISampleSlot$Parameter.ATTACK, value));
                        break;
                    }
                    case 1: {
                        slot.setDecay(denormalize(ISampleSlot$Parameter.DECAY, value));
                        break;
                    }
                    case 2: {
                        slot.setSustain(denormalize(ISampleSlot$Parameter.SUSTAIN, value));
                        break;
                    }
                    case 3: {
                        slot.setRelease(denormalize(ISampleSlot$Parameter.RELEASE, value));
                        break;
                    }
                }
            }
        }
    }
	
    /**
     * Only initViews calls this private method, so adsrValues holds the envelope in A, D, S, R
     * order as it was when the layout was built; resetAdsr restores that snapshot.
     */
    private void updateAdsrView() {
        ISampler sampler = getSampler();
        if (sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
        	ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
            if (slot != null) {
                final float attack = clamp(normalize(ISampleSlot$Parameter.ATTACK,
                        slot.getAttack()));
                final float decay = clamp(normalize(ISampleSlot$Parameter.DECAY,
                        slot.getDecay()));
                final float sustain = clamp(normalize(ISampleSlot$Parameter.SUSTAIN,
                        slot.getSustain()));
                final float release = clamp(normalize(ISampleSlot$Parameter.RELEASE,
                        slot.getRelease()));
                adsrValues.clear();
                adsrValues.add(attack);
    			adsrValues.add(decay);
    			adsrValues.add(sustain);
    			adsrValues.add(release);
    			
    			if (adsrView != null) {
    				Log.d(logTag, "Set ADSR - attack : " + attack + ", decay : " + decay + ", sustatin : " + sustain + ", release : " + release);
    			    adsrView.updateHandlerPositions(attack, decay, sustain, release);
    			}
            }
        }
    }
    
	/**
	 * Needs a sampler, a selected slot and exactly four stored values. The values are written back
	 * through setSlotGain, which shows the reset button again, so hiding the button must come last
	 * to keep it hidden.
	 */
	final void resetAdsr() {
        ISampler sampler = getSampler();
        if (sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1 && null != sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot()) && null != adsrValues && adsrValues.size() == 4) {	
        	float attack = adsrValues.get(0);
			float decay = adsrValues.get(1);
			float sustain = adsrValues.get(2);
			float release = adsrValues.get(3);
			
			if (null != adsrView){
				adsrView.updateHandlerPositions(attack, decay, sustain, release);
				setSlotGain(0, attack);
	            setSlotGain(1, decay);
				setSlotGain(2, sustain);
				setSlotGain(3, release);
				if (adsrResetButton != null)
        		adsrResetButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Apart from sustain, the 0..1 value follows (10^v - 1) / 9, which gives 0 at 0 and 1 at 1
	 * with a slow start; sustain stays linear. For example, v 0.5 gives 0.2403, which is 240.3 in
	 * a 0..1000 range.
	 */
	private static float denormalize(ISampleSlot$Parameter parameter, float value) {
        float result = (parameter != ISampleSlot$Parameter.SUSTAIN) ? (float) ((Math.pow(10.0, value) - 1.0) / 9.0) : value;
        return (parameter.getMax() - parameter.getMin()) * result + parameter.getMin();
    }

    /**
     * Inverse of denormalize: 240.3 in 0..1000 gives div 0.2403, and log10(0.2403 × 9 + 1) = 0.5.
     */
    private static float normalize(ISampleSlot$Parameter parameter, float value) {
        // Maps back to 0..1 with log10(div·9 + 1). At div = 1 this yields 1, and callers still
        // clamp the result. A parameter whose max equals its min divides by zero.
        final float div = (value - parameter.getMin()) / (parameter.getMax() - parameter.getMin());
        return (parameter != ISampleSlot$Parameter.SUSTAIN) ? (float) (Math.log(div * 9.0f + 1.0f) / Math.log(10.0)) : div;
    }

	/**
	 * Pressing the preview of the sample already in the player toggles it: an idle player starts
	 * playing and a playing one stops. Any other sample, or no current sample, stops playback with
	 * true and loads the new file as one preview with no BPM change.
	 */
	private void playPreview(final int slot, String filePath, final String fullPath, final String name) {
        SamplerPlayer player = getPlayer();
        if (player == null) {
            Log.d(logTag, "Not playing, no player");
        } else if (player.getCurrentSample() != null && player.getCurrentSample().getName().equals(name)) {
        	if (!player.isPlaying()) {
        		player.playSamples();
        	} else {
                player.stopSamples(false);
            }
        } else {
            player.stopSamples(true);
            List<IPreviewListener$PreviewParams> samples = new ArrayList<IPreviewListener$PreviewParams>();
            IPreviewListener$PreviewParams params = new IPreviewListener$PreviewParams();
            params.inputFile = filePath;
            params.originalBpm = -1;
            params.desiredBpm = -1;
            samples.add(params);
            player.loadSamples(samples, new SampleInfo(name, fullPath, slot), true);
        }
    }
	
	/**
	 * Nothing loads until the slot 3 preview arrives. Then the whole queue is copied into
	 * previewList, and only its head is taken out and loaded. For example, queuing slots 0 to 3
	 * loads slot 0 and leaves 1 to 3 for togglePlayback.
	 */
	private void queuePreview(final int slot, String filePath, final String fullPath, final String name) {
        SamplerPlayer player = getPlayer();
        if (player != null) {
            List<IPreviewListener$PreviewParams> samples = new ArrayList<IPreviewListener$PreviewParams>();
            IPreviewListener$PreviewParams params = new IPreviewListener$PreviewParams();
            params.inputFile = filePath;
            params.originalBpm = -1;
            params.desiredBpm = -1;
            samples.add(params);
            previewQueue.add(new SampleSelection(samples, new SampleInfo(name, fullPath, slot)));
            if (slot == 3) {
            	previewList.addAll(previewQueue);
            	SampleSelection selection = previewQueue.poll();
                if (selection != null) {
                    player.loadSamples(selection.getSamples(), selection.getInfo(), true);
                }
            }
        }
    }

	/**
	 * Stops any preview with true and forgets both queued and remembered previews.
	 */
	@Override
	public void refreshView() {
		SamplerPlayer player = getPlayer();
        if (player != null)
            player.stopSamples(true);
        previewQueue.clear();
        previewList.clear();
	}

    @Override
    public void onSlotSaved(final int slot, String filePath, final String fullPath, final String name, boolean preview, boolean queuePreview) {
        ISampler sampler = getSampler();
    	if (sampler != null || slot != -1) {
    		SampleInfo currentSample = SampleSlotRegistry.getInstance().getSampleBySlot(slot);
    		String currentSampleName = (currentSample != null) ? currentSample.getName() : null;
	        if (queuePreview) {
	        	queuePreview(slot, filePath, fullPath, name);
	        } else if (preview) {
	            playPreview(slot, filePath, fullPath, name);
	        }   
	        // The sampler and slot are checked again here because the outer test passes when only
	        // one of them holds.
	        if (sampler != null && slot != -1 && (currentSampleName == null || !currentSampleName.equals(name)))
		        sampler.getSampleSlot(slot).load(filePath, new IAudioSlot.OnLoadingResult() {
		            @Override
		            public void onSuccess() {
		                Log.d(logTag, "onSampleChanged success for slot " + slot + "!");
		                handler.removeMessages(0);
		                handler.sendEmptyMessage(1);
		                onRecordingSaved(slot, fullPath, name);
		            }
	
		            @Override
		            public void onError() {
		                Log.d(logTag, "onSampleChanged Error during opening in slot " + slot + "!");
		                handler.removeMessages(0);
		                handler.sendEmptyMessage(1);
		                Toast.makeText(getContext(), getContext().getString(R.string.unsupported_content_type), Toast.LENGTH_LONG).show();
		            }
	
		            @Override
		            public void onFileAccessError(String glPath, String realPath) {
		                Log.d(logTag, "onSampleChanged File access error!");
		                onError();
		            }
	
		            @Override
		            public void onFileUnknownError(String glPath, String realPath) {
		                Log.d(logTag, "onSampleChanged Unknown file error!");
		                onError();
		            }
	
		            @Override
		            public void onFileToLongError(String glPath, String realPath) {
		                Log.d(logTag, "onSampleChanged File too long!");
		                onError();
		            }
	
		            @Override
		            public void onProgress(int percent) {
		                Log.d(logTag, "onSampleChanged Load progress for slot " + slot + ": " + percent);
		                // A 0 percent report posts message 0 for 40 ms later and records the time.
		                // A report under 50 percent that arrives within those 40 ms cancels it: 0
		                // percent at 1000 and 10 percent at 1020 means message 0 is never
		                // delivered.
		                if (percent == 0) {
		                	handler.sendEmptyMessageDelayed(0, 40);
		                	lastProgressTime = SystemClock.elapsedRealtime();
		                }
		                if (percent != 0 && percent < 50 && SystemClock.elapsedRealtime() - lastProgressTime < 40) {
		                	handler.removeMessages(0);
		                }
		            }
	
		        });
    	}
    }

    @Override
	public SamplerPlayer getPlayer() {
        if (supporterRef != null) {
        	SamplerScreen supporter = (SamplerScreen)supporterRef.get();
        	if (supporter != null)
        	    return supporter.getPlayer();
        }
        return null;
	}
    
    /**
     * Shows the selected slot's playback file length; nothing changes without the time view, a
     * sampler or a selection.
     */
    public void updateRecordingTime() {
    	if (recordingTimeView != null) {
	    	ISampler sampler = getSampler();
	    	if (sampler != null && SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
	    		ISampleSlot slot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
	    		if (slot != null)
	    			recordingTimeView.setText(TimeFormatter.formatSecondsMillis(slot.getPlaybackFileLength()));
	    	}
	    }
    }

    @Override
	public void onRecordingSaved(int id, String filePath, String name) {
    	SamplerActivity samplerActivity = getActivity();
		if (null != samplerActivity) {
			Fragment editFragment = samplerActivity.getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
			if (id != -1) {
				SampleSlotRegistry.getInstance().removeSample(id);
				// Without a display name, fall back to the last path segment
				if (filePath == null)
					filePath = name.substring(name.lastIndexOf("/") + 1);
				// For example, a name of "/a/b/clip.wav" gives "clip.wav"; a name without "/" is
				// used whole, because lastIndexOf returns -1.
				SampleSlotRegistry.getInstance().addSample(new SampleInfo(name, filePath, id));
				TextView slotText = sampleNameViews.get(id);
				SampleInfo sample = SampleSlotRegistry.getInstance().getSampleBySlot(id);
				if (slotText != null && sample != null) {
					slotText.setText(sample.getPath());
				}
	
				if (supporterRef != null) {
					SamplerScreen supporter = (SamplerScreen) supporterRef.get();
					if (supporter != null)
					    supporter.reset();
				}
				((SamplerEditFragment) editFragment).refreshSamples();
			}
		}
	}

    /**
     * Stops any recording and then clears all preview state through refreshView.
     */
    public void resetView() {
    	if (recordingView != null)
        	recordingView.stop();
    	refreshView();
    }
    
    public void stopRecordingView() {
    	if (recordingView != null)
        	recordingView.updateWaitingText();
    }

	@Override
	public void setEditBtnEnable(boolean enabled) {
        if (supporterRef != null) {
        	SamplerScreen supporter = (SamplerScreen)supporterRef.get();
        	if (supporter != null)
        	    supporter.setEditBtnEnable(enabled);
		}
	}
	
	@Override
	public void setKeyPlayModeForRecording(boolean enable) {
        if (supporterRef != null) {
        	SamplerScreen supporter = (SamplerScreen)supporterRef.get();
        	if (supporter != null)
        	    supporter.setKeyPlayModeForRecording(enable);
		}
	 }
    /**
     * Forwards each recording level update to the recording view when the record layout is shown.
     */
    public void updateRecording(ISampleSlot slot, int level, Object unused) {
    	if (recordingView != null) {
            recordingView.update(slot, level, unused);
        }
    }
    
    /**
     * A failed player only shows a toast. An idle player with an empty queue reloads the selected
     * slot's remembered preview; otherwise the next queued preview is loaded with true, and the
     * queue is emptied once slot 3's entry has loaded. A playing player is left as it is, and the
     * station view is told in both idle and playing cases.
     */
    public void togglePlayback() {
        SamplerPlayer player = getPlayer();
        if (player != null) {
            if (player.isFailed()) {
                Toast.makeText(getContext(), getContext().getString(R.string.unsupported_content_type), Toast.LENGTH_LONG).show();
            } else {
            	boolean isplay= player.isPlaying();
            	if(!isplay) {
            		if (previewQueue.isEmpty()) {
    	            	if (SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
    	            		if (previewList != null && previewList.size() > SampleSlotRegistry.getInstance().getSelectedSlot()) {
    		            		SampleSelection selection = previewList.get(SampleSlotRegistry.getInstance().getSelectedSlot());
    		            		if (selection != null) {
    		            			player.loadSamples(selection.getSamples(), selection.getInfo(), false);
    		            			previewList.clear();
    		            		}
    		                }
    	            	}
    	            } else {
    	            	SampleSelection selection = previewQueue.poll();
    	                if (selection != null && selection.getInfo() != null) {
    	                    player.loadSamples(selection.getSamples(), selection.getInfo(), true);
    	                    if (selection.getInfo().getSlot() == 3)
    	                    	previewQueue.clear();
    	                }
    	            }
            	}
                if (stationView != null) {
                	stationView.onPlayStateChanged();
                }
            }
        }
    }
    
    /**
     * Kept only weakly, so this view does not keep the screen reachable; all lookups through it
     * may then return null.
     */
    public void setLCDSubViewSupporter(SamplerScreen supporter) {
        supporterRef = new WeakReference(supporter);
    }
}
